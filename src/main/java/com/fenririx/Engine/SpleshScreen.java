package com.fenririx.Engine;

import android.app.Activity;

public class SpleshScreen extends Activity {
}
