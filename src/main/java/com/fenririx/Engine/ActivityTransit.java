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
	 * AppConstants.FULL_SHOWN_COUNTER as of the last check.
	 */
	static int lastFullShownCounter = 0;
	Handler handler;

	/**
	 * True when a full ad was started since the last check, which the hosts make right after
	 * FulladsController.showFullAds().
	 */
	public boolean shouldShowWaitTimer(Activity activity) {
		boolean status = AppConstants.FULL_SHOWN_COUNTER > lastFullShownCounter;
		// Taken on every check, so a reset of the counter (FulladsController.resetCounter) is
		// followed too.
		lastFullShownCounter = AppConstants.FULL_SHOWN_COUNTER;
		return status;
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
