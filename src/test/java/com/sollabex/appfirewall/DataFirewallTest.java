/*
 * Follows the data firewall from the app manager's tile, through the per-app list, to the iptables
 * script given to su; SuLog reads back what su was asked to run. setUp clears that log, installs
 * one app that requests INTERNET under uid 10077, and stores a registration time. Rules are
 * applied when the list is left with back and when a blocked package is reinstalled. They are
 * purged when the Settings switch is turned off. When su is refused, the tile does not open the
 * list.
 */
package com.sollabex.appfirewall;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.sollabex.appStartupFirewall.FireWallActivity;
import com.sollabex.phone.booster.FireWallPackageBroadcast;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.Settings;
import com.sollabex.phone.booster.appmanager.AppManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The data firewall, from the app manager's tile to the iptables rules given to su. */
@RunWith(RobolectricTestRunner.class)
public class DataFirewallTest {
	static final String NET = "com.example.net";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts from an empty su log, so a match can only come from that test.
		SuLog.clear();
		install(10077);
		// a registered device holding no record for the firewall ids: its gates let it save
		app.getSharedPreferences("inapp_shared_preference_checkbox", 0).edit()
				.putLong("ragdaytime", System.currentTimeMillis()).commit();
	}

	@After
	public void tearDown() {
		SuLog.clear();
	}

	/**
	 * Installs the test package under the given uid. Calling it again with another uid serves as a
	 * reinstall.
	 */
	void install(int uid) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = NET;
		// Only the INTERNET request is set, and the firewall list is expected to include the app
		// because of it.
		pi.requestedPermissions = new String[] { Manifest.permission.INTERNET };
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = NET;
		pi.applicationInfo.uid = uid;
		pi.applicationInfo.nonLocalizedLabel = "Net";
		shadowOf(app.getPackageManager()).installPackage(pi);
	}


	@Test
	public void firewallTileListsInternetAppsAndBackAppliesTheBlocksThroughSu() throws Exception {
		AppManagerFragment manager = Robolectric.buildActivity(AppManagerFragment.class).setup().get();
		manager.findViewById(R.id.common_firewall).performClick();
		Intent opened = shadowOf(manager).getNextStartedActivity();
		assertEquals(FireWallActivity.class.getName(), opened.getComponent().getClassName());
		// Clicking the tile first runs a root check through su, which shows up as "exit 0" in the
		// log.
		assertTrue(SuLog.read().contains("exit 0")); // the root check

		FireWallActivity firewall = Robolectric.buildActivity(FireWallActivity.class, opened).setup().get();
		// settle gives the list time to load before its rows are read.
		settle(20);
		ListView list = firewall.findViewById(R.id.firewall_list);
		int row = 0;
		// The row is searched for by package name rather than assumed to sit at a fixed position.
		while (!NET.equals(((FireWallApp) list.getAdapter().getItem(row)).appPackageName))
			row++;
		// the row's boxes take the row position as their id, so they are reached through its holder
		((FireWallAdaptor.ViewHolder) list.getAdapter().getView(row, null, list).getTag()).wifi_chk.performClick();
		// Leaving the list with back is what sends the rules to su.
		firewall.onBackPressed();
		settle(20);

		// Only the wifi box was ticked. The script must hold a wlan+ reject for uid 10077 and hook
		// the chain into OUTPUT, with no rmnet+ rule for that uid.
		String script = SuLog.waitFor("iptables -A sollabex -o wlan+ -m owner --uid-owner 10077 -j REJECT");
		assertTrue(script.contains("iptables -I OUTPUT -j sollabex"));
		assertFalse(script.contains("-o rmnet+ -m owner --uid-owner 10077"));
		assertTrue(firewall.isFinishing());
	}

	@Test
	public void reinstalledBlockedAppGetsItsRulesOnItsNewUid() throws Exception {
		FireWallApp net = new FireWallApp(); // blocked on mobile data, as saved from the list
		net.appPackageName = NET;
		net.selected_3g = true;
		Api.saveRules(app, Collections.singletonList(net));
		// Saving and then applying the mobile-data block must succeed while su accepts.
		assertTrue(Api.applySavedIptablesRules(app, false));
		install(10099);
		// Clearing the log here means the wait below can only match commands caused by the package
		// broadcast.
		SuLog.clear();
		// The broadcast carries the new uid in EXTRA_UID. The saved mobile-data block must come
		// back on uid 10099.
		new FireWallPackageBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED,
				Uri.parse("package:" + NET)).putExtra(Intent.EXTRA_UID, 10099));
		SuLog.waitFor("iptables -A sollabex -o rmnet+ -m owner --uid-owner 10099 -j REJECT");
	}

	@Test
	public void settingsFirewallSwitchOffPurgesTheRules() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		((CompoundButton) settings.findViewById(R.id.switch_firewall_settings)).setChecked(false);
		// Turning the switch off and then leaving Settings must flush the chain rather than apply
		// rules.
		settings.onBackPressed();
		settle(20);
		SuLog.waitFor("iptables -F sollabex 2>/dev/null"); // the purge, not an apply
	}

	@Test
	public void withoutRootTheTileOnlySaysSo() throws Exception {
		// From here every su call is refused, as when a user denies root. The tile then starts
		// nothing and shows the root-required toast, and purgeIptables reports false.
		SuLog.refuse();
		AppManagerFragment manager = Robolectric.buildActivity(AppManagerFragment.class).setup().get();
		manager.findViewById(R.id.common_firewall).performClick();
		assertNull(shadowOf(manager).getNextStartedActivity());
		assertEquals(app.getString(R.string.root_required), ShadowToast.getTextOfLatestToast());
		assertFalse(Api.purgeIptables(app, false));
	}
}
