/*
 * Sets the boot-time receivers of installed packages to one chosen state in a single pass, as an
 * AsyncTask. doInBackground gathers ACTION_BOOT_COMPLETED receivers from two PackageManager
 * queries into startApps, with one entry per package that holds all of its receiver names.
 * onPostExecute runs on the main thread after both queries finish. It turns each entry into pm
 * commands for the constructor's isEnable value, appends them to Api2.scriptName, and starts a
 * thread that calls Api2.applySavedIptablesRules.
 */
package com.sollabex.appStartupFirewall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StartUpDisabler extends AsyncTask<Void, Void, Void> {

	/**
	 * Nothing in this class adds to enabledApps. While it stays empty, each new entry gets
	 * isEnabled true, and setAppEnableStatus uses its own argument rather than these flags.
	 */
	ArrayList<String> enabledApps = new ArrayList<String>();
	ArrayList<StartupApps> startApps = new ArrayList<StartupApps>();
	private boolean isEnable;

	private WeakReference<Context> reference;

	/**
	 * isEnable true produces pm disable commands and false produces pm enable commands, through
	 * StartupApps.getscript.
	 */
	public StartUpDisabler(Context context, boolean isEnable) {
		this.reference = new WeakReference<Context>(context);
		this.isEnable = isEnable;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		System.out.println("111 on preexecute");
	}

	@Override
	protected Void doInBackground(Void... params) {
		System.out.println("111 on doinbackground");

		getEnabledStartUpApps();
		getDisabledStartUpApps();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		System.out.println("111 on postexecute");
		super.onPostExecute(result);
		setAppEnableStatus(isEnable);
	}

	/**
	 * Skips packages whose names contain either excluded name, and packages for which
	 * getPackageInfo throws. Example: receivers A and B of package p.q produce one entry p.q with
	 * broadcastname [A, B].
	 */
	public void getEnabledStartUpApps() {

		ActivityInfo activityInfo = null;

		PackageManager pm = reference.get().getPackageManager();

		Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> queryBroadcastReceivers = reference.get()
				.getPackageManager()
				.queryBroadcastReceivers(intent, PackageManager.GET_RECEIVERS);

		for (ResolveInfo resolveInfo : queryBroadcastReceivers) {
			if (resolveInfo.activityInfo.packageName.contains("com.sollabex.phone.booster")) {
				continue;
			}
			if (resolveInfo.activityInfo.packageName.contains("com.android.vending")) {
				continue;
			}
			activityInfo = resolveInfo.activityInfo;

			PackageInfo pkgInfo = null;
			try {
				pkgInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName,
						PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (activityInfo != null && pkgInfo != null) {
				
				int index = checkPackageExistence(activityInfo.packageName);
				System.out.println("index got is here " + index);

				if (index < 0) {
					System.out.println("index got is here 1 ");
					StartupApps startupApps = new StartupApps();
					startupApps.appPackageName = activityInfo.packageName;
					startupApps.addBroadCast(activityInfo.name);
					if (enabledApps.contains(startupApps.appPackageName)) {
						startupApps.isEnabled = false;
					} else {
						startupApps.isEnabled = true;
					}
					startApps.add(startupApps);
				} else {
					System.out.println("index got is here 2 ");
					StartupApps startupApps = startApps.get(index);
					startupApps.addBroadCast(activityInfo.name);
				}

			}

		}

	}
	
	
	/**
	 * Linear, case-insensitive search of startApps by package name. It returns the first match's
	 * index, or -1 when there is none, so callers either add a new entry or append a receiver to
	 * an existing one.
	 */
	public int checkPackageExistence(String pckg) {
		int s;
		int index = -1;
		for (s = 0; s < startApps.size(); s++) {
			if (startApps.get(s).appPackageName.equalsIgnoreCase(pckg)) {
				index = s;
				break;
			}
		}
		return index;
	}
	
	
	/**
	 * Same steps as getEnabledStartUpApps, but GET_DISABLED_COMPONENTS makes the query return
	 * disabled receivers as well. Because it writes into the same startApps, packages found by the
	 * first pass only gain receiver names here.
	 */
	public void getDisabledStartUpApps() {

		ActivityInfo activityInfo = null;

		PackageManager pm = reference.get().getPackageManager();

		Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> queryBroadcastReceivers = reference.get().getPackageManager().queryBroadcastReceivers(intent,
				PackageManager.GET_DISABLED_COMPONENTS);

		for (ResolveInfo resolveInfo : queryBroadcastReceivers) {

			// These are substring matches, and the enabled pass above applies the same ones.
			if (resolveInfo.activityInfo.packageName.contains("com.sollabex.phone.booster")) {
				continue;
			}
			if (resolveInfo.activityInfo.packageName.contains("com.android.vending")) {
				continue;
			}

			activityInfo = resolveInfo.activityInfo;

			PackageInfo pkgInfo = null;
			try {
				pkgInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (activityInfo != null && pkgInfo != null) {

				int index = checkPackageExistence(activityInfo.packageName);
				System.out.println("index got is here " + index);

				if (index < 0) {
					System.out.println("index got is here 1 ");
					StartupApps startupApps = new StartupApps();
					startupApps.appPackageName = activityInfo.packageName;
					startupApps.addBroadCast(activityInfo.name);
					if (enabledApps.contains(startupApps.appPackageName)) {
						startupApps.isEnabled = false;
					} else {
						startupApps.isEnabled = true;
					}
					startApps.add(startupApps);
				} else {
					System.out.println("index got is here 2 ");
					StartupApps startupApps = startApps.get(index);
					startupApps.addBroadCast(activityInfo.name);
				}
			}
		}
	}

	/**
	 * Appends to Api2.scriptName instead of replacing it, so any text already there stays ahead of
	 * these commands. The worker thread sends no message, and nothing here waits for it to finish.
	 */
	public void setAppEnableStatus(boolean isEnableStatus) {

		String script;

		for (int s = 0; s < startApps.size(); s++) {

			if (isEnableStatus) {
				script = startApps.get(s).getscript(isEnableStatus);
			} else {
				script = startApps.get(s).getscript(isEnableStatus);
			}
			Api2.scriptName += script.replaceAll("nextline", "\n");
			System.out.println("Script is here " + script);
		}

		Thread t = new Thread() {

			public void run() {
				System.out.println("Calculating 1");
				Api2.applySavedIptablesRules(reference.get(),false);

				System.out.println("Calculating 2");

			}
		};
		t.start();

		System.out.println("11111111 finally done 1");

	}
	
	

}
