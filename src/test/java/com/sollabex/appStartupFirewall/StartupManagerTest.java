package com.sollabex.appStartupFirewall;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.sollabex.appfirewall.SuLog;
import com.sollabex.phone.booster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The startup manager turns an app's boot receivers off and on with pm through su. */
@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {
	static final String BOOT = "com.example.boot";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		SuLog.clear();
		PackageInfo pi = new PackageInfo();
		pi.packageName = BOOT;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = BOOT;
		pi.applicationInfo.nonLocalizedLabel = "Boot";
		shadowOf(app.getPackageManager()).installPackage(pi);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = BOOT;
		ri.activityInfo.name = BOOT + ".BootReceiver";
		ri.activityInfo.applicationInfo = pi.applicationInfo;
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), ri);
		// a registered device holding no record for the firewall ids: its gates let it open
		app.getSharedPreferences("inapp_shared_preference_checkbox", 0).edit()
				.putLong("ragdaytime", System.currentTimeMillis()).commit();
	}

	@After
	public void tearDown() {
		SuLog.clear();
	}


	@Test
	public void startupTabListsBootAppsAndATapDisablesTheirReceivers() throws Exception {
		FireWallActivity firewall = Robolectric.buildActivity(FireWallActivity.class).setup().get();
		firewall.findViewById(R.id.btn_appfirewall).performClick();
		settle(20);
		assertEquals(1, ((ViewPager) firewall.findViewById(R.id.pager)).getCurrentItem());
		ListView list = firewall.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		// the toggle takes the row position as its id, so it is reached through the row's holder
		((StartUpAdaptor.ViewHolder) list.getAdapter().getView(0, null, list).getTag()).appEnabled.performClick();
		SuLog.waitFor("pm disable " + BOOT + "/" + BOOT + ".BootReceiver");
	}

	@Test
	public void settingsSwitchEnablesEveryBootReceiverAgain() throws Exception {
		new StartUpDisabler(app, false).execute(); // what Settings runs when its firewall switch is turned on
		settle(20);
		SuLog.waitFor("pm enable " + BOOT + "/" + BOOT + ".BootReceiver");
	}

	@Test
	public void settingsSwitchLeavesThisAppsOwnRebootReceiverOn() throws Exception {
		Api2.scriptName = ""; // it still holds the lines of the tests before
		new StartUpDisabler(app, true).execute(); // what Settings runs when its firewall switch is turned off
		settle(20);
		String script = SuLog.waitFor("\nexit\n"); // the whole script was given
		assertTrue(script, script.contains("pm disable " + BOOT + "/" + BOOT + ".BootReceiver"));
		// the app's own alarms would no longer come back after a reboot
		assertFalse(script, script.contains("pm disable com.sollabex.phone.booster/"));
	}
}
