package com.fenririx.battery.states;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.BatteryConsumer;
import android.os.BatteryStatsManager;
import android.os.BatteryUsageStats;
import android.os.Build;
import android.os.UidBatteryConsumer;

import com.sollabex.phone.bgprompt.BgConsumerApp;
import com.sollabex.phone.bgprompt.MyUsage;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Per-app battery and CPU use from the system's battery stats (BatteryStatsManager, Android 12+).
 * Reading them needs BATTERY_STATS, which only system apps are granted. Each instance reads the
 * stats once and records through SharedDataUtils whether they could be read; when they cannot,
 * the battery list is empty, getBatterySipperInfo gives null and the CPU list comes from /proc.
 */
public class FaltuInfo {

	private Context context;
	private ArrayList<BatteryConsumption> sippers;

	public FaltuInfo(Context ctx) {
		context = ctx;
		sippers = readStats();
		new SharedDataUtils(ctx).setisBatteryStatsSupported(sippers != null);
	}

	/** Apps by share of the battery drain, highest first; appUsage is the percent. */
	public ArrayList<BgConsumerApp> getMostConsumingApp() {
		ArrayList<BgConsumerApp> apps = new ArrayList<BgConsumerApp>();
		if (sippers == null)
			return apps;
		for (BatteryConsumption sipper : sippers) {
			if (sipper.defaultPackageName != null && sipper.percent > 0)
				apps.add(toApp(sipper, sipper.percent));
		}
		Collections.sort(apps, new MyUsage());
		return apps;
	}

	/**
	 * Apps by share of the CPU time of all apps, highest first; appUsage is the percent. Without
	 * battery stats, from /proc/<pid>/stat of the running processes that can be read.
	 */
	public ArrayList<BgConsumerApp> getMostCpuUsage() {
		ArrayList<BgConsumerApp> apps = new ArrayList<BgConsumerApp>();
		if (sippers == null)
			return getCpuOfRunningApps();
		long total = 0;
		for (BatteryConsumption sipper : sippers)
			total += sipper.cpuTime;
		for (BatteryConsumption sipper : sippers) {
			if (sipper.defaultPackageName != null && sipper.cpuTime > 0)
				apps.add(toApp(sipper, sipper.cpuTime * 100.0 / total));
		}
		Collections.sort(apps, new MyUsage());
		return apps;
	}

	/** The figures of the package's uid, or null when there are none. */
	public BatteryConsumption getBatterySipperInfo(String pkg) {
		if (sippers == null)
			return null;
		try {
			int uid = context.getPackageManager().getApplicationInfo(pkg, 0).uid;
			for (BatteryConsumption sipper : sippers) {
				if (sipper.uidObj.getUid() == uid)
					return sipper;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** Downloaded apps' running processes by their share of the CPU ticks (utime + stime) read. */
	private ArrayList<BgConsumerApp> getCpuOfRunningApps() {
		ArrayList<BgConsumerApp> apps = new ArrayList<BgConsumerApp>();
		try {
			List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
			Set<String> pkgs = new SystemInfoUtil(context).getAllDownloadedPackags();
			long total = 0;
			for (ActivityManager.RunningAppProcessInfo process : processes == null
					? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes) {
				if (!pkgs.contains(process.processName) || process.processName.equals(context.getPackageName()))
					continue;
				long ticks = readCpuTicks(process.pid);
				if (ticks <= 0)
					continue;
				BgConsumerApp app = new BgConsumerApp();
				app.appPackageName = process.processName;
				app.uid = process.uid;
				app.appUsage = ticks;
				total += ticks;
				apps.add(app);
			}
			for (BgConsumerApp app : apps) {
				app.appUsage = app.appUsage * 100.0 / total;
				app.usages = (int) Math.ceil(app.appUsage) + " %";
			}
		} catch (Exception e) {
		}
		Collections.sort(apps, new MyUsage());
		return apps;
	}

	/** utime + stime of the process in clock ticks, or -1 when its stat file can't be read. */
	private long readCpuTicks(int pid) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
			String stat;
			try {
				stat = reader.readLine();
			} finally {
				reader.close();
			}
			// The name in brackets may hold spaces; fields 14 and 15 follow it as 12th and 13th.
			String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
			return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
		} catch (Exception e) {
			return -1;
		}
	}

	private BgConsumerApp toApp(BatteryConsumption sipper, double usage) {
		BgConsumerApp app = new BgConsumerApp();
		app.appPackageName = sipper.defaultPackageName;
		app.uid = sipper.uidObj.getUid();
		app.appUsage = usage;
		app.usages = (int) Math.ceil(usage) + " %";
		return app;
	}

	/** null when the stats cannot be read. */
	private ArrayList<BatteryConsumption> readStats() {
		if (Build.VERSION.SDK_INT < 31
				|| context.checkCallingOrSelfPermission("android.permission.BATTERY_STATS") != PackageManager.PERMISSION_GRANTED)
			return null;
		try {
			BatteryStatsManager manager = (BatteryStatsManager) context
					.getSystemService(Context.BATTERY_STATS_SERVICE);
			BatteryUsageStats stats = manager.getBatteryUsageStats();
			PackageManager pm = context.getPackageManager();
			ArrayList<BatteryConsumption> list = new ArrayList<BatteryConsumption>();
			double total = stats.getConsumedPower();
			for (UidBatteryConsumer consumer : stats.getUidBatteryConsumers()) {
				int uid = consumer.getUid();
				BatteryConsumption sipper = new BatteryConsumption();
				sipper.uidObj = new BatteryConsumption.Uid(uid);
				String[] pkgs = pm.getPackagesForUid(uid);
				sipper.defaultPackageName = consumer.getPackageWithHighestDrain() != null ? consumer
						.getPackageWithHighestDrain() : pkgs != null && pkgs.length > 0 ? pkgs[0] : null;
				sipper.name = sipper.defaultPackageName;
				sipper.percent = total > 0 ? consumer.getConsumedPower() * 100 / total : 0;
				sipper.cpuTime = consumer.getUsageDurationMillis(BatteryConsumer.POWER_COMPONENT_CPU);
				sipper.cpuFgTime = consumer.getTimeInStateMs(UidBatteryConsumer.STATE_FOREGROUND);
				sipper.usageTime = sipper.cpuFgTime
						+ consumer.getTimeInStateMs(UidBatteryConsumer.STATE_BACKGROUND);
				sipper.wakeLockTime = consumer.getUsageDurationMillis(BatteryConsumer.POWER_COMPONENT_WAKELOCK);
				sipper.gpsTime = consumer.getUsageDurationMillis(BatteryConsumer.POWER_COMPONENT_GNSS);
				sipper.wifiRunningTime = consumer.getUsageDurationMillis(BatteryConsumer.POWER_COMPONENT_WIFI);
				sipper.tcpBytesReceived = Math.max(0, TrafficStats.getUidRxBytes(uid));
				sipper.tcpBytesSent = Math.max(0, TrafficStats.getUidTxBytes(uid));
				list.add(sipper);
			}
			stats.close();
			return list;
		} catch (Exception e) {
			return null;
		}
	}
}
