package com.fenririx.Engine;

import android.app.Activity;

public class UpdateApplication extends Activity {
}
