/*
 * Broadcast receiver whose onReceive takes no action on any intent it gets.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnUpgradeReceiver extends BroadcastReceiver {

	Context context;
	String ids = "";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
