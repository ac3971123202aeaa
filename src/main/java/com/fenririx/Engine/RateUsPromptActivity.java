package com.fenririx.Engine;

import android.app.Activity;

public class RateUsPromptActivity extends Activity {
}
