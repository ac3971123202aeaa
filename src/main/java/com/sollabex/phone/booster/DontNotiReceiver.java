/*
 * Toggles the do-not-disturb state each time its broadcast arrives. When it is active, it switches
 * it off, shows the stop toast and, if the sound option is on, sets the alarm for the stored start
 * time. When it is inactive, it switches it on and sets the alarm for the stored stop time only if
 * the sound option is on. Otherwise nothing changes.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollabex.phone.booster.utils.SharedDataUtils;

public class DontNotiReceiver extends BroadcastReceiver {
	SharedDataUtils sharedDataUtils;

	@Override
	public void onReceive(Context context, Intent intent) {
		sharedDataUtils = new SharedDataUtils(context);
		if (sharedDataUtils.getDontNotiActivated()) {
			System.out.println("Battery Receiver : stop : try to start ");
			sharedDataUtils.setDontNotiActivated(false);
			Toast.makeText(context, context.getString(R.string.dnd_stop),Toast.LENGTH_SHORT).show();
			if (sharedDataUtils.getSoundDontNoti()) {
				sharedDataUtils.setAlarm(sharedDataUtils.getStartDontNoti());
				System.out.println("Battery Receiver : stop : starting ");
			}
		} else {
			System.out.println("Battery Receiver : start : try to stop ");
			// With the sound option off, an inactive state stays inactive and no alarm is set.
			if (sharedDataUtils.getSoundDontNoti()) {
				Toast.makeText(context, context.getString(R.string.dnd_start),Toast.LENGTH_SHORT).show();
				System.out.println("Battery Receiver : stop : stoping ");

				sharedDataUtils.setDontNotiActivated(true);
				sharedDataUtils.setAlarm(sharedDataUtils.getStopDontNoti());
			}
		}
	}
}
