/*
 * Passes battery updates, sent as an app-specific broadcast, on to one BatteryInfoListener.
 * register and unregister keep a flag so that each is a no-op when repeated, and onReceive hands
 * the title, status, percent and temperature extras to the listener only when one is set.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sollabex.phone.booster.listener.BatteryInfoListener;

public class BatteryInfoReceiver extends BroadcastReceiver {

	private boolean isRegistered;
	private BatteryInfoListener batteryInfoListener;

	@Override
	public void onReceive(Context arg0, Intent intent) {
		// Broadcasts with other actions, or any arriving before a listener is set, are ignored.
		if(intent.getAction().equals("com.sollabex.phone.booster.battery_info_changed") &&  batteryInfoListener!=null){
			batteryInfoListener.onBatteryInfoChange(intent.getExtras().getString("battery_info_title"),intent.getExtras().getString("battery_info_status"),intent.getExtras().getInt("percent"),intent.getExtras().getInt("temperature"));
		}
	}

	public void setBatteryInfoListener(BatteryInfoListener batteryInfoListener1) {
		this.batteryInfoListener = batteryInfoListener1;
	}

	public void register(Context context) {
		// The flag stops the same receiver from being registered twice with the context.
		if (!isRegistered) {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("com.sollabex.phone.booster.battery_info_changed");
			context.registerReceiver(this, intentfilter);
			isRegistered = true;
		}
	}

	public void unregister(Context context) {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so the
		// flag guards this call.
		if (isRegistered) {
			context.unregisterReceiver(this);
			isRegistered = false;
		}
	}
}
