/*
 * On each broadcast, fetches the mode numbered by the stored auto-mode setting and applies it
 * through SharedDataUtils.applyMode, passing null and false as the other two arguments.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.db.BoosterDB;

public class SmartSenseReceiver extends BroadcastReceiver {
    SharedDataUtils sharedDataUtils;
    BoosterDB db;

    @Override public void onReceive(Context context, Intent intent) {
        sharedDataUtils = new SharedDataUtils(context);
        db = new BoosterDB(context);
        MyMode myMode = db.fetchModes(sharedDataUtils.getAutoMode());
        sharedDataUtils.applyMode(myMode,null,false);
    }
}
