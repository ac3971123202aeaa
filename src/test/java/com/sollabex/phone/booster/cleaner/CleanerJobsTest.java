/*
 * Checks the cleaner screens on the device that FakeDevice.setUp prepares, with its
 * activity-manager shadow in place. Each test builds a screen and waits with settle. It then
 * clicks the screen's buttons and checks the views, the processes FakeDevice records as killed,
 * the clipboard and the returned result. Where cleaning waits for the system's storage callback,
 * the test delivers it through FakeDevice.storageFreed. In one test that call is made from a
 * separate thread, as the system's binder thread would make it.
 */
package com.sollabex.phone.booster.cleaner;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static com.sollabex.phone.booster.ram.FakeDevice.text;
import static com.sollabex.phone.booster.ram.FakeDevice.ALPHA;
import static com.sollabex.phone.booster.ram.FakeDevice.BETA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ram.FakeDevice;
import com.sollabex.phone.booster.ram.RamConsumption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

/** System cleaner hub, cache cleaner, history cleaner, system info. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeDevice.DeviceActivityManager.class)
public class CleanerJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		// Set up again before every test, so each screen sees the same apps and caches.
		FakeDevice.setUp(app);
	}



	@Test
	public void systemCleanerCountsAppsAndCacheOpensToolsAndCleansAll() throws Exception {
		ActivityController<SystemCleanerFragment> screen = Robolectric.buildActivity(SystemCleanerFragment.class).setup();
		SystemCleanerFragment hub = screen.get();
		settle(30);
		TextSwitcher ones = hub.findViewById(R.id.txt_used_cache1);
		// The count sits in a TextSwitcher, so the value may be on either of its two children; one
		// of them must read 2.
		assertTrue(Arrays.asList(((TextView) ones.getChildAt(0)).getText().toString(),
				((TextView) ones.getChildAt(1)).getText().toString()).contains("2"));
		// 4 MB is the apps' cache total.
		assertEquals("4 MB", text(hub, R.id.txt_used_cache));
		screen.pause().resume(); // the user comes back: one cache receiver stays
		assertEquals(1, FakeDevice.registered(FetchCacheReceiver.class));
		settle(30);

		// A registered device holding no record for these tools: the gate lets them open.
		app.getSharedPreferences("inapp_shared_preference_checkbox", 0).edit()
				.putLong("ragdaytime", System.currentTimeMillis()).commit();
		// With the gate open, the task-killer tile starts RamConsumption, named by the task-killer
		// header string.
		hub.findViewById(R.id.lay_task_killer).performClick();
		settle(30);
		Intent killer = shadowOf(hub).getNextStartedActivity();
		assertEquals(RamConsumption.class.getName(), killer.getComponent().getClassName());
		assertEquals(app.getString(R.string.taskkiller_labelheader), killer.getStringExtra("name"));

		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setPrimaryClip(ClipData.newPlainText("", "secret"));
		// Clean-all waits for storage to be freed; the callback below comes from another thread
		// and is joined before the checks.
		hub.findViewById(R.id.all_clean_lay).performClick();
		Thread binder = new Thread(() -> {
			try {
				FakeDevice.storageFreed(hub); // the system calls back on a binder thread
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		binder.start();
		binder.join();
		assertEquals("secret", clip.getPrimaryClip().getItemAt(0).getText().toString()); // the chain waits for the UI thread
		settle(30);
		// Both apps' processes are killed, ALPHA before BETA, and the status panel appears.
		assertEquals(Arrays.asList(ALPHA, BETA), FakeDevice.killed);
		assertEquals(View.VISIBLE, hub.findViewById(R.id.lay_clean_status).getVisibility());
		hub.finish();
	}

	@Test
	public void cacheCleanerListsAppsByCacheAndCleans() throws Exception {
		CacheCleaner cleaner = Robolectric.buildActivity(CacheCleaner.class).setup().get();
		settle(30);
		ListView list = cleaner.findViewById(android.R.id.list);
		// Two apps have cache, and the first row is Alpha.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Alpha", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());

		cleaner.findViewById(R.id.txt_clean).performClick();
		settle(30); // the rows' animations end before the system answers
		// Until the system answers, the status panel stays gone.
		assertEquals(View.GONE, cleaner.findViewById(R.id.lay_clean_status).getVisibility());
		// Delivering the storage callback now shows the panel with the 4 MB cleaned.
		FakeDevice.storageFreed(cleaner);
		settle(5);
		assertEquals(View.VISIBLE, cleaner.findViewById(R.id.lay_clean_status).getVisibility());
		assertEquals(cleaner.getString(R.string.n_cache_cleaned, "4 MB"), text(cleaner, R.id.memoryreleased));
		// Going back returns RESULT_OK with isclean set.
		cleaner.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(cleaner).getResultCode());
		assertEquals(true, shadowOf(cleaner).getResultIntent().getBooleanExtra("isclean", false));
	}

	@Test
	public void historyCleanerClearsTheTickedRowsAndSaysSome() throws Exception {
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// A clipboard text that the history cleaner is expected to clear.
		clip.setPrimaryClip(ClipData.newPlainText("", "secret"));
		HistoryCleaner cleaner = Robolectric.buildActivity(HistoryCleaner.class).setup().get();
		cleaner.findViewById(R.id.lay2).performClick(); // untick the market history
		cleaner.findViewById(R.id.txt_clean).performClick();
		settle(30);
		assertEquals(View.VISIBLE, cleaner.findViewById(R.id.lay_clean_status).getVisibility());
		// Since one row was left unticked, the message is history_some_clear; the unticked row
		// stays visible while a cleared row is hidden.
		assertEquals(cleaner.getString(R.string.history_some_clear), text(cleaner, R.id.processkilled));
		assertEquals(View.VISIBLE, cleaner.findViewById(R.id.lay2).getVisibility());
		assertEquals(View.INVISIBLE, cleaner.findViewById(R.id.lay5).getVisibility());
		// The clipboard is left holding an empty text.
		assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void systemInfoShowsDeviceMemoryFeaturesAndSensors() {
		// WiFi on, Bluetooth off and one accelerometer make some info rows read supported and
		// others not supported.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		SystemInfo info = Robolectric.buildActivity(SystemInfo.class).setup().get();
		assertEquals(Build.MANUFACTURER, text(info, R.id.txt_info_11));
		// 3 GB is the memory total the screen shows on this device.
		assertEquals("3 GB", text(info, R.id.txt_info_16));
		assertEquals(info.getString(R.string.support), text(info, R.id.txt_info_32));
		assertEquals(info.getString(R.string.not_support), text(info, R.id.txt_info_31));
		assertEquals(info.getString(R.string.support), text(info, R.id.txt_info_36));
		assertEquals(info.getString(R.string.not_support), text(info, R.id.txt_info_38));
	}
}
