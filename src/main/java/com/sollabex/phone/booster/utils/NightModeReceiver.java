/*
 * Toggles night mode each time its alarm broadcast arrives, using the night-mode flag in
 * SharedDataUtils as the state. When night mode is off, it saves the current user settings first
 * and then applies a fixed low-power night mode and arms the alarm for the stop time. When night
 * mode is on, it reads the saved settings back, reapplies them and arms the alarm for the next
 * start. saveUserSettings must run before setNightData; otherwise setDefaultData would restore the
 * night values instead of the user's.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * If night auto is on then set this receiver on set automatic time for night
 * auto.
 * 
 * 
 */
public class NightModeReceiver extends BroadcastReceiver {

	SharedDataUtils sharedDataUtils;
	DeviceController deviceController;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Helpers are created on each broadcast, because the receiver keeps no state between
		// calls.
		sharedDataUtils = new SharedDataUtils(context);
		deviceController = new DeviceController(context);
		if (sharedDataUtils.getNightModeStatus() == false) {

			sharedDataUtils.setNightModeStatus(true);
			sharedDataUtils.saveUserSettings();
			setNightData();
			sharedDataUtils.setNightAlarm(sharedDataUtils.getStopNightMode(),
					true);
		} else {
			sharedDataUtils.setNightModeStatus(false);
			setDefaultData();
			sharedDataUtils.setNightAlarm(sharedDataUtils.getStartNightMode(),
					true);
		}
	}

	private void setDefaultData() {
		try {
			MyMode mode = new MyMode();
			// fetchUserSettings returns JSON whose "settings" entry is a string that holds a
			// second JSON object; both levels are parsed.
			JSONObject jsonObject = new JSONObject(
					sharedDataUtils.fetchUserSettings());
			JSONObject result = new JSONObject(
					jsonObject.getString("settings"));
			System.out.println("Battery : " + result);
			// Each value is cast to Integer, so a non-integer value throws ClassCastException,
			// which the JSONException catch below does not handle.
			mode.setBrightness((Integer) result.get("brightness_level"));
			mode.setBrightnessMode((Integer) result.get("brightness_mode"));
			mode.setTimeout((Integer) result.get("sleep"));
			mode.setVib((Integer) result.get("vibration"));
			mode.setBluetooth((Integer) result.get("bluetooth"));
			mode.setData((Integer) result.get("data"));
			mode.setHaptic((Integer) result.get("haptic"));
			mode.setSync((Integer) result.get("sync"));
			mode.setWifi((Integer) result.get("wifi"));
			// Both the restored mode and the night mode carry MODE_NIGHT as their id.
			mode.setId(Modes.MODE_NIGHT);
			System.out.println("Battery Brightness Percent  : "
					+ mode.getBrightness() + " Mode   :  "
					+ mode.getBrightnessMode());

			sharedDataUtils.applyMode(mode, null,
					true);
		} catch (JSONException e) {
			System.out.println("Battery Error : " + e);
			e.printStackTrace();
		}
	}

	private void setNightData() {
		MyMode mode = new MyMode();
		// Night values: brightness 10, brightness mode Modes.BRIGHTNESS_MODE (1), timeout 15000 ms
		// and every radio, sync and haptic set to 0.
		mode.setBrightness(10);
		mode.setBrightnessMode(Modes.BRIGHTNESS_MODE);
		mode.setTimeout(15 * 1000);
		int curnt_ringer_mode = deviceController.getProfileSetting();
		// Ringer value 2 gives vib 10, and 1 or 0 gives 13; any other value leaves vib at its
		// default of 0.
		if (curnt_ringer_mode == 2) {
			mode.setVib(10);
		} else if (curnt_ringer_mode == 1 || curnt_ringer_mode == 0) {
			mode.setVib(13);
		}
		mode.setBluetooth(0);
		mode.setData(0);
		mode.setHaptic(0);
		mode.setSync(0);
		mode.setWifi(0);
		mode.setId(Modes.MODE_NIGHT);
		System.out.println("Battery Brightness Percent  : "
				+ mode.getBrightness() + " Mode   :  "
				+ mode.getBrightnessMode());

		sharedDataUtils.applyMode(mode, null,
				true);
	}
	

}
