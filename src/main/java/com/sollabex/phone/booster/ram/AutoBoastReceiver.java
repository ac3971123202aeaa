/*
 * Handles the alarm broadcast by comparing current memory use with a threshold derived from the
 * stored level. It records the usage in BoosterService, raises the threshold by 10 percent when it
 * falls below the service's average, and runs BoastMemory only while the screen is off and usage
 * meets the threshold.
 */
package com.sollabex.phone.booster.ram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.utils.LogsCreater;

public class AutoBoastReceiver extends BroadcastReceiver {
    LogsCreater logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        logger = new LogsCreater(context);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        ApplicationPrefrence applicationPrefrence = ApplicationPrefrence.GetAppPrefrence(context);
        boolean isScreenOn;
        isScreenOn = pm.isScreenOn();
        float usage = com.android.internal.util.Utils.getUsedMenory(context);
        // The percentage of total memory is divided by 1024*1024, and the cast to long drops any
        // fraction, before it is compared with usage.
        Long threashold = (long) getThreasHoldValue(applicationPrefrence.getThreasholdValue()) / (1024 * 1024);
        BoosterService.setAverageUsage(usage);
        // Integer arithmetic: a threshold of 2800 becomes 2800 + 280 = 3080, and 9 becomes 9 + 0.
        if (threashold < BoosterService.getAverageUsage())
            threashold = threashold + ((threashold * 10) / 100);
        System.out.println("34333 going to boast " + "  value boasted 1" + " and " + isScreenOn);

        // Boosting happens only while the screen is off; with the screen on, the broadcast just
        // updates the average usage.
        if (!isScreenOn) {
            System.out.println("going to boast " + "  value boasted 1" + " and " + usage + " and " + threashold);
            if (usage >= threashold) {
                System.out.println("34333 value is boasted");
                BoastMemory boastMemory = new BoastMemory(context, false, true, true);
                boastMemory.Boast();

            }

        }
    }

    /**
     * Maps levels 0 to 4 to 50, 60, 70, 80 and 90 percent of total memory. Any other level leaves
     * the threshold at 0.
     */
    public float getThreasHoldValue(int value) {
        float threashold = 0;
        switch (value) {
            case 0:
                threashold = (com.android.internal.util.Utils.getTotalMemory() * 50) / 100;
                break;
            case 1:
                threashold = (com.android.internal.util.Utils.getTotalMemory() * 60) / 100;
                break;
            case 2:
                threashold = (com.android.internal.util.Utils.getTotalMemory() * 70) / 100;
                break;
            case 3:
                threashold = (com.android.internal.util.Utils.getTotalMemory() * 80) / 100;
                break;
            case 4:
                threashold = (com.android.internal.util.Utils.getTotalMemory() * 90) / 100;
                break;

            default:
                break;
        }
        return threashold;

    }

}
