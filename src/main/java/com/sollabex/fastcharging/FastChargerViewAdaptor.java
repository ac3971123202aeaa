package com.sollabex.fastcharging;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollabex.phone.booster.R;

/**
 * Pages of FastCharging: page 0 is an empty see-through page (FastCharging finishes when it is
 * selected), page 1 is the charging screen.
 */
public class FastChargerViewAdaptor extends FragmentPagerAdapter {
	private Context context;
	BlankFragment blankFragment;
	FastChargingFragment fastChargingFragment;

	public FastChargerViewAdaptor(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		blankFragment = new BlankFragment();
		fastChargingFragment = new FastChargingFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return blankFragment;
		}
		return fastChargingFragment;
	}

	/**
	 * The empty page swiped to when leaving.
	 */
	public static class BlankFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(R.layout.transparent_bg, container, false);
		}
	}
}
