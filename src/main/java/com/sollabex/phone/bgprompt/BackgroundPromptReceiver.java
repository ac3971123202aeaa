/*
 * Handles the repeating alarm. The first delivery after scheduling only clears the first-trigger
 * flag. Later deliveries call showPrompt when auto alerts are enabled, and any exception it throws
 * is swallowed.
 */
package com.sollabex.phone.bgprompt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.utils.SharedDataUtils;

public class BackgroundPromptReceiver extends BroadcastReceiver {

	SharedDataUtils dataUtils;

	@Override
	public void onReceive(Context context, Intent intent) {

		dataUtils = new SharedDataUtils(context);

		if (!(dataUtils.getisAlarmTriggerFirstTime())) {
			if (dataUtils.getAutoAlertEnable()) {
				try {
					BackGroundPromptFetcher promptFetcher = BackGroundPromptFetcher
							.getBackGroundFetcher(context);
					promptFetcher.showPrompt();
				} catch (Exception e) {
				}
			}
		} else {
			dataUtils.setisAlarmTriggerFirstTime(false);
		}
	}
}
