/*
 * Runs a full-screen quick-settings panel that shows device toggles (Wi-Fi, Bluetooth, GPS, flight
 * mode, brightness, mobile data, rotation, screen timeout, sync, ringer, torch) plus battery
 * details, and changes them through DeviceController. onCreate inflates the layout, init binds
 * every view and click handler, and getDefaultSetting paints each icon from the current device
 * state. onClick changes a setting and usually repaints its icon at once. Two broadcast receivers,
 * registered in onCreate and unregistered in onDestroy, feed the battery listener and the
 * phone-state listener, which repaint icons when the system reports a change. Each regain of
 * window focus repaints the timeout, rotation, data and sync icons.
 */
package com.sollabex.phone.booster.appwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.Analyser.Util;
import com.sollabex.phone.booster.BatteryInfoReceiver;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.BatteryStateReceiver;
import com.sollabex.phone.booster.battery.ModesActivity;
import com.sollabex.phone.booster.listener.BatteryInfoListener;
import com.sollabex.phone.booster.listener.OnPhoneStateListener;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedDataUtils;

public class WidgetController extends Activity implements View.OnClickListener,View.OnTouchListener{
	
	/**
	 * Set up in onCreate and released in onDestroy; its callbacks go to widgetPhoneStateListener.
	 */
	private BatteryStateReceiver batteryStateReceiver;
	private BatteryInfoReceiver batteryInfoReceiver;
	DeviceController deviceController;
	/**
	 * Two separate preference helpers on the same context: dataUtils supplies the stored battery
	 * texts, and dataUtils2 supplies the temperature unit.
	 */
	private SharedDataUtils dataUtils,dataUtils2;
	ImageView imgViewForWiFi,
			  imgViewForBluetooth,
			  imgViewForTracking,
			  imgViewForFlightMode,
			  imgViewForBrightness,
			  imgViewForData,
			  imgViewForScreenRotate,
			  imgViewForScreenTimeOut,
			  imgViewForSync,
			  imgViewForTorch,
			  imgViewForSilent;
	LinearLayout linearLayoutForWiFi,
				linearLayoutForBluetooth,
				linearLayoutForTracking,
				linearLayoutForFlightMode,
				linearLayoutForBrightness,
				linearLayoutForData,
				linearLayoutForScreenRotate,
				linearLayoutForScreenTimeout,
				linearLayoutForSync,
				linearLayoutForSilent,
				linearLayoutForTorch,
				linearLayoutForSuperPhoneBooster;
	private TextView txtViewForSilent;
	private Button btn_mode;
	private TextView btry_info_tittle,btry_info_subtitle,btry_info_temprature;

	private Context context;
	private ImageView cancel_img;
	
	/**
	 * Receives live battery updates from batteryInfoReceiver; battery_temp is treated as tenths of
	 * a degree Celsius by the helpers below.
	 */
	BatteryInfoListener batteryInfoListener = new BatteryInfoListener() {
		@Override
		public void onBatteryInfoChange(String battery_tittle, String battery_status,
				int battery_percent, int battery_temp) {
			if (battery_status != null) {
				btry_info_tittle.setText(battery_tittle);
			}
			btry_info_subtitle.setText(battery_status);
			String temp_type;
			// The first entry of the temp_format array means Celsius; any other stored value falls
			// through to Fahrenheit.
			if (dataUtils2.getTempFormat().equals(
					getResources().getStringArray(R.array.temp_format)[0])) {
				temp_type = "c";
			} else {
				temp_type = "f";
			}
			String temprature;

			if (temp_type.equals("c")) {
				temprature = getTempCel(battery_temp);
			} else {
				temprature = getTempFareh(battery_temp);
			}

			btry_info_temprature.setText(temprature);
		}
	};
	
	/**
	 * Root of the inflated layout; its touch listener closes the panel.
	 */
	View vi;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   // The root view is kept so that a touch which reaches it (and is not consumed by a
		   // child) triggers onTouch and closes the activity.
		   vi = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widgetcontrol,null);
		   setContentView(vi);
		   vi.setOnTouchListener(this);
		dataUtils2 = new SharedDataUtils(this);
		context=this;
		deviceController=new DeviceController(context);
		dataUtils=new SharedDataUtils(this);
		// init must run before getDefaultSetting and before the receivers are registered, because
		// both paint views that init looks up.
		init();
		getDefaultSetting();
		ActivitySwitcher.animationIn(findViewById(R.id.linearLayoutMain),getWindowManager());
	
		  // The receivers are registered only after the views exist, so their callbacks never find
		  // a null view field.
		  batteryStateReceiver = new BatteryStateReceiver();
	      batteryStateReceiver.setPhoneStateListener(widgetPhoneStateListener);
	      batteryStateReceiver.register(this);
	      
	      batteryInfoReceiver = new BatteryInfoReceiver();
	      batteryInfoReceiver.setBatteryInfoListener(batteryInfoListener);
	      batteryInfoReceiver.register(this);
	      // Placeholder temperature from Util.randInt(30, 34), shown until batteryInfoListener
	      // writes a value computed from a real reading.
	      btry_info_temprature.setText(Util.randInt(30, 34)+ "°C");
	}

	@Override
	protected void onResume() {
		super.onResume();
		getDefaultSetting();
		setBatteryInfo();
	}

	  /**
	   * Fills the battery texts and the mode button from stored preferences rather than from a
	   * live broadcast.
	   */
	  public void setBatteryInfo() {
			  btry_info_subtitle.setText(dataUtils
					.getBatteryInfo());
			  btry_info_tittle.setText(dataUtils.getBatteryStatus());
			  SharedDataUtils sharedDataUtils=new SharedDataUtils(context);
			  // getPowerMode's result is narrowed to int to select the mode name shown on the
			  // button.
			  btn_mode.setText(sharedDataUtils.getCurrentModeName((int)sharedDataUtils.getPowerMode()));
	}

	/**
	 * Integer division drops the tenths, so 345 becomes "34°C".
	 */
	private String getTempCel(int temp) {
			return (temp / 10) + "°C";
	}

    /**
     * Truncates to whole degrees before converting: 345 gives 34, then 34*9/5 = 61 by integer
     * division, plus 32.5 is 93.5, and the cast yields "93°F".
     */
    private String getTempFareh(int temp) {
			int tempFarh = (int) ((((temp / 10 * 9) / 5) + 32.5));
			return (tempFarh) + "°F";
    }

    /**
     * Looks up every view once and points each row and button at this activity's onClick; all view
     * fields stay null until this runs.
     */
    @SuppressWarnings("deprecation")
	private void init() {
    	imgViewForWiFi=(ImageView)findViewById(R.id.imgViewForWiFi);
    	imgViewForBluetooth=(ImageView)findViewById(R.id.imgViewForBluetooth);
    	imgViewForTracking=(ImageView)findViewById(R.id.imgViewForTracking);
    	imgViewForFlightMode=(ImageView)findViewById(R.id.imgViewForFlightMode);
    	imgViewForBrightness=(ImageView)findViewById(R.id.imgViewForBrightness);
    	imgViewForData=(ImageView)findViewById(R.id.imgViewForData);
    	imgViewForScreenRotate=(ImageView)findViewById(R.id.imgViewForScreenRotate);
    	imgViewForScreenTimeOut=(ImageView)findViewById(R.id.imgViewForScreenTimeOut);
    	imgViewForSync=(ImageView)findViewById(R.id.imgViewForSync);
    	imgViewForSilent=(ImageView)findViewById(R.id.imgViewForSilent);
    	imgViewForTorch=(ImageView)findViewById(R.id.imgViewForTorch);
    	 cancel_img=(ImageView)findViewById(R.id.cancel_img);


		btry_info_tittle=(TextView)findViewById(R.id.txt_battery_tittle);
		btry_info_subtitle=(TextView)findViewById(R.id.txt_battery_subtittle);
		btry_info_temprature=(TextView)findViewById(R.id.txtViewForTemperature);

		txtViewForSilent=(TextView)findViewById(R.id.txtViewForSilent);
		btn_mode=(Button)findViewById(R.id.btnMode);
    	
    	linearLayoutForWiFi=(LinearLayout)findViewById(R.id.linearLayoutForWiFi);
    	linearLayoutForBluetooth=(LinearLayout)findViewById(R.id.linearLayoutForBluetooth);
    	linearLayoutForTracking=(LinearLayout)findViewById(R.id.linearLayoutForTracking);
    	linearLayoutForFlightMode=(LinearLayout)findViewById(R.id.linearLayoutForFlightMode);
    	linearLayoutForBrightness=(LinearLayout)findViewById(R.id.linearLayoutForBrightness);
    	linearLayoutForData=(LinearLayout)findViewById(R.id.linearLayoutForData);
    	linearLayoutForScreenRotate=(LinearLayout)findViewById(R.id.linearLayoutForScreenRotate);
    	linearLayoutForScreenTimeout=(LinearLayout)findViewById(R.id.linearLayoutForScreenTimeout);
    	linearLayoutForSync=(LinearLayout)findViewById(R.id.linearLayoutForSync);
    	linearLayoutForSilent=(LinearLayout)findViewById(R.id.linearLayoutForSilent);
    	linearLayoutForTorch=(LinearLayout)findViewById(R.id.linearLayoutForTorch);
    	linearLayoutForSuperPhoneBooster=(LinearLayout)findViewById(R.id.linearLayoutForSuperPhoneBooster);

    	// Every row shares one click handler, and onClick tells them apart by view id.
    	linearLayoutForWiFi.setOnClickListener(this);
    	linearLayoutForBluetooth.setOnClickListener(this);
    	linearLayoutForTracking.setOnClickListener(this);
    	linearLayoutForFlightMode.setOnClickListener(this);
    	linearLayoutForBrightness.setOnClickListener(this);
    	linearLayoutForData.setOnClickListener(this);
    	linearLayoutForScreenRotate.setOnClickListener(this);
    	linearLayoutForScreenTimeout.setOnClickListener(this);
    	linearLayoutForSync.setOnClickListener(this);
    	linearLayoutForSilent.setOnClickListener(this);
    	linearLayoutForTorch.setOnClickListener(this);
    	linearLayoutForSuperPhoneBooster.setOnClickListener(this);
    	btn_mode.setOnClickListener(this);
    	cancel_img.setOnClickListener(this);
	}
	
	/**
	 * Paints every toggle icon from the current device state. The screen timeout and ringer icons
	 * are painted elsewhere, by refreshTimeout and onRingerStateChanged.
	 */
	private void getDefaultSetting() {
	// WI FI SETTING
    	if (deviceController.getWiFi()){
    		imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_on);
    	}else{
    		imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_off);
    	}
    	
	// BLUETOOTH SETTING
    	if(deviceController.isBluetoothEnabled()){
    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_on);
    	}else{
    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_off);
    	}
    	
	// MOBILE NETWORK SETTING
    	if (deviceController.getMobileDataState()){
    		imgViewForData.setBackgroundResource(R.drawable.wid_data_on);
    	}else{
    		imgViewForData.setBackgroundResource(R.drawable.wid_data_off);
    	}
    	
	// BRIGHTNESS SETTING
    	int level=deviceController.getBrightnessLevel();
    	// Mode 1 is treated as automatic brightness and always shows the off icon, whatever the
    	// level.
    	if(deviceController.getBrightnessMode()==1){
    		imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_off);
    	}else{
        	// In manual mode the level picks the icon: 0–20 mid, 21–91 full, and above 91 auto if
        	// a light sensor exists, otherwise off. These are the same steps HandleBrigthness
        	// cycles through.
        	if(level<=20){
        		imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_mid);
        	}else if(level<=91){
        		imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_full);
        	}else{
    	    	if(deviceController.isLightSensorPresent()){
    	    		imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_auto);
    	    	}else{
    	    		imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_off);
    	    	}
        	}
    	}
    	
	// GPS SETTING
    	if (deviceController.isGPSEnabled()){
    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_on);
    	}else{
    		
    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_off);
    	}
    	
	// FLIGHT MODE
    	imgViewForFlightMode.setBackgroundResource((deviceController.getFightMode()==1) ? R.drawable.wid_flight_mode_on : R.drawable.wid_flight_mode_off);
    	
	//AUTO SYNC
    	if (deviceController.getAutoSync()){
    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_on);
    	}else{
    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_off);
    	}
    	
	//AUTO ROTATE
    	if (deviceController.getAutoOrientationEnabled()){
    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_on);
    	}else{
    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_off);
    	}
    	
    // TORCH
    	if (TorchController.isTorchOn){
    		imgViewForTorch.setBackgroundResource(R.drawable.wid_torch_on);
    	}else{
    		imgViewForTorch.setBackgroundResource(R.drawable.wid_torch_off);
    	}
	}

	/**
	 * Each branch either changes a setting and repaints its icon straight away, or leaves the
	 * repaint to a receiver callback or to onWindowFocusChanged.
	 */
	@Override
	public void onClick(View v) {
		int ID=v.getId();
		switch (ID) {
		case R.id.cancel_img:
			finish();
			break;
		case R.id.btnMode:
			Intent in = new Intent(context, ModesActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
			break;
		case R.id.linearLayoutForWiFi:
    		// Wi-Fi can only be toggled while the flight-mode value is 0; otherwise a toast
    		// explains why nothing changed.
    		if(deviceController.getFightMode()==0){
	    		if (!deviceController.getWiFi()) {
	    			imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_on);
	    			deviceController.setWiFi(true, "ShortCuts Panel");
	    		} else {
	    			deviceController.setWiFi(false, "ShortCuts Panel");
	    			imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_off);
	    		}
    		}else{
    			Toast.makeText(WidgetController.this, getString(R.string.flight_mode_is_on), Toast.LENGTH_SHORT).show();
    		}
			break;
		case R.id.linearLayoutForBluetooth:
	    	
	    	
				// The icon is set to the new state right after the request;
				// onBluetoothStateChanged repaints it again when the system reports the actual
				// result.
				if(deviceController.isBluetoothEnabled()){
					deviceController.setBluetooth(false, "widget");
		    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_off);
		    		
				}else{
					deviceController.setBluetooth(true, "widget");
		    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_on);

				}

			
			break;
		case R.id.linearLayoutForTracking:
			// The icon is flipped before gorForGps is called; onGpsStateChanged corrects it if the
			// actual state differs.
			if(!deviceController.isGPSEnabled()){
				
	    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_on);
	    	}else{
	    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_off);
	    	}
			deviceController.gorForGps();
			break;
		case R.id.linearLayoutForFlightMode:
			// Flight mode is switched in place only below API level 16; on newer versions the tap
			// just shows a toast.
			if(Build.VERSION.SDK_INT < 16){
	    		// Leaving flight mode turns data and Wi-Fi back on first and clears the flight
	    		// flag last. Entering it sets the flag first, then turns both radios off.
	    		if(deviceController.getFightMode()==1){
	
					deviceController.setMobileDataEnabled(true, "ShortCuts Panel");
					deviceController.setWiFi(true, "ShortCuts Panel");
					imgViewForData.setBackgroundResource(R.drawable.wid_data_on);
					imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_on);
					deviceController.setFlightMode(0);
	    			imgViewForFlightMode.setBackgroundResource(R.drawable.wid_flight_mode_off);
	    		}else{
	    			deviceController.setFlightMode(1);
					deviceController.setMobileDataEnabled(false, "ShortCuts Panel");
					deviceController.setWiFi(false, "ShortCuts Panel");
	    			imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_off);
	    			imgViewForData.setBackgroundResource(R.drawable.wid_data_off);
	    			imgViewForFlightMode.setBackgroundResource(R.drawable.wid_flight_mode_on);

	    		}
			}else{
				Toast.makeText(WidgetController.this,
						getResources().getString(R.string.fligth_mode_text),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.linearLayoutForBrightness:
			HandleBrigthness();
			break;
		case R.id.linearLayoutForData:
			
			if(deviceController.getFightMode()==0){
	    		if (!deviceController.getMobileDataState()) {
	    			imgViewForData.setBackgroundResource(R.drawable.wid_data_on);
	    			deviceController.setMobileDataEnabled(true, "ShortCuts Panel");
	    		} else {
	    			imgViewForData.setBackgroundResource(R.drawable.wid_data_off);
	    			deviceController.setMobileDataEnabled(false, "ShortCuts Panel");
	
	    		}
    		}else{
    			Toast.makeText(WidgetController.this, getString(R.string.flight_mode_is_on), Toast.LENGTH_SHORT).show();
    		}
			break;
		case R.id.linearLayoutForScreenRotate:
			if(!deviceController.getAutoOrientationEnabled()){
	    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_on);
				deviceController.setAutoOrientationEnabled(true);
	    	}else{
	    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_off);
				deviceController.setAutoOrientationEnabled(false);
	    	}
			
			break;
		case R.id.linearLayoutForScreenTimeout:
			
						
			// Cycles the timeout on each tap: 15 s → 30 s → 1 min → 2 min → 5 min → 10 min → back
			// to 15 s. The icon is not repainted here; refreshTimeout does that when the window
			// next regains focus.
			switch(deviceController.getTimeOutLevel()){
			case 15000:
				deviceController.setTimeOutLevel(30000);
				Toast.makeText(context, getString(R.string.timeout_seconds, 30), Toast.LENGTH_SHORT).show();
				break;
			case 30000:
				deviceController.setTimeOutLevel(60000);
				Toast.makeText(context, getString(R.string.timeout_minute, 1), Toast.LENGTH_SHORT).show();
				break;
			case 60000:
				deviceController.setTimeOutLevel(120000);
				Toast.makeText(context, getString(R.string.timeout_minute, 2), Toast.LENGTH_SHORT).show();
				break;
			case 120000:
				deviceController.setTimeOutLevel(300000);
				Toast.makeText(context, getString(R.string.timeout_minute, 5), Toast.LENGTH_SHORT).show();
				break;
			case 300000:
				deviceController.setTimeOutLevel(600000);
				Toast.makeText(context, getString(R.string.timeout_minute, 10), Toast.LENGTH_SHORT).show();
				break;
			case 600000:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds, 15), Toast.LENGTH_SHORT).show();
				break;
			// Any value outside the six known steps restarts the cycle at 15 seconds.
			default:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds, 15), Toast.LENGTH_SHORT).show();
				break;
			}
			
			break;
		case R.id.linearLayoutForSync:
			if(!deviceController.getAutoSync()){
	    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_on);
				deviceController.setAutoSync(true);
	    	}else{
	    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_off);
				deviceController.setAutoSync(false);
	    	}
			break;
		case R.id.linearLayoutForSilent:
	        // Rotates the profile 0 → 2 → 1 → 0; any other value is left unchanged. The icon and
	        // label follow through onRingerStateChanged.
	        int n = deviceController.getProfileSetting();
	        switch (n){
	        case 0:
	        	deviceController.setProfileSetting(2);
	        	break;
	        case 1:
	        	deviceController.setProfileSetting(0);
	        	break;
	        case 2:
	        	deviceController.setProfileSetting(1);
	        	break;
	        }

			break;
		case R.id.linearLayoutForTorch:
			// The torch is toggled only when the device reports a camera flash, and the icon is
			// then read from TorchController's static flag after the toggle.
			if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
				TorchController.handleTorchOnOff(context);

				if(TorchController.isTorchOn){
		    		imgViewForTorch.setBackgroundResource(R.drawable.wid_torch_on);
		    	}else{
		    		imgViewForTorch.setBackgroundResource(R.drawable.wid_torch_off);
		    	}
			}else{
				Toast.makeText(context, getString(R.string.flash_not_spported), Toast.LENGTH_SHORT).show();
			}
		
			break;
		case R.id.linearLayoutForSuperPhoneBooster:
			// Opens the main screen and closes this panel, so Back does not return here.
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	 /**
	  * Steps brightness through a fixed cycle: auto (with a sensor) → manual 20 → 91 → 255 → auto
	  * if a light sensor exists, otherwise back to 20. Each manual step is also applied to this
	  * activity's own window through CurrentWindowBrigthNessActivation.
	  */
	 public void HandleBrigthness(){
		  int level=deviceController.getBrightnessLevel();
		  // Leaving automatic mode needs both mode 1 and a light sensor; mode 1 without a sensor
		  // falls through to the level checks below.
		  if(deviceController.getBrightnessMode()==1&&deviceController.isLightSensorPresent()){
			  imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_off);
			  deviceController.setAutoBrightness(false);
			  deviceController.setBrightnessLevel(20);
			  deviceController.CurrentWindowBrigthNessActivation(this,20);
		  }else if(level<=20){
			  imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_mid);
			  deviceController.setBrightnessLevel(91);
			  deviceController.CurrentWindowBrigthNessActivation(this,91);
		  }else if(level<=91){
			  imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_full);
			  deviceController.setBrightnessLevel(255);
			  deviceController.CurrentWindowBrigthNessActivation(this,255);
		  }else if(deviceController.isLightSensorPresent()){
			  deviceController.setAutoBrightness(true);
			  imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_auto);
		  }else{
			  deviceController.setAutoBrightness(false);
			  deviceController.setBrightnessLevel(20);
			  imgViewForBrightness.setBackgroundResource(R.drawable.wid_brightness_off);
			  deviceController.CurrentWindowBrigthNessActivation(this,20);
		  }
	}

	/**
	 * Unregisters the two receivers that onCreate registered, so their callbacks stop touching
	 * this destroyed activity's views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		batteryStateReceiver.unregister(this);
		batteryInfoReceiver.unregister(this);
	}
	
	@Override
	 public void onBackPressed() {
	  // The exit animation is started before super.onBackPressed finishes the activity.
	  ActivitySwitcher.animationOut(findViewById(R.id.linearLayoutMain),getWindowManager());
	  super.onBackPressed();
	   
	 }
	
	/**
	 * Only a gain of focus triggers the repaint, for example after a system settings screen or
	 * dialog closes. This is also the only place the timeout icon is painted.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	 super.onWindowFocusChanged(hasFocus);
	 if(hasFocus)
	  {
	   refreshTimeout(deviceController.getTimeOutLevel());
	   refreshScreenRotation(deviceController.getAutoOrientationEnabled());
	   refreshData(deviceController.getMobileDataState());
	   refreshSync(deviceController.getAutoSync());
	  }
	}
	
	/**
	 * Maps a timeout in milliseconds to its icon; any value outside the six cycle steps shows the
	 * default icon.
	 */
	private void refreshTimeout(int timeinmili){
		switch(timeinmili){
		case 15000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_15s);
			break;
		case 30000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_30s);
			break;
		case 60000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_1m);
			break;
		case 120000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_2m);
			break;
		case 300000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_5m);
			break;
		case 600000:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_10m);
			break;
		// Covers timeouts set outside this panel that match none of the six steps.
		default:
			imgViewForScreenTimeOut.setBackgroundResource(R.drawable.wid_screen_timeout_default);
			break;
		}
		
	}
	
	private void refreshData(boolean data){
		if(data){
    		imgViewForData.setBackgroundResource(R.drawable.wid_data_on);
    	}else{
    		imgViewForData.setBackgroundResource(R.drawable.wid_data_off);
    	}
	}
	
	private void refreshSync(boolean sync){
		if(sync){
    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_on);
    	}else{

    		imgViewForSync.setBackgroundResource(R.drawable.wid_sync_off);
    	}
	}
	
	private void refreshScreenRotation(boolean screenRotate){
		if(screenRotate){
    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_on);
    	}else{
    		imgViewForScreenRotate.setBackgroundResource(R.drawable.wid_screen_rotate_off);
    	}
	}
	/**
	 * Called by batteryStateReceiver when the system reports a change; it keeps the icons in line
	 * with state changed outside this panel.
	 */
	private final OnPhoneStateListener widgetPhoneStateListener = new OnPhoneStateListener() {		 
			@Override
			public void onWifiStateChanged(boolean wifiOn) {
				if (wifiOn){
		    		imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_on);
		    	}else{
		    		imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_off);
		    	}
			}
			
			// Power plug and mobile data changes are received but ignored; the data icon is
			// repainted instead by refreshData on focus.
			@Override
			public void onPowerPluginStateChanged(boolean pluged) {
				
			}
			
			@Override
			public void onMobileDataStateChanged(boolean mobileDataOn) {
			}	
			
			@Override
			public void onGpsStateChanged(boolean gpsOn) {
				if(gpsOn){
		    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_on);
		    	}else{
		    		imgViewForTracking.setBackgroundResource(R.drawable.wid_tracking_off);
		    	}
			}
			
			@Override
			public void onBluetoothStateChanged(boolean bluetoothOn) {
				if(bluetoothOn){
		    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_on);
		    	}else{
		    		imgViewForBluetooth.setBackgroundResource(R.drawable.wid_bluetooth_off);
		    	}
			}			

			// Besides repainting, this callback pushes the radios to match: flight on turns Wi-Fi
			// and data off, and flight off turns both back on.
			@Override
			public void onFlightStateChanged(boolean flightOn) {
				if(flightOn){
					imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_off);
	    			imgViewForData.setBackgroundResource(R.drawable.wid_data_off);
	    			imgViewForFlightMode.setBackgroundResource(R.drawable.wid_flight_mode_on);
					deviceController.setMobileDataEnabled(false, "ShortCuts Panel");
					deviceController.setWiFi(false, "ShortCuts Panel");
				}else{
					imgViewForWiFi.setBackgroundResource(R.drawable.wid_wifi_on);
					imgViewForData.setBackgroundResource(R.drawable.wid_data_on);
					imgViewForFlightMode.setBackgroundResource(R.drawable.wid_flight_mode_off);
					deviceController.setWiFi(true, "ShortCuts Panel");
					deviceController.setMobileDataEnabled(true, "ShortCuts Panel");
				}
			}

			@Override
			public void onRingerStateChanged(int ringerState) {
		        // Ringer state 0 shows the silent label, 1 vibration and 2 ringer; other values
		        // leave the icon and text unchanged.
		        switch (ringerState){
		        case 0:
		        	imgViewForSilent.setBackgroundResource(R.drawable.wid_silent_off);
		        	txtViewForSilent.setText(getString(R.string.silent));
		        	break;
		        case 1:
		        	imgViewForSilent.setBackgroundResource(R.drawable.wid_vibrate);
		        	txtViewForSilent.setText(getString(R.string.vibration));
		        	break;
		        case 2:
		        	imgViewForSilent.setBackgroundResource(R.drawable.wid_silent_on);
		        	txtViewForSilent.setText(getString(R.string.ringer));
		        	break;
		        }
			}
	};

	/**
	 * Any touch handled by the root view closes the panel, so tapping outside the controls
	 * dismisses it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		finish();
		return super.onTouchEvent(event);
	}
}
