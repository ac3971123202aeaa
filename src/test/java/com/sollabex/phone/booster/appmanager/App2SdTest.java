/*
 * Checks the Apps to SD screen. Three apps are installed through the InstalledApps helper: one
 * internal-only, one with automatic placement and one under an /mnt/asec path. The test then reads
 * the phone and SD list pages of the pager, which must order and label the apps by whether they
 * can move. Checking an app and pressing the button must open the system details screen for that
 * package.
 */
package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.sollabex.phone.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Apps to SD lists movable phone and SD apps; Move opens each checked app's details. */
@RunWith(RobolectricTestRunner.class)
public class App2SdTest {

	@Test
	public void listsPhoneAndSdAppsAndMoveOpensDetails() throws Exception {
		// The SD card is marked as mounted before the screen loads.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InstalledApps.install("com.fixed", "Anchored", "/data/app/com.fixed/base.apk", -1, 0,
				PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);
		InstalledApps.install("com.roamer", "Roamer", "/data/app/com.roamer/base.apk", -1, 0,
				PackageInfo.INSTALL_LOCATION_AUTO);
		InstalledApps.install("com.onsd", "OnSd", "/mnt/asec/com.onsd/pkg.apk", -1, 0,
				PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL);

		App2SdActivity screen = Robolectric.buildActivity(App2SdActivity.class).setup().get();
		// Lets the background app loading finish before the lists are read.
		InstalledApps.settle();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		PhoneSdAppsAdaptor pages = (PhoneSdAppsAdaptor) pager.getAdapter();
		ListView phone = (ListView) pages.phoneApps.getView().findViewById(R.id.list);
		ListView sd = (ListView) pages.sdApps.getView().findViewById(R.id.list);
		// Movable apps come first.
		assertEquals("Roamer,Anchored", BatchUninstallTest.rows(phone, R.id.txt_title));
		// Roamer's automatic placement makes it movable, and Anchored's internal-only placement
		// makes it unmovable.
		assertEquals("Movable,Unmovable", BatchUninstallTest.rows(phone, R.id.txt_start_dont));
		assertEquals("OnSd", BatchUninstallTest.row(sd, 0, R.id.txt_title));

		// Checks row 0, Roamer, before the button is pressed.
		phone.performItemClick(phone.getChildAt(0), 0, 0);
		pages.phoneApps.getView().findViewById(R.id.txt_uninstall).performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		// The URI must name the checked package, here com.roamer.
		assertEquals("package:com.roamer", details.getDataString());
	}
}
