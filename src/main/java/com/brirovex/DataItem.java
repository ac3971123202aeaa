/*
 * Keeps a refresh interval in a private preferences store and carries a plain record of name,
 * link, package id, two icon strings and HTML text. The static pair set_Refresh and get_Refresh
 * share one preferences file and key, both named "RefreshTime", and the getters and setters only
 * hold values.
 */
package com.brirovex;

import android.content.Context;
import android.content.SharedPreferences;

public class DataItem {

	/**
	 * Stores the given interval and uses commit(), which writes to disk before returning; the
	 * boolean it returns is ignored.
	 */
	public static void set_Refresh(Context context,int ref) {
		SharedPreferences f_launch = context.getSharedPreferences("RefreshTime",Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = f_launch.edit();
		editor.putInt("RefreshTime", ref);
		editor.commit();

	}

	/**
	 * Reads the same file and key that set_Refresh writes, so both names must change together;
	 * returns 10 when nothing has been saved yet.
	 */
	public static int get_Refresh(Context context) {
		SharedPreferences settings1 = context.getSharedPreferences("RefreshTime",Context.MODE_WORLD_WRITEABLE);
		int first_run = settings1.getInt("RefreshTime", 10);
		return first_run;

	}
	private String name;
	private String link;

	public String getPkgid() {
		return pkgid;
	}

	public void setPkgid(String pkgid) {
		this.pkgid = pkgid;
	}

	private String pkgid;

	
	
	public String getLicon() {
		return licon;
	}

	public void setLicon(String licon) {
		this.licon = licon;
	}

	private String licon;
	private String gicon;
	private String html;

	public String getGicon() {
		return gicon;
	}

	public void setGicon(String gicon) {
		this.gicon = gicon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
