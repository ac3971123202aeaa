/*
 * Supplies up to two fragments to a ViewPager: position 0 is BatchUninstall and position 1 is
 * SleepingAppsActivity. Both are created once in the constructor, and getItem returns those same
 * instances. The count given by the caller limits how many pages appear. Page titles come from the
 * main_title string array and are kept in a static field that each new adapter replaces.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollabex.phone.booster.R;

public class PagerAdaptor extends FragmentPagerAdapter {
	private Context context;
	private static String[] titles;
	BatchUninstall batchUninstall;
	SleepingAppsActivity sleepingAppsActivity;
	private int Count;

	public PagerAdaptor(FragmentManager fm, Context context, int count) {
		super(fm);
		this.context = context;
		titles = this.context.getResources().getStringArray(R.array.main_title);
		Count = count;
		batchUninstall = new BatchUninstall();
		sleepingAppsActivity = new SleepingAppsActivity();
	}

	@Override
	public String getPageTitle(int position) {
		// The position must be within the main_title array, or this throws.
		return titles[position];
	}

	@Override
	public int getCount() {
		return Count;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions other than 0 and 1 return null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = batchUninstall;
			break;
		case 1:
			fragment = sleepingAppsActivity;
			break;
		default:
			break;
		}
		return fragment;
	}
}
