/*
 * Wraps PackageManager, ActivityManager and a few system services to answer device questions for
 * the screens and to start app actions. Most queries start from the set of launcher packages built
 * by getAllDownloadedPackags, which the running-app, cache and RAM-configure methods filter or
 * iterate. The cache total is the one asynchronous path: getTotalChacheSize sends one size request
 * per package, and sizeDone counts the answers down under the object lock, broadcasting once when
 * the count reaches zero. Most lookups catch failures and return a fallback such as 0, -1, null,
 * the package name or a skipped entry.
 */
package com.sollabex.phone.booster.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;

import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.ram.AppUsage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Device facts (RAM, storage, apps, running processes, cache) and app actions shared by the
 * screens. Sizes: getRamInfo in bytes, the external storage getters in MB.
 */
public class SystemInfoUtil {

	private Context context;
	private PackageManager pm;

	public SystemInfoUtil(Context context) {
		this.context = context;
		this.pm = context.getPackageManager();
	}

	/** True when the package is installed. */
	public static boolean isAppExist(Context context, String pkg) {
		// getApplicationInfo throws NameNotFoundException for an unknown package, so reaching the
		// return means the package is installed.
		try {
			context.getPackageManager().getApplicationInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** True when the package is known to the system, that is installed. */
	public static boolean isSystemApp(Context context, String pkg) {
		return isAppExist(context, pkg);
	}

	/** The meta-data of this app's manifest, as text. */
	public static String getMetaData(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns an empty string both when the manifest has no meta-data and when the lookup
			// fails.
			return ai.metaData == null ? "" : ai.metaData.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** Total RAM in bytes; /proc/meminfo MemTotal when ActivityManager reports none. */
	public long getRamInfo() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memInfo);
		// A zero totalMem falls through to reading the kernel's meminfo file.
		if (memInfo.totalMem > 0)
			return memInfo.totalMem;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			// Only the first line is read, which is the MemTotal line; stripping the non-digits
			// from "MemTotal: 3882700 kB" leaves 3882700, and times 1024 that gives 3975884800
			// bytes. An unreadable file or a failed parse returns 0.
			String line = reader.readLine();
			reader.close();
			// "MemTotal:        3882700 kB"
			return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
		} catch (Exception e) {
			return 0;
		}
	}

	public long getAvailExternalStorage() {
		// Bytes divided by 1 MiB and truncated, so 1572864 usable bytes report as 1 MB.
		return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
	}

	public long getTotalExternalStorage() {
		return Environment.getExternalStorageDirectory().getTotalSpace() / (1024 * 1024);
	}

	/** Folder of the saved app icons, ending with a separator. */
	public String getIconFolderPath() {
		// Lives under the app's internal files folder; the trailing separator lets callers append
		// a file name directly.
		return context.getFilesDir().getAbsolutePath() + File.separator + "icons" + File.separator;
	}

	/** Saves the icon as folder + pkg + ".png". */
	public void saveBitmap(Bitmap bitmap, String pkg, String folder) {
		try {
			// If the folder does not exist, FileOutputStream throws and the error is only printed,
			// so no icon is written.
			FileOutputStream out = new FileOutputStream(new File(folder, pkg + ".png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The apps the launcher shows, one entry per launcher activity. */
	public ArrayList<ResolveInfo> getAllDownloadedApps() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// An app with several launcher activities appears once per activity in this list.
		return new ArrayList<ResolveInfo>(pm.queryIntentActivities(intent, 0));
	}

	public Set<String> getAllDownloadedPackags() {
		// The set collapses those repeated launcher entries into one package name each.
		Set<String> packages = new HashSet<String>();
		for (ResolveInfo info : getAllDownloadedApps())
			packages.add(info.activityInfo.packageName);
		return packages;
	}

	public boolean isSystemPackage(ApplicationInfo info) {
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public String getAppName(String pkg) {
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
		} catch (Exception e) {
			// Falls back to the package name itself when the package is not installed.
			return pkg;
		}
	}

	public Drawable getAppIcon(String pkg) {
		try {
			return pm.getApplicationIcon(pkg);
		} catch (Exception e) {
			// Null when the package is unknown, so callers must handle a missing icon.
			return null;
		}
	}

	/** Running user apps other than this one, most memory first (MB of PSS). */
	public ArrayList<AppUsage> getFilterRunningApps() {
		ArrayList<AppUsage> list = new ArrayList<AppUsage>();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null)
			return list;
		Set<String> packages = getAllDownloadedPackags();
		for (RunningAppProcessInfo process : processes) {
			// Only processes whose name equals a launcher package name are kept, so processes
			// named with a ":suffix" are skipped, as is this app itself.
			if (!packages.contains(process.processName)
					|| process.processName.equals(context.getPackageName()))
				continue;
			try {
				ApplicationInfo ai = pm.getApplicationInfo(process.processName, 0);
				if (isSystemPackage(ai))
					continue;
				AppUsage usage = new AppUsage(pm, ai);
				usage.setAppUid(process.pid);
				usage.setAppPackageName(process.processName);
				Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(new int[] { process.pid });
				// getTotalPss is in kB; dividing by 1024 gives MB, rounded to two decimals, so
				// 12345 kB becomes 1205.56, then 1206, then 12.06 MB.
				usage.setAppUsage(Math.round(memoryInfo[0].getTotalPss() / 1024.0 * 100) / 100.0);
				list.add(usage);
			} catch (Exception e) {
				// A failure here skips only this process and keeps the rest of the list.
				System.out.println("Running app skipped " + e);
			}
		}
		Collections.sort(list, new Comparator<AppUsage>() {
			@Override
			public int compare(AppUsage a, AppUsage b) {
				// b is compared before a, which sorts the largest use first.
				return Double.compare(b.getAppUsage(), a.getAppUsage());
			}
		});
		return list;
	}

	public int getCountRunningApps() {
		// Runs the full scan, including the per-process memory queries, only to count the result.
		return getFilterRunningApps().size();
	}

	/**
	 * Shared between getTotalChacheSize and the observer callbacks, which may arrive on other
	 * threads; both fields are read and written only while holding this object's lock.
	 */
	private int pendingSizes;
	private long totalCache;

	/**
	 * Asks the size of every launcher app's cache. When all have answered, sends one
	 * MainActivity.TOTAL_CACHE broadcast with the sum in bytes (0 if sizes can't be read).
	 */
	public void getTotalChacheSize() {
		Set<String> packages = getAllDownloadedPackags();
		Method getPackageSizeInfo = null;
		try {
			// The method is looked up by reflection; when it is absent, the broadcast total is 0.
			getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			System.out.println("Cache size unavailable " + e);
		}
		// The count is set before any request is sent, so an early answer cannot bring it to zero
		// too soon; with 3 packages, only the third sizeDone broadcasts.
		synchronized (this) {
			totalCache = 0;
			pendingSizes = getPackageSizeInfo == null ? 0 : packages.size();
		}
		// With no method or no packages no callback would ever come, so the zero total is sent
		// right away.
		if (getPackageSizeInfo == null || packages.isEmpty()) {
			sendTotalCache(0);
			return;
		}
		// One observer serves every request; a failed or null answer counts as 0 bytes but still
		// counts down.
		IPackageStatsObserver.Stub observer = new IPackageStatsObserver.Stub() {
			@Override
			public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
				sizeDone(pStats != null && succeeded ? pStats.cacheSize : 0);
			}
		};
		for (String pkg : packages) {
			try {
				getPackageSizeInfo.invoke(pm, pkg, observer);
			} catch (Exception e) {
				System.out.println("Cache size failed " + pkg + " " + e);
				// A failed invoke gets no callback, so it is counted down here or the total would
				// never be sent.
				sizeDone(0);
			}
		}
	}

	private void sizeDone(long cacheSize) {
		long total;
		synchronized (this) {
			totalCache += cacheSize;
			// Only the call that brings the count to zero reads the sum and leaves the lock to
			// send it.
			if (--pendingSizes != 0)
				return;
			total = totalCache;
		}
		sendTotalCache(total);
	}

	private void sendTotalCache(long total) {
		// Receivers listen for the TOTAL_CACHE action and read the long total under
		// TOTAL_CACHE_KEY.
		Intent intent = new Intent(MainActivity.TOTAL_CACHE);
		intent.putExtra(MainActivity.TOTAL_CACHE_KEY, total);
		context.sendBroadcast(intent);
	}

	/** PackageInfo.INSTALL_LOCATION_* of the package, or -1 if it can't be read. */
	public int chkInstallLocation(String pkg, Context context) {
		try {
			// -1 is distinct from every INSTALL_LOCATION constant, which are all 0 or more.
			return context.getPackageManager().getPackageInfo(pkg, 0).installLocation;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Uses binary thresholds, and "#.##" drops trailing zeros: 1536 gives "1.5 KB", 1048576 gives
	 * "1 MB", and 1023 gives "1023 B".
	 */
	public String getFormattedSize(long size) {
		DecimalFormat format = new DecimalFormat("#.##");
		if (size >= 1024L * 1024 * 1024)
			return format.format(size / (1024.0 * 1024 * 1024)) + " GB";
		if (size >= 1024 * 1024)
			return format.format(size / (1024.0 * 1024)) + " MB";
		if (size >= 1024)
			return format.format(size / 1024.0) + " KB";
		return size + " B";
	}

	private Intent appInfoIntent(String pkg) {
		// Targets the system App info screen for the package.
		return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", pkg, null));
	}

	public void showAppInfo(String pkg, Activity activity) {
		activity.startActivity(appInfoIntent(pkg));
	}

	public void showAppInfoWithActiivtyResult(String pkg, Activity activity, int requestCode) {
		activity.startActivityForResult(appInfoIntent(pkg), requestCode);
	}

	public void launchAnApp(String pkg) {
		// Null for a package with no launcher activity, in which case nothing is started.
		Intent intent = pm.getLaunchIntentForPackage(pkg);
		if (intent != null) {
			// NEW_TASK is needed because the stored context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Opens the app's store page. */
	public void AppToDownload(String pkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Packages of the launcher apps that can be set up for RAM boosting. */
	public List<PackageInfo> getALlRamConfigureApps() {
		List<PackageInfo> list = new ArrayList<PackageInfo>();
		for (String pkg : getAllDownloadedPackags()) {
			try {
				// A package removed between the listing and this lookup is left out.
				list.add(pm.getPackageInfo(pkg, 0));
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return list;
	}

	/** Installed packages that request the permission. */
	public List<PackageInfo> getALlAppsBasedPermission(String permission) {
		List<PackageInfo> list = new ArrayList<PackageInfo>();
		// GET_PERMISSIONS makes requestedPermissions available; it is null for a package that
		// requests none.
		for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
			if (info.requestedPermissions == null)
				continue;
			for (String requested : info.requestedPermissions) {
				if (permission.equals(requested)) {
					list.add(info);
					// Stops at the first match so each package is added once.
					break;
				}
			}
		}
		return list;
	}

	public void clearBrowserHistory() {
		// Deletes the provider rows that are not bookmarks, that is, the visited-history entries.
		context.getContentResolver().delete(Uri.parse("content://browser/bookmarks"), "bookmark = 0", null);
	}

	public void clearClipBoard() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current clip with an empty plain-text clip.
		clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
	}

	public void clearGmailHistory() {
		// Clears the recent-search suggestions kept by the provider with this authority; mode 1 is
		// DATABASE_MODE_QUERIES, and the two methods below do the same for other authorities.
		new SearchRecentSuggestions(context, "com.google.android.gm.SuggestionsProvider", 1).clearHistory();
	}

	public void clearMapHistory() {
		new SearchRecentSuggestions(context, "com.google.android.maps.SearchHistoryProvider", 1).clearHistory();
	}

	public void clearPlayHistory() {
		new SearchRecentSuggestions(context, "com.google.android.finsky.RecentSuggestionsProvider", 1).clearHistory();
	}
}
