package com.fenririx.Engine;

import android.app.Activity;

public class AboutCompany extends Activity {
}
