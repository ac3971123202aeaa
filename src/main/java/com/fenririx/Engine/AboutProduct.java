package com.fenririx.Engine;

import android.app.Activity;

public class AboutProduct extends Activity {
}
