/*
 * Applies a stored mode when a broadcast arrives. It takes the mode id from the intent action,
 * fetches that mode from BoosterDB and applies it. It then records the id as the power mode and
 * clears both pending-apply values.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.db.BoosterDB;

public class ApplyModeReceiver extends BroadcastReceiver {
    BoosterDB db;
    SharedDataUtils sharedDataUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = Long.parseLong(intent.getAction());
        db = new BoosterDB(context);
        System.out.println("alex auto modea apply "+id);
        sharedDataUtils = new SharedDataUtils(context);
        // Id 1000004 means the waiting auto mode: it becomes the current auto mode, and that mode
        // is the one fetched and applied.
        if (id == 1000004)
        {
            sharedDataUtils.setAutoMode((int) sharedDataUtils.getWaitingForAutoApply());
            sharedDataUtils.applyMode(db.fetchModes(sharedDataUtils.getAutoMode()), null, true);
        }
        else {
            sharedDataUtils.applyMode(db.fetchModes(id), null, true);
        }
        sharedDataUtils.setPowerMode(id,"Mode Receiver 33");
        sharedDataUtils.setWaitingForApply(0L);
        sharedDataUtils.setWaitingForAutoApply(0L);
        // Id 3 rearms the schedule alarm; multiplying by 60*1000 turns minutes into milliseconds,
        // so 15 gives 900000.
        if (id == 3)
        {
            sharedDataUtils.setAlarmForSchedule(sharedDataUtils.getSchedulerIntervl() * 60 * 1000, true, true);
        }
    }
}
