/*
 * One app is installed, passed to PackageChangeReceiver as added, deleted from the shadow package
 * manager, and then passed on as removed, which should leave the sleeping-apps page with one
 * record. BatchUninstaller is opened with the "sleeping_app" tag and the page is shown through its
 * button. The row, found by its package tag, opens the store page and then deletes the record
 * after a confirmation popup. BoosterDB is read afterwards to check that no record remains.
 */
package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollabex.phone.booster.PackageChangeReceiver;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Sleeping apps lists the apps removed since, opens their store page, deletes a row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved icon PNG is decoded for real
public class SleepingAppsTest {

	@Test
	public void listsRemovedAppsOpensStoreAndDeletesRowAfterConfirmation() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		InstalledApps.install("com.sleepy", "Sleepy", InstalledApps.apk("s"), 1024, 0, 0);
		new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sleepy")));
		// The package is deleted before the removal is reported, the same order in which the
		// system sends its package-removed broadcast.
		shadowOf(app.getPackageManager()).deletePackage("com.sleepy");
		new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.sleepy")));

		Intent start = new Intent(app, BatchUninstaller.class).putExtra("tag", "sleeping_app");
		BatchUninstaller screen = Robolectric.buildActivity(BatchUninstaller.class, start).setup().get();
		// settle follows the click so the list that the page loads is in place before it is
		// searched.
		screen.findViewById(R.id.btn_sleeplay).performClick();
		InstalledApps.settle();
		// Each row view carries its package name as its tag, and the row's parent is the ListView,
		// so the list is found without knowing which pager page holds it.
		ListView list = (ListView) screen.findViewById(R.id.pager).findViewWithTag("com.sleepy").getParent();
		assertEquals("Sleepy", BatchUninstallTest.row(list, 0, R.id.txt_title));

		list.findViewWithTag("com.sleepy").findViewById(R.id.btn_go).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		// The store button opens the market details link built from the package name.
		assertEquals("market://details?id=com.sleepy", store.getDataString());

		// The row's delete button opens a confirmation popup; the record goes once the popup's
		// btn_delete is pressed.
		list.findViewWithTag("com.sleepy").findViewById(R.id.btn_del).performClick();
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.btn_delete).performClick();
		InstalledApps.settle();
		assertTrue(new BoosterDB(app).fetchUnistalledApps().isEmpty());
		// With the only record gone, the page shows its no-data text.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_nodata).getVisibility());
	}
}
