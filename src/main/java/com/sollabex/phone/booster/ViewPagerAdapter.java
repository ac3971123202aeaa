/*
 * Supplies the two fragments of the main swipe pager, building a new fragment each time the pager
 * asks for one.
 */
package com.sollabex.phone.booster;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollabex.phone.booster.battery.BatteryFragment;

/**
 * The two pages of MainActivity: the battery optimizer at 0 and the phone optimizer at 1.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	final int PAGE_COUNT = 2;
	private Context context;

	public ViewPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 yields the phone page, and getCount keeps the pager asking for
		// positions 0 and 1 only.
		switch (position) {
		case 0:
			return new BatteryFragment();
		default:
			return new PhoneFragment();
		}
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
}
