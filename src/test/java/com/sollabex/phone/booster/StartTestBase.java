package com.sollabex.phone.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.Servers;

/** What the phone does in these tests: its sticky battery broadcast, the stand-in servers, the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartTestBase {

	Application app;

	@BeforeClass
	public static void startServers() throws Exception {
		Servers.start();
	}

	@AfterClass
	public static void stopServers() {
		Servers.stop();
	}

	@Before
	public void phone() {
		app = RuntimeEnvironment.getApplication();
		BoosterService.isServiceExists = false;
		BoosterService.prct = -1;
		BoosterService.lastPercentage = 0;
		battery(76, 0);
	}

	/** The sticky ACTION_BATTERY_CHANGED; it also reaches the registered receivers. */
	Intent battery(int level, int plugged) {
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4000).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? BatteryManager.BATTERY_STATUS_CHARGING
						: BatteryManager.BATTERY_STATUS_DISCHARGING);
		app.sendStickyBroadcast(i);
		idle();
		return i;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Classes (or actions) of the activities started since the last call. */
	List<String> started() {
		List<String> names = new ArrayList<String>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
			names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
		return names;
	}

	/** Runs the main looper until work on other threads makes the condition true (at most 10 s). */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
	}
}
