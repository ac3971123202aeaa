/*
 * Opens a full-screen, untitled activity that hosts a ViewPager backed by FastChargerViewAdaptor.
 * The pager is moved to page 1 shortly after creation, and selecting page 0 closes the activity.
 * The back key does nothing here. The static isFastChargingEnable is true from onCreate until
 * onDestroy.
 */
package com.sollabex.fastcharging;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.sollabex.phone.booster.R;

public class FastCharging extends FragmentActivity {

	ViewPager pager;
	FastChargerViewAdaptor adaptor;
	public static boolean isFastChargingEnable=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		    // Window features must be requested before setContentView, which is why this comes
		    // first.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
			overridePendingTransition(R.anim.fastchrg_left_in,R.anim.fastchrg_left_out);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		    WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.fastcharger);
			pager = (ViewPager) findViewById(R.id.pager);
		isFastChargingEnable=true;

		adaptor = new FastChargerViewAdaptor(getSupportFragmentManager(),FastCharging.this);
		pager.setAdapter(adaptor);
		// The pager starts on page 0. The delayed move puts the user on page 1, so only a later
		// return to page 0 runs finish().
		pager.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				

				pager.setCurrentItem(1);
				
			}
		}, 100);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {

				// Swiping back to the first page is the exit path.
				if (arg0==0) {
					
					finish();
				}
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				
			}
		});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFastChargingEnable=false;

	}

	/**
	 * Left empty so the back key cannot close the screen; leaving is by swiping to page 0.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

}
