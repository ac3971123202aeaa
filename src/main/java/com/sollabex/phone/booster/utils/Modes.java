/*
 * Defines the numeric and file-name constants for the booster's modes, and helpers that seed the
 * mode table and save app lists. insertDefaultModes builds MyMode rows and passes each to
 * BoosterDB.insertMode in a fixed order. Each list helper pairs a setter and a getter that hand
 * the same file name to StoreList. A list saved by one setter is therefore read back only by its
 * matching getter. Callers create an instance and supply a Context, because the class keeps no
 * state of its own.
 */
package com.sollabex.phone.booster.utils;

import android.content.Context;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;

import java.util.ArrayList;

public class Modes {

	/**
	 * Delay in milliseconds: 5 * 1000 = 5000.
	 */
	public static final int APPLY_AFTER = 5 * 1000;
	public static final long MODE_ORIGINAL = 1;
	public static final long MODE_BASIC = 2;
	public static final long MODE_SCHEDULER = 3;
	public static final long MODE_EXTENDED = 4;
	public static final long MODE_SUPREME = 5;
	/**
	 * These two mode ids sit far above the default ids 1 to 5; NightModeReceiver stamps every mode
	 * it applies with MODE_NIGHT.
	 */
	public static final long MODE_AUTO = 1000004;
	public static final long MODE_NIGHT = 1000005;

	public static final float MODE_ORIGINAL_RATE = 0;
	public static final float MODE_BASIC_RATE = 1;
	public static final float MODE_SCHEDULE_RATE = 2;
	public static final float MODE_EXTENDED_RATE = 3;
	public static final float MODE_SUPREME_RATE = 3;
	public static final float MODE_EXTENDED_SMART_RATE = 4.5f;
	public static final float MODE_AUTO_PRO_RATE = 5;

	public static final long CEELID_BASE_WIFI = 2;
	public static final long CEELID_BASE_BLUETOOTH = 2;
	public static final long CEELID_BASE_DATA = 2;

	public static final int SYNC = 0;
	public static final int WIFI = 0;
	public static final int BLUETOOTH = 0;
	public static final int HAPTIC = 0;
	public static final int VIBRATION = 0;
	public static final int DATA = 0;

	/**
	 * Durations in milliseconds, for example timeout_2_min = 2 * 60 * 1000 = 120000.
	 */
	public static final int timeout_15_sec = 15 * 1000;
	public static final int timeout_30_sec = 30 * 1000;
	public static final int timeout_1_min = 60 * 1000;
	public static final int timeout_2_min = 2 * 60 * 1000;
	public static final int timeout_5_min = 5 * 60 * 1000;
	public static final int timeout_10_min = 10 * 60 * 1000;
	public static final int timeout_15_min = 15 * 60 * 1000;
	public static final int timeout_20_min = 20 * 60 * 1000;
	public static final int timeout_30_min = 30 * 60 * 1000;

	/**
	 * 15000 ms, the same value MyMode and MyAutoMode use as their default timeout.
	 */
	public static final int TIME_OUT = timeout_15_sec;
	public static final int DATA_OFF_INTERVL = timeout_1_min;

	/**
	 * insertDefaultModes passes these values as literals in the data argument: schedule 100004,
	 * extended 100002, supreme 100003, extended smart 100005 and auto pro 100006.
	 */
	public static final int DATA_EXTENDED = 100002;
	public static final int DATA_SUPREME = 100003;
	public static final int DATA_SCHEDULER = 100004;
	public static final int DATA_EXTENDED_SMART = 100005;
	public static final int DATA_AUTO_PRO = 100006;

	public static final int CONNECTION_WIFI_ONLY = 1;
	public static final int CONNECTION_DATA_ONLY = 2;
	public static final int CONNECTION_BOTH = 3;
	public static final int CONNECTION_AUTO = 4;

	public static final int BRIGHTNESS_MODE = 1;
	public static final int BRIGHTNESS = 10;

	/**
	 * By value, the default rows get type 0 (TYPE_DEFAULT), except extended smart and auto pro,
	 * which get 2 (TYPE_AUTO).
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_CUSTOM = 1;
	public static final int TYPE_AUTO = 2;

	public static final int AUTO_MODE_SWITCH = 10001;
	public static final int AUTO_MODE_EXTENDED = 6;
	public static final int AUTO_MODE_PRO = 7;

	/**
	 * File names handed to StoreList by the matching set/get pairs below.
	 */
	public static final String FILE_CONFIGURE = "configued.txt";
	public static final String FILE_RAM_CONFIGURE = "ramconfigued.txt";
	public static final String FILE_EXTENDED_RELAX = "extendedrelax.txt";
	public static final String FILE_AUTO_RELAX = "autorelax.txt";

	/**
	 * Inserts seven modes in order: the original, then six built with the positional MyMode
	 * constructor (id, name, brightness, timeout, bluetooth, vib, sync, data, wifi, haptic, type,
	 * brightness_mode).
	 */
	public void insertDefaultModes(Context context) {
		BoosterDB db = new BoosterDB(context);
		// The original mode keeps MyMode's defaults: brightness 0, timeout 15000 and every toggle
		// 0.
		MyMode mode = new MyMode();

		mode.setName(context.getString(R.string.mode_original_name));
		mode.setType(0);
		db.insertMode(mode);
		// Basic mode works out to brightness 30, timeout 30000, bluetooth 0, vib 0, sync 1, data
		// 1, wifi 1, haptic 0, type 0 and brightness_mode 1.
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_basic_name), 30, 30 * 1000, 0, 0, 1, 1,
				1, 0, 0, 1));
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_schedule_name), 30, 30 * 1000, 0, 0, 1,
				100004, 3, 1, 0, 1));
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_extended_name), 30, 30 * 1000, 0, 0, 1,
				100002, 4, 1, 0, 1));
		// Supreme differs from the others: brightness 10, timeout 15000 and sync 0.
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_supreme_name), 10, 15 * 1000, 0, 0, 0,
				100003, 3, 1, 0, 1));
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_extended_smart_name), 30, 30 * 1000, 0,
				0, 1, 100005, 4, 1, 2, 1));
		db.insertMode(new MyMode(0, context
				.getString(R.string.mode_auto_pro_name), 30, 30 * 1000, 0, 0, 1,
				100006, 4, 1, 2, 1));
	}

	/**
	 * The blacklist uses a literal file name instead of one of the FILE_ constants, so both
	 * methods must keep the same spelling.
	 */
	public void setBlacklistApp(ArrayList<String> mode, Context context) {
		StoreList.SerailizedArrayList(mode, context, "blacklist.txt");
	}

	public ArrayList<String> getBlacklistApp(Context context) {
		return StoreList.dSerailizedArrayList(context, "blacklist.txt");
	}

	/**
	 * Raw ArrayList, so the element type is not checked when the list is saved or read.
	 */
	public void setConfiguApp(ArrayList mode, Context context) {
		StoreList.SerailizedArrayList(mode, context, FILE_CONFIGURE);
	}

	public ArrayList getConfiguApp(Context context) {
		return StoreList.dSerailizedArrayList(context, FILE_CONFIGURE);

	}

	public void setRamConfiguApp(ArrayList mode, Context context) {
		StoreList.SerailizedArrayList(mode, context, FILE_RAM_CONFIGURE);
	}

	public ArrayList getRamConfiguApp(Context context) {
		return StoreList.dSerailizedArrayList(context, FILE_RAM_CONFIGURE);

	}

	public void setExtendedRelaxApp(ArrayList mode, Context context) {
		StoreList.SerailizedArrayList(mode, context, FILE_EXTENDED_RELAX);
	}

	public ArrayList getExtendedRelaxApp(Context context) {
		return StoreList.dSerailizedArrayList(context, FILE_EXTENDED_RELAX);

	}

	public void setAutoRelaxApp(ArrayList mode, Context context) {
		StoreList.SerailizedArrayList(mode, context, FILE_AUTO_RELAX);
	}

	public ArrayList getAutoRelaxApp(Context context) {
		return StoreList.dSerailizedArrayList(context, FILE_AUTO_RELAX);

	}

}
