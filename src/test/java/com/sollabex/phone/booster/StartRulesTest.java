package com.sollabex.phone.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Rules the start area's jobs rest on. */
public class StartRulesTest extends StartTestBase {

	private Intent lastBroadcast(String action) {
		Intent last = null;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (action.equals(i.getAction()))
				last = i;
		return last;
	}

	@Test
	public void totalRamComesFromProcMeminfoWhenActivityManagerHasNone() throws Exception {
		BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"));
		long kb = Long.parseLong(meminfo.readLine().replaceAll("[^0-9]", ""));
		meminfo.close();
		assertEquals(kb * 1024, new SystemInfoUtil(app).getRamInfo());

		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.totalMem = 3L << 30;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertEquals(3L << 30, new SystemInfoUtil(app).getRamInfo());
	}

	@Test
	public void cacheTotalIsOneBroadcastOfAllLauncherAppsCaches() {
		for (String pkg : Arrays.asList("com.example.mail", "com.example.maps")) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			PackageStats stats = new PackageStats(pkg);
			stats.cacheSize = pkg.endsWith("mail") ? 3000 : 4500;
			shadowOf(app.getPackageManager()).addPackage(info, stats);
			ResolveInfo launcher = new ResolveInfo();
			launcher.activityInfo = new ActivityInfo();
			launcher.activityInfo.packageName = pkg;
			launcher.activityInfo.name = pkg + ".Main";
			launcher.activityInfo.applicationInfo = info.applicationInfo;
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
		}
		new SystemInfoUtil(app).getTotalChacheSize();
		idle();
		int sent = 0;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (MainActivity.TOTAL_CACHE.equals(i.getAction()))
				sent++;
		assertEquals(1, sent);
		assertEquals(7500, lastBroadcast(MainActivity.TOTAL_CACHE).getLongExtra(MainActivity.TOTAL_CACHE_KEY, 0));
	}

	@Test
	public void serviceKeepsTheLastStatusAndPredictsTimeUntilDrained() {
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		battery(50, 0);
		battery(49, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		battery(48, 0);
		Intent info = lastBroadcast("com.sollabex.phone.booster.battery_info_changed");
		assertEquals(app.getString(R.string.activity_until_drained), info.getStringExtra("battery_info_title"));
		// 10 minutes a percent, 48 percent left
		assertEquals("08 : 00", info.getStringExtra("battery_info_status"));

		battery(48, BatteryManager.BATTERY_PLUGGED_AC);
		SharedPreferences store = app.getSharedPreferences("SP_STORE_FILE", 0);
		assertEquals(BatteryManager.BATTERY_PLUGGED_AC, store.getInt("last_plugged", -1));
		assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, store.getInt("last_status", -1));
	}

	@Test
	public void todayCleanedStartsAgainAfterADay() {
		BackGroundPromptFetcher fetcher = BackGroundPromptFetcher.getBackGroundFetcher(app);
		fetcher.setLastRamInfo(300 - fetcher.getLastRamInfo());
		fetcher.setLastTimeInfo(System.currentTimeMillis() - 3600000L);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		TextView cleaned = (TextView) main.findViewById(R.id.cleaned_count);
		assertEquals("Today Cleaned :300 MB", cleaned.getText().toString());

		fetcher.setLastTimeInfo(System.currentTimeMillis() - 25 * 3600000L);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		cleaned = (TextView) main.findViewById(R.id.cleaned_count);
		assertEquals("Today Cleaned :0 MB", cleaned.getText().toString());
	}

	@Test
	public void appListsStartEmptyAndKeepWhatIsSaved() {
		Modes modes = new Modes();
		assertTrue(modes.getBlacklistApp(app).isEmpty());
		modes.setBlacklistApp(new ArrayList<String>(Arrays.asList("com.example.game")), app);
		assertEquals(Arrays.asList("com.example.game"), modes.getBlacklistApp(app));
	}
}
