/*
 * Handles screen broadcasts by comparing the action case-insensitively: a screen-off action loads
 * the preference object from ApplicationPrefrence.GetAppPrefrence into a field, and a screen-on
 * action does nothing further.
 */
package com.sollabex.phone.booster.ram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffReceiver extends BroadcastReceiver {
    private final int SCREENREQUESTCODE = 0;


    private ApplicationPrefrence applicationPrefrence;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("136 Got interval is enabled" + intent.getAction());
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {

            applicationPrefrence = ApplicationPrefrence.GetAppPrefrence(context);

        } else {
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            }
        }

    }


}
