package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * The engine's splash screen. It does not open the main screen itself: after it has shown for
 * SPLASH_TIME it sets shouldCallMain, which the host's start activity polls, and the host then
 * closes it with FinishSplash.
 */
public class SpleshScreen extends Activity {

	public static boolean shouldCallMain = false;
	static SpleshScreen splashActivity;
	private static final int SPLASH_TIME = 1500;
	Handler han;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		splashActivity = this;

		han = new Handler();
		han.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A splash closed early, for example by the update dialog, does not release the
				// main screen.
				if (!isFinishing()) {
					shouldCallMain = true;
				}
			}
		}, SPLASH_TIME);
	}

	/**
	 * Closes the splash screen. It may be called from any thread.
	 */
	public static void FinishSplash() {
		final SpleshScreen splash = splashActivity;
		if (splash != null) {
			splash.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					splash.finish();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UpdateDialog.showingUpdateDialog) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		han.removeCallbacksAndMessages(null);
		if (splashActivity == this) {
			splashActivity = null;
		}
	}
}
