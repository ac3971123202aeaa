package com.sollabex.phone.booster.appmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Test support: apps installed the way the launcher lists them, and a registered device. */
public class InstalledApps {

	/** Installs a launcher app whose APK at sourceDir has the given size (no file when size < 0). */
	public static PackageInfo install(String pkg, String label, String sourceDir, long size,
			long installTime, int installLocation, String... permissions) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		if (size >= 0) {
			RandomAccessFile f = new RandomAccessFile(sourceDir, "rw");
			f.setLength(size);
			f.close();
		}
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.firstInstallTime = installTime;
		pi.installLocation = installLocation;
		pi.requestedPermissions = permissions.length > 0 ? permissions : null;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.applicationInfo.sourceDir = sourceDir;
		shadowOf(app.getPackageManager()).installPackage(pi);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName component = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
		shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(pkg,
				new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		return pi;
	}

	public static String apk(String name) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".apk").getPath();
	}

	/**
	 * A device whose registration has run (its day is stored) but which holds no record for the
	 * app manager's feature ids: the gates then let each tool open.
	 */
	public static void registered() {
		RuntimeEnvironment.getApplication().getSharedPreferences("inapp_shared_preference_checkbox", 0)
				.edit().putLong("ragdaytime", System.currentTimeMillis()).commit();
	}

	/** Lets background tasks finish and runs what they posted. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
