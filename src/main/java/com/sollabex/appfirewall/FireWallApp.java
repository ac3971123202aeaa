package com.sollabex.appfirewall;

import android.graphics.drawable.Drawable;

/**
 * One app of the data firewall list. A selected flag means the app is blocked on that network.
 */
public class FireWallApp {

	public int uid;
	public String appPackageName;
	public String appName;
	public Drawable appIcon;
	public boolean selected_wifi;
	public boolean selected_3g;

	public boolean isSelected_wifi() {
		return selected_wifi;
	}

	public boolean isSelected_3g() {
		return selected_3g;
	}

	public String getAppName() {
		return appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}
}
