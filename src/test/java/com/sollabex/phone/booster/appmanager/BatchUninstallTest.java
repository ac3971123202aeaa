/*
 * Three Robolectric tests drive BatchUninstaller through its list of user apps. Each test installs
 * apps with InstalledApps, builds the screen with a "tag" extra that picks batch or sleeping mode,
 * and calls InstalledApps.settle so background loading finishes before any row is read. Uninstall
 * progress is checked through the ACTION_DELETE intents the screen starts and through
 * package-removed broadcasts sent back to it. The row and rows helpers at the end read list text
 * and are reused by PermissionsTest and SleepingAppsTest.
 */
package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Batch uninstall lists user apps, sorts them, and uninstalls the checked ones in turn. */
@RunWith(RobolectricTestRunner.class)
public class BatchUninstallTest {

	@Test
	public void listsSortsAndUninstallsCheckedAppsOneAfterAnother() throws Exception {
		// One day in milliseconds; install times are whole days after the epoch, so the three apps
		// have distinct dates.
		long day = 86400000L;
		// Sizes and days are chosen so each sort gives a different order: Alpha is the biggest (3
		// MiB) and oldest (day 1), Beta the smallest (2 KiB) and newest (day 3), and Gamma sits
		// between them on both.
		InstalledApps.install("com.b.small", "Beta", InstalledApps.apk("b"), 2048, 3 * day, 0);
		InstalledApps.install("com.a.big", "Alpha", InstalledApps.apk("a"), 3 * 1024 * 1024, 1 * day, 0);
		InstalledApps.install("com.c.mid", "Gamma", InstalledApps.apk("c"), 500 * 1024, 2 * day, 0);

		Intent start = new Intent(RuntimeEnvironment.getApplication(), BatchUninstaller.class).putExtra("tag", "batch_uninstall");
		BatchUninstaller screen = Robolectric.buildActivity(BatchUninstaller.class, start).setup().get();
		InstalledApps.settle();
		ListView list = (ListView) screen.findViewById(R.id.list);
		// With no sort chosen, the rows come in label order.
		assertEquals("Alpha,Beta,Gamma", rows(list, R.id.txt_title));
		// 3 * 1024 * 1024 bytes is expected to show as "3 MB", so a megabyte here is 1024 * 1024
		// bytes.
		assertEquals("3 MB", row(list, 0, R.id.txt_size));
		// The date column formats firstInstallTime in the default time zone, so the expected text
		// is built the same way rather than written out.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(day)), row(list, 0, R.id.txt_start_dont));

		// The cache title opens the sort popup. Child 1 sorts by size, largest first (3 MiB, 500
		// KiB, 2 KiB). Child 0 sorts by install date, newest first (day 3, 2, 1).
		screen.findViewById(R.id.txt_ttl_cache).performClick();
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) sort.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick(); // by size
		assertEquals("Alpha,Gamma,Beta", rows(list, R.id.txt_title));
		screen.findViewById(R.id.txt_ttl_cache).performClick();
		((ViewGroup) sort.getContentView().findViewById(R.id.tracks)).getChildAt(0).performClick(); // by date
		assertEquals("Beta,Gamma,Alpha", rows(list, R.id.txt_title));

		// In date order, positions 0 and 2 are Beta and Alpha, so two apps are checked and Gamma
		// is not.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		// Only the first checked package goes to the system uninstaller; the second waits for the
		// first removal.
		screen.findViewById(R.id.txt_uninstall).performClick();
		Intent first = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, first.getAction());
		assertEquals("package:com.b.small", first.getDataString());

		// The removal broadcast moves the queue on: Alpha's prompt follows and Beta's row leaves
		// the list. Alpha stays listed because its own removal is never broadcast.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.b.small")));
		InstalledApps.settle();
		assertEquals("package:com.a.big", shadowOf(screen).getNextStartedActivity().getDataString());
		assertEquals("Gamma,Alpha", rows(list, R.id.txt_title));
	}

	@Test
	public void sleepingModeConfirmsOnceBeforeRemoving() throws Exception {
		// The flag is static and can keep an earlier test's value within the same run, so it is
		// set as a new process holds it.
		BatchUninstall.isConfirmationRequired = true; // as in a fresh process
		InstalledApps.install("com.nap", "Nap", InstalledApps.apk("n"), 1024, 0, 0);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), BatchUninstaller.class).putExtra("tag", "sleeping_app");
		BatchUninstaller screen = Robolectric.buildActivity(BatchUninstaller.class, start).setup().get();
		InstalledApps.settle();
		// In sleeping mode the list sits in the first fragment of the ViewPager, so it is reached
		// through the pager's adapter rather than the activity.
		BatchUninstall page = (BatchUninstall) ((PagerAdaptor) ((ViewPager) screen.findViewById(R.id.pager)).getAdapter()).getItem(0);
		ListView list = (ListView) page.getView().findViewById(R.id.list);
		assertEquals(screen.getString(R.string.move), ((TextView) page.getView().findViewById(R.id.txt_uninstall)).getText().toString());
		list.performItemClick(null, 0, 0);
		page.getView().findViewById(R.id.txt_uninstall).performClick();
		// The first press opens a confirmation popup and starts no uninstall.
		assertNull(shadowOf(screen).getNextStartedActivity());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_apply).performClick();
		assertEquals("package:com.nap", shadowOf(screen).getNextStartedActivity().getDataString());
		// After one confirmation the flag stays cleared, so this press starts the delete with no
		// popup.
		page.getView().findViewById(R.id.txt_uninstall).performClick(); // asked only once
		assertEquals("package:com.nap", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherPackageRemovedStartsNoUninstall() throws Exception {
		// One app is checked, and the removal broadcast names a package that was never queued.
		InstalledApps.install("com.keep", "Keep", InstalledApps.apk("k"), 1024, 0, 0);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), BatchUninstaller.class).putExtra("tag", "batch_uninstall");
		BatchUninstaller screen = Robolectric.buildActivity(BatchUninstaller.class, start).setup().get();
		InstalledApps.settle();
		((ListView) screen.findViewById(R.id.list)).performItemClick(null, 0, 0);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other")));
		InstalledApps.settle();
		// another app's update popped an uninstall prompt for the checked app, Uninstall never pressed
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Builds the row view from the adapter with no view to reuse, so it reads the adapter's data
	 * at that position whether or not the ListView has laid it out.
	 */
	static String row(ListView list, int pos, int id) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Joins one field from every row with commas, in adapter order; an empty adapter gives "".
	 */
	static String rows(ListView list, int id) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			b.append(i > 0 ? "," : "").append(row(list, i, id));
		return b.toString();
	}
}
