package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * The wait timer: a short "please wait" screen opened right after a navigation that started a full
 * ad, so the next screen is not used before the ad comes up over it. It closes itself after
 * WAIT_TIME.
 */
public class ActivityTransit extends Activity {

	private static final int WAIT_TIME = 3000;
	/**
	 * AppConstants.NAVIGATION_COUNTER_CRNT of the last navigation that started a full ad; -1 after
	 * FulladsController.resetCounter.
	 */
	static int fullAdNavigation = -1;
	Handler handler;

	/**
	 * True when the navigation just counted started a full ad, which the hosts check right after
	 * FulladsController.showFullAds().
	 */
	public boolean shouldShowWaitTimer(Activity activity) {
		return fullAdNavigation == AppConstants.NAVIGATION_COUNTER_CRNT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blank);
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, WAIT_TIME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
}
