/*
 * Shows a charging screen with an animated ChargingView, a ten-segment battery bar, a 12-hour
 * clock and a remaining-time text, and switches off Bluetooth, idle Wi-Fi and auto-sync while it
 * is open. onCreateView wires the views, registers the screen on/off and battery receivers, and
 * starts a one-minute Timer whose task posts to the main-thread handler so the clock refreshes.
 * The screen receiver maintains isScreenOn; battery updates that arrive while the screen is off
 * only set isRequiredBatteryUpdate, and the stored battery data is redrawn on the next screen-on.
 * Timer ticks call IntializeFastChargingMode, which records what it turned off. onDestroy calls
 * DisableFastChargingMode, which turns those services back on, cancels the timer and unregisters
 * both receivers, holding the same fragment lock the timer task uses.
 */
package com.sollabex.fastcharging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.BatteryInfoReceiver;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.listener.BatteryInfoListener;
import com.sollabex.phone.booster.ram.BoastMemory;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class FastChargingFragment extends Fragment {
	private TextView btry_status_txt;
	private ChargingView chargingView;
	private TextView clock_txtview;
	/**
	 * Starts true so the clock and battery views update before any screen broadcast has arrived.
	 */
	private boolean isScreenOn = true;
	/**
	 * These three flags are set only when IntializeFastChargingMode turned the service off, so
	 * DisableFastChargingMode turns back on only what this fragment disabled.
	 */
	private boolean isBluetoothEnabled = false;
	private boolean isSynchingEnabled = false;
	private boolean isWiFiOff;
	private DeviceController controller;
	BatteryInfoReceiver batteryInfoReceiver;
	ImageView[] imageView;
	private ImageView setting_btn;
	Timer timer;
	/**
	 * Timer period in milliseconds: 1000 * 60 = 60000, one minute.
	 */
	private final int timerDefaultSec = (1000 * 60) ;
	/**
	 * Tick count kept by mytimerTask; it is reset to 0 once it passes 10, so it cycles through 1
	 * to 11.
	 */
	private int counter =0;

	/**
	 * Timer runs its task on a background thread, so ticks are forwarded here to touch the
	 * TextView on the thread whose looper this handler was created with.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// While the screen is off the tick is dropped; the screen-on branch of
			// screenchangereceiver calls updateClock itself.
			if (isScreenOn) {
				updateClock();
			}
		}
	};
	private boolean isRequiredBatteryUpdate;
	private WifiManager wifiManager;
	SharedDataUtils sharedDataUtils;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fastcharger_frgmt, container,
				false);
		btry_status_txt = (TextView) rootView.findViewById(R.id.chargingdesc);
		clock_txtview = (TextView) rootView.findViewById(R.id.txtViewTime);

		chargingView = (ChargingView) rootView.findViewById(R.id.chargingview);
		// Guards against restarting an animation that is already running.
		if (!chargingView.isAnimated()) {
			chargingView.startAnimation();
		}

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"font/CaviarDreams.ttf");


		// The same receiver gets both screen broadcasts; it is unregistered in
		// DisableFastChargingMode.
		getActivity().registerReceiver(screenchangereceiver,
				new IntentFilter(Intent.ACTION_SCREEN_ON));
		getActivity().registerReceiver(screenchangereceiver,
				new IntentFilter(Intent.ACTION_SCREEN_OFF));

		btry_status_txt.setTypeface(tf);
		clock_txtview.setTypeface(tf);
		setting_btn = (ImageView)rootView.findViewById(R.id.btnFastChargingSetting);
		controller = new DeviceController(getActivity());

		imageView = new ImageView[10];
		intializeimageviewId(rootView);
		sharedDataUtils = new SharedDataUtils(getActivity());

		// Fills the text and bar from the last stored battery data so the screen is not blank
		// before the first battery broadcast.
		btry_status_txt.setText(getString(R.string.fast_charging,
				changeStausFormat( sharedDataUtils.getBatteryInfo())));

		setBatteryBackGround( sharedDataUtils.getBatteryPercent());
		
		timer = new Timer();
		
		batteryInfoReceiver = new BatteryInfoReceiver();
		batteryInfoReceiver.setBatteryInfoListener(batteryInfoListener);
		batteryInfoReceiver.register(getActivity());
		
		mytimerTask task = new mytimerTask();
		// First run after 10 ms, then every 60000 ms, so counter reaches 2 about one minute after
		// the view is created.
		timer.schedule(task,10, timerDefaultSec);

		wifiManager =
				(WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		
		setting_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity() , FastChargingSetting.class);
				startActivity( intent);
				
				
			}
		});

		return rootView;
	}

	/**
	 * A null title is ignored; any title other than the activity_until_charged string closes the
	 * host activity.
	 */
	BatteryInfoListener batteryInfoListener = new BatteryInfoListener() {

		@Override
		public void onBatteryInfoChange(String batteryTilte, String batteryStatus,
				int percent, int plugState) {
			
			if(batteryTilte!=null){
				if(!batteryTilte.equals(getActivity().getResources().getString(R.string.activity_until_charged))){
					getActivity().finish();
				}else{
					// While the screen is off, only the flag is set; the screen-on handler then
					// reads the values from sharedDataUtils instead of this call's arguments.
					if(isScreenOn==true){
						setBatteryBackGround(percent);
						if(batteryStatus!=null){
							btry_status_txt.setText(getString(R.string.fast_charging,
								changeStausFormat( batteryStatus)));
						}
					}else{
						isRequiredBatteryUpdate = true;
					}
				}
			}
		}
	};
	/**
	 * Records each service it turns off so DisableFastChargingMode turns back on only those. Wi-Fi
	 * is turned off only when it is connected to no network.
	 */
	public void IntializeFastChargingMode() {
		if (controller.isBluetoothEnabled()) {
			isBluetoothEnabled = true;
			controller.setBluetooth(false,"Fast Charging");
		}
		if (controller.getWiFi()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// getNetworkId returns -1 when no network is connected, so Wi-Fi is turned off only
			// when it is on but idle.
			if (wifiInfo == null  || wifiInfo.getNetworkId() == -1) {
				isWiFiOff = true;
				controller.setWiFi(false,"Fast charging");
			}
		}
		
		if (controller.getAutoSync()) {
			isSynchingEnabled = true;
			controller.setAutoSync(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the animation before restoring the services and releasing the receivers.
		if (chargingView != null && chargingView.isAnimated()) {
			chargingView.stopAnimation();
		}
		DisableFastChargingMode();
	}

	public void setBatteryBackGround(int percent) {
		System.out.println("Got percent is " + percent);
		System.out.println("369 clock is setBatteryBackGround " );
		// Rounds percent / 10 up to a whole segment: 45 gives val 4 with remainder 5, so 5
		// segments; 40 gives exactly 4; 0 gives none.
		int val = percent / 10;
		int temp = percent % 10;
		if (temp != 0) {
			val++;
		}
		System.out.println("Got percent is 2 " + val);
		// Only ten views exist, so any val of 10 or more shows all of them.
		for (int num = 0; num < 10; num++) {
			if (num < val) {
				imageView[num].setVisibility(View.VISIBLE);
			} else {
				imageView[num].setVisibility(View.GONE);
			}
		}
	}

	public void DisableFastChargingMode() {
		// Shares the fragment lock with mytimerTask, and setting timer to null makes its check
		// skip IntializeFastChargingMode after teardown.
		synchronized (this) {
		// Any exception, for example from unregistering a receiver that is not registered,
		// silently skips the remaining steps.
		try {
			if (isBluetoothEnabled) {
				controller.setBluetooth(true,"Fast Charging");
			}
			if (isWiFiOff) {
				controller.setWiFi(true,"Fast charging");
			}
			if (isSynchingEnabled) {
				controller.setAutoSync(true);
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			getActivity().unregisterReceiver(screenchangereceiver);
			batteryInfoReceiver.unregister(getActivity());
			

		} catch (Exception e) {

		}
		}

	}

	public void intializeimageviewId(View rootview) {
		// Index 0 is the first segment shown, so the bar fills from image1 upward.
		imageView[0] = (ImageView) rootview.findViewById(R.id.image1);
		imageView[1] = (ImageView) rootview.findViewById(R.id.image2);
		imageView[2] = (ImageView) rootview.findViewById(R.id.image3);
		imageView[3] = (ImageView) rootview.findViewById(R.id.image4);
		imageView[4] = (ImageView) rootview.findViewById(R.id.image5);
		imageView[5] = (ImageView) rootview.findViewById(R.id.image6);
		imageView[6] = (ImageView) rootview.findViewById(R.id.image7);
		imageView[7] = (ImageView) rootview.findViewById(R.id.image8);
		imageView[8] = (ImageView) rootview.findViewById(R.id.image9);
		imageView[9] = (ImageView) rootview.findViewById(R.id.image10);
	}

	BroadcastReceiver screenchangereceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
					System.out.println("3369 action screen on");
					if (!chargingView.isAnimated()) {
						chargingView.startAnimation();
					}
					isScreenOn = true;
					updateClock();
					// Reapplies battery data from sharedDataUtils because updates received while
					// the screen was off were not drawn.
					if(isRequiredBatteryUpdate){
					 btry_status_txt.setText(getString(R.string.fast_charging,
							 changeStausFormat( sharedDataUtils.getBatteryInfo())));

						setBatteryBackGround( sharedDataUtils.getBatteryPercent());
					 
					 
				 }

				}
				// The ON and OFF checks are separate, so one broadcast never matches both; any
				// exception in either branch is swallowed.
				if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
					System.out.println("3369 action screen off");
					if (chargingView.isAnimated()) {
						chargingView.stopAnimation();
					}
					isScreenOn = false;
				}
			} catch (Exception e) {

			}
		}
	};

	public void updateClock() {
		String hour = "";
		String min = "";
		String day = "";

		// Converts the 24-hour value to a zero-padded 12-hour one: 13:05 becomes 01:05 PM, 0:30
		// becomes 12:30 AM and 12 stays 12.
		Calendar calendar = Calendar.getInstance();
		int timehour = calendar.get(Calendar.HOUR_OF_DAY);
		int timemin = calendar.get(Calendar.MINUTE);
		int timeday = calendar.get(Calendar.AM_PM);

		System.out.println("value is here 1 " + hour + " and " + timehour);
		System.out.println("value is here 1 " + min + " and " + timemin);
		System.out.println("value is here 1 " + timeday + " and " + day);

		if (timehour > 12) {
			timehour = timehour - 12;
		} else if (timehour == 0) {
			timehour = 12;
		}
		if (timehour < 10) {
			hour = "0" + timehour;
		} else {

			hour = "" + timehour;
		}
		if (timemin < 10) {
			min = "0" + timemin;
		} else {
			min = "" + timemin;
		}
		// Calendar.AM_PM is 0 for AM and 1 for PM.
		if (timeday == 0) {
			day = " AM";
		} else {
			day = " PM";
		}

		clock_txtview.setText(hour + ":" + min + day);
		System.out.println("369 clock is updated " );
	}

	public String changeStausFormat(String batterydetail) {
		try {
			// Expects an hours:minutes string: "3 : 25" splits into "3 " and " 25" and returns "3h
			// : 25m". Null, empty or colon-less input returns "", because a missing val[1] throws
			// and is caught.
			if (batterydetail != null && batterydetail.length() > 0) {
				String[] val = batterydetail.split(":");

				String data = val[0].replace(" ", "") + "h :" + val[1] + "m";
				return data;
			}
		} catch (Exception e) {

		}
		return "";
	}

	// Runs every minute: enables fast charging mode on the second tick and boosts memory every eleventh tick.
	class mytimerTask extends TimerTask{

		@Override
		public void run() {
			
			counter = counter+1;
			// Because counter is reset after 11, this branch runs again on ticks 13, 24 and so on,
			// not only on tick 2.
			if(counter==2){
				// Same lock as DisableFastChargingMode; a null timer means teardown has already
				// run, so nothing is turned off again.
				synchronized (FastChargingFragment.this) {
					if (timer != null) {
						IntializeFastChargingMode();
					}
				}
			}
			// True on every eleventh tick (11, 22, 33 and so on), roughly every eleven minutes.
			if(counter>10){
				counter = 0;
				BoastMemory boastMemory = new BoastMemory(getActivity() , false , false , false);
				boastMemory.Boast();
				
			}
			// Posts every tick, including the ones that turned services off or ran BoastMemory.
			handler.sendEmptyMessage(0);
			
		}
		
	}
}
