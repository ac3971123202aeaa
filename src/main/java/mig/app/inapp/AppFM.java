package mig.app.inapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Supplies a two-page pager with the two fragments given to the constructor, so no page fragment
 * is created here. Position 0 shows the free fragment and position 1 shows the buy fragment.
 */
public class AppFM extends FragmentStatePagerAdapter {
	 
	private AppFragment freeAppFragment;
	private AppFragment buyAppFragment;
	public AppFM(FragmentManager fm,AppFragment freeAppFragment,AppFragment buyAppFragment) {
		super(fm);
		this.freeAppFragment = freeAppFragment;
		this.buyAppFragment = buyAppFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * Returns the stored instance for the page, so each page always gets the same fragment object;
	 * any position other than 0 or 1 returns null.
	 */
	@Override
	public Fragment getItem(int position) {
		
		System.out.println("Hello AppFM.getItem()");
		Fragment fragment = null;

		
		switch (position) {
		
		case 0:
			fragment = freeAppFragment;
			break;
		case 1:
			fragment = buyAppFragment;
			break;
		}
		return fragment;
	}
}
