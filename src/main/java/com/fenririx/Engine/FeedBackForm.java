package com.fenririx.Engine;

import android.app.Activity;

public class FeedBackForm extends Activity {
}
