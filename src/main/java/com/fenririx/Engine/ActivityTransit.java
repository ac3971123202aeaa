package com.fenririx.Engine;

import android.app.Activity;

public class ActivityTransit extends Activity {
}
