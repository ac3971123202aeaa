/*
 * Tests two rules the start screens depend on: BoosterService's prediction of the time until
 * drained, built from the time between percentage drops, with the last plug and status it stores,
 * and the Today Cleaned figure on MainActivity, which resets once the stored time is more than a
 * day old.
 */
package com.sollabex.phone.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Rules the start area's jobs rest on. */
public class StartRulesTest extends StartTestBase {

	/**
	 * Scans every recorded broadcast and returns the last one with this action, or null if none
	 * was sent.
	 */
	private Intent lastBroadcast(String action) {
		Intent last = null;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (action.equals(i.getAction()))
				last = i;
		return last;
	}

	@Test
	public void serviceKeepsTheLastStatusAndPredictsTimeUntilDrained() {
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		battery(50, 0);
		battery(49, 0);
		// Ten minutes of looper time pass between the 49 and 48 readings, so one percent takes 10
		// minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		battery(48, 0);
		Intent info = lastBroadcast("com.sollabex.phone.booster.battery_info_changed");
		assertEquals(app.getString(R.string.activity_until_drained), info.getStringExtra("battery_info_title"));
		// 10 minutes a percent, 48 percent left
		assertEquals("08 : 00", info.getStringExtra("battery_info_status"));

		battery(48, BatteryManager.BATTERY_PLUGGED_AC);
		SharedPreferences store = app.getSharedPreferences("SP_STORE_FILE", 0);
		// Plugging into AC stores both the plug type and the charging status under these keys.
		assertEquals(BatteryManager.BATTERY_PLUGGED_AC, store.getInt("last_plugged", -1));
		assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, store.getInt("last_status", -1));
	}

	@Test
	public void todayCleanedStartsAgainAfterADay() {
		BackGroundPromptFetcher fetcher = BackGroundPromptFetcher.getBackGroundFetcher(app);
		fetcher.setLastRamInfo(300 - fetcher.getLastRamInfo());
		// One hour ago still counts as today, so the stored 300 MB is shown.
		fetcher.setLastTimeInfo(System.currentTimeMillis() - 3600000L);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		TextView cleaned = (TextView) main.findViewById(R.id.cleaned_count);
		assertEquals("Today Cleaned :300 MB", cleaned.getText().toString());

		// 25 hours ago is past a day, so the figure must read 0 MB.
		fetcher.setLastTimeInfo(System.currentTimeMillis() - 25 * 3600000L);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		cleaned = (TextView) main.findViewById(R.id.cleaned_count);
		assertEquals("Today Cleaned :0 MB", cleaned.getText().toString());
	}
}
