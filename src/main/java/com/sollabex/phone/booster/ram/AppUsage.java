package com.sollabex.phone.booster.ram;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One running app in the RAM lists: its label and icon (taken from the package manager), process
 * id, package name and memory use in MB, plus the row's checked state.
 */
public class AppUsage {

	public boolean isChecked;
	private String appName;
	private Drawable appIcon;
	private int appUid;
	private String appPackageName;
	private double appUsage;// in MB

	public AppUsage(PackageManager pm, ApplicationInfo ai) {
		appName = pm.getApplicationLabel(ai).toString();
		appIcon = pm.getApplicationIcon(ai);
		appPackageName = ai.packageName;
	}

	public void setAppUid(int appUid) {
		this.appUid = appUid;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public double getAppUsage() {
		return appUsage;
	}

	public void setAppUsage(double appUsage) {
		this.appUsage = appUsage;
	}

	public String GetAppName() {
		return appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}
}
