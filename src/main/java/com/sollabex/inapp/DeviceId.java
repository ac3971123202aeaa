/*
 * Builds a device identifier string from identifiers reachable through a weakly held Context.
 * getUniqueID joins the Wi-Fi MAC and Bluetooth address when either is found, and otherwise falls
 * back to the IMEI, then the Android ID, then an empty string. getUniqueID(int) returns the MAC
 * alone, and getEncryptedId returns getUniqueID's result as is.
 */
package com.sollabex.inapp;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

public class DeviceId{

    /**
     * If the Context has been collected, get() returns null, and the lookups below throw; the
     * catch blocks swallow this and leave those values null.
     */
    private WeakReference<Context> reference;
    public DeviceId(Context context)
    {
        reference = new WeakReference<Context>(context);
    }

public String getUniqueID()
{
    System.out.println("174 getunique id is called");
    String ID = "";
    String macAddress = null;
    String  bluetoothAddress = null;
    String Imei = null;
    String androidId = null;
    try
    {
    
    WifiManager wifiManager = (WifiManager) reference.get().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wInfo = wifiManager.getConnectionInfo();
    macAddress  = wInfo.getMacAddress();
    }
    catch (Exception e) {
        System.out.println("175 getunique id is called 1 "+e);    
    }
  //bluetooth address
    try
    {
        
    // Bluetooth, Android ID and IMEI share one try block, so a failure here, such as a null
    // adapter on a device without Bluetooth, also skips the Android ID and IMEI lookups.
    BluetoothAdapter  adapter      = BluetoothAdapter.getDefaultAdapter();
    bluetoothAddress = adapter.getAddress();

   
  //android id
  androidId = (String)Settings.Secure.getString(reference.get().getContentResolver(),  Settings.Secure.ANDROID_ID);
// IMEI
TelephonyManager telephonyManager = (TelephonyManager)reference.get().getSystemService(Context.TELEPHONY_SERVICE);
Imei = telephonyManager.getDeviceId();

}
catch (Exception e) {
    System.out.println("175 getunique id is called 1 "+e);    
}
if (macAddress == null && bluetoothAddress ==null)
{
    
    if(Imei !=null)
    {
        System.out.println("174 id is here 2 "+Imei);    
        ID = Imei;
    }
    else if(androidId != null)
    {
        System.out.println("174 id is here 3 "+androidId);    
        ID = androidId;
    }
    else
    {
        System.out.println("id is here 4 ");    
        ID = "";
    }
    
    
    
}
else
{
    
    // Example: MAC "aa" and Bluetooth "bb" give "aabb"; either may appear alone.
    if(macAddress !=null )
    {
        ID += macAddress;
    }
    if(bluetoothAddress !=null )
    {
        ID += bluetoothAddress;
    }
     System.out.println("174 id is here 1 "+ID);    
}
 return ID;
}
public String getUniqueID(int i)
{
    // This default is returned only when an exception occurs before the assignment; a null from
    // getMacAddress replaces it.
    String macAddress = "macadress";
    try
    {
    
    WifiManager wifiManager = (WifiManager) reference.get().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wInfo = wifiManager.getConnectionInfo();
    macAddress  = wInfo.getMacAddress();
    }
    catch (Exception e) {
        System.out.println("175 getunique id is called 1 "+e);    
    }
  return  macAddress;
}
public String getEncryptedId()
{
    // getUniqueID runs twice, once for logging and once for the result.
    System.out.println("Value is here "+getUniqueID());
   return getUniqueID();
}

}
