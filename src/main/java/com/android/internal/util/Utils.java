/*
 * Static helpers that format byte counts and durations for display, read total RAM from
 * /proc/meminfo, probe external storage through the mount command and StatFs, convert dp to pixels
 * and look up accounts. getTotalMemory feeds both getUsedMenory and getDefaultRamThresholdValue,
 * and getExternalMounts checks isSdCardPresent before it scans. Every method is static and keeps
 * no shared state, so they can be called in any order.
 */
package com.android.internal.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.sollabex.phone.booster.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class Utils {
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 3600;
	private static final int SECONDS_PER_DAY = 86400;
	public static final String BYTES_UNIT = "Bytes";
	public static final String KILOBYTES_UNIT = "KB";
	public static final String MEGABYTES_UNIT = "MB";

	/**
	 * Compares the default display's width in pixels with 400; a width of exactly 400 counts as
	 * not small.
	 */
	public static boolean isSmalldevice(Activity ctx) {
		Display temp = ctx.getWindowManager().getDefaultDisplay();
		if (temp.getWidth() < 400) {

			return true;
		} else {
			return false;
		}

	}

	/**
	 * Picks the unit by threshold and truncates before scaling to two decimals: 2,500,000 bytes
	 * gives (int)2500 / 1000, shown as "2.50 MB"; 1,500 bytes gives (int)150 / 100, shown as "1.50
	 * KB"; and 1,024 or less prints a whole count such as "512 bytes". String.format uses the
	 * default locale, so the separator may be a comma.
	 */
	public static String formatBytes(Context context, double bytes) {
		if (bytes > 1000 * 1000)
			return String.format("%.2f MB", (float) ((int) (bytes / 1000)) / 1000);
		if (bytes > 1024)
			return String.format("%.2f KB", (float) ((int) (bytes / 10)) / 100);
		return String.format("%d bytes", (int) bytes);
	}

	// by default 80% ram of total ram
	public static int getDefaultRamThresholdValue() {
		// Works in bytes before converting to MiB: a total of 2,147,483,648 bytes gives
		// 1,717,986,918 at 80%, which divided by 1,048,576 truncates to 1638. When getTotalMemory
		// returns -1, the integer arithmetic yields 0.
		long temp = ((80 * getTotalMemory()) / 100) / (1024 * 1024);
		return (int) temp;

	}

	public static String formatElapsedTime(Context context, double millis) {
		StringBuilder sb = new StringBuilder();
		// Floor drops fractional seconds, and the int cast saturates at Integer.MAX_VALUE for very
		// large inputs.
		int seconds = (int) Math.floor(millis / 1000);
		int days = 0, hours = 0, minutes = 0;
		// Each stage peels off the largest unit and keeps the remainder: 3,725,000 ms is 3725 s,
		// giving 1 hour, then 125 s, giving 2 minutes and 5 seconds.
		if (seconds >= SECONDS_PER_DAY) {
			days = seconds / SECONDS_PER_DAY;
			seconds -= days * SECONDS_PER_DAY;
		}
		if (seconds >= SECONDS_PER_HOUR) {
			hours = seconds / SECONDS_PER_HOUR;
			seconds -= hours * SECONDS_PER_HOUR;
		}
		if (seconds >= SECONDS_PER_MINUTE) {
			minutes = seconds / SECONDS_PER_MINUTE;
			seconds -= minutes * SECONDS_PER_MINUTE;
		}
		// The largest nonzero unit picks the format resource, and every smaller unit is passed
		// even when zero, so the example above uses the three-argument resource with 1, 2 and 5.
		if (days > 0)
			sb.append(context.getString(R.string.auto_applied_above_warning, days, hours, minutes, seconds));
		else if (hours > 0)
			sb.append(context.getString(R.string.auto_applied_below_warning, hours, minutes, seconds));
		else if (minutes > 0)
			sb.append(context.getString(R.string.auto_boaster_setting_label, minutes, seconds));
		else
			sb.append(context.getString(R.string.auto_boost, seconds));

		return sb.toString();
	}


	/**
	 * Compares process names by exact equality and returns at the first match.
	 */
	public static boolean checkIfPackageisrunning(String packagename, ActivityManager am) {
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();

		for (int i = 0; i < procInfos.size(); i++) {
			if (procInfos.get(i).processName.equals(packagename)) {

				return true;
			}
		}

		return false;
	}

	public static int dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// applyDimension multiplies by the display density and the cast truncates, so 10.5 dp at
		// density 1.5 is 15.75, returned as 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	/**
	 * Returns an empty string when external storage is not mounted or when running mount throws.
	 * The finally block destroys the process on both paths.
	 */
	public static String getExternalMounts() {
		String externalpath = "";
		if (isSdCardPresent()) {
			Runtime runtime = Runtime.getRuntime();
			Process proc = null;
			try {
				proc = runtime.exec("mount");
				InputStream is = proc.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
				String line;
				externalpath = "";
				// Lines are filtered by substring, so any line that mentions secure, asec or
				// firmware is skipped before the fat check.
				while ((line = br.readLine()) != null) {
					if (line.contains("secure"))
						continue;
					if (line.contains("asec"))
						continue;
					if (line.contains("firmware"))
						continue;
					if (line.contains("fat")) {
						externalpath = "";
						// The mount point is the second field of the line split on single spaces.
						// Because externalpath was just cleared, both branches leave it holding
						// only this line's mount point.
						String columns[] = line.split(" ");
						if (columns != null && columns.length > 1) {
							if (columns[1].contains(Environment.getExternalStorageDirectory().toString())) {
								System.out.println("Hello inside count  externalpath ===  " + externalpath + "   " + columns[1]);
								externalpath = "";
								externalpath = externalpath.concat(columns[1]);
							} else {
								externalpath = externalpath.concat(columns[1]);
							}
							// A mount point containing the character 1 ends the scan at once.
							// Otherwise the loop keeps overwriting, so the last matching fat line
							// wins.
							if (externalpath.contains("1")) {

								return externalpath;
							}
						}
					}
				}
				return externalpath;
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Hello MainActivity.getExternalMounts() " + e);
			} finally {
				if (proc != null)
					proc.destroy();
			}
		}

		return externalpath;
	}

	public static String getTotalJunkFileSize(long size) {
		String cacheSize = "0 Bytes";
		try {

			// size / 1024 is long division, so kb holds whole KiB while mg keeps its fraction:
			// 5,242,880 bytes gives kb 5120 and mg 5.0, shown as "5.0 MB" because Double's
			// toString drops the trailing zero.
			double kb = size / 1024, mg = kb / 1024;
			// Locale.US gives a period separator that Double.valueOf can parse; with a comma,
			// parsing would throw and the method would return "0 Bytes".
			DecimalFormat format_2Places = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			// The comparisons are strict: exactly 1,048,576 bytes gives mg 1.0, so it falls to the
			// KB branch as "1024.0 KB".
			if (mg > 1) {
				double totalSize = Double.valueOf(format_2Places.format(mg));

				cacheSize = totalSize + " MB";
			} else if (kb > 1) {

				double totalSize = Double.valueOf(format_2Places.format(kb));

				cacheSize = totalSize + " KB";
			} else {
				double totalSize = Double.valueOf(format_2Places.format(size));
				cacheSize = totalSize + " Bytes";
			}
		} catch (Exception e) {

		}
		return cacheSize;
	}

	public static float getUsedMenory(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Both values are in bytes. The available memory reported by ActivityManager is subtracted
		// from the /proc/meminfo total, then divided by 1,048,576 to give used MiB. A failed
		// meminfo read makes the total -1 and the result negative.
		float availableMegs = mi.availMem;
		float totalUsedMegs = getTotalMemory() - availableMegs;
		totalUsedMegs = (float) totalUsedMegs / (1024 * 1024);
		return totalUsedMegs;
	}

	public static long getTotalMemory() {
		String str1 = "/proc/meminfo";
		long initial_memory = -1;

		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			// Only the first line is read and split on whitespace. On Linux it reads "MemTotal: N
			// kB", so the second token is kilobytes, which are multiplied by 1024 into bytes. Only
			// IOException maps to -1.
			String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
			for (String num : arrayOfString) {
			}

			// total Memory
			initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			localBufferedReader.close();

		} catch (IOException e) {
			return -1;
		}

		return initial_memory;
	}

	public static boolean isSdCardPresent() {
		String sdCardStatus = Environment.getExternalStorageState();
		// Only the MEDIA_MOUNTED state counts; read-only and every other state give false.
		return (sdCardStatus != null) ? Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) : false;
	}

	public static boolean getExternalSDCardStatus(String path) {
		boolean flag = false;
		// An empty path returns false without touching the filesystem. StatFs throwing for an
		// unusable path also becomes false.
		if (!path.equals("")) {
			try {
				// Check if the sd card mount point is correct or not
				StatFs externalStatFs = new StatFs(path);
				long externalTotal = externalStatFs.getBlockSize();
				if (externalTotal > 0) {
					flag = true;
				}
			} catch (Exception e) {
				flag = false;
			}
		}
		return flag;

	}

	/**
	 * Prints every account, then returns the name of the first com.google account that
	 * AccountManager lists, or null when there is none.
	 */
	public static String getPrimaryEmail(Context context) {
		AccountManager am = AccountManager.get(context);
		Account[] acc = am.getAccounts();
		for (int i = 0; i < acc.length; i++) {
			System.out.println("Staus is here " + acc[i]);
			System.out.println("Staus is here " + acc[i]);
		}

		Account account = getAccount(am);
		return (account == null ? null : account.name);
	}

	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;

	}

}
