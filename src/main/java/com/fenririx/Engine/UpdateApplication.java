package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Optional update, shown when the server's app_version differs from this one. The user can open
 * the update or go on into the app through the splash screen, as the engine's start does.
 */
public class UpdateApplication extends Activity {

	Engine_SharedPreference sharedData;
	String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_new_update);
		setFinishOnTouchOutside(false);
		sharedData = new Engine_SharedPreference(this);
		status = getIntent().getStringExtra("Status");

		TextView txtDes = (TextView) findViewById(R.id.tv_des);
		TextView btnDownload = (TextView) findViewById(R.id.tv_download);
		TextView btnCancel = (TextView) findViewById(R.id.tv_cancel);
		if (EngineUtility.isNotNull(sharedData.getUpdateText())) {
			txtDes.setText(sharedData.getUpdateText());
		}

		btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("install".equalsIgnoreCase(status)) {
					openUpdateLink(UpdateApplication.this, sharedData);
				}
				finish();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Later: the app starts as it does without an update.
	 */
	@Override
	public void onBackPressed() {
		EngineIO engineIO = new EngineIO(this);
		engineIO.setAppUsageCount(engineIO.getAppUsageCount() + 1);
		startActivity(new Intent(this, SpleshScreen.class));
		finish();
	}

	/**
	 * Opens the server's update url, or this app's store page when none is set.
	 */
	static void openUpdateLink(Activity activity, Engine_SharedPreference sharedData) {
		String url = sharedData.getUpdateUrl();
		if (!EngineUtility.isNotNull(url)) {
			url = "market://details?id=" + activity.getPackageName();
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			System.out.println("Update link error " + e);
		}
	}
}
