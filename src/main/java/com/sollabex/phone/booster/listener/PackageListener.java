/*
 * Callback contract that passes a status string together with the affected package name.
 */
package com.sollabex.phone.booster.listener;

public interface PackageListener {

	public void onPackageStatusChanged(String status, String packagename);
}
