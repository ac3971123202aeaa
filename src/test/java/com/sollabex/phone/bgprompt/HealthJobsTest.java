/*
 * Robolectric tests that follow the health features from start to finish. The first path runs from
 * the Settings switches through a repeating AlarmManager alarm to the ShowBgPrompt screen and on
 * to BgConsumerAppList. The list tests cover the RAM fallback, the battery and data tabs, and the
 * BatteryConsumptionDetail screen. The last test covers the RAM log that RamConsumptionPrompt
 * reads after a boost. Every test starts from the two running apps that FakeDevice sets up, and
 * the shared preferences go through SharedDataUtils. Each test calls settle(20) so that work
 * posted by the app finishes before its assertions run.
 */
package com.sollabex.phone.bgprompt;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static com.sollabex.phone.booster.ram.FakeDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenririx.battery.states.BatteryConsumptionDetail;
import com.sollabex.phone.booster.MenuPrompt;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.Settings;
import com.sollabex.phone.booster.ram.BoastMemory;
import com.sollabex.phone.booster.ram.FakeDevice;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;


/** The health alert, the app health lists with the detail screen, the auto-boost log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeDevice.DeviceActivityManager.class)
public class HealthJobsTest {
	/**
	 * Read when each test instance is created, inside the environment the Robolectric runner sets
	 * up for that test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		FakeDevice.setUp(app); // two running launcher apps: alpha 150 MB, beta 100 MB
		// The PackageInfo that the shadow package manager hands out is edited here, so app code
		// that reads applicationInfo.sourceDir sees a /data/app path for both packages. This has
		// to run after FakeDevice.setUp, which makes the packages known.
		for (String pkg : new String[] { FakeDevice.ALPHA, FakeDevice.BETA }) // installed by the user
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.sourceDir = "/data/app/" + pkg;
	}



	@Test
	public void healthAlertAlarmOpensPromptWithTopAppsAndItsActionOpensTheLists() throws Exception {
		// This must be stored before Settings is built so the alarm is scheduled with this
		// frequency.
		new SharedDataUtils(app).setHealthAlertFrequency(1); // every two hours
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// The auto-alert switch is turned on first, then the health alert switch, and the second
		// click schedules the repeating alarm read below.
		settings.findViewById(R.id.switch_auto_alert).performClick();
		settings.findViewById(R.id.switch_healthalert).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Frequency 1 gives 7200 s, which is 7,200,000 ms between fires.
		assertEquals(7200 * 1000L, alarm.getIntervalMs());

		alarms.fireAlarm(alarm);
		// Gives the receiver's posted work time to run before the started activities are checked.
		settle(20);
		assertNull(shadowOf(app).getNextStartedActivity()); // the first fire is swallowed
		alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // it repeats
		settle(20);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowBgPrompt.class.getName(), shown.getComponent().getClassName());

		ShowBgPrompt prompt = Robolectric.buildActivity(ShowBgPrompt.class, shown).setup().get();
		// Alpha uses 150 MB and beta 100 MB, 250 MB in all, so the two rows read 150/250 = 60% and
		// 100/250 = 40%.
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.ram_layout).getVisibility());
		assertEquals(View.GONE, prompt.findViewById(R.id.battery_layout).getVisibility()); // no stats
		assertEquals("60%", text(prompt, R.id.ram_text1));
		assertEquals("40%", text(prompt, R.id.ram_text2));

		// The action must both start the lists with PROMPT_KEY true and finish the prompt.
		prompt.findViewById(R.id.bg_action).performClick();
		Intent lists = shadowOf(prompt).getNextStartedActivity();
		assertEquals(BgConsumerAppList.class.getName(), lists.getComponent().getClassName());
		assertTrue(lists.getBooleanExtra(BgConsumerAppList.PROMPT_KEY, false));
		assertTrue(prompt.isFinishing());

		// A second click turns the alert off and must cancel the alarm, so none is left scheduled.
		settings.findViewById(R.id.switch_healthalert).performClick();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void healthAlertTurnedOnInTheMorningStartsAtEightPm() throws Exception {
		// The JVM default zone is global, so the finally block restores it for the tests that
		// follow.
		TimeZone real = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset turns the current UTC hour into 9 local. For example, UTC 14 gives (9 - 14 +
		// 36) % 24 - 12 = -5, formatted as GMT-05:00, and 14 - 5 = 9. For every UTC hour 0 to 23
		// the offset stays between -12 and +11.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (9 - utcHour + 36) % 24 - 12))); // 09:xx here
		try {
			new SharedDataUtils(app).setHealthAlertFrequency(1);
			Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
			settings.findViewById(R.id.switch_auto_alert).performClick();
			settings.findViewById(R.id.switch_healthalert).performClick();
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
			Calendar start = Calendar.getInstance();
			// The first trigger lies one interval after the chosen start, so subtracting the
			// interval gives back the start hour, which is expected at 20 when the switch is
			// turned on at 09:xx.
			start.setTimeInMillis(alarm.getTriggerAtMs() - alarm.getIntervalMs());
			assertEquals(20, start.get(Calendar.HOUR_OF_DAY)); // not 08:00: the prompts came 12 hours early
		} finally {
			TimeZone.setDefault(real);
		}
	}

	@Test
	public void healthListsShowRamWhereStatsAreUnreadableAndARowOpensItsDetails() throws Exception {
		// what BatteryFragment's health button starts
		Intent start = new Intent(app, BgConsumerAppList.class).putExtra(BgConsumerAppList.PROMPT_KEY, false);
		BgConsumerAppList lists = Robolectric.buildActivity(BgConsumerAppList.class, start).setup().get();
		settle(20);
		// After loading, the stats-support flag is stored as false on this device, which is why
		// the battery and CPU panels are hidden and RAM is shown instead.
		assertFalse(new SharedDataUtils(app).getisBatteryStatsSupported());
		assertEquals(View.GONE, lists.findViewById(R.id.battery_layout).getVisibility());
		assertEquals(View.GONE, lists.findViewById(R.id.cpulayout).getVisibility());
		ListView list = lists.findViewById(R.id.listView1);
		// The row is built straight from the adapter, with no layout pass. Row 0 is Alpha, and its
		// size is shown with one decimal here but as whole MB on the detail screen.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Alpha", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
		assertEquals("150.0 MB", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

		// Clicking the built row must start BatteryConsumptionDetail for Alpha, whose intent is
		// then used to build that screen.
		row.performClick();
		Intent details = shadowOf(lists).getNextStartedActivity();
		assertEquals(BatteryConsumptionDetail.class.getName(), details.getComponent().getClassName());
		BatteryConsumptionDetail detail = Robolectric.buildActivity(BatteryConsumptionDetail.class, details).setup().get();
		assertEquals("Alpha", text(detail, R.id.apptext));
		assertEquals("150 MB", text(detail, R.id.memory_usage_txt));
		// The percentage panel stays hidden because there are no battery stats.
		assertEquals(View.GONE, detail.findViewById(R.id.percentage_layout).getVisibility());
		// Uninstall sends ACTION_DELETE with a package: URI naming the app, which leaves removal
		// to the system.
		detail.findViewById(R.id.btn_uninstall).performClick();
		Intent uninstall = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:" + FakeDevice.ALPHA, uninstall.getDataString());
	}

	@Test
	public void batteryTabWithoutStatsSaysNotSupported() throws Exception {
		Intent start = new Intent(app, BgConsumerAppList.class).putExtra(BgConsumerAppList.PROMPT_KEY, false);
		BgConsumerAppList lists = Robolectric.buildActivity(BgConsumerAppList.class, start).setup().get();
		settle(20);
		// Without stats, the battery tab shows the not-supported text in nostat_txt instead of a
		// list.
		lists.findViewById(R.id.battery_btn).performClick();
		assertEquals(app.getString(R.string.feature_not_supported), text(lists, R.id.nostat_txt));
		lists.findViewById(R.id.data_btn).performClick(); // no per-uid traffic on this device
		assertEquals(app.getString(R.string.no_data), text(lists, R.id.nostat_txt));
	}

	/** Each app has received 1.5 GB since boot and sent nothing. */
	@Implements(TrafficStats.class)
	public static class Traffic {
		/**
		 * The uid is ignored, so every app the data tab asks about reports the same 1536 MB.
		 */
		@Implementation
		protected static long getUidRxBytes(int uid) {
			return 1536 * FakeDevice.MB;
		}

		/**
		 * With nothing sent, each app's total is just its received bytes.
		 */
		@Implementation
		protected static long getUidTxBytes(int uid) {
			return 0;
		}
	}

	/**
	 * The two apps at 1536 MB each make 3072 MB in all, more bytes than an int holds. Each row's
	 * progress is 1536 / 3072 = 50%.
	 */
	@Test
	@Config(shadows = { FakeDevice.DeviceActivityManager.class, Traffic.class })
	public void dataTabShowsEachAppsShareOfTrafficBeyondTwoGigabytes() throws Exception {
		Intent start = new Intent(app, BgConsumerAppList.class).putExtra(BgConsumerAppList.PROMPT_KEY, false);
		BgConsumerAppList lists = Robolectric.buildActivity(BgConsumerAppList.class, start).setup().get();
		settle(20);
		lists.findViewById(R.id.data_btn).performClick();
		// The data tab loads in the background, so the test settles again before reading the list.
		settle(20);
		ListView list = lists.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(50, ((ProgressBar) row.findViewById(android.R.id.progress)).getProgress());
	}

	@Test
	public void autoBoostLogShowsWhatTheAutoBoostFreed() throws Exception {
		// Uses the same fetcher instance the app reads, so the stored time and figures are shared
		// with the screens.
		BackGroundPromptFetcher log = BackGroundPromptFetcher.getBackGroundFetcher(app);
		log.setLastTimeInfo(System.currentTimeMillis()); // the day's count starts, as the main page does
		new BoastMemory(app, false, true, true).Boast(); // what AutoBoastReceiver runs
		// Both fake apps are killed by the boost, freeing 150 + 100 = 250 MB, which the prompt
		// shows below.
		settle(20);
		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		menu.findViewById(R.id.ramlogs).performClick();
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(RamConsumptionPrompt.class.getName(), open.getComponent().getClassName());
		RamConsumptionPrompt prompt = Robolectric.buildActivity(RamConsumptionPrompt.class, open).setup().get();
		assertEquals("250 MB", text(prompt, R.id.today_txtview));
		// The label is found as the first child of the value's parent, not by id.
		View label = ((ViewGroup) prompt.findViewById(R.id.today_txtview).getParent()).getChildAt(0);
		assertEquals("Freed today", ((TextView) label).getText().toString());
		assertEquals("250 MB", text(prompt, R.id.total_txtview));
		prompt.findViewById(R.id.btn_done).performClick();
		assertTrue(prompt.isFinishing());
		// a day past the stored time, the last figure starts again; the total stays
		log.setLastTimeInfo(System.currentTimeMillis() - 25 * 3600 * 1000L);
		// The same intent is reused to build a fresh prompt, which reads the stored time again on
		// creation.
		RamConsumptionPrompt again = Robolectric.buildActivity(RamConsumptionPrompt.class, open).setup().get();
		assertEquals("0 MB", text(again, R.id.today_txtview));
		assertEquals("250 MB", text(again, R.id.total_txtview));
	}
}
