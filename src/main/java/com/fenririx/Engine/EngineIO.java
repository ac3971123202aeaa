package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Install time, usage count and the downloaded update file.
 */
public class EngineIO {

	private static final String PREF_NAME = "EngineIO";
	Context context;
	SharedPreferences sharedPref;

	public EngineIO(Context context) {
		this.context = context;
		sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 0 means the installation time has not been recorded yet.
	 */
	public long getInstallationTime() {
		return sharedPref.getLong("InstallationTime", 0);
	}

	public void setInstallationTime(long time) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong("InstallationTime", time);
		editor.commit();
	}

	/**
	 * Number of launches that reached the splash screen.
	 */
	public int getAppUsageCount() {
		return sharedPref.getInt("AppUsageCount", 0);
	}

	public void setAppUsageCount(int count) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("AppUsageCount", count);
		editor.commit();
	}

	/**
	 * Whole days since installation, rounded down.
	 */
	public long getDiffInDays() {
		return (System.currentTimeMillis() - getInstallationTime()) / 86400000;
	}

	/**
	 * Ads are enabled while the engine's ad gate is open.
	 */
	public boolean isAddEnable() {
		return new Engine_SharedPreference(context).getshouldShowAds();
	}

	/**
	 * Opens the package installer on the downloaded update, AppConstants.updatedFileName on the
	 * external storage.
	 */
	public void installUpdatedFile(Activity activity) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), AppConstants.updatedFileName);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			System.out.println("Install update error " + e);
		}
	}
}
