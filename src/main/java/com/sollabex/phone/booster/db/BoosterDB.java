/*
 * Keeps app install records, device modes and battery level readings in a local SQLite database
 * through SQLiteOpenHelper. onCreate builds the tables and a log trigger and then starts
 * MyService. onUpgrade rebuilds the mode and battery tables when the version jumps by more than
 * one, carries the old modes across, then recreates the app table. Most public methods open a
 * writable database for the call and close a handle in a finally block. The battery methods turn
 * stored readings into BatteryDischargeStat items and write averages and bands into ListAdaptor's
 * static fields, using counters and last-reading fields that are kept on this instance.
 */
package com.sollabex.phone.booster.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollabex.Analyser.BatteryDischargeStat;
import com.sollabex.Analyser.ListAdaptor;
import com.sollabex.Analyser.Util;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.appmanager.SleepingItem;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.MyService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One instance keeps the Context used to start MyService and to read string resources, plus a
 * cached database handle that onCreate and fetchAllModes set.
 */
public class BoosterDB extends SQLiteOpenHelper {

	/**
	 * Holds one row per package; the UNIQUE constraint in CREATE_TABLE_APPS is what lets insertApp
	 * overwrite an existing row.
	 */
	private static final String APPS_TABLE = "AppTable";

	/**
	 * The values stored in the status column. fetchUnistalledApps selects rows equal to
	 * APP_UNINSTALL_KEY, and fetchInstalledApps selects every other non-null value.
	 */
	public final static String APP_INSTALL_KEY = "install";
	public final static String APP_UNINSTALL_KEY = "uninstall";
	private static final String APP_PACKAGE_KEY = "package";
	private static final String APP_NAME_KEY = "name";
	private static final String APP_STATUS_KEY = "status";
	public final static String PERMISSION_KEY = "permission_group";

	/**
	 * Half-width of the band around each average, in percent. An average of 10 gives diff 5, so
	 * the upper value is 15 and the lower value is 5.
	 */
	private final static int percentageThreashold = 50;
	private static final String DATABASE_NAME = "PhoneBooster1";
	/**
	 * Raising this runs onUpgrade. A jump of more than one version also rebuilds the mode and
	 * battery tables.
	 */
	private static final int DATABASE_VERSION = 5;
	/**
	 * Cached handle that fetchAllModes opens when it is null and closes and nulls when it
	 * finishes.
	 */
	private SQLiteDatabase db = null;

	private static final String MODES_TABLE = "MyMode";
	private static final String AUTO_MODES_TABLE = "MyAutoMode";
	/**
	 * Each row is one battery reading: a percentage and the epoch millis at which
	 * insertChargingInfo stored it.
	 */
	private static final String BATTERY_DISCHARGE_TABLE = "batterydischareinfo";

	/**
	 * The same "_id" name serves as the autoincrement key of the mode, app and log tables.
	 */
	private static final String MODE_ID_KEY = "_id";
	private static final String MODE_NAME_KEY = "name";
	private static final String MODE_BLUETOOTH_KEY = "bluetooth";
	private static final String MODE_BRIGHTNESS_KEY = "brightness";
	private static final String MODE_DATA_KEY = "data";
	private static final String MODE_HAPTIC_KEY = "haptic";
	/**
	 * This column is written from MyMode.getVib and read back into setVib.
	 */
	private static final String MODE_SILENT_KEY = "silentmode";
	private static final String MODE_SYNC_KEY = "sync";
	private static final String MODE_TIMEOUT_KEY = "timeout";
	private static final String MODE_WIFI_KEY = "wifi";
	/**
	 * Type 0 is a default mode. Type 1 rows go to the custom group and type 2 rows go to the auto
	 * group; any other value is left out of every group.
	 */
	private static final String MODE_TYPE_KEY = "type";
	private static final String MODE_BRIGHTNESS_MODE_KEY = "brightness_mode";

	private static final String MODE_SCHEDULE = "schedule";
	private static final String MODE_SCHEDULE_ENABLE = "schedule_enable";

	private static final String BATTERY_DISCHARGE_ID_KEY = "_id";
	private static final String BATTERY_DISCHARGE_MILLIS_KEY = "millis";
	private static final String BATTERY_DISCHARGE_PERCENTAGE_KEY = "percentage";

	/**
	 * Has no direct insert here, and its size is limited by the ALTER_TABLE_Trigger trigger.
	 */
	private static final String LOG_TABLE = "Logtable";
	private Context ctx = null;

	/**
	 * The context is used later by onCreate and onUpgrade to start MyService and to read mode
	 * names from resources.
	 */
	public BoosterDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.ctx = context;
	}

	/**
	 * The query projections in fetchAllModes, fetchModes and onUpgrade read these columns by
	 * position, so the projection order, not this order, decides which getInt index maps to which
	 * setter.
	 */
	private static final String CREATE_TABLE_MODES = "create table IF NOT EXISTS " + MODES_TABLE + "(" + MODE_ID_KEY + " integer primary key autoincrement, " + MODE_NAME_KEY + " text  null," + MODE_BRIGHTNESS_KEY + " integer  null," + MODE_BRIGHTNESS_MODE_KEY + " integer  null," + MODE_TIMEOUT_KEY + " integer null,"
			+ MODE_SILENT_KEY + " integer  null," + MODE_BLUETOOTH_KEY + " integer null," + MODE_SYNC_KEY + " integer null," + MODE_DATA_KEY + " integer null," + MODE_WIFI_KEY + " integer null," + MODE_HAPTIC_KEY + " integer null," + MODE_TYPE_KEY + " integer null)";

	private static final String CREATE_TABLE_AUTO_MODES = "create table IF NOT EXISTS " + AUTO_MODES_TABLE + "(" + MODE_ID_KEY + " integer primary key autoincrement, " + MODE_NAME_KEY + " text null," + MODE_SCHEDULE + " integer null," + MODE_SCHEDULE_ENABLE + " integer null,"
			+ MODE_BRIGHTNESS_KEY + " integer  null," + MODE_BRIGHTNESS_MODE_KEY + " integer  null," + MODE_TIMEOUT_KEY + " integer null," + MODE_SILENT_KEY + " integer  null)";

	/**
	 * With UNIQUE(package), an insert that uses CONFLICT_REPLACE for a package already stored
	 * deletes the old row and adds a new one.
	 */
	private static final String CREATE_TABLE_APPS = "create table IF NOT EXISTS " + APPS_TABLE + "(" + MODE_ID_KEY + " integer primary key autoincrement, " + APP_PACKAGE_KEY + " text  null," + APP_NAME_KEY + " text null," + APP_STATUS_KEY + " text null," + PERMISSION_KEY
			+ " integer null, UNIQUE(" + APP_PACKAGE_KEY + "))";

	/**
	 * Millis are stored as REAL. The readers read them back with getLong and compare them
	 * numerically against day bounds.
	 */
	private static final String CREATE_TABLE_ANYLUSER = "create table IF NOT EXISTS " + BATTERY_DISCHARGE_TABLE + "(" + BATTERY_DISCHARGE_ID_KEY + " integer primary key autoincrement, " + BATTERY_DISCHARGE_PERCENTAGE_KEY + " integer," + BATTERY_DISCHARGE_MILLIS_KEY + " REAL)";

	/**
	 * The table has a REAL timestamp and a nullable name; its rows are capped by the trigger
	 * below.
	 */
	private static final String CREATE_TABLE_LOGS = "create table IF NOT EXISTS " + LOG_TABLE + "(" + MODE_ID_KEY + " integer primary key autoincrement, timestamp REAL , " + MODE_NAME_KEY + " text  null)";
	// Keeps only the latest 20 rows of the log table.
	private static final String ALTER_TABLE_Trigger = "CREATE TRIGGER delete_till_20 INSERT ON Logtable WHEN (select count(*) from Logtable)>20  BEGIN DELETE FROM Logtable WHERE Logtable._id IN  (SELECT Logtable._id FROM Logtable ORDER BY Logtable._id limit (select count(*) -20 from Logtable )); END ;";
	/**
	 * Adds the permission column to an app table built without it; CREATE_TABLE_APPS already
	 * includes the column.
	 */
	private static final String ALTER_TABLE_APPS = "ALTER TABLE AppTable ADD permission_group integer";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create table

		this.db = db;
		// The tables are created before the trigger because the trigger's body refers to Logtable.
		db.execSQL(CREATE_TABLE_MODES);
		db.execSQL(CREATE_TABLE_APPS);
		db.execSQL(CREATE_TABLE_ANYLUSER);
		db.execSQL(CREATE_TABLE_LOGS);
		// SQLite fires a trigger with no BEFORE or AFTER before each insert. When 21 rows exist,
		// it deletes the one with the lowest _id, and the new row then brings the count back to
		// 21.
		db.execSQL(ALTER_TABLE_Trigger);
		// Runs once, when the database file is first created, after all the tables exist.
		this.ctx.startService(new Intent(this.ctx, MyService.class));
	}

	/**
	 * Sets the status of the row whose package matches. It returns the number of rows changed (0
	 * when the package is not stored), not a row id, and leaves the database open.
	 */
	public long updateAppStatus(final String pkg, final String status) {

		SQLiteDatabase db = getWritableDatabase();

		final ContentValues args = new ContentValues();
		args.put(APP_STATUS_KEY, status);
		System.out.println("Share  db " + db + " args" + args);

		// The package is bound as a parameter; String.valueOf turns a null package into the text
		// "null", which matches only a package stored under that text.
		final long id = db.update(APPS_TABLE, args, APP_PACKAGE_KEY + "=?", new String[] { String.valueOf(pkg) });
		System.out.println("Share  ## update id=" + id);
		return id;

	}

	/**
	 * Insert app Detail.
	 */
	public long insertApp(final String app_pkg, final String app_name, int permissions) {
		final SQLiteDatabase db = getWritableDatabase();
		final ContentValues initialValues = new ContentValues();
		initialValues.put(APP_PACKAGE_KEY, app_pkg);
		initialValues.put(APP_NAME_KEY, app_name);
		initialValues.put(APP_STATUS_KEY, APP_INSTALL_KEY);
		initialValues.put(PERMISSION_KEY, permissions);
		// Because of the unique package column, a second insert for the same package replaces the
		// row: status goes back to "install", the row gets a new _id, and that id (or -1 on
		// failure) is returned.
		final long id = db.insertWithOnConflict(APPS_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
		System.out.println("Id is: Databae: " + id);
		return id;
	}

	/**
	 * Deletes an app entry from the database.
	 * 
	 * @param rowId id of the app row to be deleted.
	 * @return the number of rows deleted.
	 */
	public int deleteapp(long rowId) {
		final SQLiteDatabase db = getWritableDatabase();

		// rowId is a long, so concatenating it into the where clause yields only a numeric
		// literal.
		final int no = db.delete(APPS_TABLE, MODE_ID_KEY + "=" + rowId, null);
		db.close();
		return no;
	}

	/**
	 * Lists the rows marked "uninstall", ordered by package in descending order. If the query
	 * throws an SQLException, the exception is printed and the list comes back empty or partly
	 * filled.
	 */
	public List<SleepingItem> fetchUnistalledApps() {

		List<SleepingItem> aap_list = new ArrayList<SleepingItem>();
		Cursor c = null;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			// Only an exact "uninstall" status matches; rows whose status is NULL are excluded
			// here and also by the != test in fetchInstalledApps.
			c = db.query(APPS_TABLE, new String[] { MODE_ID_KEY, APP_PACKAGE_KEY, APP_NAME_KEY, APP_STATUS_KEY, PERMISSION_KEY }, APP_STATUS_KEY + "='" + APP_UNINSTALL_KEY + "'", null, null, null, APP_PACKAGE_KEY + " DESC");
			System.out.println("all loc : " + c.getCount());
			if (c.moveToFirst()) {

				do {
					final SleepingItem item = new SleepingItem();
					// Indexes follow the projection: 0 is _id, 1 is package, 2 is name and 4 is
					// permissions. Index 3, the status, is read by the query but not copied into
					// the item.
					item.id = c.getInt(0);
					item.pkgName = c.getString(1);
					item.appName = c.getString(2);
					item.permissions = c.getInt(4);
					aap_list.add(item);

				} while (c.moveToNext());
			}

		} catch (final SQLException e) {
			System.out.println("all loc : " + e);
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return aap_list;

	}

	/**
	 * Lists every row whose status is not "uninstall", for example "install", using the same
	 * ordering and column mapping as fetchUnistalledApps.
	 */
	public List<SleepingItem> fetchInstalledApps() {

		List<SleepingItem> aap_list = new ArrayList<SleepingItem>();
		Cursor c = null;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			// In SQL, NULL != 'uninstall' is not true, so a row with a NULL status appears in
			// neither app list.
			c = db.query(APPS_TABLE, new String[] { MODE_ID_KEY, APP_PACKAGE_KEY, APP_NAME_KEY, APP_STATUS_KEY, PERMISSION_KEY }, APP_STATUS_KEY + "!='" + APP_UNINSTALL_KEY + "'", null, null, null, APP_PACKAGE_KEY + " DESC");
			System.out.println("all loc : " + c.getCount());
			if (c.moveToFirst()) {

				do {
					final SleepingItem item = new SleepingItem();
					item.id = c.getInt(0);
					item.pkgName = c.getString(1);
					item.appName = c.getString(2);
					item.permissions = c.getInt(4);
					aap_list.add(item);

				} while (c.moveToNext());
			}

		} catch (final SQLException e) {
			System.out.println("all loc : " + e);
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return aap_list;

	}

	/**
	 * Returns a map from package to {name, status}. Because packages are unique, the map holds at
	 * most one entry, and it is empty when the package is not stored.
	 */
	public HashMap<String, String[]> fetchApp(String pkg) {

		HashMap<String, String[]> aap_list = new HashMap<String, String[]>();
		Cursor c = null;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			c = db.query(APPS_TABLE, new String[] { MODE_ID_KEY, APP_PACKAGE_KEY, APP_NAME_KEY, APP_STATUS_KEY }, APP_PACKAGE_KEY + "=?", new String[] { String.valueOf(pkg) }, null, null, APP_PACKAGE_KEY + " DESC");
			System.out.println("all loc : " + c);
			if (c.moveToFirst()) {

				do {
					// Element 0 is the app name and element 1 is the status, taken from projection
					// indexes 2 and 3.
					String[] pkgInfo = { c.getString(2), c.getString(3) };
					aap_list.put(c.getString(1), pkgInfo);

				} while (c.moveToNext());
			}

		} catch (final SQLException e) {
			System.out.println("all loc : " + e);
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		System.out.println("Package return : " + aap_list.size());
		return aap_list;

	}

	/**
	 * Reads the first row in _id DESC order, so the result is the largest _id, or 0 for an empty
	 * table. After deletes or replacing inserts, this can differ from the number of rows.
	 */
	public int getAppCount() {
		final SQLiteDatabase db = getWritableDatabase();

		try {
			final Cursor c = db.query(APPS_TABLE, new String[] { MODE_ID_KEY, APP_PACKAGE_KEY, APP_NAME_KEY, APP_STATUS_KEY }, null, null, null, null, MODE_ID_KEY + " DESC");

			// The inner finally closes the cursor before the outer one closes the database,
			// including on the early return.
			try {
				if (c.moveToFirst())
					return c.getInt(0);
			} finally {
				c.close();
			}
		} finally {
			if (db != null)
				db.close();
		}
		return 0;
	}

	/**
	 * Returns the highest id in the mode table, or 0 when the table is empty.
	 */

	public int getModeCount() {
		final SQLiteDatabase db = getWritableDatabase();
		// Same highest-_id approach as getAppCount, applied to the mode table.
		final Cursor c = db.query(MODES_TABLE, new String[] { MODE_ID_KEY, MODE_NAME_KEY, MODE_BRIGHTNESS_KEY, MODE_TIMEOUT_KEY, MODE_SILENT_KEY, MODE_BLUETOOTH_KEY, MODE_SYNC_KEY, MODE_DATA_KEY, MODE_WIFI_KEY, MODE_HAPTIC_KEY, MODE_TYPE_KEY }, null, null, null, null,
				MODE_ID_KEY + " DESC");

		int count = 0;
		if (c.moveToFirst())
			count = c.getInt(0);
		c.close();
		return count;
	}

	/**
	 * fetch all the modes from the Mode table in the database, grouped as
	 * default (key 0), auto (key 1) and, if any exist, custom (key 2) modes.
	 */

	public LinkedHashMap<Integer, List<MyMode>> fetchAllModes() {
		MyMode myMode;
		Cursor c = null;
		List<MyMode> defaultModes = new ArrayList<MyMode>();
		List<MyMode> autoModes = new ArrayList<MyMode>();
		List<MyMode> customModes = new ArrayList<MyMode>();

		LinkedHashMap<Integer, List<MyMode>> modesList = new LinkedHashMap<Integer, List<MyMode>>();

		try {
			// Reuses the cached handle when it is set. The finally below closes it and sets it to
			// null, so each call starts from a fresh handle.
			if (db == null) {
				db = getWritableDatabase();
			}
			c = db.query(MODES_TABLE, new String[] { MODE_ID_KEY, MODE_NAME_KEY, MODE_BRIGHTNESS_KEY, MODE_BRIGHTNESS_MODE_KEY, MODE_TIMEOUT_KEY, MODE_SILENT_KEY, MODE_BLUETOOTH_KEY, MODE_SYNC_KEY, MODE_DATA_KEY, MODE_WIFI_KEY, MODE_HAPTIC_KEY, MODE_TYPE_KEY }, null, null, null,
					null, MODE_ID_KEY + " ASC");
			System.out.println("all loc : " + c.getCount());
			if (c != null && c.moveToFirst()) {

				do {
					myMode = new MyMode();
					myMode.setId(c.getInt(0));
					myMode.setName(c.getString(1));
					myMode.setBrightness(c.getInt(2));
					myMode.setBrightnessMode(c.getInt(3));
					myMode.setTimeout(c.getInt(4));
					myMode.setVib(c.getInt(5));
					myMode.setBluetooth(c.getInt(6));
					myMode.setSync(c.getInt(7));
					myMode.setData(c.getInt(8));
					myMode.setWifi(c.getInt(9));
					myMode.setHaptic(c.getInt(10));
					myMode.setType(c.getInt(11));

					// The type is used twice: it is stored on the mode and it picks the group.
					// Type 1 goes to customModes (map key 2) and type 2 goes to autoModes (map key
					// 1).
					switch (c.getInt(11)) {
					case 0:
						defaultModes.add(myMode);
						break;
					case 1:
						customModes.add(myMode);
						break;
					case 2:
						autoModes.add(myMode);
						break;
					}

				} while (c.moveToNext());

			}
			// Insertion order makes the LinkedHashMap iterate in the order default, auto, custom.
			// Keys 0 and 1 are present even when their lists are empty, while key 2 is added only
			// when custom modes exist. If the query throws, the map comes back empty.
			modesList.put(0, defaultModes);
			modesList.put(1, autoModes);
			if (customModes.size() > 0)
				modesList.put(2, customModes);

		} catch (final SQLException e) {
			e.printStackTrace();

		} finally {

			if (c != null)
				c.close();
			if (db != null) {
				db.close();
				db = null;
			}
		}
		return modesList;

	}

	/**
	 * Returns a new MyMode in every case. When no row has this id, its fields keep whatever
	 * MyMode's no-argument constructor sets.
	 */
	public MyMode fetchModes(final long id) {

		MyMode myMode = new MyMode();
		Cursor c = null;

		try {
			final SQLiteDatabase db = getWritableDatabase();
			c = db.query(MODES_TABLE, new String[] { MODE_ID_KEY, MODE_NAME_KEY, MODE_BRIGHTNESS_KEY, MODE_BRIGHTNESS_MODE_KEY, MODE_TIMEOUT_KEY, MODE_SILENT_KEY, MODE_BLUETOOTH_KEY, MODE_SYNC_KEY, MODE_DATA_KEY, MODE_WIFI_KEY, MODE_HAPTIC_KEY, MODE_TYPE_KEY }, MODE_ID_KEY
					+ "= " + id, null, null, null, MODE_ID_KEY + " DESC");
			System.out.println("all loc : " + c.getCount());
			if (c.moveToFirst()) {

				myMode.setId(c.getInt(0));
				myMode.setName(c.getString(1));
				myMode.setBrightness(c.getInt(2));
				myMode.setBrightnessMode(c.getInt(3));
				myMode.setTimeout(c.getInt(4));
				myMode.setVib(c.getInt(5));
				myMode.setBluetooth(c.getInt(6));
				myMode.setSync(c.getInt(7));
				myMode.setData(c.getInt(8));
				myMode.setWifi(c.getInt(9));
				myMode.setHaptic(c.getInt(10));
				myMode.setType(c.getInt(11));

			}
		} catch (final SQLException e) {
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return myMode;

	}

	/**
	 * Writes every mode column except type, so the group a mode belongs to does not change here.
	 * It returns the number of rows updated and leaves the database open.
	 */
	public long updateMode(final long mode_id, MyMode mode) {

		SQLiteDatabase db = getWritableDatabase();
		final ContentValues initialValues = new ContentValues();
		initialValues.put(MODE_NAME_KEY, mode.getName());
		initialValues.put(MODE_BLUETOOTH_KEY, mode.getBluetooth());
		initialValues.put(MODE_BRIGHTNESS_KEY, mode.getBrightness());
		initialValues.put(MODE_BRIGHTNESS_MODE_KEY, mode.getBrightnessMode());
		initialValues.put(MODE_DATA_KEY, mode.getData());
		initialValues.put(MODE_HAPTIC_KEY, mode.getHaptic());
		initialValues.put(MODE_SILENT_KEY, mode.getVib());
		initialValues.put(MODE_SYNC_KEY, mode.getSync());
		initialValues.put(MODE_TIMEOUT_KEY, mode.getTimeout());
		initialValues.put(MODE_WIFI_KEY, mode.getWifi());

		// The id is quoted as text. SQLite applies the integer column's affinity to the compared
		// text, so '5' still matches _id 5.
		final long id = db.update(MODES_TABLE, initialValues, MODE_ID_KEY + "='" + mode_id + "'", null);
		System.out.println("Share  ## update id=" + id + "wifi " + mode.getWifi());
		return id;
	}

	/**
	 * Method to delete a mode from the database.
	 * 
	 * @param rowId id of the mode to be deleted.
	 * @return the number of rows deleted.
	 */
	public int deleteMode(long rowId) {
		final SQLiteDatabase db = getWritableDatabase();
		final int no = db.delete(MODES_TABLE, MODE_ID_KEY + "=" + rowId, null);
		db.close();
		return no;
	}

	/**
	 * Inserts a new mode into the mode table.
	 * 
	 * @param mode : passed to get the details of the new mode.
	 * @return the row id of the new mode.
	 */
	public long insertMode(final MyMode mode) {

		// Opens and closes its own database, unlike the private overload that onUpgrade uses.
		// db.insert returns the new _id, or -1 if the insert fails.
		final SQLiteDatabase db = getWritableDatabase();
		final ContentValues initialValues = new ContentValues();
		initialValues.put(MODE_NAME_KEY, mode.getName());
		initialValues.put(MODE_BLUETOOTH_KEY, mode.getBluetooth());
		initialValues.put(MODE_BRIGHTNESS_KEY, mode.getBrightness());
		initialValues.put(MODE_BRIGHTNESS_MODE_KEY, mode.getBrightnessMode());
		initialValues.put(MODE_DATA_KEY, mode.getData());
		initialValues.put(MODE_HAPTIC_KEY, mode.getHaptic());
		initialValues.put(MODE_SILENT_KEY, mode.getVib());
		initialValues.put(MODE_SYNC_KEY, mode.getSync());
		initialValues.put(MODE_TIMEOUT_KEY, mode.getTimeout());
		initialValues.put(MODE_WIFI_KEY, mode.getWifi());
		initialValues.put(MODE_TYPE_KEY, mode.getType());
		final long id = db.insert(MODES_TABLE, null, initialValues);
		db.close();
		System.out.println("Id is: Databae: " + id);
		return id;
	}

	public long insertChargingInfo(int percentage) {

		Calendar c = Calendar.getInstance();

		final SQLiteDatabase db = getWritableDatabase();
		final ContentValues initialValues = new ContentValues();
		initialValues.put(BATTERY_DISCHARGE_PERCENTAGE_KEY, percentage);
		// The current wall-clock time in millis is stored with the reading. The day queries below
		// filter on this value.
		initialValues.put(BATTERY_DISCHARGE_MILLIS_KEY, c.getTimeInMillis());
		final long id = db.insert(BATTERY_DISCHARGE_TABLE, null, initialValues);
		db.close();
		System.out.println("Id is: Databae: " + id + " and millis is " + c.getTimeInMillis());
		return id;
	}

	/**
	 * These counters are shared with ListAdaptor's static totals by getChargingStatus,
	 * getDummyBattery and getTodayChargingDateStatus. getChargingStatus and
	 * getTodayChargingDateStatus start them and the totals from zero; each of the three adds to them.
	 */
	private int averageDischargeCount=0,averageChargeCount;
	/**
	 * Time of the previous reading kept, used as the start of the next speed interval.
	 */
	private long lastMillis;

	/**
	 * Percentage of the previous reading kept, compared against the next row.
	 */
	private int lastPercentage;
	/**
	 * Turns every stored reading into a speed item relative to the reading before it, and resets
	 * the shared counters and ListAdaptor totals first so averages are not carried over from an
	 * earlier call.
	 */
	public ArrayList<BatteryDischargeStat> getChargingStatus() {

		lastPercentage = 0;
		lastMillis = 0L;
		averageChargeCount = 0;
		averageDischargeCount = 0;
		ListAdaptor.AverageCharging = 0;
		ListAdaptor.AVERAGEDisCHARGING = 0;
		ArrayList<BatteryDischargeStat> aap_list = new ArrayList<BatteryDischargeStat>();
		Cursor c = null;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			// The query has no ORDER BY, so rows are walked in whatever order SQLite returns them.
			c = db.query(BATTERY_DISCHARGE_TABLE, new String[] { BATTERY_DISCHARGE_ID_KEY, BATTERY_DISCHARGE_PERCENTAGE_KEY, BATTERY_DISCHARGE_MILLIS_KEY }, null, null, null, null, null);
			System.out.println("all loc : " + c.getCount());
			int counter = 0;
			// Moving to the second row before the loop skips the first row entirely. The second
			// row only seeds lastPercentage and lastMillis, so at least three rows are needed to
			// produce any item.
			if (c.moveToFirst() && c.moveToNext()) {

				do {
					final BatteryDischargeStat item;

					System.out.println("Got percent is " + c.getInt(1) + " and millis " + c.getLong(2));
					// counter only marks the seeding row; any non-zero value would do.
					if (counter == 0) {
						counter = 40;
						lastPercentage = c.getInt(1);
						lastMillis = c.getLong(2);
					} else {
						item = new BatteryDischargeStat();
						item.setId(c.getInt(0));
						item.setPercentage(c.getInt(1));
						item.setChargeTime(c.getLong(2));
						item.setSpeed(Util.getSpeed(lastPercentage, item.getPercentage(), lastMillis, c.getLong(2)));

						// A positive speed counts as charging. Zero or a negative speed counts as
						// discharging.
						if (item.getSpeed() > 0) {
							averageChargeCount++;
							ListAdaptor.AverageCharging += item.getSpeed();
							item.setStatus(BatteryDischargeStat.CHARGE_KEY);
						} else {
							averageDischargeCount++;
							ListAdaptor.AVERAGEDisCHARGING += item.getSpeed();

							item.setStatus(BatteryDischargeStat.DISCHARGE_KEY);
						}

						lastPercentage = item.getPercentage();
						lastMillis = item.getChargeTime();
						aap_list.add(item);
					}

				} while (c.moveToNext());
			}

			// The averages use integer division, and the bands are set only when their count is
			// non-zero; otherwise the earlier band values stay. Charging speeds summing to 30 over
			// 3 items give an average of 10 and a band of 5 to 15.
			int diff = 0;
			if (averageChargeCount != 0) {
				ListAdaptor.AverageCharging = ListAdaptor.AverageCharging / averageChargeCount;
				diff = ListAdaptor.AverageCharging * percentageThreashold / 100;
				ListAdaptor.AverageChargingAThreashold = ListAdaptor.AverageCharging + diff;
				ListAdaptor.AverageChargingBThreashold = ListAdaptor.AverageCharging - diff;
			}
			if (averageDischargeCount != 0) {
				// Discharge speeds are zero or negative, so diff is negative too. An average of -7
				// gives diff -350/100 = -3, which puts A at -10 and B at -4.
				ListAdaptor.AVERAGEDisCHARGING = ListAdaptor.AVERAGEDisCHARGING / averageDischargeCount;
				diff = ListAdaptor.AVERAGEDisCHARGING * percentageThreashold / 100;
				ListAdaptor.AverageDisChargingAThreashold = ListAdaptor.AVERAGEDisCHARGING + diff;
				ListAdaptor.AverageDisChargingBThreashold = ListAdaptor.AVERAGEDisCHARGING - diff;
			}
			System.out.println("Got average percent is " + ListAdaptor.AverageCharging + " and millis " + ListAdaptor.AVERAGEDisCHARGING);
		} catch (final SQLException e) {
			System.out.println("all loc : " + e);
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return aap_list;

	}
	
	/**
	 * Builds an intermediate reading one percent away from the earlier one,
	 * halfway in time between two readings.
	 */
	public BatteryDischargeStat getDummyBattery(int currentPercentage, int pastPercentage, long currentmillis, long pastMillis) {
		
		int percentage;
		long millis;
		String status;
		
		// When the percentage rose, the new point is one below the current reading. Otherwise it
		// is one above the current reading. Either way its time is the midpoint, so 1,000 and 3,000
		// give 2,000.
		if (currentPercentage > pastPercentage) {
			percentage = currentPercentage - 1;
			millis = (currentmillis + pastMillis) / 2;
			status = BatteryDischargeStat.CHARGE_KEY;
		} else {
			percentage = currentPercentage + 1;
			millis = (pastMillis + currentmillis) / 2;
			status = BatteryDischargeStat.DISCHARGE_KEY;
		}
		
		final BatteryDischargeStat item;
		item = new BatteryDischargeStat();
		item.setPercentage(percentage);
		item.setChargeTime(millis);
		
		item.setStatus(status);
		// The start time is the lastMillis field rather than the pastMillis parameter.
		// getTodayChargingDateStatus passes lastMillis as pastMillis, so from that caller the two
		// are equal.
		item.setSpeed(Util.getSpeed(pastPercentage, item.getPercentage(), lastMillis, item.getChargeTime()));
		
		// Counts the synthetic point in the same totals as a real reading, so it also affects the
		// day's averages.
		if (item.getSpeed() > 0) {
			averageChargeCount++;
			ListAdaptor.AverageCharging += item.getSpeed();

			item.setStatus(BatteryDischargeStat.CHARGE_KEY);
		} else {
			averageDischargeCount++;
			ListAdaptor.AVERAGEDisCHARGING += item.getSpeed();

			item.setStatus(BatteryDischargeStat.DISCHARGE_KEY);
		}
		
		// Moves the previous-reading fields to the synthetic point, so the caller computes the
		// real reading's speed from it. With 50 at 1,000 and 53 at 3,000, the point is 52 at
		// 2,000, and the real item's speed is then computed from 52 at 2,000 to 53 at 3,000.
		lastPercentage = item.getPercentage();
		lastMillis = item.getChargeTime();

		return item;
	}
	
	/**
	 * Returns the percentage of the last row in cursor order within today's window, or 0 when
	 * there is no row or any exception occurs.
	 */
	public int getLastPercentage() {
		Calendar caledar = Calendar.getInstance();
		caledar.set(caledar.get(Calendar.YEAR), caledar.get(Calendar.MONTH), caledar.get(Calendar.DATE), 0, 0, 0);
		long millis = caledar.getTimeInMillis();
		// 24 * 3,600,000 = 86,400,000 ms, which fits in an int, so the window ends one day after
		// the start. Both bounds are inclusive in the query.
		long limitmillis = caledar.getTimeInMillis() + 24 * 3600000;
		List<MyMode> aap_list = new ArrayList<MyMode>();
		Cursor c = null;
		int percentage = 0;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			c = db.query(BATTERY_DISCHARGE_TABLE, new String[] { BATTERY_DISCHARGE_ID_KEY, BATTERY_DISCHARGE_PERCENTAGE_KEY, BATTERY_DISCHARGE_MILLIS_KEY }, 
					BATTERY_DISCHARGE_MILLIS_KEY + ">=" + millis + " AND " + BATTERY_DISCHARGE_MILLIS_KEY + "<=" + limitmillis, 
					null, null, null, null);
			
			System.out.println("all loc : " + c.getCount());
			if (c.moveToLast()) {
				percentage = c.getInt(1);
			}
		} catch (final Exception e) {
			
		}
		
		if (c != null)
			c.close();
		return percentage;
	}
	
	/**
	 * Like getChargingStatus, but limited to today's readings. It skips readings that repeat the
	 * previous percentage and adds a synthetic point when the level jumps by more than one.
	 */
	public ArrayList<BatteryDischargeStat> getTodayChargingDateStatus() {

		Calendar caledar = Calendar.getInstance();
		caledar.set(caledar.get(Calendar.YEAR), caledar.get(Calendar.MONTH), caledar.get(Calendar.DATE), 0, 0, 0);
		long millis = caledar.getTimeInMillis();
		long limitmillis = caledar.getTimeInMillis() + 24 * 3600000;
		// lastPercentage and lastMillis are not reset here because the first row of the day always
		// sets them before they are used.
		averageChargeCount = 0;
		averageDischargeCount = 0;
		ListAdaptor.AverageCharging = 0;
		ListAdaptor.AVERAGEDisCHARGING = 0;
		ArrayList<BatteryDischargeStat> aap_list = new ArrayList<BatteryDischargeStat>();
		Cursor c = null;
		try {
			final SQLiteDatabase db = getWritableDatabase();
			System.out.println("all loc : ");
			c = db.query(BATTERY_DISCHARGE_TABLE, new String[] { BATTERY_DISCHARGE_ID_KEY, BATTERY_DISCHARGE_PERCENTAGE_KEY, BATTERY_DISCHARGE_MILLIS_KEY }, BATTERY_DISCHARGE_MILLIS_KEY + ">=" + millis + " AND " + BATTERY_DISCHARGE_MILLIS_KEY + "<=" + limitmillis, null,
					null, null, null);
			System.out.println("all loc : " + c.getCount());
			int counter = 0;
			
			// Only moveToFirst is used, so unlike getChargingStatus the first reading of the day
			// acts as the seed.
			if (c.moveToFirst()) {

				do {

					final BatteryDischargeStat item;

					System.out.println("data got is "+c.getInt(1));
					if (counter == 0) {
						counter = 40;
						lastPercentage = c.getInt(1);
						lastMillis = c.getLong(2);
					} else if (c.getInt(1) != lastPercentage ) {
						// The synthetic point is added only for jumps of two or more, such as 50
						// to 52, and it is listed before the real reading.
						if (Math.abs(c.getInt(1)-lastPercentage) > 1) {
							BatteryDischargeStat dummy = getDummyBattery(c.getInt(1), lastPercentage, c.getLong(2), lastMillis);
							aap_list.add(dummy);
						}
						
						item = new BatteryDischargeStat();
						item.setId(c.getInt(0));
						item.setPercentage(c.getInt(1));
						item.setChargeTime(c.getLong(2));
						item.setSpeed(Util.getSpeed(lastPercentage, item.getPercentage(), lastMillis, c.getLong(2)));

						if (item.getSpeed() > 0) {
							averageChargeCount++;
							ListAdaptor.AverageCharging += item.getSpeed();

							item.setStatus(BatteryDischargeStat.CHARGE_KEY);
						} else {
							averageDischargeCount++;
							ListAdaptor.AVERAGEDisCHARGING += item.getSpeed();

							item.setStatus(BatteryDischargeStat.DISCHARGE_KEY);
						}

						lastPercentage = item.getPercentage();
						lastMillis = item.getChargeTime();
						aap_list.add(item);
					}

				} while (c.moveToNext());
			}

			// Same averaging and banding as in getChargingStatus, applied only to today's items
			// plus any synthetic points.
			int diff = 0;
			if (averageChargeCount != 0) {
				ListAdaptor.AverageCharging = ListAdaptor.AverageCharging / averageChargeCount;
				diff = ListAdaptor.AverageCharging * percentageThreashold / 100;
				ListAdaptor.AverageChargingAThreashold = ListAdaptor.AverageCharging + diff;
				ListAdaptor.AverageChargingBThreashold = ListAdaptor.AverageCharging - diff;
			}
			if (averageDischargeCount != 0) {
				ListAdaptor.AVERAGEDisCHARGING = ListAdaptor.AVERAGEDisCHARGING / averageDischargeCount;
				diff = ListAdaptor.AVERAGEDisCHARGING * percentageThreashold / 100;
				ListAdaptor.AverageDisChargingAThreashold = ListAdaptor.AVERAGEDisCHARGING + diff;
				ListAdaptor.AverageDisChargingBThreashold = ListAdaptor.AVERAGEDisCHARGING - diff;
			}
			
		} catch (final SQLException e) {
			System.out.println("all loc : " + e);
			e.printStackTrace();

		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return aap_list;

	}


	/**
	 * Called when the database is to be upgraded from an older version.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// The three lists hold the old modes grouped by type while the mode table is dropped and
		// rebuilt.
		final List<MyMode> customList = new ArrayList<MyMode>();
		final List<MyMode> defaultList = new ArrayList<MyMode>();
		List<MyMode> autoList = new ArrayList<MyMode>();

		// Only jumps of more than one version rebuild the modes: 3 to 5 does, 4 to 5 does not. The
		// app table below is rebuilt in both cases.
		if (newVersion - oldVersion > 1) {
			MyMode myMode = null;
			Cursor c = db.query(MODES_TABLE, new String[] { MODE_ID_KEY, MODE_NAME_KEY, MODE_BRIGHTNESS_KEY, MODE_BRIGHTNESS_MODE_KEY, MODE_TIMEOUT_KEY, MODE_SILENT_KEY, MODE_BLUETOOTH_KEY, MODE_SYNC_KEY, MODE_DATA_KEY, MODE_WIFI_KEY, MODE_HAPTIC_KEY, MODE_TYPE_KEY }, null, null, null,
					null, MODE_ID_KEY + " ASC");

			if (c.moveToFirst()) {
				do {
					myMode = new MyMode();
					myMode.setId(c.getInt(0));
					myMode.setName(c.getString(1));
					myMode.setBrightness(c.getInt(2));
					myMode.setBrightnessMode(c.getInt(3));
					myMode.setTimeout(c.getInt(4));
					myMode.setVib(c.getInt(5));
					myMode.setBluetooth(c.getInt(6));
					myMode.setSync(c.getInt(7));
					myMode.setData(c.getInt(8));
					myMode.setWifi(c.getInt(9));
					myMode.setHaptic(c.getInt(10));
					myMode.setType(c.getInt(11));

					// Same type-to-group mapping as fetchAllModes: type 1 goes to customList and
					// type 2 goes to autoList.
					switch (c.getInt(11)) {
					case 0:
						defaultList.add(myMode);
						break;
					case 1:
						customList.add(myMode);
						break;
					case 2:
						autoList.add(myMode);
						break;
					}

				} while (c.moveToNext());

			}

			// The battery readings are dropped and not copied, so the reading history starts empty
			// after this path.
			db.execSQL("DROP TABLE IF EXISTS " + MODES_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + BATTERY_DISCHARGE_TABLE);
			db.execSQL(CREATE_TABLE_MODES);
			db.execSQL(CREATE_TABLE_ANYLUSER);
			// The modes are re-inserted without their old ids, so new autoincrement ids follow
			// this order: first default, basic mode, remaining defaults, auto modes, pro mode,
			// custom modes. fetchAllModes sorts by _id ascending, so it lists them in this order.
			insertMode(defaultList.get(0), db);

			// A fixed mode whose name comes from a string resource, inserted right after the first
			// default mode.
			MyMode basicModes = new MyMode(0L, ctx.getString(R.string.mode_basic_name), 30, 30000, 0, 0, 1, 1, 1, 0, 0, 1);
			insertMode(basicModes, db);

			for (int i = 1; i < defaultList.size(); i++) {
				insertMode(defaultList.get(i), db);
			}

			if (autoList.size() > 0) {
				for (MyMode mode : autoList) {
					insertMode(mode, db);
				}
			}

			// A fixed mode whose name comes from a string resource, placed after the auto modes
			// and before the custom ones.
			MyMode proMode = new MyMode(0L, ctx.getString(R.string.mode_auto_pro_name), 30, 30000, 0, 0, 1, 100006, 4, 1, 2, 1);

			insertMode(proMode, db);

			if (customList.size() > 0) {
				for (MyMode mode : customList) {
					insertMode(mode, db);
				}
			}

		}

		// Runs on every upgrade, so all stored app records and statuses are lost, and the new
		// table includes the permission column.
		db.execSQL("DROP TABLE IF EXISTS " + APPS_TABLE);
		db.execSQL(CREATE_TABLE_APPS);

		// Starts MyService after each upgrade, just as onCreate does after the first creation.
		this.ctx.startService(new Intent(this.ctx, MyService.class));
	}

	/**
	 * Writes through the handle passed to onUpgrade; calling getWritableDatabase from inside
	 * onUpgrade would throw because the helper is already opening the database. It omits _id so a
	 * new one is assigned, and it ignores the insert result.
	 */
	private void insertMode(MyMode mode, SQLiteDatabase db) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(MODE_NAME_KEY, mode.getName());
		initialValues.put(MODE_BLUETOOTH_KEY, mode.getBluetooth());
		initialValues.put(MODE_BRIGHTNESS_KEY, mode.getBrightness());
		initialValues.put(MODE_BRIGHTNESS_MODE_KEY, mode.getBrightnessMode());
		initialValues.put(MODE_DATA_KEY, mode.getData());
		initialValues.put(MODE_HAPTIC_KEY, mode.getHaptic());
		initialValues.put(MODE_SILENT_KEY, mode.getVib());
		initialValues.put(MODE_SYNC_KEY, mode.getSync());
		initialValues.put(MODE_TIMEOUT_KEY, mode.getTimeout());
		initialValues.put(MODE_WIFI_KEY, mode.getWifi());
		initialValues.put(MODE_TYPE_KEY, mode.getType());

		db.insert(MODES_TABLE, null, initialValues);
	}
}
