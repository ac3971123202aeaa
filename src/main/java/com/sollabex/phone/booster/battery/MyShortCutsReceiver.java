/*
 * Relays app-defined setting-change broadcasts to one MyShortCutsListener. register builds an
 * IntentFilter for the action strings and attaches this receiver to the given context, onReceive
 * matches the action and forwards its extras to the listener, and unregister detaches it. The
 * isRegistered flag turns repeated register or unregister calls into no-ops, so pair each register
 * with one unregister on the same context. Broadcasts that arrive while no listener is set are
 * dropped.
 */
package com.sollabex.phone.booster.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sollabex.phone.booster.listener.MyShortCutsListener;

public class MyShortCutsReceiver extends BroadcastReceiver {

    /**
     * Set through setAutoRotationListener and receives every forwarded callback, not only
     * auto-rotation.
     */
    private MyShortCutsListener myShortCutsListener;
    /**
     * True between register and unregister, so neither registers twice nor unregisters a receiver
     * Android does not hold, which would throw IllegalArgumentException.
     */
    private boolean isRegistered;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.sollabex.phone.booster.auto_rotate") && myShortCutsListener != null)
            myShortCutsListener.onAutoRotationChanged(intent.getBooleanExtra("auto_rotate", false));

        if(action.equals("com.sollabex.phone.booster.auto_sync") && myShortCutsListener != null) {
            myShortCutsListener.onAutoSyncChanged(intent.getBooleanExtra("auto_sync", false));
        }


        if(action.equals("com.sollabex.phone.booster.time_out") && myShortCutsListener != null) {
            // If the sender omits the extra, the listener gets 30000.
            myShortCutsListener.onTimeOutChanged(intent.getIntExtra("time_out", 30000));
        }

        if(action.equals("com.sollabex.phone.booster.brightness_level") && myShortCutsListener != null) {
            // Missing extras fall back to mode 0 and level 91.
            myShortCutsListener.onBrightnessChanged(
                    intent.getIntExtra("brightness_mode",0),
                    intent.getIntExtra("brightness_level", 91));
        }

        if(action.equals("com.sollabex.phone.booster.haptic") && myShortCutsListener != null) {
            myShortCutsListener.onHapticChanged(intent.getIntExtra("haptic",0));
        }

    }
    public void setAutoRotationListener(MyShortCutsListener myShortCutsListener){
        System.out.println("Auto mPhoneStateListener "+myShortCutsListener);
        this.myShortCutsListener = myShortCutsListener;
    }

    public void register(Context context){
        if(!isRegistered){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sollabex.phone.booster.auto_rotate");
            intentFilter.addAction("com.sollabex.phone.booster.auto_sync");
            intentFilter.addAction("com.sollabex.phone.booster.time_out");
            intentFilter.addAction("com.sollabex.phone.booster.brightness_level");
            intentFilter.addAction("com.sollabex.phone.booster.total_cache");
            intentFilter.addAction("com.sollabex.phone.booster.haptic");
            context.registerReceiver(this, intentFilter);
            isRegistered=true;
        }
    }

    public void unregister(Context context){
        if(isRegistered){
            context.unregisterReceiver(this);
            isRegistered=false;
        }
    }
}
