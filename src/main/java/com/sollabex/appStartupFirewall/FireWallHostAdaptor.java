package com.sollabex.appStartupFirewall;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollabex.appfirewall.FireWall;

/**
 * Pages of FireWallActivity: 0 the data firewall, 1 the startup manager. Both fragments are
 * built once, and getItem hands back these same instances.
 */
public class FireWallHostAdaptor extends FragmentPagerAdapter {
	private Context context;
	FireWall fireWall;
	StartupManager startupManager;

	public FireWallHostAdaptor(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		fireWall = new FireWall();
		startupManager = new StartupManager();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? fireWall : startupManager;
	}
}
