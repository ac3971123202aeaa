/*
 * Holds one app's usage figures and icon, and scales appUsage into an int for display according to
 * the list type.
 */
package com.sollabex.phone.bgprompt;

import android.graphics.drawable.Drawable;

public class BgConsumerApp {
	public String appPackageName;
	public String Id;
	public double appUsage;
	public int progress;
	public int uid;
	public String usages;
	public Drawable appIcon;
	
	/**
	 * Types 1 and 4 give a percent of the fetcher's RAM or data total (50 of 200 gives 25); types
	 * 2 and 3 truncate appUsage; any other type gives 0.
	 */
	public int getProgress(int type){
		
		int ret=0;
		try{
			System.out.println("171 appusage is "+appUsage);
			if(type==1){
				ret=(int)((appUsage/BackGroundPromptFetcher.totalRAMCount)*100.0);
			}else if(type==2){
				ret=(int)appUsage;
			}else if(type==4){
				ret=(int)((appUsage/BackGroundPromptFetcher.totalDATACount)*100.0);
			}else if(type==3){
				ret=(int)appUsage;
			}
			System.out.println("171 appusage is "+ret);
			System.out.println("171 appusage is  ");
		}catch(Exception e){
			ret=0;
		}
		
		return ret;
	}
	
}
