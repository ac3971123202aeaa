/*
 * Supplies a two-tab pager whose pages are one PhoneApps and one SdApps fragment, created once in
 * the constructor and returned again on every getItem call. Page titles come from the main_title
 * string array. The count passed in must not exceed that array's length, and positions other than
 * 0 and 1 return null.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollabex.phone.booster.R;

public class PhoneSdAppsAdaptor extends FragmentPagerAdapter{
	private int Count ;
	private Context context;
	 PhoneApps phoneApps ;
	 SdApps sdApps ;
	/**
	 * Static, so every new adaptor overwrites the titles for all instances.
	 */
	private static String [] titles ;
	public PhoneSdAppsAdaptor(FragmentManager fm,Context context,int count) {
		super(fm);
		this.context=context;
		titles=context.getResources().getStringArray(R.array.main_title);
		Count=count;
		 phoneApps = new PhoneApps();
		 sdApps = new SdApps();
		
	}
	@Override
	public String getPageTitle(int position) {
		return titles[position];
	}
	@Override
	public int getCount() {
		return Count;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment=phoneApps;
			break;
		case 1:
			fragment=sdApps;
			break;
		default:
			break;
		}
		return fragment;
	}

}
