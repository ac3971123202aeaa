/*
 * Data record for one listed app: database id, name, package name and icon; equals compares
 * package names only and ignores the id.
 */
package com.sollabex.phone.booster.appmanager;

import android.graphics.drawable.Drawable;

public class SleepingItem {
	
	public int id;
	public String appName, pkgName;
	public Drawable icon;
	public int permissions;

	public SleepingItem() {
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof SleepingItem) {
			SleepingItem other = (SleepingItem) obj;
			result = pkgName.equals(other.pkgName);
		}
		return result;
	}
}
