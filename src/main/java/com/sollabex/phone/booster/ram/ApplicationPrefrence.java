/*
 * Wraps one SharedPreferences file, "appprefrence", behind a lazily created single instance and
 * exposes typed getters and setters for the booster's settings. Each setter opens an editor,
 * writes one key and commits synchronously. Each getter supplies its own default for a key never
 * written. CalculateTime derives a value from the stored timestamp, so SetTimestamp must have
 * stored a positive value first for it to return anything but an empty string.
 */
package com.sollabex.phone.booster.ram;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ApplicationPrefrence {
	private final String AUTOBOASTMODE_KEY="boastmode";
	private final String AUTOBOASTERENABLE_KEY="autoboasterenable";
	private final String AUTOBOASTERINTERVAL_KEY="autoboasterinterval";
	private final String SCREENOFFAUTOBOASTSTATUS_KEY="screenautoboaststatus";
	private final String SCREENOFFINTERVAL_KEY="screenautoboastinterval";
	private final String LOWRAMALERTENABLED_KEY="ramalertenable";
	private final String LOWRAMALERTVALUE_KEY="ramalertvalue";
	private final String TIMESTAMP_KEY="timestamp";
	private final String SMART_BOOST_KEY="smartboost";
	/**
	 * Holds the same stored key as SMART_BOOST_KEY, "smartboost".
	 */
	private final String AUTO_BOOST_KEY="smartboost";
	private final String THREASHOLD_VALUE_KEY="threasholdvalue";
	private final String APP_WIDGET_ENABLED="appwidgetenable";
	private final String FASTCHARGINGALERTENABLED_KEY="fastcharging";
	private final String FASTCHARGING_KEY="fastchargingshown";
	
	
	
	private String prefrenceName="appprefrence";
	private SharedPreferences appPrefrence;
	private static ApplicationPrefrence appprefrence;
	private ApplicationPrefrence(Context context)
	{
		appPrefrence = context.getSharedPreferences(prefrenceName,0);
	}
	/**
	 * Only the context from the first call builds the instance; contexts passed to later calls are
	 * ignored.
	 */
	public static ApplicationPrefrence GetAppPrefrence(Context context)
	{
		if(appprefrence==null)
			 appprefrence=new ApplicationPrefrence(context);
			return appprefrence;
	}
	public boolean GetAutoBoasterEnabled()
	{
		boolean Status=appPrefrence.getBoolean(AUTOBOASTERENABLE_KEY, false);
		return Status;
	}
	
	 public void setWidgetAvailablity(boolean status)
	    {
	    	Editor editor   = appPrefrence.edit();
	    	editor.putBoolean(APP_WIDGET_ENABLED, status);
	    	// commit writes to disk before returning; its boolean result is discarded here and in
	    	// the other setters.
	    	editor.commit();
	    }
	 public boolean getWidgetAvailablity()
	    {
	    	boolean status = appPrefrence.getBoolean(APP_WIDGET_ENABLED,false);
	    	return status;
	    }
	public void SetAutoBoasterEnabled(boolean Status)
	{
		Editor editor   = appPrefrence.edit();
		editor.putBoolean(AUTOBOASTERENABLE_KEY, Status);
		editor.commit();
	}
	public void SetBoastLevelMode(String BoastLevel)
	{
		Editor editor   = appPrefrence.edit();
		editor.putString(AUTOBOASTMODE_KEY, BoastLevel);
		editor.commit();
	}
	public int GetAutoBoasterTime()
	{
		// Returns 2 when no interval has been stored.
		int interval=	appPrefrence.getInt(AUTOBOASTERINTERVAL_KEY, 2);
		return interval;
	}
	public void SetAutoBoasterTimer(int interval)
	{
		Editor e   = appPrefrence.edit();
		e.putInt(AUTOBOASTERINTERVAL_KEY, interval);
		e.commit();
	}
	public void setAutoBoast(boolean status){
		Editor e   = appPrefrence.edit();
		e.putBoolean(SMART_BOOST_KEY,status);
		e.commit();
	}
	public void setThreasholdValue(int value){
		Editor e   = appPrefrence.edit();
		e.putInt(THREASHOLD_VALUE_KEY,value);
		e.commit();
	}
	public int getThreasholdValue(){
		
		// Returns level 2 when unset, which AutoBoastReceiver maps to 70 percent of total memory.
		int value=appPrefrence.getInt(THREASHOLD_VALUE_KEY, 2);
		return value;
	}
	public boolean getAutoBoast(){
		boolean status=appPrefrence.getBoolean(SMART_BOOST_KEY, false);
		return status;
	}
	public boolean getAutoBoastAuto(){
		// These two flags use literal keys rather than the constants above and default to true
		// when never written.
		boolean status=appPrefrence.getBoolean("smartboostAuto", true);
		return status;
	}
	public boolean getAutoAlertAuto(){
		boolean status=appPrefrence.getBoolean("smartboostAutoalert", true);
		return status;
	}
	public void setAutoAlertAuto(boolean status){
		Editor e   = appPrefrence.edit();
		e.putBoolean("smartboostAutoalert",status);
		e.commit();
		
	}
	public void setAutoBoastAuto(boolean status){
		Editor e   = appPrefrence.edit();
		e.putBoolean("smartboostAuto",status);
		e.commit();
		
	}
	public void SetTimestamp(long timestamp)
	{
		Editor editor   = appPrefrence.edit();
		editor.putLong(TIMESTAMP_KEY, timestamp);
		editor.commit();
	}
	public long GetTimeStamp(){
		// Returns -1 when never stored, which CalculateTime treats as having no previous
		// timestamp.
		long timestamp=appPrefrence.getLong(TIMESTAMP_KEY, -1);
		return timestamp;
	}
	public boolean getFastcharging(){
		// Defaults to true, while the shown flag below defaults to false.
		boolean status=appPrefrence.getBoolean(FASTCHARGINGALERTENABLED_KEY, true);
		return status;
	}
	public void setFastcharging(boolean status){
		Editor e   = appPrefrence.edit();
		e.putBoolean(FASTCHARGINGALERTENABLED_KEY,status);
		e.commit();
		
	}
	public boolean getFastchargingShown(){
		boolean status=appPrefrence.getBoolean(FASTCHARGING_KEY, false);
		return status;
	}
	public void setFastchargingShown(boolean status){
		Editor e   = appPrefrence.edit();
		e.putBoolean(FASTCHARGING_KEY,status);
		e.commit();
	}
	/**
	 * Multiplies the seconds part of the elapsed time by percentage, because % and * bind left to
	 * right. Example: stored 10000 ms, current 135000 ms gives 125 s, 125 % 60 = 5, and 5 * 20 =
	 * "100". A stored value of 0 or -1 yields "".
	 */
	public String CalculateTime(long currentmillis,int percentage){
		String s="";
		long previoustimestamp=GetTimeStamp();
		if(previoustimestamp>0){
		long differ=(currentmillis-previoustimestamp)/1000;
		s=""+differ%60 *percentage;
		}
		
		return s;
	}
}
