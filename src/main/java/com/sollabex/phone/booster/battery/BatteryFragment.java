/*
 * Drives the battery screen: onCreateView inflates the layout and calls init, which binds the
 * views, registers four receivers on the application context and paints the first shortcut icons
 * and status text from DeviceController and SharedDataUtils. The receivers report changes back
 * through the listener fields, which repaint icons, store the latest battery level, temperature
 * and voltage, and refresh the texts. onClick matches the tapped view's id and either toggles a
 * device setting through DeviceController and broadcasts the new value, or opens another screen,
 * usually followed by a full-screen ad. The ad row is static, so updateIcon can fill it without an
 * instance, and it stores the tile package that a later ad click reports.
 */
package com.sollabex.phone.booster.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.FulladsController;
import com.sollabex.Analyser.BatteryAnalyser;
import com.sollabex.fastcharging.FastCharging;
import com.sollabex.phone.bgprompt.BgConsumerAppList;
import com.sollabex.phone.booster.BatteryInfoReceiver;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.ModeOptimizer;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.listener.BatteryInfoListener;
import com.sollabex.phone.booster.listener.BatteryStateListener;
import com.sollabex.phone.booster.listener.MyShortCutsListener;
import com.sollabex.phone.booster.listener.OnPhoneStateListener;
import com.sollabex.phone.booster.listener.PowerPlugListener;
import com.sollabex.phone.booster.optimizer.Optimizer;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.Typefaces;
import com.brirovex.TileWebView;
import com.brirovex.TilesView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import mig.app.inapp.InAppListener;

/**
 * Battery screen that shows level, temperature and charging text, a bar of device shortcuts, and
 * entry points to modes, optimizer, health and ads. It registers its receivers in init and
 * unregisters the mode change, battery state, shortcut and battery info receivers in onDestroy.
 */
public class BatteryFragment extends Fragment implements  View.OnClickListener
{
	/**
	 * Application context, taken from the activity in onCreateView and again in init if still
	 * null; receivers are registered, unregistered and broadcast through it.
	 */
	private Context context;
	private Resources res;
	private TextView btry_level_txt,btry_status_txt,btry_title_txt,btry_temp_txt;

	/**
	 * Values from the last battery callback, all 0 until the first one arrives; btry_temp is
	 * divided by 10 before display and btry_voltage is scaled down when it arrives above 999.
	 */
	private int btry_level,btry_temp,btry_voltage;
	
	private LinearLayout btry_lay;
	private Typeface face_digital,face_galette;
	private Timer charging_timer;
	private SharedDataUtils sharedDataUtils;
	/**
	 * temp_type is "c" or "f" and picks the display unit; last_charging_status keeps the title
	 * text last shown.
	 */
	private String last_charging_status,temp_type="c";

	private ImageButton wi_fi_btn, gps_btn, flight_btn, data_btn, sync_btn,brightness_btn,bluetooth_btn,haptic_btn,time_out_btn,roatate_btn,vib_btn;
	Button preBtn;

	private ImageView battery_img,anylyser_img;
	private ImageView onetouch_img;
	private ImageView animimg;
	Button btry_cnsmptn_btn, battery_info_btn;
	private Button mode_btn;



	private HorizontalScrollView horizontalScrollView;

	private RelativeLayout mode_layout;
	private FrameLayout optimizer_layout;
	private ImageView btry_levee_img0, btry_levee_img1, btry_levee_img2, btry_levee_img3, btry_levee_img4, btry_levee_img5,
	btry_levee_img6, btry_levee_img7, btry_levee_img8, btry_levee_img9;


	boolean isAnimRuuning;

	RelativeLayout battery_ad_r;
	/**
	 * Static so the static updateIcon can reach them; each init call overwrites them with the
	 * newest fragment's views, and until init has run they are null.
	 */
	static TextView battery_ad_tv;
	static ImageView battery_ad_imv;
	/**
	 * Package part of the last name passed to updateIcon; it stays empty until a name with a ';'
	 * arrives and is read back by getTilePkg when the ad row is clicked.
	 */
	private static String Tile_PKG="";
	static FrameLayout battery_ad_fl;
	FrameLayout health_layout;
	/**
	 * Set by initiatePopupWindow and dismissed by cancel_button_click_listener.
	 */
	private PopupWindow pwindo;
	
	private Button modelay_btn,anylyserlay_btn,onetouchlay_btn;
	private FulladsController fulladsController;
	private ActivityTransit activityTransit;
	private ImageView flight_img;
	private ProgressBar progressBar;
	private Button fast_charging_btn ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.battery_info, container, false);
        
        context=getActivity().getApplicationContext();
        
        // A retained instance keeps its fields across configuration changes, so onCreateView and
        // init can run again on the same object while its receivers are still registered; init
        // handles that case.
        setRetainInstance(true); 
        
        init(rootView);
        
        // Created after init and kept for the click branches that call showFullAds.
        fulladsController=new FulladsController(getActivity());
        
        
        System.out.println("MainActivity BatteryFragment OnCreate "+context);
        // Each broadcast carries the current setting as an extra, so anything listening on these
        // actions starts from the real rotation, sync, timeout and brightness values; haptic is
        // only broadcast after a tap.
        broadcastIntent("com.sollabex.phone.booster.auto_rotate");
        broadcastIntent("com.sollabex.phone.booster.auto_sync");
        broadcastIntent("com.sollabex.phone.booster.time_out");
        broadcastIntent("com.sollabex.phone.booster.brightness_level");
        
        
        return rootView;
	}
	
	private void init(View rootView) {
		
		// Guards a call that arrives before context was set.
		if (context==null) {
			context=getActivity().getApplicationContext();
		}
        res = context.getResources();
        activityTransit=new ActivityTransit();

        face_digital = Typefaces.get(context, "font/digital.ttf");
        face_galette = Typefaces.get(context, "font/galette_medium.ttf");
        // =========== Controller Constroctur ===========//
        deviceController = new DeviceController(context);
        sharedDataUtils = new SharedDataUtils(context);
        // A non-null receiver means an earlier init already ran on this retained instance; its
        // mode receiver and the three receiver objects are unregistered first, so each one is
        // registered once after the new ones below.
        if (batteryStateReceiver != null) {
            context.unregisterReceiver(mybroadcast);
            batteryStateReceiver.unregister(context);
            myShortCutsReceiver.unregister(context);
            batteryInfoReceiver.unregister(context);
        }
        // Mode changes made elsewhere arrive here and rename the mode button through mybroadcast.
        context.registerReceiver(mybroadcast, new IntentFilter("com.sollabex.phone.booster.mode_changed")); 
        // ============ Battery log controls ============//

        btry_level_txt = (TextView) rootView.findViewById(R.id.txt_btry_level);
        btry_status_txt = (TextView) rootView.findViewById(R.id.txt_btry_status);
        // Status text uses the digital face, level and temperature use the galette face; both are
        // loaded above through Typefaces.
        btry_status_txt.setTypeface(face_digital);
        btry_title_txt = (TextView) rootView.findViewById(R.id.txt_btry_title);
        btry_temp_txt = (TextView) rootView.findViewById(R.id.txt_btry_temp);
        btry_level_txt.setTypeface(face_galette);
        btry_temp_txt.setTypeface(face_galette);
        
        horizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
		preBtn = (Button) rootView.findViewById(R.id.btn_pre);

        /** Get Wi_Fi, Gps, Flight button from the shortcuts*/
        wi_fi_btn = (ImageButton) rootView.findViewById(R.id.btn_wi_fi);
        gps_btn = (ImageButton) rootView.findViewById(R.id.btn_gps);
        flight_btn = (ImageButton) rootView.findViewById(R.id.btn_flight);
        battery_ad_imv=(ImageView)rootView.findViewById(R.id.battery_ad_imv);
        battery_ad_tv=(TextView)rootView.findViewById(R.id.battery_ad_tv);
		battery_ad_r=(RelativeLayout)rootView.findViewById(R.id.battery_ad_r);
		flight_img = (ImageView) rootView.findViewById(R.id.img_flight);
        data_btn = (ImageButton) rootView.findViewById(R.id.btn_data);
        sync_btn = (ImageButton) rootView.findViewById(R.id.btn_sync);
        brightness_btn = (ImageButton) rootView.findViewById(R.id.btn_brightness);
        bluetooth_btn = (ImageButton) rootView.findViewById(R.id.btn_bluetooth);
        haptic_btn = (ImageButton) rootView.findViewById(R.id.btn_haptic);
        time_out_btn = (ImageButton) rootView.findViewById(R.id.btn_time_out);
        roatate_btn = (ImageButton) rootView.findViewById(R.id.btn_rotate);
        vib_btn = (ImageButton) rootView.findViewById(R.id.btn_vib);
       
        /** Get Battery Info Btn */
        battery_info_btn = (Button) rootView.findViewById(R.id.btn_btry_info);

        battery_img = (ImageView) rootView.findViewById(R.id.img_battery_mode);
		anylyser_img = (ImageView) rootView.findViewById(R.id.img_anaylyser);
		onetouch_img = (ImageView) rootView.findViewById(R.id.img_onetouch);
        /** Get Battery Consumption Btn*/
        btry_cnsmptn_btn = (Button) rootView.findViewById(R.id.btn_btry_cnsmptn);
        
        mode_btn = (Button) rootView.findViewById(R.id.btn_mode);
        mode_layout = (RelativeLayout) rootView.findViewById(R.id.mode_layout);
        health_layout=(FrameLayout)rootView.findViewById(R.id.health_layout);
        battery_ad_fl =  (FrameLayout) rootView.findViewById(R.id.battery_ad_fl);
        optimizer_layout = (FrameLayout) rootView.findViewById(R.id.mode_layoust);
        fast_charging_btn = (Button) rootView.findViewById(R.id.btn_showfastcharging);
        
        modelay_btn = (Button) rootView.findViewById(R.id.new_mode_btn);
        anylyserlay_btn = (Button) rootView.findViewById(R.id.new_anylyser_btn);
        onetouchlay_btn = (Button) rootView.findViewById(R.id.new_onetouch_btn);
        

        
        
        // Every clickable view below sends its taps to this fragment's onClick, which tells them
        // apart by view id.
        modelay_btn.setOnClickListener(this);
        battery_ad_r.setOnClickListener(this);
        anylyserlay_btn.setOnClickListener(this);
        onetouchlay_btn.setOnClickListener(this);
        
        mode_layout.setOnClickListener(this);
        health_layout.setOnClickListener(this);
        battery_info_btn.setOnClickListener(this);
        
		preBtn.setOnClickListener(this);
        battery_img.setOnClickListener(this);
        anylyser_img.setOnClickListener(this);
        onetouch_img.setOnClickListener(this);
        optimizer_layout.setOnClickListener(this);

        wi_fi_btn.setOnClickListener(this);
        gps_btn.setOnClickListener(this);
        flight_btn.setOnClickListener(this);
        data_btn.setOnClickListener(this);
        sync_btn.setOnClickListener(this);
        brightness_btn.setOnClickListener(this);
        bluetooth_btn.setOnClickListener(this);
        haptic_btn.setOnClickListener(this);
        time_out_btn.setOnClickListener(this);
        roatate_btn.setOnClickListener(this);
        vib_btn.setOnClickListener(this);
        fast_charging_btn.setOnClickListener(this);
        
        animimg = (ImageView) rootView.findViewById(R.id.img_anim);
        progressBar= (ProgressBar) rootView.findViewById(R.id.bar_anim);
        
        

        // The battery state receiver reports through three listeners: battery values, plug changes
        // and phone settings such as Wi-Fi, GPS and ringer.
        batteryStateReceiver = new BatteryStateReceiver();
        batteryStateReceiver.setBatteryStateListener(mBatteryStateListener);
        batteryStateReceiver.setPowerPlugListener(mPowerPlugListener);
        batteryStateReceiver.setPhoneStateListener(phoneStateListener);
        batteryStateReceiver.register(context);
        
        // Shortcut changes such as rotation, sync, timeout, brightness and haptic come back
        // through myShortCutsListener.
        myShortCutsReceiver=new MyShortCutsReceiver();
        myShortCutsReceiver.setAutoRotationListener(myShortCutsListener);
        myShortCutsReceiver.register(context);
        // Title and status text updates come back through batteryInfoListener.
        batteryInfoReceiver=new BatteryInfoReceiver();
        batteryInfoReceiver.setBatteryInfoListener(batteryInfoListener);
        batteryInfoReceiver.register(context);

        // Below API 16 the current flight mode is posted through DeviceController; from API 16 the
        // flight button and its image are hidden instead.
        if (Build.VERSION.SDK_INT < 16){
			deviceController.postIntentForFlightMOde(deviceController.getFightMode());
		}
		else{
			 flight_btn.setVisibility(View.GONE);
			 flight_img.setVisibility(View.GONE);
		}
        
        // Initial icons come straight from DeviceController; later changes repaint them through
        // phoneStateListener.
        if (deviceController.isGPSEnabled()) {
			gps_btn.setImageResource(R.drawable.gps_s);
		}
		else {
			gps_btn.setImageResource(R.drawable.gps_us);
		}
        
        if (deviceController.getWiFi()) {
			wi_fi_btn.setImageResource(R.drawable.wi_fi_s);
		}
		else {
			wi_fi_btn.setImageResource(R.drawable.wi_fi_us);
		}
        
        if (deviceController.getMobileDataState()) {
			data_btn.setImageResource(R.drawable.data_s);
		}
		else {
			data_btn.setImageResource(R.drawable.data_us);
		}
        
        
        
		
		if (deviceController.isBluetoothEnabled()) {
			bluetooth_btn.setImageResource(R.drawable.bluetooth_s);
		}
		else {
			bluetooth_btn.setImageResource(R.drawable.bluetooth_us);
		}
		
        
        // Restores the saved status title; the title is hidden when empty, and the fast charging
        // button shows only while the title equals activity_until_charged, the same rule
        // onBatteryInfoChange applies.
        last_charging_status=sharedDataUtils.getBatteryStatus();
        btry_title_txt.setText(last_charging_status);	
        btry_title_txt.setVisibility(btry_title_txt.getText().toString().equals("") ? View.GONE:View.VISIBLE);
        fast_charging_btn.setVisibility(btry_title_txt.getText().toString().equals(res.getString(R.string.activity_until_charged)) ? View.VISIBLE:View.GONE);
        // An empty saved info string hides the status line; it is shown again only by
        // onBatteryInfoChange.
        if (sharedDataUtils.getBatteryInfo().equals("")) {
        	btry_status_txt.setVisibility(View.GONE);	
        	
		}
        else btry_status_txt.setText(sharedDataUtils.getBatteryInfo());
        
        
	}

    // Mode Name
    private void setModeName(){
        // The stored power mode is cast to int to look up its display name; called from onResume
        // and from the mode_changed receiver.
        mode_btn.setText(sharedDataUtils.getCurrentModeName((int)sharedDataUtils.getPowerMode()));

    }

	
	 @Override
	    public void onResume() {
			super.onResume();
			
			// "c" when the saved format equals the first entry of temp_format, otherwise "f"; read
			// on every resume so a change made elsewhere shows on return.
			temp_type = sharedDataUtils.getTempFormat().equals(res.getStringArray(R.array.temp_format)[0])?"c":"f";

			System.out.println("OnResume");

	        setModeName();
	        
	        // Redraws level and temperature from the fields; the percent argument only goes to the
	        // log line.
	        updateBatteryInfo(sharedDataUtils.getBatteryPercent());
	    }

    //On cancle button click,  Dismiss pop up
    private View.OnClickListener cancel_button_click_listener =  new View.OnClickListener() {
        // Closes the time-left popup that initiatePopupWindow stored in pwindo.
        @Override
        public void onClick(View v) {

            /**
             * When minimize button popup was click
             * We have to close currently showing popup window
             * 
             */
            pwindo.dismiss();

        }
    };

    /**
     * Inflates the time-left layout into a full-screen, focusable popup that closes on an outside
     * touch, without filling in any times.
     */
    private void showPoppup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.prompt_time_left, (ViewGroup) getActivity().findViewById(R.id.lay));

        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);

        pwindo.setAnimationStyle(R.style.PopupAnimation);
        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a full-screen popup with remaining-time estimates for calls, web, video, music and
     * standby, computed by DeviceController from the stored battery level and voltage.
     */
    private void initiatePopupWindow() {
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.prompt_time_left, (ViewGroup) getActivity().findViewById(R.id.layout));

            pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            // A background drawable is set so the outside-touch setting below can dismiss the
            // popup.
            pwindo.setBackgroundDrawable(new BitmapDrawable());
            pwindo.setOutsideTouchable(true);

            pwindo.setAnimationStyle(R.style.PopupAnimation);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
            
            Button btnClosePopup = (Button) layout.findViewById(R.id.cancl_btn);
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
            
            TextView call_left_txt = (TextView) layout.findViewById(R.id.txt_left_call);
            TextView web_left_txt = (TextView) layout.findViewById(R.id.txt_left_web);
            TextView video_left_txt = (TextView) layout.findViewById(R.id.txt_left_video);
            TextView audio_left_txt = (TextView) layout.findViewById(R.id.txt_left_audio);
            TextView standby_left_txt = (TextView) layout.findViewById(R.id.txt_left_standby);
            
            // Before the first battery callback btry_level and btry_voltage are both 0, so the
            // estimates are computed from zeros.
            double call_left=DeviceController.getRemaintingTimeOnPhone(btry_level,btry_voltage);
            double web_left=DeviceController.getRemaintingTimeOnNet(btry_level,btry_voltage);
            double video_left=DeviceController.getRemaintingTimeOnVideo(btry_level,btry_voltage);
            double standby_left=DeviceController.getRemaintingStandeBy(btry_level,btry_voltage);
            double audio_left=DeviceController.getRemainingTimeOnMusic(btry_level,btry_voltage);
            call_left_txt.setText(getFormattedLeftTime(call_left));

            web_left_txt.setText(getFormattedLeftTime(web_left));
            video_left_txt.setText(getFormattedLeftTime(video_left));
            audio_left_txt.setText(getFormattedLeftTime(audio_left));
            standby_left_txt.setText(getFormattedLeftTime(standby_left));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Format hours (with one decimal) to "Xhr Ym" form
    private String getFormattedLeftTime(double time) {
    	
    	// "##.#" keeps at most one fraction digit, and US symbols force a '.' separator so the
    	// split below works in every locale.
    	DecimalFormat df=new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
    	
    	String formatedTime=df.format(time);
    	// The single fraction digit is tenths of an hour, so it is multiplied by 6 for minutes (0
    	// to 54); 3.46 formats as "3.5" and gives "3hr 30m", while 2.0 formats as "2" and gives
    	// "2hr 0m".
    	String[] splitTime=formatedTime.split("\\.");
    	if (splitTime.length>1) {
			formatedTime = splitTime[0]+"hr " + (Integer.parseInt(splitTime[1])*6)+"m";
		}
    	else formatedTime = splitTime[0]+"hr " + "0m";
    	
    	return formatedTime;
    }

    /**
     * Branches are tested in order and the first id match wins; onetouch_img is matched by the
     * optimizer branch, so the later one-touch branch is reached from onetouchlay_btn.
     */
    @Override
    public void onClick(View view) {
		
    	System.out.println("CLick Ocured is here");
		int vId=view.getId();
		if (vId==haptic_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Haptic");
			int hapticMode=deviceController.getHapticMode();
			System.out.println("Welcome "+hapticMode);
			
			// Haptic mode 1 becomes 0 and any other value becomes 1; the broadcast that follows
			// carries the new mode.
			deviceController.setHapticMode(hapticMode == 1 ? 0 : 1);
            
            broadcastIntent("com.sollabex.phone.booster.haptic");
            fireFlurry( "Shortcuts");
		}
		else if (vId==mode_layout.getId() || vId==modelay_btn.getId()) {

			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Click", "Current Mode");
			
            // Opens the modes screen, shows a full-screen ad, then opens ActivityTransit when
            // shouldShowWaitTimer asks for the wait screen.
            startActivity(new Intent(context,ModesActivity.class));
            fulladsController.showFullAds();
            Intent intent=null;
            if(activityTransit.shouldShowWaitTimer(getActivity()))
            {
                intent = new Intent(getActivity(), ActivityTransit.class);
                startActivity(intent);
            }		    
			
			
		} 
		else if (vId==battery_img.getId()) {
			// Records the click in logMap, which fireFlurry and onStart share.
			logMap.put("Click", "Auto Configure");
			startActivity(new Intent(context, ModeOptimizer.class));
			fulladsController.showFullAds();
			
		}
		else if (vId==wi_fi_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "WiFi");
			fireFlurry( "Shortcuts");
			// Only flips Wi-Fi; the icon changes when onWifiStateChanged reports the new state.
			deviceController.setWiFi(!deviceController.getWiFi(),"ShortCuts Panel");
		}
		
		
		else if (vId==vib_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Sound Profile");
				int profileMode=deviceController.getProfileSetting();
			// Cycles the profile setting 0 to 2, 2 to 1, 1 to 0; any other value is left
			// unchanged.
			switch (profileMode) {
			case 0:
				deviceController.setProfileSetting(2);
				break;
			case 1:
				deviceController.setProfileSetting(0);
				break;
			case 2:
				deviceController.setProfileSetting(1);
				break;

			default:
				break;
			}
			
			fireFlurry( "Shortcuts");
		
		} 
		else if (vId==brightness_btn.getId()) {
			
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Brightness");
			
				int brightLevel=deviceController.getBrightnessLevel();
				int brightMode=deviceController.getBrightnessMode();
				
			
				// Brightness cycle: auto (with a light sensor) goes to manual level 20, level up
				// to 20 goes to 91, up to 91 goes to 255, and above that goes to auto when a
				// sensor exists, otherwise back to 20; for example level 60 becomes 255.
				if (brightMode==1 && deviceController.isLightSensorPresent()) {
					// auto is on: switch it off and go to the lowest level
					Toast.makeText(context, getString(R.string.brightness_value,"0%"), Toast.LENGTH_SHORT).show();
					deviceController.setAutoBrightness(false);
					deviceController.setBrightnessLevel(20);
                    deviceController.CurrentWindowBrigthNessActivation(getActivity(),20);
					
				}
				else if (brightLevel<=20) {
					deviceController.setBrightnessLevel(91);
                    deviceController.CurrentWindowBrigthNessActivation(getActivity(),91);
					
					Toast.makeText(context, getString(R.string.brightness_value,"30%"), Toast.LENGTH_SHORT).show();
					
				}
				else if (brightLevel<=91) {
					deviceController.setBrightnessLevel(255);
                    deviceController.CurrentWindowBrigthNessActivation(getActivity(),255);
					Toast.makeText(context, getString(R.string.brightness_value,"100%"), Toast.LENGTH_SHORT).show();
				}
				else if (deviceController.isLightSensorPresent()) {
					// highest level and a light sensor is present: switch to automatic
					deviceController.setAutoBrightness(true);
					Toast.makeText(context, getString(R.string.brighness_auto), Toast.LENGTH_SHORT).show();
				
				}
				else {
					// highest level and no light sensor: go back to the lowest level
					deviceController.setBrightnessLevel(20);
                    deviceController.CurrentWindowBrigthNessActivation(getActivity(),20);
					
					Toast.makeText(context, getString(R.string.brightness_value,"0%"), Toast.LENGTH_SHORT).show();
				
				}
				
				// Publishes the new brightness mode and level after any of the branches above.
				broadcastIntent("com.sollabex.phone.booster.brightness_level");
				fireFlurry( "Shortcuts");
			
			
		} 
		else if (vId==time_out_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Screen Timeout");
			
			int timeOutLevel=deviceController.getTimeOutLevel();
			// ===========/**Set the time out level */========================//
			switch (timeOutLevel) {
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
				deviceController.setTimeOutLevel(300000);
				Toast.makeText(context, getString(R.string.timeout_minute,5), Toast.LENGTH_SHORT).show();
			
				break;
			case 300000:
				deviceController.setTimeOutLevel(600000);
				Toast.makeText(context, getString(R.string.timeout_minute,10), Toast.LENGTH_SHORT).show();
			
				break;
			case 600000:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds,15), Toast.LENGTH_SHORT).show();
			
				break;
				

			// Any value outside the cycle, such as a timeout set by another app, is reset to 15 s.
			default:
				deviceController.setTimeOutLevel(15000);
				Toast.makeText(context, getString(R.string.timeout_seconds,15), Toast.LENGTH_SHORT).show();
				break;
			}
			
			broadcastIntent("com.sollabex.phone.booster.time_out");
			fireFlurry( "Shortcuts");
			
		}   
		else if (vId==sync_btn.getId()) {

			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Sync");
			// Reads and flips auto sync, then broadcasts the new value with the auto_sync action.
			boolean autoSync=deviceController.getAutoSync();
			deviceController.setAutoSync(!autoSync);
			broadcastIntent("com.sollabex.phone.booster.auto_sync");
			
			fireFlurry("Shortcuts");
			
		} 
		else if (vId==roatate_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Screen Rotation");
			
			// Reads and flips auto rotation, then broadcasts the new value with the auto_rotate
			// action.
			boolean autoRotation=deviceController.getAutoOrientationEnabled();
			deviceController.setAutoOrientationEnabled(!autoRotation);
			broadcastIntent("com.sollabex.phone.booster.auto_rotate");
			fireFlurry( "Shortcuts");
			
		} 
		else if (vId==gps_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "GPS");
			
			// The GPS icon is changed only by onGpsStateChanged, not in this branch.
			deviceController.gorForGps();
			
			fireFlurry( "Shortcuts");
			
			
		}  
		else if (vId==bluetooth_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Bluetooth");
			
			// Requests the opposite of the current Bluetooth state; the icon follows through
			// onBluetoothStateChanged.
			deviceController.setBluetooth(! (deviceController.isBluetoothEnabled()), "Shortcut");
			fireFlurry( "Shortcuts");
			
			
		}   
		else if (vId==flight_btn.getId()) {
			
			
			// Flight mode 1 becomes 0 and any other value becomes 1.
			deviceController.setFlightMode(deviceController.getFightMode() == 1 ? 0 : 1);
			
			fireFlurry( "Shortcuts");
			
			
		}   
		else if (vId==data_btn.getId()) {
			
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Shortcuts Button Bar", "Mobile Data");
			
			boolean mobileState=deviceController.getMobileDataState();
			deviceController.setMobileDataEnabled(!mobileState,"ShortCuts Panel");
			// Repaints the data icon at once with the requested state instead of waiting for a
			// state callback.
			phoneStateListener.onMobileDataStateChanged(!mobileState);
			fireFlurry( "Shortcuts");
			
		}   
		else if (vId==preBtn.getId()) {
			
	                // Scrolls the shortcut bar right by half the display width stored in
	                // MainActivity.
	                horizontalScrollView.scrollBy(MainActivity.display_width/2, 0);
			
		}	
		else if(vId==optimizer_layout.getId() || vId==onetouch_img.getId()) {
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Click", "One Touch Boost");
			// The callback decides whether to continue; the optimizer opens only when inPrompt is
			// false, followed by the optional wait screen and a full-screen ad.
			AppEventID.getInAppStatus(getActivity(), "One7059", true, new InAppListener() {

						@Override
						public void finish(boolean inPrompt) {
							if (!inPrompt) {
								System.out.println("Wait timer inside here ");
								logMap.put("Click", "One Touch Boost");
								Intent intent = new Intent(getActivity(),
										Optimizer.class);
								startActivity(intent);

								System.out
										.println("Wait timer inside here11 "
												+ activityTransit);

								if (activityTransit
										.shouldShowWaitTimer(getActivity())) {

									System.out
											.println("Wait timer inside here 222");
									Intent it = new Intent(getActivity(),
											ActivityTransit.class);
									startActivity(it);
								}

								fulladsController.showFullAds();
							}
						}
					});
			
	} 
	else if (vId==battery_info_btn.getId()) {
		
		AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Click", "Battery Time Left");
			
		// The estimates use whatever battery values the last callback stored.
		initiatePopupWindow();

	} 
	
	else if (vId==battery_ad_r.getId()){
		System.out.println("clicked occured here bbb***********");////// tile ad
		// Opens the tile target first, then logs the click and reports it with the package stored
		// by updateIcon.
		onClickSuperWifiGift();
		AppAnalytics.sendSingleLogEvent_new(getActivity(), "Battery Optimizer Info", "Click", "Tile Ads");
		AppEventID.setTileAddClick(getActivity(), getTilePkg());
			
		
	} 
	
	else if(vId==health_layout.getId() || vId==anylyserlay_btn.getId()){//////health meter*****
			
			// As with one-touch boost, the health screen opens only when the callback reports
			// inPrompt as false.
			AppEventID.getInAppStatus(getActivity(), "Health0531", true, new InAppListener() {

				@Override
				public void finish(boolean inPrompt) {

					if (!inPrompt) {
						AppAnalytics.sendSingleLogEvent_new(getActivity(),
								"Battery Optimizer Info", "Click",
								"Health Status");
						logMap.put("Click", "Analyze");
						Intent intent = new Intent(context,
								BgConsumerAppList.class);
						// Opens the background app list with PROMPT_KEY set to false.
						intent.putExtra(BgConsumerAppList.PROMPT_KEY, false);
						startActivity(intent);
						fulladsController.showFullAds();
						if (activityTransit.shouldShowWaitTimer(getActivity())) {
							Intent it = new Intent(getActivity(), ActivityTransit.class);
							startActivity(it);
						}
					}

				}
			});
	
	} 
	else if(vId==fast_charging_btn.getId()){
		// Opens the fast charging screen followed by a full-screen ad.
		Intent i = new Intent(context,FastCharging.class);
		startActivity(i);
		fulladsController.showFullAds();
		
	}	
	
	else if(vId==onetouch_img.getId() || vId==onetouchlay_btn.getId()){
		
		// Starts the optimizer directly, without the in-app check used by the branch above.
		logMap.put("Click", "One Touch Boost");
		startActivity(new Intent(context, Optimizer.class));
		fulladsController.showFullAds();
		
	}
	else if(vId==anylyser_img.getId()){
		// Opens the battery analyser followed by a full-screen ad.
		logMap.put("Click", "Charge History");
		Intent i =new Intent(context, BatteryAnalyser.class);
		startActivity(i);
		fulladsController.showFullAds();
		
	}
	
	}
	
	/** Shorcuts Controllers */
    private DeviceController deviceController;

    /**
     * Null until the first init; init treats a non-null batteryStateReceiver as a sign that all
     * four registrations are still active.
     */
    private BatteryInfoReceiver batteryInfoReceiver;
    private BatteryStateReceiver batteryStateReceiver;
    private MyShortCutsReceiver myShortCutsReceiver;

    @Override
    public void onDestroy() {
		// Relies on init having run, since all four receivers are used here without null checks.
		super.onDestroy();

        // Unregisters with the same application context that init used to register these four
        // receivers.
        context.unregisterReceiver(mybroadcast);
        batteryStateReceiver.unregister(context);
        myShortCutsReceiver.unregister(context);
        batteryInfoReceiver.unregister(context);
	}
	/**
	 * Returns the package stored by the last updateIcon call, or the empty string before any.
	 */
	public static String getTilePkg(){
		return Tile_PKG;
	}

    /**
     * Fills the static ad row: the part of nameString before ';' becomes the label and the part
     * after it becomes the tile package; "Name;pkg" shows "Name" and stores "pkg", while a name
     * without ';' keeps the earlier package.
     */
    public static void updateIcon(final Bitmap imageBitmap,String nameString ,boolean update) {

    	 String[] nam = nameString.split(";");
		if (nam!=null && nam.length>0)nameString=nam[0];
		if (nam!=null && nam.length>1)/***********Tile Package*********/Tile_PKG=nam[1];
		
		
    	
		// A null bitmap keeps the previous image, but the label is still replaced and the row
		// still shown.
		if (imageBitmap != null) {
			BitmapDrawable ob = new BitmapDrawable(imageBitmap);
			battery_ad_imv.setBackgroundDrawable(ob);
			System.out.println("<<<< in update icon method checking batteryfragment : "+battery_ad_imv);
		}
		battery_ad_tv.setText("" + nameString);

		battery_ad_fl.setVisibility(View.VISIBLE);
	
    }
    
    /**
     * Repaints shortcut icons from the values carried by shortcut broadcasts.
     */
    private final MyShortCutsListener myShortCutsListener=new MyShortCutsListener()
	{

		@Override
		public void onAutoRotationChanged(boolean isAutoRotationChanged) {
			
			if (isAutoRotationChanged) {
				roatate_btn.setImageResource(R.drawable.rotate_s);
			}
			else {
				roatate_btn.setImageResource(R.drawable.rotate_us);
			}
			
		}

		@Override
		public void onAutoSyncChanged(boolean isAutoSyncEnabled) {
			if (isAutoSyncEnabled) {
				sync_btn.setImageResource(R.drawable.sync_s);
			}
			else{
				sync_btn.setImageResource(R.drawable.sunc_us);
			}
		}

		@Override
		public void onTimeOutChanged(int timeInMili) {
			// Icons follow the same six steps as the timeout cycle in onClick; any other value
			// shows the default icon.
			switch (timeInMili) {
			case 15000:
				time_out_btn.setImageResource(R.drawable.time_ou1);
				break;
			case 30000:
				time_out_btn.setImageResource(R.drawable.time_ou2);
				break;
			case 60000:
				time_out_btn.setImageResource(R.drawable.time_ou3);
				break;
			case 120000:
				time_out_btn.setImageResource(R.drawable.time_ou4);
				break;
			case 300000:
				time_out_btn.setImageResource(R.drawable.time_ou5);
				break;
			case 600000:
				time_out_btn.setImageResource(R.drawable.time_ou6);
				break;

			default:
				time_out_btn.setImageResource(R.drawable.timeout_default);
				break;
			}
		}

		@Override
		public void onBrightnessChanged(int brightMode, int brightLevel) {
			
			// Mode 1 shows the auto icon whatever the level; otherwise levels up to 20, up to 91
			// and above 91 pick the three manual icons.
			if (brightMode==1) {// auto
				brightness_btn.setImageResource(R.drawable.brightness_0);
			}
			else {
				
				if(brightLevel<=20)brightness_btn.setImageResource(R.drawable.brightness_1);
    			else if(brightLevel<=91)brightness_btn.setImageResource(R.drawable.brightness_2);
    			else brightness_btn.setImageResource(R.drawable.brightness_3);
			}
			
			
		}


		@Override
		public void onHapticChanged(int hapticMode) {
			System.out.println("Hapic Changed : "+hapticMode);
			
			// Mode 1 shows the selected haptic icon, any other value the unselected one.
			haptic_btn.setImageResource(hapticMode==1?R.drawable.haptic_s:R.drawable.haptic_us);
		}

	};
    
    
    /**
     * Repaints the connectivity and ringer shortcuts from device state changes reported by the
     * battery state receiver.
     */
    private final OnPhoneStateListener phoneStateListener=new OnPhoneStateListener() {
		
		@Override
		public void onWifiStateChanged(boolean isWifiOn) {
			
			if (isWifiOn) {
				wi_fi_btn.setImageResource(R.drawable.wi_fi_s);
			}
			else {
				wi_fi_btn.setImageResource(R.drawable.wi_fi_us);
			}
		}
		
		// Plug changes need no icon change here.
		@Override
		public void onPowerPluginStateChanged(boolean isPlugOn) {
		}
		
		@Override
		public void onMobileDataStateChanged(boolean isMobileDataOn) {
			if (isMobileDataOn) {
				data_btn.setImageResource(R.drawable.data_s);
			}
			else {
				data_btn.setImageResource(R.drawable.data_us);
			}
		}
		
		@Override
		public void onGpsStateChanged(boolean isGpsOn) {
			if (isGpsOn) {
				gps_btn.setImageResource(R.drawable.gps_s);
			}
			else {
				gps_btn.setImageResource(R.drawable.gps_us);
			}
		}
		
		@Override
		public void onBluetoothStateChanged(boolean isBluetoothOn) {
			if(  isBluetoothOn){
				bluetooth_btn.setImageResource(R.drawable.bluetooth_s);
			}
			else {
				bluetooth_btn.setImageResource(R.drawable.bluetooth_us);
			}
			
		}
		
		@Override
		public void onFlightStateChanged(boolean isFlightOn) {
			
			// While flight mode is on, the data button is disabled, and it is enabled again when
			// flight mode turns off.
			if (isFlightOn) {
				flight_btn.setImageResource(R.drawable.flight_s);
				data_btn.setEnabled(false);
			}
			else {
				flight_btn.setImageResource(R.drawable.flight_us);
				data_btn.setEnabled(true);
			}
			
		}
		
		@Override
		public void onRingerStateChanged(int mode) {
			
				System.out.println("<<<< Ringer "+mode);
			// Maps the three AudioManager ringer modes to their icons; any other value leaves the
			// icon as it is.
			switch (mode) {
			case AudioManager.RINGER_MODE_SILENT:
				vib_btn.setImageResource(R.drawable.mute);
				break;

			case AudioManager.RINGER_MODE_VIBRATE:
				vib_btn.setImageResource(R.drawable.vib);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				vib_btn.setImageResource(R.drawable.ringer);
				break;
			default:
				break;
			}
		}
	}; 
    
    
    /**
     * Stores the new battery values in the fields read by updateBatteryInfo and the time-left
     * popup.
     */
    private final BatteryStateListener mBatteryStateListener =new BatteryStateListener() {
		
		@Override
		public void onBatteryLevelChange(int btryStatus,
				int btryLevel, int btryTemp,
				int btryVoltage,String btryTechnology) {
			
			  // Builds its own SharedDataUtils from the activity rather than using the field set
			  // in init.
			  SharedDataUtils sharedDataUtils= new SharedDataUtils(BatteryFragment.this.getActivity());
				
				btry_level=btryLevel;
				btry_temp = btryTemp;
				// Voltage above 999 is divided by 1000 with integer division; 4200 becomes 4,
				// while a value of 4 is kept as is.
				if(btryVoltage>999){
					btry_voltage=btryVoltage/1000;
				}
				else{
					btry_voltage=btryVoltage;
				}
				
				// The percent read from SharedDataUtils is passed on but only logged there.
				updateBatteryInfo(sharedDataUtils.getBatteryPercent());	
		}
	};
	/**
	 * Plug changes need no action on this screen.
	 */
	private final PowerPlugListener mPowerPlugListener = new PowerPlugListener() {
		
		@Override
		public void onPowerPluginStateChanged(boolean isPlugOn) {
		}
	};
	
	/**
	 * Updates the title and status lines from battery info broadcasts.
	 */
	BatteryInfoListener batteryInfoListener=new BatteryInfoListener() {


		@Override
		public void onBatteryInfoChange(String title, String status,int percent,int temp) {
			
			System.out.println("Status is here "+status);

			// A status containing the fully charged text is cleared, and that text moves into the
			// title instead.
			if (status.contains(getString(R.string.status_fully_charged))) {
				
				status="";
				title=getString(R.string.status_fully_charged);
				
			}

			// A null status leaves the status line untouched; an empty one hides it.
			if (status != null) {
				if (status.equals(""))btry_status_txt.setVisibility(View.GONE);
				else {
					btry_status_txt.setText(status);
					btry_status_txt.setVisibility(View.VISIBLE);
				}
			}
			System.out.println("346 Got percent is "+percent);
			
			// A null title leaves the title, the stored last_charging_status and the fast charging
			// button as they were.
			if (title != null) {
				btry_title_txt.setText(title);
				btry_title_txt.setVisibility(btry_title_txt.getText().toString().equals("") ? View.GONE:View.VISIBLE);
				last_charging_status = title;
				fast_charging_btn.setVisibility(btry_title_txt.getText().toString().equals(res.getString(R.string.activity_until_charged)) ? View.VISIBLE:View.GONE);
			}

		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Clears click data left from before the screen was stopped, then starts the analytics
		// session that onStop ends before calling super.
		logMap.clear();
        AppAnalytics.startSession(getActivity());
	}

	@Override
	public void onStop() {
		AppAnalytics.stopSession(getActivity());
		super.onStop();
	}

	@Override
	public void onPause() {
		System.out.println("hello logmap 2: "+logMap.size());
		super.onPause();
	}
    /**
     * Renames the mode button whenever a mode_changed broadcast arrives.
     */
    BroadcastReceiver mybroadcast=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	setModeName();
        }
    };
    /**
     * Writes level and temperature from the fields; the null checks allow a call before init has
     * bound the text views.
     */
    private void updateBatteryInfo(int percent) {
    	System.out.println("inside update battery "+percent+" and "+btry_level);
		// The level is formatted into the battery_level string with " %" appended, for example 76
		// becomes "76 %".
		if(btry_level_txt!=null)		btry_level_txt.setText(String.format(res.getString(R.string.battery_level),btry_level+" %"));
		if(btry_temp_txt!=null)	{
			
			// temp_type, set in onResume, picks the unit.
			if(temp_type.equals("c"))btry_temp_txt.setText(getTempCel(btry_temp));
			else btry_temp_txt.setText(getTempFareh(btry_temp));
		}
		
	}
	///////////////////////   IMPLEMENT SUPERWIFI GIFT   ///////////////////////////	
    public void onClickSuperWifiGift()
    {
    	System.out.println("Hello MainActivity.onClickSuperWifiGift()");////////////clicked on ad icon
    	try 
    	{
    		if( TilesView.TILE_APP_HTML != null && !TilesView.TILE_APP_HTML.equals("") )
    		{
    			Intent intent = new Intent(getActivity(), TileWebView.class);
    			intent.putExtra("html", TilesView.TILE_APP_HTML);
				startActivity(intent);
    		}
    		else
			{
    			Uri uriUrl = null;
    			System.out.println("uriUrl server "+ TilesView.TILE_APP_URL);
    			 // A null or empty tile URL falls back to AppConstants.MORE_URL.
    			 if ( TilesView.TILE_APP_URL != null && !TilesView.TILE_APP_URL.equals("") ) 
       			{
       				uriUrl=Uri.parse( TilesView.TILE_APP_URL);
       			}
       			else
       			{
       				uriUrl=Uri.parse(AppConstants.MORE_URL);
       			}
       			 
       				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
       				System.out.println(" launchBrowser "+launchBrowser+" uriUrl "+uriUrl);
       				getActivity().startActivity(launchBrowser);
       			 
       		}
    		
       	} 
    	catch (Exception e)
       	{
    		try {
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.MORE_URL));
       			getActivity().startActivity(launchBrowser);
			} catch (Exception e1) {
			}
       	}
		
    }
	    private String getTempCel(int temp){
			// The raw value is divided by 10 with integer division, so 357 is shown as 35 through
			// the battery_temp format with "°C" added.
			return String.format(res.getString(R.string.battery_temp),(temp/10))+"°C";
			
		}
	    
	    private String getTempFareh(int temp){
	    	// Converts the whole degrees from integer division; 357 gives 35, then 35 * 9 / 5 = 63
	    	// in integers, plus 32.5 is 95.5, and the cast truncates it to 95.
	    	int fahrenheit =(int) (( (temp /10 ) * 9 / 5) + 32.5);
	    	return String.format(res.getString(R.string.battery_temp),fahrenheit)+"°F";
	    	
			
		}


    /**
     * Sends the action with the current DeviceController value as an extra for the five known
     * actions; any other action is sent with no extras.
     */
    public void broadcastIntent(String action){
        Intent intent=new Intent();
        intent.setAction(action);
        if (action.equals("com.sollabex.phone.booster.auto_rotate")) {
            intent.putExtra("auto_rotate", deviceController.getAutoOrientationEnabled());
        }
        if (action.equals("com.sollabex.phone.booster.auto_sync")) {
            intent.putExtra("auto_sync", deviceController.getAutoSync());
        }
        if (action.equals("com.sollabex.phone.booster.time_out")) {
            intent.putExtra("time_out",deviceController.getTimeOutLevel());
        }
        if (action.equals("com.sollabex.phone.booster.haptic")) {
            intent.putExtra("haptic",deviceController.getHapticMode());
        }
        if (action.equals("com.sollabex.phone.booster.brightness_level")) {
            // Brightness carries both mode and level, because the icon depends on the mode first
            // and on the level only in manual mode.
            intent.putExtra("brightness_mode", deviceController.getBrightnessMode());
            intent.putExtra("brightness_level", deviceController.getBrightnessLevel());

        }
        context.sendBroadcast(intent);
    }
    /**
     * Looks up a drawable id by field name through reflection on R.drawable, returning -1 and
     * logging when no such field exists.
     */
    private int getResId(String variableName) {

        int resId;
        try {
            Class<R.drawable> res = R.drawable.class;
            Field field = res.getField(variableName);
            resId = field.getInt(null);
        } catch (Exception e) {
            Log.e("COUNTRYPICKER", "Failure to get drawable id.", e);
            resId = -1;
        }
        return resId;
    }
 // log to flurry on click event
    private Map < String, String > logMap = new HashMap < String, String > ();
    /**
     * Sends a single event under "Menu Info" with str as the click value, then clears the map so
     * the next event starts empty.
     */
    private void fireFlurry(String str){
     logMap.put("Click",str);
     AppAnalytics.logEvent(getActivity(),"Menu Info", logMap);
     logMap.clear();
    }
}
