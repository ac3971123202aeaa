package com.sollabex.phone.booster.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.SystemClock;

/**
 * The battery state from an ACTION_BATTERY_CHANGED intent, plus the state stored at the last
 * status change (SP_STORE_FILE), plus the time left that Predictor works out.
 */
public class BatteryInfo {

	/** percent 0-100; temperature in tenths of a degree C; plugged 0 = on battery; status indexes R.array.statuses */
	public int percent, temperature, plugged, status, health;
	public int last_percent, last_plugged, last_status;
	public long last_status_cTM;

	public Prediction prediction = new Prediction();

	/**
	 * A null intent keeps the battery values and only reloads the stored ones.
	 */
	public void load(Intent intent, SharedPreferences sp_store) {
		if (intent != null) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			percent = scale > 0 ? level * 100 / scale : level;
			if (percent > 100) percent = 100;
			if (percent < 0) percent = 0;
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			if (status < 0 || status > BatteryManager.BATTERY_STATUS_FULL)
				status = BatteryManager.BATTERY_STATUS_UNKNOWN;
			health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
		}
		if (sp_store != null) {
			last_status_cTM = sp_store.getLong("last_status_cTM", -1);
			last_status = sp_store.getInt("last_status", -1);
			last_percent = sp_store.getInt("last_percent", -1);
			last_plugged = sp_store.getInt("last_plugged", -1);
		}
	}

	public static class RelativeTime {
		public int days, hours, minutes;
	}

	/**
	 * what: 0 no estimate, 2 time until charged, 1 time until drained. ms_left counts from when
	 * (SystemClock.elapsedRealtime).
	 */
	public static class Prediction {
		public int what;
		public long ms_left, when;
		public RelativeTime last_rtime = new RelativeTime();

		public void updateRelativeTime() {
			long ms = ms_left - (SystemClock.elapsedRealtime() - when);
			if (ms < 0) ms = 0;
			long minutes = ms / 60000;
			last_rtime.days = (int) (minutes / (24 * 60));
			last_rtime.hours = (int) (minutes / 60 % 24);
			last_rtime.minutes = (int) (minutes % 60);
		}
	}
}
