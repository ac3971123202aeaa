/*
 * Switches Wi-Fi and mobile data in timed cycles while the screen is off, for the auto modes 7 and
 * 6 stored in SharedDataUtils. Each broadcast builds fresh helpers and reads whether the
 * connection should be on. It then either restores the radios the user had saved as enabled or
 * turns both off, and asks SharedDataUtils for the next alarm. With the screen on, or with any
 * other mode, it does nothing.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.BoosterService;

/**
 * ExtendedSmartReceiver extended smart touch feature.
 */
public class ExtendedSmartReceiver extends BroadcastReceiver {
    SharedDataUtils sharedDataUtils;
    DeviceController deviceController;
    boolean isOn;
    LogsCreater logsCreater;
    int basedOn;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The helpers are rebuilt on every broadcast, so the fields carry no state from one call
        // to the next.
        sharedDataUtils = new SharedDataUtils(context);
        deviceController = new DeviceController(context);
        logsCreater = new LogsCreater(context);
        // Acts only when the static BoosterService.isScreenOn flag is false.
        if (!BoosterService.isScreenOn) {
            isOn = sharedDataUtils.getAutoModeConnection();

            System.out.println("Alex mobile extended receiver isOn " + isOn);

            if (sharedDataUtils.getAutoMode() == 7) {
                if (isOn) {

                    // In mode 7 the alarm, 120000 ms or two minutes with "off", is requested
                    // before the radios change.
                    sharedDataUtils.setAlarmForExtendedSmart(120000L, true, "off",
                            "Auto pro connection off ");
                    // The saved Wi-Fi and data states pick which radios to turn on; when both are
                    // false, nothing is turned on.
                    if (sharedDataUtils.getWiFiState() && sharedDataUtils.getDataState()) {
                        deviceController.setWiFi(true, "AUTO sync on");
                        deviceController.setMobileDataEnabled(true, "AUTO sync on");
                    } else {
                        if (!sharedDataUtils.getWiFiState() && sharedDataUtils.getDataState()) {
                            deviceController.setMobileDataEnabled(true, "AUTO sync on");
                        } else {
                            if (sharedDataUtils.getWiFiState() && !sharedDataUtils.getDataState()) {
                                deviceController.setWiFi(true, "AUTO sync on");
                            }
                        }
                    }
                } else {

                    // Data is switched off before Wi-Fi, then the next step is scheduled with the
                    // current BoosterService.prct.
                    deviceController.setMobileDataEnabled(false, "AUTO sync off");
                    deviceController.setWiFi(false, "AUTO sync off");
                    sharedDataUtils.ScheduleAlarmForAuto(BoosterService.prct, "Auto pro connection on");

                }
            } else {

                if (sharedDataUtils.getAutoMode() == 6) {


                    if (!isOn) {

                        // isOn is false in this branch, so both radios are turned off. The
                        // interval is in minutes and is converted to ms, so 5 gives 300000.
                        deviceController.setMobileDataEnabled(isOn, "Extended samrt sync off");
                        deviceController.setWiFi(isOn, "Extended samrt sync off");
                        sharedDataUtils.setAlarmForExtendedSmart(
                                sharedDataUtils.getExSchedulerIntervl() * 60 * 1000,
                                true, "on", "Extended smart connection on");

                    } else {
                        if (sharedDataUtils.getWiFiState() && sharedDataUtils.getDataState()) {
                            deviceController.setWiFi(true, "Extended samrt sync on");
                            deviceController.setMobileDataEnabled(true, "Extended samrt sync on");
                        } else {
                            if (!sharedDataUtils.getWiFiState() && sharedDataUtils.getDataState()) {
                                deviceController.setMobileDataEnabled(true, "Extended samrt sync on");
                            } else {
                                if (sharedDataUtils.getWiFiState() && !sharedDataUtils.getDataState()) {
                                    deviceController.setWiFi(true, "Extended samrt sync on");
                                }
                            }
                        }
                        // Unlike mode 7, the two-minute "off" alarm is requested after the radios
                        // are restored.
                        sharedDataUtils.setAlarmForExtendedSmart(120000L,
                                true, "off", "Extended smart connection off");
                    }


                }
            }
        }
    }
}
