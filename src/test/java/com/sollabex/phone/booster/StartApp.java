package com.sollabex.phone.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.Servers;

/**
 * The start command: does the host's part and no more. A device holds a sticky battery
 * broadcast and answers the app's servers (here the stand-ins); then the launcher activity of the
 * manifest is started, and each activity or service the app starts is started in turn, the way
 * Android would, while the main looper runs, until MainActivity shows. Prints the activity that
 * shows and writes its screenshot to target/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		app.sendStickyBroadcast(battery);
		Servers.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
			launch.setClassName(app, launchers.get(0).activityInfo.name);
			List<Activity> started = new ArrayList<Activity>();
			started.add(start(launch));
			ShadowApplication shadowApp = shadowOf(app);
			long end = System.currentTimeMillis() + 60000;
			while (!(showing(started) instanceof MainActivity) && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
				Intent next;
				while ((next = shadowApp.getNextStartedService()) != null)
					startService(next);
				while ((next = shadowApp.getNextStartedActivity()) != null) {
					Activity activity = start(next);
					if (activity != null)
						started.add(activity);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Activity shown = showing(started);
			System.out.println("Showing: " + shown.getClass().getName());
			View root = shown.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/start.png");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: " + file.getAbsolutePath());
		} finally {
			Servers.stop();
		}
	}

	/** The activity on top: the last started one that has not finished. */
	private static Activity showing(List<Activity> started) {
		for (int i = started.size() - 1; i >= 0; i--)
			if (!started.get(i).isFinishing())
				return started.get(i);
		return null;
	}

	/** Starts an explicit activity intent of this app; others (browser, store) are only printed. */
	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) throws ClassNotFoundException {
		if (intent.getComponent() == null) {
			System.out.println("Not handled here: " + intent);
			return null;
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("Starting " + cls.getName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) throws ClassNotFoundException {
		Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		System.out.println("Starting service " + cls.getName());
		Robolectric.buildService(cls, intent).create().startCommand(0, 1);
	}
}
