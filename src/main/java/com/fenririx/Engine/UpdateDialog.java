package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Forced update (update type "2"). The user can only update or leave the app: the choice is kept
 * in installUpdate or exitApp, and the host screens close themselves on resume when either is
 * set. showingUpdateDialog holds while this screen is open.
 */
public class UpdateDialog extends Activity {

	public static boolean exitApp = false;
	public static boolean installUpdate = false;
	public static boolean showingUpdateDialog = false;
	Engine_SharedPreference sharedData;
	String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_new_update);
		setFinishOnTouchOutside(false);
		showingUpdateDialog = true;
		sharedData = new Engine_SharedPreference(this);
		status = getIntent().getStringExtra("Status");

		TextView txtDes = (TextView) findViewById(R.id.tv_des);
		TextView btnDownload = (TextView) findViewById(R.id.tv_download);
		TextView btnCancel = (TextView) findViewById(R.id.tv_cancel);
		if (EngineUtility.isNotNull(sharedData.getUpdateText())) {
			txtDes.setText(sharedData.getUpdateText());
		}
		btnCancel.setText(R.string.exit);

		btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				installUpdate = true;
				if ("install".equalsIgnoreCase(status)) {
					UpdateApplication.openUpdateLink(UpdateDialog.this, sharedData);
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
	 * The update is forced, so leaving the dialog leaves the app.
	 */
	@Override
	public void onBackPressed() {
		exitApp = true;
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		showingUpdateDialog = false;
	}
}
