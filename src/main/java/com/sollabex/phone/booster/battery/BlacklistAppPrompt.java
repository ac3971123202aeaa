/*
 * Shows a prompt for one app package passed in the launching intent. On creation it records that
 * package in the blacklist, then displays the app's label and icon. The enable button also adds
 * the package to the configured-app list and closes the prompt; the ignore and close buttons only
 * close it. The static `Isvalues` flag is true from creation until destruction, so other code can
 * tell whether a prompt is open.
 */
package com.sollabex.phone.booster.battery;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;

import java.util.ArrayList;

public class BlacklistAppPrompt extends Activity implements View.OnClickListener {
	/**
	 * Set in `onCreate` and cleared in `onDestroy`. It is static, so it reflects any instance
	 * rather than this one alone.
	 */
	public static boolean Isvalues = false;
	private TextView appName, appdescText;
	private ImageView appIcon;
	private Button enabled;
	String packageName;
	private Button disabled;
	private Button closeApp;
	DeviceController controller;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blacklistprompt);
		Bundle bundle = getIntent().getExtras();
		packageName = bundle.getString("package");
		appName = (TextView) findViewById(R.id.appname);
		appIcon = (ImageView) findViewById(R.id.bg_appicon);
		appdescText = (TextView) findViewById(R.id.txt_grp);
		enabled = (Button) findViewById(R.id.btn_enableds);
		disabled = (Button) findViewById(R.id.btn_ignores);
		closeApp = (Button) findViewById(R.id.cancl_btn);
		controller = new DeviceController(this);
		enabled.setOnClickListener(this);
		disabled.setOnClickListener(this);
		// The blacklist write below happens as soon as the prompt opens, before the user chooses
		// anything. The package is appended without a contains check.
		Isvalues = true;
		Modes modes = new Modes();
		ArrayList<String> selected_apps = modes.getBlacklistApp(this);
		selected_apps.add(packageName);
		modes.setBlacklistApp(selected_apps, this);

		setAppNameIcon(packageName);
		closeApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Isvalues = false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_enableds:

			Modes modes = new Modes();
			// Read, append and write back. This replaces the stored configured-app list with the
			// old list plus this package.
			ArrayList<String> selected_apps = modes.getConfiguApp(this);
			selected_apps.add(packageName);
			modes.setConfiguApp(selected_apps, this);
			finish();
			break;

		case R.id.btn_ignores:

			finish();
			break;

		}

	}

	/**
	 * Any lookup failure, such as an unknown package name, is swallowed, and the name, description
	 * and icon views keep their layout defaults.
	 */
	public void setAppNameIcon(String Package_Name) {
		PackageManager pm = getPackageManager();
		ApplicationInfo aptitle;
		try {
			aptitle = pm.getApplicationInfo(Package_Name, 0);
			appName.setText(pm.getApplicationLabel(aptitle));
            appdescText.setText("to "+pm.getApplicationLabel(aptitle)+"!");
			appIcon.setBackgroundDrawable(aptitle.loadIcon(getPackageManager()));
		} catch (Exception e1) {
		}
	}
}
