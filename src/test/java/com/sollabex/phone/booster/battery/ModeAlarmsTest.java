/*
 * Checks the mode alarms by setting preferences, starting BoosterService and sending screen
 * broadcasts. It then fires each receiver's pending alarm through Device.fire and reads WiFi or
 * the timeout back from DeviceController. Every test starts from the default modes, with WiFi on
 * and a 70% unplugged battery at 30°C. BoosterService.isScreenOn is put back to true after each
 * test. Where a delay is checked, it is the alarm's trigger time minus now, as Device.fire returns
 * it.
 */
package com.sollabex.phone.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.utils.ApplyModeReceiver;
import com.sollabex.phone.booster.utils.ConfigureDataReceiver;
import com.sollabex.phone.booster.utils.ConnectionReceiver;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.ExtendedSmartReceiver;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.ScheduleModeReceiver;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SmartSenseReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The mode alarms, armed by ApplyModeReceiver and by BoosterService at screen-off, doing their work when they go off. */
@RunWith(RobolectricTestRunner.class)
public class ModeAlarmsTest {
	private SharedDataUtils prefs;
	private DeviceController device;

	@Before
	public void setUp() {
		new Modes().insertDefaultModes(Device.app());
		prefs = new SharedDataUtils(Device.app());
		device = new DeviceController(Device.app());
		device.setWiFi(true, "user");
		Device.battery(70, 300, 0);
	}

	@After
	public void screenOn() {
		// Static, so it outlives a test; without this, a screen-off in one test would leave the
		// next test starting with the screen off.
		BoosterService.isScreenOn = true;
	}

	private void screenOffInMode(long mode) {
		// The mode and the launcher in front are set before the service starts, and the service is
		// started before ACTION_SCREEN_OFF so it is there to receive it.
		prefs.setPowerMode(mode, "test");
		Device.inFront("com.android.launcher");
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		Device.send(Intent.ACTION_SCREEN_OFF);
	}

	@Test
	public void scheduleModeConnectsAtItsIntervalForTwoMinutes() {
		prefs.setWaitingForApply(3L); // what ModesFragment.applyMode does for the Schedule mode
		prefs.setAlarmForApplyMode(5000, true);
		// Firing this alarm applies the queued mode 3, which here turns WiFi off.
		Device.fire(ApplyModeReceiver.class);
		assertEquals(3L, prefs.getPowerMode());
		assertFalse(device.getWiFi());

		assertTrue(Device.fire(ScheduleModeReceiver.class) > 14 * 60000); // every 15 min
		assertTrue(device.getWiFi());
		// The alarm that follows a connect is the short one, and its firing disconnects again.
		assertTrue(Device.fire(ScheduleModeReceiver.class) <= 2 * 60000);
		assertFalse(device.getWiFi());
	}

	@Test
	public void extendedModeDropsIdleRadiosAfterScreenOffAndRestoresThem() {
		screenOffInMode(4L);
		// After screen-off in mode 4 a ConnectionReceiver alarm is pending; firing it drops the
		// idle WiFi, and ACTION_SCREEN_ON brings it back.
		Device.fire(ConnectionReceiver.class);
		assertFalse(device.getWiFi());
		Device.send(Intent.ACTION_SCREEN_ON);
		assertTrue(device.getWiFi());
	}

	@Test
	public void boostModeCyclesConnectionsAndSmartSenseAppliesTheMode() {
		// Auto mode 6, extended smart sense and a 60000 ms timeout are the start state; the last
		// check sees the timeout change once SmartSenseReceiver fires.
		prefs.setAutoMode(6);
		prefs.setSmartSenseEnableExtended(true);
		device.setTimeOutLevel(60000);
		screenOffInMode(1000004L);
		Device.fire(ExtendedSmartReceiver.class); // "on": keeps what was on, then the 2 min "off" alarm
		assertTrue(device.getWiFi());
		assertTrue(Device.fire(ExtendedSmartReceiver.class) <= 2 * 60000);
		assertFalse(device.getWiFi());
		Device.fire(ExtendedSmartReceiver.class);
		assertTrue(device.getWiFi());

		Device.fire(SmartSenseReceiver.class);
		assertEquals(30000, device.getTimeOutLevel()); // the Boost mode's timeout
	}

	@Test
	public void configuredAppsModeTurnsOffTheConnectionItOpenedAfterScreenOff() throws Exception {
		// Only com.example.chat is configured, WiFi starts off and that app is in front, so the
		// service's watcher has a reason to connect.
		new Modes().setConfiguApp(new ArrayList<String>(Collections.singletonList("com.example.chat")), Device.app());
		device.setWiFi(false, "user");
		Device.inFront("com.example.chat");
		prefs.setPowerMode(5L, "test");
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		Device.waitFor(() -> device.getWiFi()); // the watcher connects the configured app in front
		assertTrue(prefs.getConfigIsTry());
		Device.send(Intent.ACTION_SCREEN_OFF);
		// With the screen off, the ConfigureDataReceiver alarm takes back the connection the
		// watcher opened and clears the try flag.
		Device.fire(ConfigureDataReceiver.class);
		assertFalse(device.getWiFi());
		assertFalse(prefs.getConfigIsTry());
	}
}
