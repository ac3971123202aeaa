/*
 * While BoosterService reports the screen off, counts the kilobytes received since the previous
 * broadcast using BoosterService's static byte counters. It switches mobile data and Wi-Fi off
 * when 256 KB or less arrived.
 */
package com.sollabex.phone.booster.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import com.sollabex.phone.booster.BoosterService;

public class ConnectionReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context COntext,Intent inte){
		if(!BoosterService.isScreenOn){
			
			long diff;
			BoosterService.bytesAfterTransffered = TrafficStats
					.getTotalRxBytes() ;
			// Integer division truncates to whole KB; 200000 bytes gives 195, which is within 256,
			// so the connections are switched off.
			diff = (BoosterService.bytesAfterTransffered-BoosterService.bytesBeforeTransffered)/1024;
			System.out.println("value is here 1 1"+BoosterService.bytesBeforeTransffered);
			System.out.println("value is here 2 2"+BoosterService.bytesAfterTransffered );
			System.out.println("value is here 3 3"+(diff));
			// The current total becomes the next baseline, so each broadcast measures only the
			// traffic since the one before it.
			BoosterService.bytesBeforeTransffered = BoosterService.bytesAfterTransffered;
			BoosterService.bytesAfterTransffered = 0;

			// Turn off data and wifi when little was received while the screen was off
			if (diff <= 256){
				DeviceController deviceController = new DeviceController(COntext);
				deviceController.setMobileDataEnabled(false,Constants.SCREEN_GETTING_OFF);
				deviceController.setWiFi(false,Constants.SCREEN_GETTING_OFF);
				
			}
			
		}
	}

}
