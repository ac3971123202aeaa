package com.fenririx.Engine;

import android.app.Activity;

public class UpdateDialog extends Activity {
}
