/*
 * Shows a battery-status screen whose message depends on the launching intent's action, plus quick
 * toggles for Wi-Fi, mobile data, screen timeout, brightness and ringer mode. onCreate binds the
 * views, registers a BatteryStateReceiver and a MyShortCutsReceiver wired to this activity's
 * listeners, and paints the starting icons by calling those same listeners directly; onDestroy
 * unregisters both receivers. Each click changes a setting through DeviceController, reads the
 * setting back and hands it to the matching listener, so an icon shows what the controller reports
 * rather than what was requested. Battery readings arrive through mBatteryStateListener, are kept
 * in fields and are rendered by updateBatteryInfo.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.appwidget.WidgetController;
import com.sollabex.phone.booster.battery.BatteryStateReceiver;
import com.sollabex.phone.booster.battery.MyShortCutsReceiver;
import com.sollabex.phone.booster.charts.view.ProgressWheel;
import com.sollabex.phone.booster.listener.BatteryStateListener;
import com.sollabex.phone.booster.listener.MyShortCutsListener;
import com.sollabex.phone.booster.listener.OnPhoneStateListener;
import com.sollabex.phone.booster.optimizer.Optimizer;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.text.DecimalFormat;

public class Test extends Activity implements View.OnClickListener{
	
	private BatteryStateReceiver batteryStateReceiver;
	private MyShortCutsReceiver myShortCutsReceiver;
	
	private SharedDataUtils sharedDataUtils;
	private Context context;
	private Resources res;
	private DeviceController deviceController;
	private ImageView wifi_btn, data_btn, timeout_btn,brightness_btn,profile_btn,other_btn;
	Button btnOptimize;
	private String action;
	/**
	 * Either "c" or "f"; it starts as "c", so the first render in onCreate is in Celsius because
	 * onResume has not yet run.
	 */
	private String temp_type = "c";
	
	/**
	 * Raw battery temperature, divided by 10 by getTempCel and getTempFareh to get whole degrees.
	 */
	private int btry_temp;
	  private String technology;
	  private int batterylevel=10;
	  float voltage;
	  TextView technologyText;
	  TextView voltageText;
	  TextView temperaturetext;
	  DecimalFormat format;
	  TextView btry_status_txt;
	  TextView batterystatus_txt;
	  TextView chargingstatus_text;
	  ProgressWheel prgress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.low_battery_notification);
		
		context = this;
		
		format = new DecimalFormat();
	    format.setMaximumFractionDigits(1);
		
		res = context.getResources();
		action = getIntent().getAction();
		deviceController = new DeviceController(context);
		sharedDataUtils = new SharedDataUtils(context);
		
		wifi_btn = (ImageView) findViewById(R.id.btn_wifi);
		data_btn = (ImageView) findViewById(R.id.btn_data);
		timeout_btn = (ImageView) findViewById(R.id.btn_timeout);
		brightness_btn = (ImageView) findViewById(R.id.btn_brightness);
		profile_btn = (ImageView) findViewById(R.id.btn_profile);
		other_btn = (ImageView) findViewById(R.id.btn_other);
		btnOptimize = (Button) findViewById(R.id.btn_optimize);
		
		temperaturetext = (TextView)findViewById(R.id.temperaturetextView2);
		voltageText = (TextView)findViewById(R.id.voltageTextView01);
		technologyText = (TextView)findViewById(R.id.technologyTextView03);
		btry_status_txt=(TextView)findViewById(R.id.timelefttextView2);
		batterystatus_txt=(TextView)findViewById(R.id.Battery_LowtextView3);
		chargingstatus_text=(TextView)findViewById(R.id.Plugin_ChargertextView2);
		
		wifi_btn.setOnClickListener(this);
		data_btn.setOnClickListener(this);
		timeout_btn.setOnClickListener(this);
		brightness_btn.setOnClickListener(this);
		profile_btn.setOnClickListener(this);
		other_btn.setOnClickListener(this);
		btnOptimize.setOnClickListener(this);
		
		
		batteryStateReceiver = new BatteryStateReceiver();
		batteryStateReceiver.setPhoneStateListener(phoneStateListener);
		batteryStateReceiver.setBatteryStateListener(mBatteryStateListener);
		// The listeners are attached before register so the first battery broadcast already
		// reaches this screen.
		batteryStateReceiver.register(context);
		// Shows the stored battery text at once, before any broadcast arrives.
		btry_status_txt.setText(sharedDataUtils.getBatteryInfo());
		
		myShortCutsReceiver = new MyShortCutsReceiver();
		myShortCutsReceiver.setAutoRotationListener(myShortCutsListener);
		myShortCutsReceiver.register(context);
		
		
		
		// The launching intent must carry an action; "below" selects the low-battery messages and
		// any other action selects the optimum messages.
		if(action.equals("below")){
			batterystatus_txt.setText(res.getString(R.string.low_noti_msg));
			chargingstatus_text.setText(res.getString(R.string.low_noti_msg2));
		}else{
			batterystatus_txt.setText(res.getString(R.string.optimum_noti_msg));
			chargingstatus_text.setText(res.getString(R.string.optimum_noti_msg2));
		}
		
		if(deviceController.getWiFi()){
			wifi_btn.setImageResource(R.drawable.low_wifi_s);
		}else{
			wifi_btn.setImageResource(R.drawable.low_wifi_us);
		}
		
		// A true data state picks low_data_us and false picks low_data_s, the same mapping
		// onMobileDataStateChanged uses.
		if(deviceController.getMobileDataState()){
			data_btn.setImageResource(R.drawable.low_data_us);
		}else{
			data_btn.setImageResource(R.drawable.low_data_s);
		}
		
		// The listener fields are set by field initializers, which run before onCreate, so they
		// can be called here to draw the starting brightness and timeout icons.
		myShortCutsListener.onBrightnessChanged(deviceController.getBrightnessMode(), 
				deviceController.getBrightnessLevel());
		myShortCutsListener.onTimeOutChanged(deviceController.getTimeOutLevel());
		
		
		prgress = (ProgressWheel) findViewById(R.id.progressWheel12);
		int text_size = res.getInteger(R.integer.text_size);
		prgress.setTextSize(text_size);
		updateBatteryInfo(sharedDataUtils.getBatteryPercent());
		
		batterylevel=(int)(batterylevel*3.6);
        prgress.setProgress(batterylevel);

		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first entry of the temp_format array counts as Celsius and any other stored value as
		// Fahrenheit; the change shows on the next battery update.
		temp_type = sharedDataUtils.getTempFormat().equals(res.getStringArray(R.array.temp_format)[0]) ? "c" : "f";
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the two register calls in onCreate.
		batteryStateReceiver.unregister(context);
		myShortCutsReceiver.unregister(context);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == btnOptimize.getId()){
			Intent intent = new Intent(this,Optimizer.class);
			startActivity(intent);
		}
		else if(v.getId() == wifi_btn.getId()){
			sharedDataUtils.setRunningAutoMode(1);
			// Flips Wi-Fi, then reads the state back for the icon, so a change that did not take
			// keeps the old icon.
			deviceController.setWiFi(deviceController.getWiFi() ? false : true,
					"Smart notification");
			phoneStateListener.onWifiStateChanged(deviceController.getWiFi());
		}
		else if(v.getId() == data_btn.getId()){
			sharedDataUtils.setRunningAutoMode(1);
			deviceController.setMobileDataEnabled(deviceController.getMobileDataState() ? false : true,
					"Smart notification");
			phoneStateListener.onMobileDataStateChanged(deviceController.getMobileDataState());
		}
		else if(v.getId() == timeout_btn.getId()){
			sharedDataUtils.setRunningAutoMode(1);
			// Steps through 15 s, 30 s, 1 min, 2 min, 5 min, 10 min and back to 15 s, the same set
			// of values onTimeOutChanged maps to icons.
			switch (deviceController.getTimeOutLevel()) {
			case 15000:
				deviceController.setTimeOutLevel(30000);
				Toast.makeText(context, getString(R.string.timeout_seconds,30), Toast.LENGTH_SHORT).show();
				break;
			case 30000:
				deviceController.setTimeOutLevel(60000);
				Toast.makeText(context, getString(R.string.timeout_minute,1), Toast.LENGTH_SHORT).show();
				break;
			case 60000:
				deviceController.setTimeOutLevel(120000);
				Toast.makeText(context, getString(R.string.timeout_minute,2), Toast.LENGTH_SHORT).show();
				break;
			case 120000:
				deviceController.setTimeOutLevel(5*60000);
				Toast.makeText(context, getString(R.string.timeout_minute,5), Toast.LENGTH_SHORT).show();
				break;
			case 300000:
				deviceController.setTimeOutLevel(10*60000);
				Toast.makeText(context, getString(R.string.timeout_minute,10), Toast.LENGTH_SHORT).show();
				break;
			case 600000:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds,15), Toast.LENGTH_SHORT).show();
				break;
			// Any timeout outside the cycle, such as 45000, restarts it at 15 s.
			default:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds,15), Toast.LENGTH_SHORT).show();
				break;
			}
			myShortCutsListener.onTimeOutChanged(deviceController.getTimeOutLevel());
		}
		else if(v.getId() == brightness_btn.getId()){
			sharedDataUtils.setRunningAutoMode(1);
			int level = deviceController.getBrightnessLevel();
			// Cycle: automatic (only when a light sensor exists) goes to manual level 20, then 20
			// goes to 91, 91 goes to 255, and 255 goes back to automatic, or to 20 without a
			// sensor; each manual level is also applied to this window.
			if(deviceController.getBrightnessMode() == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
					&& deviceController.isLightSensorPresent()){
				deviceController.setAutoBrightness(false);
				deviceController.setBrightnessLevel(20);
				deviceController.CurrentWindowBrigthNessActivation(this, 20);
			}
			else if(level <= 20){
				deviceController.setBrightnessLevel(91);
				deviceController.CurrentWindowBrigthNessActivation(this, 91);
			}
			else if(level <= 91){
				deviceController.setBrightnessLevel(255);
				deviceController.CurrentWindowBrigthNessActivation(this, 255);
			}
			else {
				if(deviceController.isLightSensorPresent()){
					deviceController.setAutoBrightness(true);
				}else{
					deviceController.setBrightnessLevel(20);
					deviceController.CurrentWindowBrigthNessActivation(this, 20);
				}
			}
			myShortCutsListener.onBrightnessChanged(deviceController.getBrightnessMode(), 
					deviceController.getBrightnessLevel());
		}
		else if(v.getId() == profile_btn.getId()){
			sharedDataUtils.setRunningAutoMode(1);
			// Cycles silent to normal to vibrate to silent; any other ringer value is left
			// unchanged.
			switch(deviceController.getProfileSetting()) {
				case AudioManager.RINGER_MODE_SILENT :
					deviceController.setProfileSetting(AudioManager.RINGER_MODE_NORMAL);
					break;
		      	case AudioManager.RINGER_MODE_NORMAL :
		      		deviceController.setProfileSetting(AudioManager.RINGER_MODE_VIBRATE);
					break;
		      	case AudioManager.RINGER_MODE_VIBRATE:
		      		deviceController.setProfileSetting(AudioManager.RINGER_MODE_SILENT);
					break;
			}
			phoneStateListener.onRingerStateChanged(deviceController.getProfileSetting());
		}
		else if(v.getId() == other_btn.getId()){
			Intent in = new Intent(context, WidgetController.class);
			context.startActivity(in);
		}
		
	}
	
	private final BatteryStateListener mBatteryStateListener = new BatteryStateListener() {
		@Override
		public void onBatteryLevelChange(int status,int level,int temp, int vol, String tech) {
			
			// Stores the reading for updateBatteryInfo; the status argument is not kept.
			btry_temp=temp;
			technology=tech;
			voltage=vol;
			batterylevel=level;
			System.out.println("3333333333tech: "+tech+" volage: "+voltage);
			// The level passed in is the stored percent from SharedDataUtils, not the broadcast
			// level.
			updateBatteryInfo(sharedDataUtils.getBatteryPercent());
			
		}
	};
	
	private final OnPhoneStateListener phoneStateListener = new OnPhoneStateListener() {
		@Override
		public void onWifiStateChanged(boolean enabled) {
			wifi_btn.setImageResource(enabled ? R.drawable.low_wifi_s : R.drawable.low_wifi_us);
		}
		
		@Override
		public void onRingerStateChanged(int ringerState) {
			System.out.println("<<<< Ringer "+ringerState);
			// Ringer values outside the three AudioManager modes leave the icon as it is.
			switch(ringerState) {
				case AudioManager.RINGER_MODE_SILENT :
					profile_btn.setImageResource(R.drawable.low_mute);
					break;
		      	case AudioManager.RINGER_MODE_NORMAL : 
		      		profile_btn.setImageResource(R.drawable.low_ringer);
					break;
		      	case AudioManager.RINGER_MODE_VIBRATE: 
		      		profile_btn.setImageResource(R.drawable.low_vib);
					break;
			}			
		}
		
		@Override
		public void onPowerPluginStateChanged(boolean pluginState) {
			
		}
		
		@Override
		public void onMobileDataStateChanged(boolean enabled) {
			data_btn.setImageResource(enabled ? R.drawable.low_data_us : R.drawable.low_data_s);
		}
		
		@Override
		public void onGpsStateChanged(boolean enabled) {
			
		}
		
		@Override
		public void onBluetoothStateChanged(boolean enabled) {
			
		}
		
		@Override
		public void onFlightStateChanged(boolean enabled) {
			
			
		}
	};

	private final MyShortCutsListener myShortCutsListener = new MyShortCutsListener() {
		@Override
		public void onTimeOutChanged(int timeout) {
			
			// Each value in the timeout click cycle has its own icon; anything else shows the
			// default icon.
			switch(timeout) {
				case 15000 : timeout_btn.setImageResource(R.drawable.low_time_ou1);break;
			  	case 30000 : timeout_btn.setImageResource(R.drawable.low_time_ou2); break;
			  	case 60000: timeout_btn.setImageResource(R.drawable.low_time_ou3);break;
			  	case 120000: timeout_btn.setImageResource(R.drawable.low_time_ou4);break;
			  	case 300000: timeout_btn.setImageResource(R.drawable.low_time_ou5); break;
			  	case 600000: timeout_btn.setImageResource(R.drawable.low_time_ou6);break;
			  	default: timeout_btn.setImageResource(R.drawable.low_timeout_default);break;
			}
		}
		
		@Override
		public void onBrightnessChanged(int mode,int brightness) {
			System.out.println("<<<<  mode "+mode+" level "+brightness);
			// Mode 1 is Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, so the automatic icon
			// wins over any level; otherwise levels split at 20 and 91, e.g. 91 shows
			// low_brightness_2 and 92 shows low_brightness_3.
			if(mode == 1) brightness_btn.setImageResource(R.drawable.low_brightness_0);
			else if(brightness <= 20) brightness_btn.setImageResource(R.drawable.low_brightness_1);
			else if(brightness <= 91) brightness_btn.setImageResource(R.drawable.low_brightness_2);
			else  brightness_btn.setImageResource(R.drawable.low_brightness_3);
		}
		
		@Override
		public void onHapticChanged(int mode) {
			System.out.println("Hapic Changed : "+ mode);
		}
		
		@Override
		public void onAutoSyncChanged(boolean enabled) {
			
		}
		
		@Override
		public void onAutoRotationChanged(boolean enabled) {
			
		}
		
	};
	
	/**
	 * Formats a fractional hour count as hours and minutes: the one decimal digit kept by "##.#"
	 * times 6 gives minutes, so 2.5 becomes "2hr 30m" and 3.0 formats as "3", giving "3hr 0m".
	 */
	private String getFormattedLeftTime(double hours){
		  String FormattedHours;
		  DecimalFormat dc=new DecimalFormat("##.#");
		  
		  FormattedHours=dc.format(hours);
		  String[] array = FormattedHours.split("\\.");
		  if(array.length > 1) 
		  FormattedHours=array[0]+"hr "+Integer.parseInt(array[1])*6+"m";
		  else
		  FormattedHours=array[0]+"hr "+"0m";
		  return FormattedHours;
	 }
	
	
	
	private void updateBatteryInfo(int level){
		// Percent times 3.6 gives degrees on the wheel, e.g. 50 becomes 180 and 100 becomes 360.
		batterylevel=(int)(batterylevel*3.6);
		prgress.setProgress(batterylevel);
		
	    if(temperaturetext!=null){
	    if(temp_type.equals("c"))
	    temperaturetext.setText("" + getTempCel(btry_temp));
	    else
	    temperaturetext.setText("" + getTempFareh(btry_temp));
	    }
	    
	    technologyText.setText(technology);

	  
	    
	    // Values above 999 are taken as millivolts and shown in volts with one decimal, e.g. 4123
	    // becomes "4.1 V"; smaller values are printed as they are.
	    if(voltage>999){
	    	
	    	voltageText.setText("" + format.format((voltage/1000.0)) + " V");
	    }
	    
	    else
	    	voltageText.setText("" + voltage + " V");
	    
	}
	

	 /**
	  * Integer division drops the tenths, e.g. 315 becomes "31°C".
	  */
	 private String getTempCel(int data) {
		  
		  int result = (data / 10);

		  return result + "\u00b0C";
		 }

		 private String getTempFareh(int data) {

		  // Works in integers until the final cast: 300 becomes 30, then 270, then 54, then 86.5,
		  // which truncates to 86°F.
		  int result = (int) (((((data / 10) * 9) / 5) + 32.5));
		  return result + "\u00b0F";
		 }

}
