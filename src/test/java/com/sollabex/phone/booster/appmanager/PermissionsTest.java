/*
 * Permission groups and permissions are registered in the shadow package manager, three apps
 * requesting them are installed, and each app is passed to PackageChangeReceiver as the
 * package-added broadcast would deliver it. PermissionsActivity's ranking is then checked. The
 * intent from its first row is used to build AppInfoActivity, whose group list, description popup
 * and two buttons are exercised. group and perm are the setup helpers.
 */
package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.sollabex.phone.booster.PackageChangeReceiver;
import com.sollabex.phone.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Apps by number of permission groups; an app's groups, their descriptions, start, details. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

	@Test
	public void ranksAppsByGroupsAndShowsAnAppsGroups() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Location holds two permissions and Camera holds one. The group labelled x.hidden, with
		// an empty description, is requested only by Maps.
		group("grp.LOCATION", "Location", "Access your location");
		group("grp.CAMERA", "Camera", "Take pictures");
		group("grp.HIDDEN", "x.hidden", "");
		perm("p.FINE", "grp.LOCATION");
		perm("p.COARSE", "grp.LOCATION");
		perm("p.CAM", "grp.CAMERA");
		perm("p.X", "grp.HIDDEN");
		// Maps requests one Location permission plus p.X; Snap requests both Location permissions
		// and the Camera one; Calc requests none.
		InstalledApps.install("com.maps", "Maps", InstalledApps.apk("m"), 1, 0, 0, "p.FINE", "p.X");
		InstalledApps.install("com.snap", "Snap", InstalledApps.apk("s"), 1, 0, 0, "p.FINE", "p.COARSE", "p.CAM");
		InstalledApps.install("com.calc", "Calc", InstalledApps.apk("c"), 1, 0, 0);
		for (String pkg : new String[] { "com.maps", "com.snap", "com.calc" })
			new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));

		PermissionsActivity ranking = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
		InstalledApps.settle();
		ListView apps = (ListView) ranking.findViewById(android.R.id.list);
		// Snap counts 2 because its two Location permissions make one group. Maps counts 1, so
		// p.X's group is not counted. Calc, with no groups, gets no row.
		assertEquals("Snap,Maps", BatchUninstallTest.rows(apps, R.id.txt_title));
		assertEquals("2,1", BatchUninstallTest.rows(apps, R.id.txt_grp));
		apps.performItemClick(null, 0, 0);
		// The row click passes the package in the "pkg" extra, and that same intent builds
		// AppInfoActivity below.
		Intent open = shadowOf(ranking).getNextStartedActivity();
		assertEquals("com.snap", open.getStringExtra("pkg"));

		AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, open).setup().get();
		InstalledApps.settle();
		assertEquals("Snap", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
		ListView groups = (ListView) info.findViewById(R.id.list);
		// Location appears once even though Snap requests two of its permissions.
		assertEquals("Location,Camera", BatchUninstallTest.rows(groups, R.id.txt_title));
		// Row 1 is Camera; its popup shows that group's description.
		groups.performItemClick(null, 1, 1);
		TextView said = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt);
		assertEquals("Take pictures", said.getText().toString());

		// The start button launches through the application context, so its intent is read from
		// the application's shadow. The details button starts from the activity, so its intent is
		// read from the activity's shadow.
		info.findViewById(R.id.btn_start_app).performClick();
		assertEquals("com.snap", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		info.findViewById(R.id.btn_app_info).performClick();
		Intent details = shadowOf(info).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.snap", details.getDataString());
	}

	/**
	 * Label and description are plain strings, so they are read back with no resources behind
	 * them.
	 */
	private static void group(String name, String label, String description) {
		PermissionGroupInfo g = new PermissionGroupInfo();
		g.name = name;
		g.nonLocalizedLabel = label;
		g.nonLocalizedDescription = description;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(g);
	}

	/**
	 * Ties a permission name to its group, so a requested permission can be counted under that
	 * group.
	 */
	private static void perm(String name, String group) {
		PermissionInfo p = new PermissionInfo();
		p.name = name;
		p.group = group;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(p);
	}
}
