/*
 * Follows fast charging from its setting, through BoosterService's plug-in handling, into the
 * FastCharging screen and out again when the battery is full. Device.battery sends a battery
 * change with a level and plug type. The service is started once and reacts to each later change;
 * the first one opens the screen. Inside the screen, the fragment's timer step turns off
 * Bluetooth, Wi-Fi and master sync, and destroying the screen turns them back on.
 */
package com.sollabex.fastcharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.Device;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Fast charging, opened on plug-in when set, paused radios while charging, closed when charged. */
@RunWith(RobolectricTestRunner.class)
public class FastChargingTest {
	/**
	 * The ten charge bar images; the test counts how many of them are visible.
	 */
	private static final int[] BARS = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
			R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10 };

	/**
	 * Builds the screen, lets 200 ms of main-looper time pass, and requires the pager to be on
	 * page 1. Page 0 is the empty page whose selection closes the screen.
	 */
	private static ActivityController<FastCharging> open(Intent i) {
		ActivityController<FastCharging> c = Robolectric.buildActivity(FastCharging.class, i).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, ((ViewPager) c.get().findViewById(R.id.pager)).getCurrentItem());
		return c;
	}

	@Test
	public void opensOnPlugInAndPausesRadiosUntilCharged() {
		FastChargingSetting s = Robolectric.buildActivity(FastChargingSetting.class).setup().get();
		((CompoundButton) s.findViewById(R.id.fastcharging)).setChecked(true);
		assertTrue(ApplicationPrefrence.GetAppPrefrence(s).getFastcharging());

		Device.battery(45, 300, BatteryManager.BATTERY_PLUGGED_AC);
		// The service is started at 45% on AC. The step to 46% is what must put FastCharging among
		// the application's started activities.
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		Device.battery(46, 300, BatteryManager.BATTERY_PLUGGED_AC);
		Intent opened = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(FastCharging.class.getName(), opened.getComponent().getClassName());

		ActivityController<FastCharging> c = open(opened);
		FastCharging a = c.get();
		Device.battery(47, 300, BatteryManager.BATTERY_PLUGGED_AC);
		// Ten minutes pass between 47% and 48%, and that is the rate the service works from.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		Device.battery(48, 300, BatteryManager.BATTERY_PLUGGED_AC); // BoosterService: 10 minutes a percent, 52 to go
		int shown = 0;
		for (int id : BARS)
			shown += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		// At 48%, five of the ten bars must show. 52 percent at 10 minutes each is 520 minutes,
		// shown as 08h : 40m.
		assertEquals(5, shown);
		assertEquals(a.getString(R.string.fast_charging, "08h : 40m"), ((TextView) a.findViewById(R.id.chargingdesc)).getText().toString());

		// The radios and sync are turned on first, so the timer step has something to turn off.
		BluetoothAdapter.getDefaultAdapter().enable();
		WifiManager wifi = (WifiManager) a.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true); // on, connected to no network
		ContentResolver.setMasterSyncAutomatically(true);
		for (Object f : a.getSupportFragmentManager().getFragments())
			if (f instanceof FastChargingFragment)
				((FastChargingFragment) f).IntializeFastChargingMode(); // the timer's second tick, a minute after opening
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertFalse(wifi.isWifiEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());

		Device.battery(100, 300, BatteryManager.BATTERY_PLUGGED_AC);
		// Reaching 100% finishes the screen. The radios and sync come back only once the
		// controller destroys it.
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertTrue(wifi.isWifiEnabled());
		assertTrue(ContentResolver.getMasterSyncAutomatically());
	}

	@Test
	public void screenOffStopsTheBubblesAndSwipingToTheEmptyPageCloses() {
		ActivityController<FastCharging> c = open(new Intent(Device.app(), FastCharging.class));
		ChargingView bubbles = (ChargingView) c.get().findViewById(R.id.chargingview);
		assertTrue(bubbles.isAnimated());
		// The screen-off broadcast must stop the bubble animation, and screen-on must restart it.
		Device.send(Intent.ACTION_SCREEN_OFF);
		assertFalse(bubbles.isAnimated());
		Device.send(Intent.ACTION_SCREEN_ON);
		assertTrue(bubbles.isAnimated());
		bubbles.stopAnimation();

		((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(0);
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}
}
