/*
 * Gathers per-app usage lists and shows a background prompt activity built from them. RAM usage
 * comes from the PSS of running processes, network usage from TrafficStats byte counts, and CPU
 * and battery usage from FaltuInfo. All four lists are static, so every fetcher and its callers
 * share them. showPrompt rebuilds the lists itself and then copies them into ShowBgPrompt before
 * starting it. The class also keeps a prompt id, counters and summed RAM values in a
 * SharedPreferences file.
 */
package com.sollabex.phone.bgprompt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Debug;

import com.android.internal.util.Utils;
import com.fenririx.battery.states.FaltuInfo;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BackGroundPromptFetcher {

	/**
	 * Prompt kinds that showPrompt compares against and records through setLastFetchedId.
	 */
	public static int RAMCONSUMPTIONPROMPT_ID = 1;
	public static int HEALTHREPORTPROMPT_ID = 2;

	public static final int HIGHRAMCONSUMPTION = 1;

	public static final int HIGHCPUUSAGE = 2;
	public static final int HIGHBATTERYDRAINING = 3;
	public static final int HIGHINTERNETUSAGE = 4;

	public static BackGroundPromptFetcher backGroundPromptFetcher;

	/**
	 * Preference file name and its keys; the getters below default to -1 for LASTFETCHEDID and to
	 * 0 for every other key.
	 */
	public String PREFRENCENAME = "bgprompt";
	public String LASTFETCHEDID = "lastfetchid";
	public String LASTCOUNTER = "lastcounter";
	public String LASTTHREASHOLD = "threashold";
	public String LASTRAMINFO = "lastraminfo";
	public String TOTALRAMINFO = "totalraminfo";
	public String LASTTIMEINFO = "lasttimeinfo";

	private WeakReference<Context> reference;
	private SharedPreferences preferences;
	SystemInfoUtil systemInfoUtil;

	/**
	 * Static lists that the constructor replaces and the get methods clear or reassign, so a
	 * holder of an old list object can see it emptied.
	 */
	public static ArrayList<BgConsumerApp> ramappUsages;
	public static ArrayList<BgConsumerApp> dataappUsages;

	/**
	 * Running sum of listed processes' PSS, narrowed to whole MB; reset at the start of
	 * getRunningProcess.
	 */
	public static int totalRAMCount;

	/**
	 * Sum of received plus sent bytes of the listed apps; reset at the start of
	 * getMostInternetConsumerApp.
	 */
	public static long totalDATACount;
	public static int totalCPUCount;

	public static ArrayList<BgConsumerApp> batteryappUsages;

	public static ArrayList<BgConsumerApp> cpuappUsages;

	/**
	 * The context is held weakly, so reference.get() returns null once the context is collected.
	 * Constructing a fetcher also replaces all four static lists with empty ones.
	 */
	private BackGroundPromptFetcher(Context ctx) {

		reference = new WeakReference<Context>(ctx);
		preferences = ctx.getSharedPreferences(PREFRENCENAME,
				Context.MODE_WORLD_WRITEABLE);

		systemInfoUtil = new SystemInfoUtil(ctx);

		ramappUsages = new ArrayList<BgConsumerApp>();
		dataappUsages = new ArrayList<BgConsumerApp>();
		batteryappUsages = new ArrayList<BgConsumerApp>();
		cpuappUsages = new ArrayList<BgConsumerApp>();
	}

	/**
	 * Returns the static instance if it is set, otherwise a new fetcher. This method does not
	 * store what it builds, so each call made while the field is null creates a fresh fetcher and
	 * empties the static lists again.
	 */
	public static BackGroundPromptFetcher getBackGroundFetcher(Context ctx) {

		return backGroundPromptFetcher == null ? new BackGroundPromptFetcher(ctx)
				: backGroundPromptFetcher;
	}

	/**
	 * Refreshes all four lists in the same order as showPrompt, but shows nothing.
	 */
	public void getHealthStatus() {

		getMostRamConsumingApp();

		getMostCpuUsageApp();

		getMostBatteryConsumingApp();

		getMostInternetConsumerApp();

	}

	/**
	 * Records the health-report id and rebuilds the lists. If any list is non-empty, it starts
	 * ShowBgPrompt. FLAG_ACTIVITY_NEW_TASK is needed because the context may be a receiver's
	 * context rather than an activity.
	 */
	public void showPrompt() {

		System.out.println("size one is 0 ");
		int value = HEALTHREPORTPROMPT_ID;
		System.out.println("size one is 0 " + value);

		if (value == HEALTHREPORTPROMPT_ID) {// call health report prompt after
												// getting appusages

			setLastFetchedId(HEALTHREPORTPROMPT_ID);

			getMostRamConsumingApp();

			getMostCpuUsageApp();

			getMostBatteryConsumingApp();

			getMostInternetConsumerApp();

			System.out.println("size one is 1 " + cpuappUsages.size());
			System.out.println("size one is 2 " + ramappUsages.size());
			System.out.println("size one is 3 " + batteryappUsages.size());
			System.out.println("size one is 4 " + dataappUsages.size());

			if ((cpuappUsages != null && cpuappUsages.size() > 0)
					|| (ramappUsages != null && ramappUsages.size() > 0)
					|| (batteryappUsages != null && batteryappUsages.size() > 0)
					|| (dataappUsages != null && dataappUsages.size() > 0)) {

				// Fresh copies are made so the prompt keeps its rows even when a later fetch
				// clears or replaces the fetcher's static lists.
				ShowBgPrompt.ramappUsages = new ArrayList<BgConsumerApp>();

				ShowBgPrompt.ramappUsages.addAll(ramappUsages);

				ShowBgPrompt.dataappUsages = new ArrayList<BgConsumerApp>();
				ShowBgPrompt.dataappUsages.addAll(dataappUsages);

				ShowBgPrompt.cpuappUsages = new ArrayList<BgConsumerApp>();
				ShowBgPrompt.cpuappUsages.addAll(cpuappUsages);

				ShowBgPrompt.batteryappUsages = new ArrayList<BgConsumerApp>();
				ShowBgPrompt.batteryappUsages.addAll(batteryappUsages);

				System.out.println("size one is 5 ");
				Intent intent = new Intent(reference.get(), ShowBgPrompt.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reference.get().startActivity(intent);
			}

		} else if (value == RAMCONSUMPTIONPROMPT_ID) {// if ramconsumption fetch
														// data and show
														// prompt

			if (getLastRamInfo() > 0) {
				// This branch is taken only when the stored, accumulated RAM value is positive.
				setLastFetchedId(RAMCONSUMPTIONPROMPT_ID);
				Intent intent = new Intent(reference.get(),
						RamConsumptionPrompt.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reference.get().startActivity(intent);
			}
		}

	}

	/**
	 * Fills ramappUsages and totalRAMCount through getRunningProcess.
	 */
	public void getMostRamConsumingApp() {

		getRunningProcess();
	}

	/**
	 * Clearing before reassigning empties the old list object itself, so any code still holding it
	 * sees it empty. The field then points at whatever list FaltuInfo returns.
	 */
	public void getMostBatteryConsumingApp() {

		FaltuInfo faltuInfo = new FaltuInfo(reference.get());

		if (batteryappUsages != null && batteryappUsages.size() > 0)
			batteryappUsages.clear();

		System.out.println("333 calculating battery consumption");
		batteryappUsages = faltuInfo.getMostConsumingApp();
	}

	public void getMostCpuUsageApp() {

		System.out.println("333 calculating cpu consumption");

		if (cpuappUsages != null && cpuappUsages.size() > 0)
			cpuappUsages.clear();

		FaltuInfo faltuInfo = new FaltuInfo(reference.get());

		cpuappUsages = faltuInfo.getMostCpuUsage();
	}

	/**
	 * Builds dataappUsages from every downloaded package that passes the name filters and has a
	 * positive byte total. totalDATACount accumulates those totals.
	 */
	public void getMostInternetConsumerApp() {

		totalDATACount = 0;
		ArrayList<String> migapps = SharedDataUtils.getSollabexApps();
		if (dataappUsages != null && dataappUsages.size() > 0)
			dataappUsages.clear();

		ArrayList<String> migitalapps = SharedDataUtils.getSollabexApps();
		dataappUsages = new ArrayList<BgConsumerApp>();

		PackageManager localPackageManager = reference.get()
				.getPackageManager();
		Set<String> scannablePkgs = systemInfoUtil.getAllDownloadedPackags();
		// Iterates over the package set from SystemInfoUtil, skipping listed apps, "system", the
		// phone process and this app's own package.
		for (String processName : scannablePkgs) {

			if (migapps.contains(processName.toString()))
				continue;

			if (!scannablePkgs.contains(processName.toString()))
				continue;

			if (processName.toString().equals("system"))
				continue;

			if (processName.toString().equals("com.android.phone"))
				continue;

			if (processName.toString().equals("com.sollabex.phone.booster"))
				continue;

			// A name is skipped if it contains the substring anywhere, not only on an exact match.
			if (processName.toString().contains("mig"))
				continue;

			if (migitalapps.contains(processName.toString()))
				continue;

			try {

				ApplicationInfo localApplicationInfo = localPackageManager
						.getApplicationInfo(processName.toString(), 0);

				BgConsumerApp appUsage = new BgConsumerApp();

				int uid = localApplicationInfo.uid;

				// TrafficStats counts bytes since device boot, so the ranking reflects traffic
				// since the last restart rather than a recent window.
				long uidRx = TrafficStats.getUidRxBytes(uid);
				long uidTx = TrafficStats.getUidTxBytes(uid);
				long totalTx = uidRx + uidTx;

				System.out.println("3369 Got battery consuming appp here "
						+ totalTx);
				// Packages whose combined count is zero or negative are left out of the list and
				// out of the total.
				if (totalTx > 0) {

					appUsage.appPackageName = localApplicationInfo.packageName;
					appUsage.appUsage = totalTx;
					appUsage.uid = localApplicationInfo.uid;
					totalDATACount += totalTx;
					appUsage.usages = Utils.getTotalJunkFileSize(totalTx);
					dataappUsages.add(appUsage);
				}
			} catch (Exception ex) {
				// A package that cannot be resolved, for example one removed after the set was
				// read, throws NameNotFoundException. It is logged and skipped, and the loop
				// continues.
				System.out.println("3369 Got battery consuming appp here "
						+ ex);
			}

		}

		Collections.sort(dataappUsages, new MyUsage());
	}

	/**
	 * Returns ActivityManager's availMem, the number of bytes currently available to the system,
	 * not the device total.
	 */
	public long GetAvailableMemory() {
		ActivityManager actManager = (ActivityManager) reference.get()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long totalMemory = memInfo.availMem;
		return totalMemory;
	}

	/**
	 * Measures each running process whose name is a downloaded package and fills ramappUsages with
	 * its PSS in MB. The running sum goes into totalRAMCount.
	 */
	public void getRunningProcess() {

		totalRAMCount = 0;
		double ramTotal = 0;
		if (ramappUsages != null && ramappUsages.size() > 0)
			ramappUsages.clear();

		ArrayList<String> migapps = SharedDataUtils.getSollabexApps();
		ActivityManager am = (ActivityManager) reference.get()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mps = null;
		boolean test = false;

		if (!test) {
			mps = am.getRunningAppProcesses();
		}

		Set<String> scannablePkgs = systemInfoUtil.getAllDownloadedPackags();
		// A one-element array is reused for each process, because getProcessMemoryInfo takes an
		// array of pids and returns one MemoryInfo per entry.
		int pid[] = new int[1];

		for (ActivityManager.RunningAppProcessInfo mp : mps) {

			// Process names must match a package name exactly, so a process with a suffixed name
			// such as pkg:remote is not measured.
			if (!scannablePkgs.contains(mp.processName))
				continue;

			if (mp.processName.equals("system"))
				continue;

			if (mp.processName.equals("com.android.phone"))
				continue;

			if (mp.processName.equals("com.sollabex.phone.booster"))
				continue;

			if (mp.processName.contains("mig"))
				continue;

			if (migapps.contains(mp.processName))
				continue;

			try {

				BgConsumerApp appUsage = new BgConsumerApp();

				pid[0] = mp.pid;

				Debug.MemoryInfo[] memoryInfos = am
						.getProcessMemoryInfo(pid);
				Debug.MemoryInfo memoryInfo = memoryInfos[0];
				// getTotalPss is in KB. For example, 12345 KB divided by 1024 is about 12.0557 MB,
				// which the next step rounds to 12.06.
				double mem = memoryInfo.getTotalPss() / 1024.0F;

				// PSS in MB, rounded to two decimals
				double memoryUsage = (int) Math.round(100.0 * mem) / 100.0;

				appUsage.appPackageName = mp.processName;
				appUsage.uid = mp.uid;
				// The running sum is kept as a double and narrowed to int after each add: 12.06 +
				// 30.5 gives 42.56, stored as 42.
				ramTotal += memoryUsage;
				totalRAMCount = (int) ramTotal;
				appUsage.appUsage = memoryUsage;
				appUsage.usages = memoryUsage + " MB";
				ramappUsages.add(appUsage);
			} catch (Exception ex) {
				// A failure is caught per process, so only that process is missing from the list.
				System.out.println("3370 Got battery consuming appp here "
						+ ex);
			}
		}
		Collections.sort(ramappUsages, new MyUsage());
	}

	/**
	 * Reads the first line of /proc/meminfo and returns its second whitespace-separated field as
	 * bytes. For example, "MemTotal:  2048000 kB" splits into three tokens, and 2048000 * 1024
	 * gives 2097152000. An IOException yields -1.
	 */
	public long getTotalMemory() {
		long initial_memory;
		String str1 = "/proc/meminfo";// 系统内存信息文件
		String str2;
		String[] arrayOfString;
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			arrayOfString = str2.split("\\s+");

			initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			localBufferedReader.close();

		} catch (IOException e) {
			initial_memory = -1;
		}
		return initial_memory;
	}

	public int getLastFetchedId() {

		// Returns -1 when no prompt id has been stored yet.
		int id = preferences.getInt(LASTFETCHEDID, -1);
		return id;
	}

	public void setLastFetchedId(int id) {

		// commit writes synchronously, so the next read, even from another fetcher on the same
		// file, sees the new value.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(LASTFETCHEDID, id);
		editor.commit();
	}

	public int getLastFetchedCounter() {

		System.out.println("322 GETTING LAST cOUNTER "
				+ preferences.getInt(LASTCOUNTER, 0));
		int id = preferences.getInt(LASTCOUNTER, 0);
		return id;
	}

	public void setLastFetchedCounter(int counter) {
		System.out.println("323 GETTING LAST cOUNTER " + counter);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(LASTCOUNTER, counter);
		editor.commit();
	}

	public int getLastFetchedthreasHold() {

		System.out.println("322 GETTING LAST cOUNTER "
				+ preferences.getInt(LASTTHREASHOLD, 0));
		int id = preferences.getInt(LASTTHREASHOLD, 0);
		return id;
	}

	public void setLastFetchedthreasHold(int counter) {
		System.out.println("323 GETTING LAST cOUNTER " + counter);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(LASTTHREASHOLD, counter);
		editor.commit();
	}

	public long getLastRamInfo() {

		System.out.println("322 GETTING LAST cOUNTER "
				+ preferences.getLong(LASTRAMINFO, 0));
		long id = preferences.getLong(LASTRAMINFO, 0);
		return id;
	}

	/**
	 * Adds to the stored value instead of replacing it. With 300 stored, a call with 50 stores
	 * 350.
	 */
	public void setLastRamInfo(long counter) {
		System.out.println("323 GETTING LAST cOUNTER " + counter);

		long total = counter + getLastRamInfo();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(LASTRAMINFO, total);
		editor.commit();
	}

	public long getTotalRamInfo() {

		System.out.println("322 GETTING LAST cOUNTER "
				+ preferences.getLong(TOTALRAMINFO, 0));
		long id = preferences.getLong(TOTALRAMINFO, 0);
		return id;
	}

	public void setTotalRamInfo(long usage) {
		System.out.println("323 GETTING LAST cOUNTER " + usage);

		// Accumulates the same way as setLastRamInfo: the stored total plus usage is written back.
		long total = usage + getTotalRamInfo();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(TOTALRAMINFO, total);
		editor.commit();
	}

	public long getLastTimeInfo() {

		System.out.println("322 GETTING LAST cOUNTER "
				+ preferences.getLong(LASTTIMEINFO, 0));
		long id = preferences.getLong(LASTTIMEINFO, 0);
		return id;
	}

	/**
	 * Overwrites the stored time, unlike the two RAM setters above, which add to the stored value.
	 */
	public void setLastTimeInfo(long time) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(LASTTIMEINFO, time);
		editor.commit();
	}
}
