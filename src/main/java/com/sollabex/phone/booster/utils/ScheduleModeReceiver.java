/*
 * Toggles connectivity on a schedule: each broadcast reads the stored on/off flag, switches Wi-Fi,
 * mobile data or both as mode 3 selects, then arms the next alarm.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.db.BoosterDB;

public class ScheduleModeReceiver extends BroadcastReceiver {
    DeviceController deviceController;
    SharedDataUtils sharedDataUtils;
    BoosterDB boosterDB;
    boolean isOn;
    int basedOn;
    @Override public void onReceive(Context context, Intent intent) {
        sharedDataUtils = new SharedDataUtils(context);
        deviceController = new DeviceController(context);
        boosterDB = new BoosterDB(context);
        isOn = sharedDataUtils.getScheduleConnection();
        MyMode myMode = boosterDB.fetchModes(3);
         // The mode's Wi-Fi value acts as a selector: 1 is Wi-Fi only, 2 is mobile data only, 3 is
         // both, and any other value switches nothing but still reschedules.
         basedOn = myMode.getWifi();
        if (basedOn == 1) {
            deviceController.setWiFi(isOn, isOn ? "Scheduled sync on" : "Scheduled sync off");
        } else if (basedOn == 2) {
            deviceController.setMobileDataEnabled(isOn, isOn ? "Scheduled sync on" : "Scheduled sync off");
        } else if (basedOn == 3) {
            deviceController.setWiFi(isOn, isOn ? "Scheduled sync on" : "Scheduled sync off");
            deviceController.setMobileDataEnabled(isOn, isOn ? "Scheduled sync on" : "Scheduled sync off");
        }

        // When on, the next alarm is fixed at 2 minutes (120000 ms); when off it uses the stored
        // interval in minutes, so 30 gives 1800000 ms.
        sharedDataUtils.setAlarmForSchedule(isOn ? 2 * 60 * 1000 :
                sharedDataUtils.getSchedulerIntervl() * 60 * 1000, true, !isOn);
    }
}
