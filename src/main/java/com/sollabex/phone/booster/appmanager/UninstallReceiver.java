package com.sollabex.phone.booster.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sollabex.phone.booster.listener.PackageListener;

/**
 * Relays package removals to one PackageListener. The package name is passed first and the action
 * second, which is the order BatchUninstall's listener reads them in.
 */
public class UninstallReceiver extends BroadcastReceiver {

	private PackageListener packageListener;
	private boolean isRegistered;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Data has the form "package:com.example.app".
		if (packageListener != null && intent.getData() != null) {
			packageListener.onPackageStatusChanged(
					intent.getData().getSchemeSpecificPart(), intent.getAction());
		}
	}

	public void setPackageListener(PackageListener packageListener) {
		this.packageListener = packageListener;
	}

	public void register(Context context) {
		// unregisterReceiver throws if the receiver is not registered, so this flag guards both.
		if (!isRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			intentFilter.addDataScheme("package");
			context.registerReceiver(this, intentFilter);
			isRegistered = true;
		}
	}

	public void unregister(Context context) {
		if (isRegistered) {
			context.unregisterReceiver(this);
			isRegistered = false;
		}
	}
}
