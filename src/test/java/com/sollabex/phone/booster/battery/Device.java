package com.sollabex.phone.booster.battery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the device does in these tests: battery broadcasts, screen broadcasts, alarms going off. */
public class Device {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The sticky ACTION_BATTERY_CHANGED a phone sends; temp in tenths of a degree C. */
	public static Intent battery(int level, int temp, int plugged) {
		Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temp).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? (level == 100 ? BatteryManager.BATTERY_STATUS_FULL
						: BatteryManager.BATTERY_STATUS_CHARGING) : BatteryManager.BATTERY_STATUS_DISCHARGING);
		app().sendStickyBroadcast(i);
		idle();
		return i;
	}

	/**
	 * Takes back the sticky battery intent. A phone hands it to a new receiver after onCreate has
	 * returned; Robolectric hands it over inside registerReceiver, so a screen that starts while one is
	 * kept must start without it.
	 */
	@SuppressWarnings("unchecked")
	public static void unstick() {
		Object instrumentation = Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
		((Map<String, Intent>) ReflectionHelpers.getField(instrumentation, "stickyIntents")).clear();
	}

	/** A registered device (its registration day is stored) holding no record for the feature ids: gates let them open. */
	public static void registered() {
		app().getSharedPreferences("inapp_shared_preference_checkbox", 0).edit()
				.putLong("ragdaytime", System.currentTimeMillis()).commit();
	}

	/** The app whose task is in front (a phone always has one, the launcher at least). */
	public static void inFront(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(pkg, pkg + ".Main");
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	public static void send(String action) {
		app().sendBroadcast(new Intent(action));
		idle();
	}

	/** Lets the pending alarm aimed at this receiver go off; returns its delay from now in ms. */
	public static long fire(Class<?> receiver) {
		ShadowAlarmManager am = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
			Intent i = shadowOf(a.operation).getSavedIntent();
			if (i.getComponent() != null && i.getComponent().getClassName().equals(receiver.getName())) {
				long delay = a.triggerAtTime - System.currentTimeMillis();
				am.fireAlarm(a);
				idle();
				return delay;
			}
		}
		fail("no alarm set for " + receiver.getSimpleName());
		return 0;
	}

	/** Names of the activities started since the last call (component class, or action). */
	public static List<String> started() {
		List<String> names = new ArrayList<String>();
		for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null;)
			names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
		return names;
	}

	/** Idles the main looper until the condition holds (work done on other threads), at most 5 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
	}
}
