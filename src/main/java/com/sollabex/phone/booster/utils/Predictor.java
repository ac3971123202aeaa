package com.sollabex.phone.booster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Estimates the time until full (plugged) or empty (on battery) from the measured time per
 * percent, a running average kept in prefs for charging and for discharging. Only a whole step,
 * from one percent change to the next under the same plug state, is measured. Times are
 * SystemClock.elapsedRealtime.
 */
public class Predictor {

	private final SharedPreferences sp;

	public Predictor(Context context) {
		sp = context.getSharedPreferences("PREDICTOR_FILE", 0);
	}

	public void update(BatteryInfo info) {
		long now = SystemClock.elapsedRealtime();
		boolean charging = info.plugged != 0;
		String key = charging ? "ms_per_percent_charge" : "ms_per_percent_drain";
		int lastPercent = sp.getInt("percent", -1);
		long msPerPercent = sp.getLong(key, 0);

		// a plug change or a restart of the phone (the clock counts from boot) starts over
		if (lastPercent == -1 || sp.getBoolean("charging", charging) != charging || now < sp.getLong("time", 0)) {
			sp.edit().putInt("percent", info.percent).putLong("time", now)
					.putBoolean("charging", charging).putBoolean("timed", false).commit();
		} else if (lastPercent != info.percent) {
			int steps = charging ? info.percent - lastPercent : lastPercent - info.percent;
			SharedPreferences.Editor editor = sp.edit();
			if (sp.getBoolean("timed", false) && steps > 0) {
				long sample = (now - sp.getLong("time", now)) / steps;
				msPerPercent = msPerPercent == 0 ? sample : (msPerPercent * 3 + sample) / 4;
				editor.putLong(key, msPerPercent);
			}
			editor.putInt("percent", info.percent).putLong("time", now).putBoolean("timed", true).commit();
		}

		BatteryInfo.Prediction p = info.prediction;
		p.when = sp.getLong("time", now);
		if (msPerPercent == 0 || (charging && info.percent >= 100) || (!charging && info.percent <= 0)) {
			p.what = 0;
			p.ms_left = 0;
		} else if (charging) {
			p.what = 2;
			p.ms_left = (100 - info.percent) * msPerPercent;
		} else {
			p.what = 1;
			p.ms_left = info.percent * msPerPercent;
		}
	}
}
