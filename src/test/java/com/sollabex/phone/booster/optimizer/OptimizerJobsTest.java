/*
 * Checks the optimizer and junk-file screens against FakeDevice plus files laid out on external
 * storage: a 2000-byte thumbnail, a 3000-byte APK in Download and an empty folder. scan builds
 * Optimizer and keeps its controller in a field, so close can destroy any screen a test leaves
 * open. The junk tests open JunkFiles from the intent Optimizer starts and click delete. Each
 * confirmation dialog is answered through answer, which polls until the next dialog is showing. A
 * content provider under the browser authority holds one history row and one bookmark, so
 * browser-history cleaning can be seen in its table.
 */
package com.sollabex.phone.booster.optimizer;

import static com.sollabex.phone.booster.ram.FakeDevice.settle;
import static com.sollabex.phone.booster.ram.FakeDevice.text;
import static com.sollabex.phone.booster.ram.FakeDevice.ALPHA;
import static com.sollabex.phone.booster.ram.FakeDevice.BETA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.android.internal.util.Utils;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.cleaner.FetchCacheReceiver;
import com.sollabex.phone.booster.ram.FakeDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Locale;

/** One-touch optimizer, junk files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeDevice.DeviceActivityManager.class)
public class OptimizerJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private File thumb, apk, empty;
	private ActivityController<Optimizer> optimizer;

	@Before
	public void device() throws Exception {
		FakeDevice.setUp(app);
		File sd = Environment.getExternalStorageDirectory();
		// The sizes differ, so a total shows which files were counted.
		thumb = file(new File(sd, "DCIM/.thumbnails/t1.jpg"), 2000);
		apk = file(new File(sd, "Download/old.apk"), 3000);
		empty = new File(sd, "empty");
		empty.mkdirs();
	}

	@After
	public void close() {
		// Tests that destroyed the screen themselves clear the field, so it is not destroyed
		// twice.
		if (optimizer != null)
			optimizer.pause().stop().destroy();
	}

	static File file(File f, int size) throws Exception {
		// Creates missing folders first; setLength then gives a file of exactly that many bytes
		// without writing any content.
		f.getParentFile().mkdirs();
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		raf.setLength(size);
		raf.close();
		return f;
	}



	/** Starts the optimizer and lets its scan chain run to the end. */
	Optimizer scan() throws InterruptedException {
		optimizer = Robolectric.buildActivity(Optimizer.class).setup();
		// Waits out the scan chain before the results are read.
		settle(60);
		return optimizer.get();
	}

	@Test
	public void optimizerScansThenKillsCleansAndReports() throws Exception {
		Optimizer opt = scan();
		// Two running apps, Alpha the top consumer, and 4 MB of cache.
		assertEquals(opt.getString(R.string.running_task, 2), text(opt, R.id.optimizer_runningtxt));
		assertEquals("Alpha", text(opt, R.id.most_consuming_app_textview));
		assertEquals("4 MB", text(opt, R.id.cache_files_count));
		// The junk total is the thumbnail's 2000 bytes plus the empty folder's length, with the
		// APK left out, formatted by the app's own Utils.
		assertEquals(Utils.getTotalJunkFileSize(2000 + empty.length()), text(opt, R.id.junk_files_count));
		assertEquals(View.VISIBLE, opt.findViewById(R.id.bottom_layout).getVisibility());

		opt.findViewById(R.id.optimizer_button).performClick();
		settle(60);
		// Optimizing kills both apps in order, deletes the thumbnail and the empty folder, and
		// keeps the APK.
		assertEquals(Arrays.asList(ALPHA, BETA), FakeDevice.killed);
		assertEquals(View.VISIBLE, opt.findViewById(R.id.parentlayout).getVisibility());
		assertEquals(opt.getString(R.string.processes_have_been_killed, 2), text(opt, R.id.processkilled));
		assertEquals(opt.getString(R.string.added_to_your_battery, "15 mins"), text(opt, R.id.optimze_left_txtview));
		assertEquals(opt.getString(R.string.memory_released, 250L), text(opt, R.id.memoryreleased));
		assertFalse(thumb.exists());
		assertFalse(empty.exists());
		assertTrue(apk.exists());

		optimizer.pause().resume(); // the user comes back: one cache receiver stays, until the screen closes
		assertEquals(1, FakeDevice.registered(FetchCacheReceiver.class));
		// Destroying removes the last cache receiver; the field is cleared so close skips it.
		optimizer.pause().stop().destroy();
		optimizer = null;
		assertEquals(0, FakeDevice.registered(FetchCacheReceiver.class));
	}

	/** The browser's provider: history and bookmarks in one table, as on a phone. */
	public static class BrowserProvider extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// SQLiteDatabase.create(null) opens an in-memory database that lives as long as this
			// provider.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, bookmark INTEGER)");
			// News has bookmark 0, a history entry, and Mail has bookmark 1, a bookmark; only News
			// should count as browser history.
			db.execSQL("INSERT INTO bookmarks (title, url, bookmark) VALUES (?, ?, ?), (?, ?, ?)",
					new Object[] { "News", "http://news.example", 0, "Mail", "http://mail.example", 1 });
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Reading requires the browser read permission, as on a phone, so the test must grant
			// it.
			getContext().enforceCallingOrSelfPermission("com.android.browser.permission.READ_HISTORY_BOOKMARKS", null);
			return db.query("bookmarks", projection, selection, args, null, null, order);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Deleting likewise checks the write permission.
			getContext().enforceCallingOrSelfPermission("com.android.browser.permission.WRITE_HISTORY_BOOKMARKS", null);
			return db.delete("bookmarks", selection, args);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	@Test
	public void junkFilesCountsCategoriesAndDeletesAfterConfirmation() throws Exception {
		// Registers the provider under the authority browser, so the app's queries reach this
		// table.
		BrowserProvider browser = Robolectric.setupContentProvider(BrowserProvider.class, "browser");
		// the install grants what the manifest asks for (the app targets API 22)
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		Optimizer opt = scan();
		opt.findViewById(R.id.junkfilelayout).performClick();
		Intent in = shadowOf(opt).getNextStartedActivity();
		JunkFiles junk = Robolectric.buildActivity(JunkFiles.class, in).setup().get();
		// Each category counts one item: the thumbnail, the APK sized at 3000 bytes, and the one
		// history row.
		assertEquals(junk.getString(R.string.thumbnail_label) + " (1)", text(junk, R.id.thumbnailstextView));
		assertEquals(junk.getString(R.string.obsoluteapk_label) + " (1)", text(junk, R.id.obsoluteapktextview));
		assertEquals(Utils.getTotalJunkFileSize(3000), text(junk, R.id.apkfilesize));
		assertEquals(junk.getString(R.string.browserhistory_label) + " (1)", text(junk, R.id.browserhistorytextView));

		// An APK's own list: select all, delete, confirm.
		junk.findViewById(R.id.obsoluteapklayout).performClick();
		JunkFileDetail detail = Robolectric.buildActivity(JunkFileDetail.class,
				shadowOf(junk).getNextStartedActivity()).setup().get();
		// The detail list holds the one APK; select-all and then delete asks for confirmation.
		assertEquals(1, ((android.widget.ListView) detail.findViewById(R.id.listView1)).getAdapter().getCount());
		detail.findViewById(R.id.selectallcheckbox).performClick();
		detail.findViewById(R.id.delete_btn).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// After Yes the APK is gone, and the list shows its empty message.
		settle(10);
		assertFalse(apk.exists());
		assertEquals(detail.getString(R.string.no_obsolute_apk), text(detail, R.id.notittletextview));

		// The ticked categories, each after its own Yes: thumbnails, browser history, empty folders.
		junk.findViewById(R.id.delete_btn).performClick();
		// Three dialogs are answered in turn, one per ticked category.
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_POSITIVE);
		settle(10);
		assertFalse(thumb.exists());
		assertFalse(empty.exists());
		Cursor left = browser.db.query("bookmarks", new String[] { "title" }, null, null, null, null, null);
		assertEquals(1, left.getCount()); // the bookmark stays
		left.moveToFirst();
		// Only the history row was deleted, and the Mail bookmark remains.
		assertEquals("Mail", left.getString(0));
		assertEquals(junk.getString(R.string.thumbnail_label) + " (0)", text(junk, R.id.thumbnailstextView));
	}

	@Test
	public void junkSizesShowOnACommaDecimalLocale() throws Exception {
		Locale before = Locale.getDefault();
		// In the German locale the decimal separator is a comma; the size is still expected with a
		// point.
		Locale.setDefault(Locale.GERMANY);
		try {
			Optimizer opt = scan();
			opt.findViewById(R.id.junkfilelayout).performClick();
			JunkFiles junk = Robolectric.buildActivity(JunkFiles.class, shadowOf(opt).getNextStartedActivity()).setup().get();
			// a German phone showed every junk size as "0 Bytes"
			assertEquals("2.0 KB", text(junk, R.id.apkfilesize));
		} finally {
			// Restores the default locale even when a check fails, so later tests keep it.
			Locale.setDefault(before);
		}
	}

	@Test
	public void fileWithApkInItsNameIsNoObsoleteApk() throws Exception {
		// A 500-byte text file with apk in its name.
		file(new File(Environment.getExternalStorageDirectory(), "Documents/apkguide.txt"), 500);
		Optimizer opt = scan();
		opt.findViewById(R.id.junkfilelayout).performClick();
		JunkFiles junk = Robolectric.buildActivity(JunkFiles.class, shadowOf(opt).getNextStartedActivity()).setup().get();
		// apkguide.txt was listed, sized and deleted as a second obsolete APK
		assertEquals(junk.getString(R.string.obsoluteapk_label) + " (1)", text(junk, R.id.obsoluteapktextview));
		// The APK count stays 1, and the size matches the one in the locale test.
		assertEquals("2.0 KB", text(junk, R.id.apkfilesize));
	}

	/** Waits for the next confirmation dialog and presses one of its buttons. */
	static void answer(int which) throws InterruptedException {
		AlertDialog shown = null;
		// Polls up to 100 times, calling settle(1) each time, until the latest dialog exists and
		// is showing.
		for (int i = 0; i < 100 && (shown == null || !shown.isShowing()); i++) {
			settle(1);
			shown = ShadowAlertDialog.getLatestAlertDialog();
		}
		// Clears the recorded dialog, so the next call waits for a new one instead of finding this
		// one again.
		ShadowAlertDialog.reset();
		// Presses the requested button, such as BUTTON_POSITIVE for Yes.
		shown.getButton(which).performClick();
	}
}
