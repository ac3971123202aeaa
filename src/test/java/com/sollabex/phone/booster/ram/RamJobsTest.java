/*
 * Exercises the RAM screens against FakeDevice: the @Config shadow routes ActivityManager memory
 * queries and kills through its static state, which the @Before method resets for every test. With
 * Alpha at 150 MB and Beta at 100 MB, each of the three boost paths should end Alpha then Beta and
 * release 250 MB. The auto-boost tests also check the switch, the alarm interval chosen by the
 * timer preference, the screen state the receiver depends on and the alarm restored after boot.
 */
package com.sollabex.phone.booster.ram;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static com.sollabex.phone.booster.ram.FakeDevice.text;
import static com.sollabex.phone.booster.ram.FakeDevice.ALPHA;
import static com.sollabex.phone.booster.ram.FakeDevice.BETA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.RebootReceiver;
import com.sollabex.phone.booster.charts.view.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** RAM booster, RAM consumption / task killer, auto boost. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeDevice.DeviceActivityManager.class)
public class RamJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		FakeDevice.setUp(app);
	}



	@Test
	public void ramBoosterShowsMemoryAndBoostKillsBackgroundApps() throws Exception {
		RamFragment ram = Robolectric.buildActivity(RamFragment.class).setup().get();
		settle(30);
		// Free memory comes from availMem and used memory from totalMem minus availMem: 3072 −
		// 1024 = 2048 MB.
		assertEquals("1024 MB", text(ram, R.id.freeusage));
		assertEquals("2048 MB", text(ram, R.id.appusage));
		// 2048 of 3072 MB = 66 %, 237 degrees; the wheel stops one step past its target.
		ProgressWheel wheel = ram.findViewById(R.id.progressWheel);
		// The wheel advances off the main thread, so this polls every 50 ms for up to 5 s before
		// asserting.
		for (int i = 0; i < 100 && wheel.progress != 238; i++)
			Thread.sleep(50);
		assertEquals(238, wheel.progress);

		ram.findViewById(R.id.lay).performClick();
		settle(30);
		// Only the two launcher apps are killed; the system process and this app are left alone.
		assertEquals(Arrays.asList(ALPHA, BETA), FakeDevice.killed);
		// 250 MB is Alpha's 150 plus Beta's 100, and free memory rises from 1024 to 1274 MB.
		assertEquals(ram.getString(R.string.memory_released, 250L), ShadowToast.getTextOfLatestToast());
		assertEquals("1274 MB", text(ram, R.id.freeusage));
		ram.finish();
	}

	@Test
	public void ramConsumptionListsAppsByMemoryAndKillsTheChecked() throws Exception {
		Intent in = new Intent(app, RamConsumption.class).putExtra("name", app.getString(R.string.ram_consumption_label));
		RamConsumption screen = Robolectric.buildActivity(RamConsumption.class, in).setup().get();
		settle(30);
		// Only Alpha and Beta are listed; the system and own processes are left out.
		assertEquals(2, screen.appRamUsages.size());
		// Alpha comes first with its 150 MB, ahead of Beta's 100 MB, and Beta is checked without
		// any click, so the kill button ends both.
		assertEquals("Alpha", screen.appRamUsages.get(0).GetAppName());
		assertEquals(150.0, screen.appRamUsages.get(0).getAppUsage(), 0);
		assertTrue(screen.appRamUsages.get(1).isChecked);

		screen.findViewById(R.id.txt_kill_lay).performClick();
		settle(30);
		assertEquals(Arrays.asList(ALPHA, BETA), FakeDevice.killed);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_clean_status).getVisibility());
		assertEquals("2 Processes have been killed", text(screen, R.id.processkilled));
		assertEquals(screen.getString(R.string.memory_released, 250L), text(screen, R.id.memoryreleased));
	}

	@Test
	public void autoBoostSwitchArmsTheAlarmWhichBoostsWhileTheScreenIsOff() throws Exception {
		ApplicationPrefrence prefs = ApplicationPrefrence.GetAppPrefrence(app);
		// Starting with auto boost off makes the first click turn it on and schedule the alarm;
		// the second click at the end turns it off and cancels it.
		prefs.setAutoBoast(false);
		prefs.SetAutoBoasterTimer(2);
		AutoBoasterSetting setting = Robolectric.buildActivity(AutoBoasterSetting.class).setup().get();
		setting.findViewById(R.id.autoboast_button).performClick();
		assertTrue(prefs.getAutoBoast());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Interval choice 2: every 600 s.
		assertEquals(600000L, alarm.getIntervalMs());

		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		prefs.setThreasholdValue(0);
		// Sending the scheduled PendingIntent by hand plays the alarm going off with the screen
		// off; settle then lets the boost's worker finish.
		alarm.operation.send();
		settle(30);
		assertEquals(Arrays.asList(ALPHA, BETA), FakeDevice.killed);

		setting.findViewById(R.id.autoboast_button).performClick();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void autoBoostDoesNothingWhileTheScreenIsOn() throws Exception {
		// Same threshold as the screen-off case, but the screen is left on, so the empty kill list
		// shows the screen state alone kept the boost from running.
		ApplicationPrefrence.GetAppPrefrence(app).setThreasholdValue(0);
		new AutoBoastReceiver().onReceive(app, new Intent());
		settle(30);
		assertTrue(FakeDevice.killed.isEmpty());
	}

	@Test
	public void rebootReArmsTheAlarmSavedByTheSwitch() {
		ApplicationPrefrence.GetAppPrefrence(app).setAutoBoast(true);
		// Timer choice 3 must give 1 800 000 ms, 30 minutes, against 600 000 ms for choice 2; no
		// settings screen is opened, so the alarm is rebuilt from the saved preferences alone.
		ApplicationPrefrence.GetAppPrefrence(app).SetAutoBoasterTimer(3);
		new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1800000L, alarms.getNextScheduledAlarm().getIntervalMs());
	}
}
