/*
 * Starts BoosterService on any broadcast unless the service's static isServiceExists flag is
 * already set, so repeated broadcasts don't start it again.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.BoosterService;

public class ServiceRestarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BoosterService.isServiceExists)
            context.startService(new Intent(context, BoosterService.class));

    }
}
