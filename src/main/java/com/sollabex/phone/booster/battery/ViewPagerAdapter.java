package com.sollabex.phone.booster.battery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The pager only asks for positions below this count, so getItem's null branch is not reached
	 * while it stays 1.
	 */
	final int PAGE_COUNT = 1;
	private Context context;
	private ModesFragment modesFragment;
	private AutoModeSettings autoModeSettings;

	/** Constructor of the class */
	public ViewPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		// Created once here, so getItem returns the same instance every time.
		modesFragment = new ModesFragment();
		autoModeSettings = new AutoModeSettings();
	}

	/** This method will be invoked when a page is requested to create */
	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return modesFragment;
		default:
			return null;
		}
	}

	/** Returns the number of pages */
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

}
