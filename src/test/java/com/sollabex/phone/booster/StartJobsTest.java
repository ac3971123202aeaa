/*
 * Robolectric tests that drive each start-area job from the launcher, a system broadcast or a
 * direct receiver or service call, then check what it starts, stores or shows. StartTestBase
 * supplies the shared pieces: a fresh app with a sticky battery broadcast at 76%, idle() to run
 * the main looper, started() to drain and name the started activities, and waitFor() to poll while
 * background threads finish. Robolectric only records the activities that are started and does not
 * launch them, so each test builds the next screen itself from what was recorded. started() is
 * also called before an action to empty the queue.
 */
package com.sollabex.phone.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollabex.phone.booster.battery.BatteryFragment;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.ram.RamFragment;
import com.sollabex.phone.booster.utils.MyService;
import com.sollabex.phone.booster.utils.ServiceRestarter;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The seven jobs of the start area, each from the launcher or from the system delivery that starts it. */
public class StartJobsTest extends StartTestBase {

	@Test
	public void launcherStartsServiceAndSplashThenMainActivity() throws Exception {
		// Setting up the launcher must first start BoosterService, read from the started-service
		// queue.
		EngineMainActivity launcher = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		assertEquals(BoosterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		final List<String> seen = new ArrayList<String>();
		// started() drains the queue on each poll, so the names are kept in seen. The condition
		// holds once a poll adds names and the splash is among them.
		waitFor(() -> seen.addAll(started()) && seen.contains(com.fenririx.Engine.SpleshScreen.class.getName()));
		assertTrue(seen.contains(com.fenririx.Engine.SpleshScreen.class.getName()));

		// The splash is built here by hand, because Robolectric only recorded the start.
		ActivityController<com.fenririx.Engine.SpleshScreen> splash =
				Robolectric.buildActivity(com.fenririx.Engine.SpleshScreen.class).setup();
		// Advances the main looper clock 1.5 s, so that posts timed within that window run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		waitFor(() -> seen.addAll(started()) && seen.contains(MainActivity.class.getName()));
		assertTrue(seen.contains(MainActivity.class.getName()));
		waitFor(splash.get()::isFinishing); // the host's timer thread posts the splash's finish
		assertTrue(splash.get().isFinishing());
		waitFor(launcher::isFinishing);
		assertTrue(launcher.isFinishing());
	}

	/** The fragment the pager shows at a position (FragmentPagerAdapter tags it with the position). */
	private static Fragment page(MainActivity main, int position) {
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	@Test
	public void mainScreenPagesTilesWheelsAndShop() throws Exception {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 4 GiB total and 1 GiB free leave 3 GiB in use, which is 3/4 = 75%.
		memory.totalMem = 4L << 30;
		memory.availMem = 1L << 30;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(page(main, 0) instanceof BatteryFragment);
		// Tapping the phone tile must move the two-page pager to position 1. The page is read only
		// after idle, once the fragment is attached.
		main.findViewById(R.id.phone_layout).performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		PhoneFragment phone = (PhoneFragment) page(main, 1);

		// the RAM wheel fills to the 75% in use: 270 degrees
		waitFor(() -> phone.pw_two.progress >= 270);
		// Asserting exactly 270 after waiting for at least 270 checks that the wheel stops at its
		// target.
		assertEquals(270, phone.pw_two.progress);

		// Empties the queue so the list below holds only what the two clicks start.
		started();
		main.findViewById(R.id.ram_booster_layout).performClick();
		main.findViewById(R.id.btn_cart).performClick();
		List<String> opened = started();
		assertTrue(opened.contains(RamFragment.class.getName()));
		assertTrue(opened.contains(mig.app.inapp.InAppActivity.class.getName()));
	}

	@Test
	public void headerOpensMenuAndMenuOpensSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		started();
		long t = SystemClock.uptimeMillis();
		// A raw ACTION_UP at (5, 5) with equal down and event times is dispatched, and it must
		// start MenuPrompt as the first recorded activity.
		main.findViewById(R.id.txt_header).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(MenuPrompt.class.getName(), started().get(0));

		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		menu.findViewById(R.id.ptextViewForSettings).performClick();
		idle();
		assertTrue(started().contains(Settings.class.getName()));
	}

	@Test
	public void settingsSaveDoNotDisturbAndArmItsAlarm() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		idle();
		SharedDataUtils prefs = new SharedDataUtils(app);
		CheckBox dnd = (CheckBox) settings.findViewById(R.id.switch_night);
		// The current value is flipped, so the test works whichever state earlier runs left
		// stored.
		boolean was = prefs.getSoundDontNoti();
		dnd.setChecked(!was);
		idle();
		assertEquals(!was, prefs.getSoundDontNoti());
		// The alarm is only armed when do-not-disturb turns on. The PendingIntent's saved intent
		// is unwrapped to find the target receiver.
		if (!was) {
			AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
			Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
			assertEquals(DontNotiReceiver.class.getName(), alarm.getComponent().getClassName());
		}
		CheckBox full = (CheckBox) settings.findViewById(R.id.switch_full_btry);
		full.setChecked(!full.isChecked());
		// Checked with no idle in between, so the value must be written during setChecked itself.
		assertEquals(full.isChecked(), prefs.getSoundFullNoti());
	}

	@Test
	public void serviceRecordsEachBatteryChangeAndKeepsNotificationCurrent() {
		// The service is started before any battery change so that its handling of the broadcast
		// runs.
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		SharedDataUtils prefs = new SharedDataUtils(app);
		// Both notification prefs are turned on before the broadcast, so the ongoing notification
		// is refreshed.
		prefs.setNotification(true);
		prefs.setNotificationStatus(true);
		battery(42, 0);

		assertEquals(42, new BoosterDB(app).getLastPercentage());
		Intent info = null;
		// Keeps the last matching broadcast, because the setup's own battery broadcast may also
		// have sent one.
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("com.sollabex.phone.booster.battery_info_changed".equals(i.getAction()))
				info = i;
		assertNotNull(info);
		assertEquals(42, info.getIntExtra("percent", 0));
		// 305 is the temperature extra that battery() always sends.
		assertEquals(305, info.getIntExtra("temperature", 0));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification ongoing = shadowOf(nm).getNotification(1);
		// The icon resource is looked up by the name btry_ followed by the percentage, here
		// btry_42.
		assertEquals(app.getResources().getIdentifier("btry_42", "drawable", app.getPackageName()), ongoing.icon);
	}

	@Test
	public void bootRestartsServiceAndPackageChangesKeepAppTable() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(BoosterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The restarter is called directly with an empty intent and must start the service as
		// well.
		new ServiceRestarter().onReceive(app, new Intent());
		assertEquals(BoosterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// the first database start fills AppTable with the launcher's apps
		Robolectric.buildIntentService(MyService.class).create().handleIntent();
		BoosterDB db = new BoosterDB(app);
		// The app's own package is on the launcher, so it gets exactly one row.
		assertEquals(1, db.fetchApp(app.getPackageName()).size());

		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.example.notes";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = pkg.packageName;
		// The package is installed with an 8×8 bitmap icon before the added broadcast, so the
		// receiver can read its label and icon.
		shadowOf(app.getPackageManager()).installPackage(pkg);
		shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(pkg.packageName,
				new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
		idle();
		// Index 1 of the stored row holds the install state. After removal the same package reads
		// uninstall, so its row stays in the table.
		assertEquals("install", db.fetchApp("com.example.notes").values().iterator().next()[1]);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
		idle();
		assertEquals("uninstall", db.fetchApp("com.example.notes").values().iterator().next()[1]);
	}

	@Test
	public void packageAddedStoresAppWhoseIconIsNoBitmap() throws Exception {
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.example.vector";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = pkg.packageName;
		shadowOf(app.getPackageManager()).installPackage(pkg);
		shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(pkg.packageName, new ColorDrawable(Color.BLUE));
		// The receiver is called directly, with no service running and no broadcast delivery.
		new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.vector")));
		// an app with an adaptive or vector icon was never stored (ClassCastException on the icon)
		assertEquals("install", new BoosterDB(app).fetchApp("com.example.vector").values().iterator().next()[1]);
	}

	@Test
	public void homeShortcutBoostsAndShowsWhatItFreed() {
		// Clearing the flag makes MainActivity send the install-shortcut broadcast when it starts.
		new SharedDataUtils(app).setShortcut(false);
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent install = null;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
				install = i;
		assertEquals("Boost", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.sollabex.phonebooster.test", shortcut.getAction());

		// Source bounds are set the way a launcher passes the tapped icon's rectangle, which
		// Animated gets with its intent.
		shortcut.setSourceBounds(new Rect(20, 400, 120, 500));
		Animated animated = Robolectric.buildActivity(Animated.class, shortcut).setup().get();
		// Five seconds of looper time let the boost and its animation run through to finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TextView freed = (TextView) animated.findViewById(R.id.txt_ram_info);
		assertFalse(freed.getText().toString().isEmpty());
		assertTrue(animated.isFinishing());
	}
}
