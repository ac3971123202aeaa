/*
 * Handles screen-off broadcasts: it tells the ad managers the app is no longer visible, broadcasts
 * ACTION_NATIVE_RECIEVER with status false to native-ad listeners, and pauses native ads.
 * Screen-on only logs.
 */
package com.fenririx.Engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	// getAction must be non-null. The two checks are separate ifs, but an intent carries one
    	// action, so at most one branch runs.
    	if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) 
    	{
    		System.out.println("====GP inside=ScreenOnOffReciever===SCREEN_OFF=");
    		AddManager.activityState(false, "ScreenOnOffReciever.off");
			NativeAdManager.isScreenVisible(false);
			
			// notify native ad receivers that the screen is off
			
			Intent native_intent = new Intent();
			native_intent.setAction(AppConstants.ACTION_NATIVE_RECIEVER);
			native_intent.putExtra("status", false);
			context.sendBroadcast(native_intent);
			
    		// pause native ads
			try
			{
				// Any exception from fetching the manager or pausing is swallowed, so the receiver
				// still returns normally.
				NativeAdManager.getNativeAdManager().pauseAdds();
			}
			catch(Exception e)
			{
				
			}
			
			
			
    	}
    	if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) 
    	{
    		System.out.println("====GP inside=ScreenOnOffReciever===SCREEN_ON=");
    		
    		System.out.println("Calling Screen BroadCast_Screen ONN ");
    		
    	}

    }
	
}
