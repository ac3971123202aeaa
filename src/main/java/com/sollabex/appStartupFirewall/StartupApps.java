/*
 * Holds one package's startup receivers and turns them into pm commands. getscript(true) emits "pm
 * disable package/receiver" for each receiver name and getscript(false) emits "pm enable". Each
 * command is followed by the nextline marker, which callers turn into a newline.
 */
package com.sollabex.appStartupFirewall;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class StartupApps {

	public String appName;
	public String appPackageName;
	public Drawable appIcon;
	public boolean isEnabled;

	public ArrayList<String> broadcastname = new ArrayList<String>();

	public void addBroadCast(String pckg) {
		broadcastname.add(pckg);
	}

	public String getscript(boolean status) {
		String scriptNmae="pm enable ";
		String script="";
		if (status) {
			scriptNmae = "pm disable ";
		} else {
			scriptNmae = "pm enable ";
		}
		
		System.out.println("script rtuning is "+broadcastname.size());
		
		// An empty broadcastname yields an empty string.
		for(int s=0;s<broadcastname.size();s++)
		{
			script+=scriptNmae+appPackageName+"/"+broadcastname.get(s).toString();
			script += "nextline";
			
		}
		
		System.out.println("script rtuning is "+script);
		
		return script+"";
	}

}
