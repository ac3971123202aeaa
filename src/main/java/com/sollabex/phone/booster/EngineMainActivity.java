/*
 * Starts the app through the engine's splash flow. onCreate registers analytics using the stored
 * installation time, starts BoosterService and schedules a timer task. The task checks every
 * second for the splash screen's shouldCallMain flag. Once the flag is set, the task clears it,
 * sends the register.password broadcast, opens MainActivity, closes the splash and finishes this
 * activity. onResume and onPause finish early while the update dialog is showing.
 */
package com.sollabex.phone.booster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.app.analytics.AppEventID;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.FulladsController;
import com.fenririx.Engine.MainActivityEngine;
import com.fenririx.Engine.SpleshScreen;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.inapp.LoginDb;

import java.util.Timer;
import java.util.TimerTask;

public class EngineMainActivity extends MainActivityEngine {
	Intent i2;
	Handler han;
	int count1 = 2;
	Timer timer;
	boolean check = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);

		String SELF_APP_ID = "YOUR_APP_ID";// Your App Id
		String APK_CODE = "A410";

		System.out.println("7258 old inapp ids is here " + LoginDb.GetFullAppPurched(this));

		// The time is read before setAppInstallationTime overwrites it below, so registration
		// receives the value stored on the previous launch.
		long time = new EngineIO(this).getInstallationTime();
		System.out.println("Hello MainActivity.onCreate() installation_time="
				+ time);

		String old_inapps = LoginDb.getPurcheasedStatus(this);
		System.out.println("7258 old inapp ids is here " + old_inapps);

		AppEventID.setRegistration(this, SELF_APP_ID, APK_CODE, "2", old_inapps, time);
		// The flag is cleared before polling starts, so a value left from an earlier run cannot
		// skip the splash.
		SpleshScreen.shouldCallMain = false;
		timer = new Timer();

		startService(new Intent(this, BoosterService.class));

		try {
			setAppInstallationTime();
			// poll until the splash screen allows the main screen to open
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					System.out.println("Splash Counter===Project sTart"
							+ SpleshScreen.shouldCallMain);

					if (SpleshScreen.shouldCallMain) {
						// Cleared once used, so no other poller opens the main screen again.
						SpleshScreen.shouldCallMain = false;
						performTaskForMain();

						// Cancelling the timer stops further polls. It is nulled so the check is
						// not repeated on a timer that is already cancelled.
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
					}
				}
			}, 100, 1000);
			System.out
					.println("<<<cheeck in project start ");

		} catch (Exception e) {
			System.out.println("Exception here at====111"+e.getMessage());
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Onresume Project Start");
		// The engine's full-screen ad counter is reset on each resume.
		FulladsController.resetCounter(this.getApplicationContext());

		if (UpdateDialog.showingUpdateDialog) {
			this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (UpdateDialog.showingUpdateDialog) {
			this.finish();
		}
	}

	// to perform task for main activity
	private void performTaskForMain() {
		System.out
				.println("<<<cheeck in "
						);
		Intent i2 = new Intent(this, MainActivity.class);
		sendBradcast();
		startActivity(i2);
		SpleshScreen.FinishSplash();
		finish();

	}

	// to set the current machine time where app get installed
	public void setAppInstallationTime() {
		try {
			EngineIO io = new EngineIO(this);
			io.setInstallationTime(System.currentTimeMillis());
		} catch (Exception e) {
			System.out.println("Exception here at====222"+e.getMessage());
		}
	}

	public void sendBradcast() {
		Intent intent = new Intent();
		intent.setAction("register.password");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
