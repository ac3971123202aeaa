/*
 * Switches mobile data and Wi-Fi off with the configured-app-timeout reason, but only while the
 * trial flag in SharedDataUtils is set. Clearing the flag afterward makes repeat broadcasts do
 * nothing until it is set again.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.db.BoosterDB;

public class ConfigureDataReceiver extends BroadcastReceiver{

	Modes modes;
	BoosterDB db;
	SharedDataUtils sharedDataUtils;
	DeviceController deviceController;
	@Override
	public void onReceive(Context context, Intent intent) {
		sharedDataUtils = new SharedDataUtils(context);
		deviceController = new DeviceController(context);
		
		if(sharedDataUtils.getConfigIsTry()){
			deviceController.setMobileDataEnabled(false,Constants.CONFIGAPP_TIMEOUT);
			deviceController.setWiFi(false,Constants.CONFIGAPP_TIMEOUT);
			sharedDataUtils.setConfigIsTry(false);
		}
	}
}
