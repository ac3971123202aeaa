/*
 * Fills the product page with the app's label from its manifest and the version name of the
 * installed package.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Product page: the app's name and version.
 */
public class AboutProduct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abt_pr);
		TextView appTitle = (TextView) findViewById(R.id.textview_apptitle);
		TextView appVersion = (TextView) findViewById(R.id.textview_appversion_head);
		appTitle.setText(getApplicationInfo().loadLabel(getPackageManager()));
		// The constant is shown only when the package lookup below throws.
		String version = AppConstants.APPLICATIN_VERSION;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		appVersion.setText("Version " + version);
	}
}
