/*
 * Runs the app's main screen: a pager whose page 0 drives the battery strip and every other page
 * the phone strip, plus a premium label, shop and gift buttons, tile ads, analytics and ad-manager
 * calls. onCreate sets the layout, runs initEngine, then init, which wires views, the pager, the
 * mode database and a timer that broadcasts a simulated battery level. onResume then refreshes
 * purchase-dependent views, screen brightness and ad state. A double back press saves service
 * counters, may schedule a restart alarm and ends the process. Static helpers cancel the
 * background prompt alarm and post a trial notification, and two methods copy the database file to
 * or from external storage.
 */
package com.sollabex.phone.booster;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.engine.sdk.CacehAdsActivity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Utils;
import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.facebook.AppEventsLogger;
import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FulladsController;
import com.fenririx.Engine.MainActivityEngine;
import com.fenririx.battery.states.FaltuInfo;
import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.bgprompt.BackgroundPromptReceiver;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.ServiceRestarter;
import com.sollabex.phone.booster.utils.SharedData;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;
import com.sollabex.quickaction.QuickAction;
import com.brirovex.TilesView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mig.app.inapp.InAppListener;

/**
 * Acts as the click listener for the cart button and both strip layouts, and as the touch listener
 * for the header text and menu layout.
 */
public class MainActivity extends FragmentActivity implements OnClickListener,OnTouchListener{

	private ViewPager pager ;
	private ViewPagerAdapter adapter ;
	private ImageButton modules_btn,cart_btn,gift_btn,buy_btn,settings_btn ;
	/**
	 * Static so other classes can read the screen size once init has filled it in from the default
	 * display.
	 */
	public static int display_height,display_width ;
	private Context context ;
	private Resources res ;

	private static final int SYSTEMCLEANER = 0 ;
	private static final int APPMANAGER = 1 ;
	private static final int BATTERY = 2 ;
	private static final int RAM = 3 ;
	private static final int PERSONALISATION = 4 ;

	private SharedDataUtils dataUtils ;
	private DeviceController deviceController ;
	
	private BoosterDB boosterDB;
	private LinearLayout menu_button ;
	private TextView header_txt ;

	public static final String DATA_CHANGED = "com.sollabex.phone.booster.data_changed" ;
	public static final String PAGE_CHANGED = "com.sollabex.phone.booster.page_changed" ;
	public static final String MODE_CHANGED = "com.sollabex.phone.booster.mode_changed" ;
	/**
	 * Sent by the simulated battery timer with a fixed "scale" of 100 and a "level" extra.
	 */
	public static final String ACTION_BATTERY_CHANGED = "com.sollabex.phone.booster.battery_changed" ;
	public static final String BATTERY_INFO_CHANGED = "com.sollabex.phone.booster.battery_info_changed" ;

	public static final String AUTO_ROTATE = "com.sollabex.phone.booster.auto_rotate" ;
	public static final String AUTO_SYNC = "com.sollabex.phone.booster.auto_sync" ;
	public static final String TIME_OUT = "com.sollabex.phone.booster.time_out" ;
	public static final String BRIGHTNESS = "com.sollabex.phone.booster.brightness_level" ;
	public static final String HAPTIC = "com.sollabex.phone.booster.haptic" ;

	/**
	 * Extra keys that broadcastIntent pairs with the matching actions above, each carrying the
	 * current DeviceController reading.
	 */
	public static final String AUTO_ROTATE_KEY = "auto_rotate" ;
	public static final String AUTO_SYNC_KEY = "auto_sync" ;
	public static final String DATA_STATE_KEY = "data_state" ;
	public static final String TIME_OUT_KEY = "time_out" ;
	public static final String HAPTIC_KEY = "haptic" ;
	public static final String BRIGHTNESS_MODE_KEY = "brightness_mode" ;
	public static final String BRIGHTNESS_LEVEL_KEY = "brightness_level" ;

	public static final String BATTERY_INFO_STATUS_KEY = "battery_info_status" ;
	public static final String BATTERY_INFO_TITLE_KEY = "battery_info_title" ;

	public static final String TOTAL_CACHE = "com.sollabex.phone.booster.total_cache" ;
	public static final String APP_TOTAL_CACHE = "com.sollabex.phone.booster.app_total_cache" ;
	public static final String TOTAL_CACHE_KEY = "total_cache" ;
	public static final String APP_TOTAL_CACHE_KEY = "app_total_cache" ;

	public static final int BRIGHTNESS_MODE_MANUAL = 0 ;
	public static final int BRIGHTNESS_MODE_AUTO = 1 ;

	/**
	 * Brightness bounds on the 0..255 scale used by the brightness level values.
	 */
	public static final int BRIGHTNESS_MIN = 20 ;
	public static final int BRIGHTNESS_MID = 91 ;
	public static final int BRIGHTNESS_MAX = 255 ;

	/**
	 * Screen timeout choices in milliseconds: 15000, 30000 and 60000.
	 */
	public static final int TIMEOUT_MIN = 15 * 1000 ;
	public static final int TIMEOUT_MID = 30 * 1000 ;
	public static final int TIMEOUT_MAX = 60 * 1000 ;
	private LinearLayout battery_layout,phone_layout;
	public static ImageView tileImageView;
	public static TextView tileTextView;
	int TILE_ADS_REFERESH_TIME=10;
	/**
	 * Set in onCreate to 10 * 9 * 1000 = 90000 ms before the current time.
	 */
	long TILE_ADS_INIT_TIME =0;
	private boolean isPurchased=true;
	
	private TextView txt_premium;
	// for giftbox
	public static String GIFTBOX_STATUS	=	"NA";
	public static String GIFTBOX_START_DAY	=	"NA";
	public static String GIFTBOX_IS_DOWNLOADED	=	"NA";
	public static String GIFTBOX_DIFFERECNEINDAYS	=	"NA";

	public static WeakReference<Fragment> reference = null; 
	public static WeakReference<Fragment> reference2 = null; 

	/**
	 * updateTileAds calls startTiles only while this is false; nothing in this class sets it to
	 * true.
	 */
	public static boolean TILE_INIT =	false;

	PopupWindow pw ;
	EngineIO engineIO ;
	Engine_SharedPreference sharedData ;
	FulladsController fulController ;
	ActivityTransit activityTR ;
	public static FulladsController fulladsController ;
	public static String NOTIFICATION_KEY = "notification" ;
	public static String TRIAL_NOTIFICATION_KEY = "trialnotification" ;
	
	private EngineConfigSharedData config;
	TilesView tilesView;
	
	/**
	 * Starts the ad-caching activity; onCreate calls it last, after the ads are displayed.
	 */
	private void cacehAds(){
		Intent intent = new Intent(getApplicationContext(), CacehAdsActivity.class);
		startActivity(intent);
	}
	/**
	 * The call order matters: dataUtils and context must be set before init, because init reads
	 * the shortcut flag and builds DeviceController and the pager adapter from context, and config
	 * must exist before init because handleStrip reaches updateTileAds, which reads the IMEI from
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Animation
		this.overridePendingTransition(R.anim.fastchrg_left_in, R.anim.fastchrg_left_out);
		setContentView(R.layout.main);

		initEngine();	
		
		// Created up front so updateTileAds finds a non-null instance and does not build a second
		// one.
		tilesView = new TilesView(this);
		tileImageView = (ImageView) findViewById(R.id.imageviewTile);
		tileTextView = (TextView) findViewById(R.id.tileviewTile);
		txt_premium=(TextView)findViewById(R.id.txt_premium);
		
		battery_layout = (LinearLayout) findViewById(R.id.battery_layout);
		phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
		battery_layout.setOnClickListener(this);
		phone_layout.setOnClickListener(this);

		config = new EngineConfigSharedData(this);
		TILE_ADS_INIT_TIME = System.currentTimeMillis() - ((TILE_ADS_REFERESH_TIME *9)*1000);
		dataUtils = new SharedDataUtils(this);
		System.out.println("Inside onCreate===");
		context = this;
		init();
		// Prints only whether a primary email could be found, not the address itself.
		System.out.println("Value of status is "+(Utils.getPrimaryEmail(this) != null));
		// Created after init, and onCreate always runs before onResume, so onResume's
		// addManager.init call never sees null.
		addManager=new AddManager(this);
		addManager.displayAdds();	
		cacehAds();

	}


	private AddManager addManager;
	private boolean alreadyAdd=false;
	private LinearLayout lay_btm;

	public static boolean mainMenuStarted =	false;
	
	// Broadcasts a simulated battery level every 10 seconds
	private void StartDummyBatteryState()
	{
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
		timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				// Steps level by 5 toward 100 while charging, or toward 0 otherwise, and stops
				// once a bound is reached. From the starting 15 while not charging, level goes 10,
				// 5, 0 and then stays at 0, because 0 is not above 1.
				level = 	isCharging? (level<100?level+5:level):(level>1?level-5:level);
				Intent intent = new Intent();
				intent.setAction(ACTION_BATTERY_CHANGED);
				intent.putExtra("scale", 100);
				// A level of 0 is sent as 1, so from 15 the broadcasts read 10, 5, 1, 1 and so on.
				intent.putExtra("level", level ==0?1:level);
				sendBroadcast(intent);
			}
		}, 0, 1000 * 10);
	}
	private boolean isLoadDone;
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("OnResume====");
		System.out.println("status is here "+AppEventID.getIsAllPurchased(this));
		// Paid users see the premium label instead of the cart button. cart_btn and txt_premium
		// are assigned in onCreate and init, so they are set before onResume.
		if(AppEventID.getIsAllPurchased(this)){
			cart_btn.setVisibility(View.GONE);
			txt_premium.setVisibility(View.VISIBLE);
		}else{
			txt_premium.setVisibility(View.GONE);
			cart_btn.setVisibility(View.VISIBLE);
		}
		isLoadDone = true;

		// Activates the event logger only when an attribution id exists. Any exception is
		// swallowed so that resume carries on.
		try {
			if (com.facebook.Settings.getAttributionId(getContentResolver()) != null) {
				AppEventsLogger.activateApp(this, getResources().getString(R.string.facebook_id));
			}
		} catch (IllegalStateException e) {

		} catch (Exception e) {

		}
	
		handleGiftBox();
		new ActivityTransit();
		// A fresh local controller that shadows the field and applies the stored brightness level
		// to this activity's window.
		DeviceController deviceController = new DeviceController(this);
		System.out.println("<<<<< Brightness Main Activty"+deviceController.getBrightnessLevel() );
		deviceController.CurrentWindowBrigthNessActivation(this,deviceController.getBrightnessLevel());

		// If the in-app status check reports false, ads are disabled for this activity.
		AppEventID.getInAppStatus(this, "Remove3978", true, new InAppListener() {

			@Override
			public void finish(boolean finish) {
				if(!finish){
					AddManager.disableAds(MainActivity.this);
				}

			}
		});

		// Marks the screen as active for the ad manager. onPause reports the same "1" as inactive.
		AddManager.activityState(true, "1");
		addManager.init(1,this);
	}
		/**
		 * Inflates the welcome prompt and shows it as a focusable full-screen popup centred on the
		 * window. Both option rows open ModeOptimizer and pass the clicked view's tag as the "id"
		 * extra.
		 */
		private void showWelcomePoppup(){
		
			LayoutInflater inflater 	= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout 				=inflater.inflate(R.layout.prompt_welcome,(ViewGroup)findViewById(R.id.lay_bright_click));
			pw 							= new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
			// PopupWindow needs a background drawable to react to outside touches and the back key
			// on older platforms.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setAnimationStyle(R.style.PopupAnimation);
			pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
			ImageView save_some_img 		=(ImageView)layout.findViewById(R.id.img_save_some);
			save_some_img.setImageResource(R.drawable.radio_btn);
			ImageView save_loads_img 		=(ImageView)layout.findViewById(R.id.img_save_loads);
			save_loads_img.setImageResource(R.drawable.radio_btn);
			
			RelativeLayout	save_some_lay 	=(RelativeLayout)layout.findViewById(R.id.lay_save_some);
			save_some_lay.setTag(Long.valueOf(2L));
			RelativeLayout	save_loads_lay 	=(RelativeLayout)layout.findViewById(R.id.lay_save_loads);
			
				
			save_some_lay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in	= new Intent(context,ModeOptimizer.class);
						in.putExtra("id", ((Integer)v.getTag()).intValue());
						startActivity(in);
						
					}
				});
			save_loads_lay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in	= new Intent(context,ModeOptimizer.class);
						in.putExtra("id", ((Integer)v.getTag()).intValue());
						startActivity(in);
						
					}
				});
	}
	@Override 
	protected void onPause() {
		// Logs logMap before the superclass pause, then reports the screen as inactive to the ad
		// manager.
		AppAnalytics.logEvent(this, "Menu Info", logMap);
		super.onPause();
		AddManager.activityState(false, "1");

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		System.out.println("MainActivity onRestoreInstanceState");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("MainActivity onSaveInstanceState" );
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops the simulated battery broadcasts once the activity is gone.
		// Otherwise the task keeps sending them.
		super.onDestroy();
		System.out.println("MainActivity OnDestroy" );
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
		alreadyAdd	=	false;
		// After the first destroy, the app is no longer treated as a first install.
		dataUtils.setFirstInstall(false);
		try {
			if (addManager != null) {
				// Exceptions while pausing ads are ignored so teardown can finish.
				addManager.pauseAdds();
				

			}
		} catch (Exception e) {

		}
	}

	Timer timer;
	/**
	 * Sets up engine IO, views, the pager, ad controllers and the mode database, then starts the
	 * battery timer. engineIO is created first because handleStrip(0) reaches isShowBox, which
	 * reads engineIO. The strip views and deviceController are also looked up before anything that
	 * uses them.
	 */
	private void init(){

		engineIO								= new EngineIO(this);
		
		res 									= getResources() ;
		// Creates the launcher shortcut only once. createShortcut sets the flag that this check
		// reads.
		if(!dataUtils.getShortcutExist()){
			createShortcut(this);
		}
		FaltuInfo faltuInfo=new FaltuInfo(this);
		faltuInfo.getMostConsumingApp();
		deviceController 						= new DeviceController(context);
		
	
		
		System.out.println("BatteryAnalyser"+deviceController.getMobileDataState() );
		battery_strip_text 						= (TextView)findViewById(R.id.battery_optimize_striptext);
		phone_strip_text 						= (TextView)findViewById(R.id.phone_optimize_striptext);
		battery_strip_img 						= (ImageView)findViewById(R.id.battery_optimize_strip);
		phone_strip_img 						= (ImageView)findViewById(R.id.phone_optimize_strip);
		System.out.println("Value is here "+battery_strip_text+" and "+phone_strip_text+" and "+battery_strip_img+" and "+phone_strip_img);

		display_width 							= getWindowManager().getDefaultDisplay().getWidth() ;
		display_height 							= getWindowManager().getDefaultDisplay().getHeight() ;

		adapter 								= new ViewPagerAdapter(getSupportFragmentManager(),context) ;
		pager 									= (ViewPager) findViewById(R.id.pager) ;
		pager.setAdapter(adapter);
		// Keeps up to five pages on each side of the current one alive, so their fragments are not
		// rebuilt when the user swipes.
		pager.setOffscreenPageLimit(5);

		// Sets the battery strip as selected before the listener is attached. This also sends the
		// "Battery Optimizer" analytics event on every init.
		handleStrip(0);
		
		updateTileAds();
		
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				handleStrip(position);
				// Each page change resets the ad manager's counter to the full refresh time.
				AddManager.secCounter	=	AddManager.addsRefreshTime;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				
			}
		});


		header_txt 								= (TextView)findViewById(R.id.txt_header);
		// Both views use onTouch, which opens MenuPrompt when the finger lifts.
		header_txt.setOnTouchListener(this);
		menu_button 							= (LinearLayout)findViewById(R.id.lay_click);
		System.out.println("Got value is here "+SystemInfoUtil.getMetaData(MainActivity.this));
		menu_button.setVisibility(View.VISIBLE);
		menu_button.setOnTouchListener(this);
		gift_btn								=	(ImageButton)findViewById(R.id.btn_gift_box);
		cart_btn								=	(ImageButton)findViewById(R.id.btn_cart);
		cart_btn.setOnClickListener(this);

		sharedData	=	new Engine_SharedPreference(this);
		fulController			=new FulladsController(this);
		activityTR	=	new ActivityTransit();
		// FullAds Engine
		fulladsController=	new FulladsController(this);
		mainMenuStarted =	true;
		// create instance of BoosterDB
		
		boosterDB							=		new BoosterDB(context);
		// If first time - save the default mode
		
		if(boosterDB.getModeCount()<=0)
			new Modes().insertDefaultModes(context);
		
		StartDummyBatteryState();
		// Counts one more launch toward the plugin dialog, but only while both dialog flags are
		// set.
		if(SharedData.get_Is_Show_Plugin_Dialog(this) && SharedData.get_Is_Plugin_Dialog_Show_Again(this)){
			SharedData.set_Plugin_Dialog_Counter(this, SharedData.get_Plugin_Dialog_Counter(this)+1);
		}
	}

	public void onWindowFocusChanged1(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			broadcastIntent(AUTO_ROTATE);
			broadcastIntent(AUTO_SYNC);
			broadcastIntent(TIME_OUT);
			broadcastIntent(BRIGHTNESS);
			broadcastIntent(HAPTIC);
			broadcastIntent(DATA_CHANGED);

		}
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		broadcastIntent(DATA_CHANGED);
	}

	/**
	 * Builds a broadcast for the given action and adds the extras that match it. An action not
	 * listed here is still sent, with no extras. It needs deviceController, so it must not be
	 * called before init.
	 */
	public void broadcastIntent(String action){
		Intent intent = new Intent() ;
		intent.setAction(action);
		if(action.equals(AUTO_ROTATE)){
			intent.putExtra(AUTO_ROTATE_KEY, deviceController.getAutoOrientationEnabled());
		}
		else if(action.equals(AUTO_SYNC)){
			intent.putExtra(AUTO_SYNC_KEY, deviceController.getAutoSync());
		}
		else if(action.equals(DATA_CHANGED)){
			intent.putExtra(DATA_STATE_KEY, deviceController.getMobileDataState());
		}
		else if(action.equals(TIME_OUT)){
			intent.putExtra(TIME_OUT_KEY, deviceController.getTimeOutLevel());
		}
		else if(action.equals(HAPTIC)){
			intent.putExtra(HAPTIC_KEY, deviceController.getHapticMode());
		}
		else if(action.equals(BRIGHTNESS)){
			intent.putExtra(BRIGHTNESS_MODE_KEY, deviceController.getBrightnessMode());
			intent.putExtra(BRIGHTNESS_LEVEL_KEY, deviceController.getBrightnessLevel());
		}
		sendBroadcast(intent);
	}

	/**
	 * Starts at 0, so the first press always shows the toast.
	 */
	long back_pressed ;

	// A second back press within 2 seconds exits the app
	@Override
	public void onBackPressed() {

		// Exits only if the previous press was less than 2000 ms ago. Presses at 10000 and then
		// 11500 exit, because 12000 is greater than 11500. Presses at 10000 and then 13000 only
		// show the toast again.
		if(back_pressed + 2000 > System.currentTimeMillis()){

			super.onBackPressed();
			SharedData.set_Is_Show_Plugin_Dialog(this, true);
			// On newer platforms, the service counters and battery percentage are saved and the
			// process is ended with System.exit. On older ones the activity only finishes.
			if(android.os.Build.VERSION.SDK_INT > 10){
				BackGroundPromptFetcher backGroundPromptFetcher=BackGroundPromptFetcher.getBackGroundFetcher(this);
				backGroundPromptFetcher.setLastFetchedCounter(BoosterService.timerCounter);
				backGroundPromptFetcher.setLastFetchedthreasHold(BoosterService.threasHold);
				if(android.os.Build.VERSION.SDK_INT > 18)	
					startAlarm(context);
				dataUtils.setBatteryPrct(BoosterService.prct);
				AppAnalytics.onDestroyApp(this);
				System.exit(0);
			}
			else{
				AppAnalytics.onDestroyApp(this);
				this.finish();
			}
		}
		else{
			Toast.makeText(context, getString(R.string.press_once_again_to_exit), 0).show();
		}
		// Records every press, so a third press after a slow second one is measured from the
		// second.
		back_pressed = System.currentTimeMillis() ;
	}
	/**
	 * Sets a one-shot wake-up alarm 4000 ms from now that broadcasts to ServiceRestarter. The
	 * PendingIntent uses request code 0 and flags 0, so repeated calls reuse the same
	 * PendingIntent and replace the earlier alarm.
	 */
	public void startAlarm(Context context) {
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent =new Intent(context,ServiceRestarter.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 4*1000 , pendingIntent);
    }
	/**
	 * Returns true only when ads are enabled, ADS_STARTDAY is a non-zero number, and whole days
	 * since install are at least that number. With a value of "3", 50 hours after install gives 2
	 * days and false, while 72 hours gives 3 and true. "NA", an empty value or "0" always give
	 * false. Any other non-numeric value makes parseInt throw NumberFormatException.
	 */
	public boolean shouldShowAsPerDate() {
		boolean result = false;
		int DELAYS_DAYS_TO_SHOW_ADDS = 0;
		if (sharedData.getshouldShowAds()) {
			if (AppConstants.ADS_STARTDAY != null
					&& !AppConstants.ADS_STARTDAY.equals("")
					&& !AppConstants.ADS_STARTDAY.equals("NA")) {
				DELAYS_DAYS_TO_SHOW_ADDS = Integer
						.parseInt(AppConstants.ADS_STARTDAY);
			}
			if(DELAYS_DAYS_TO_SHOW_ADDS != 0){
				long currentDate = System.currentTimeMillis();
				long installationDate = engineIO.getInstallationTime();
				long DIFF_IN_DAYS = (currentDate - installationDate) / (24 * 60 * 60 * 1000L);
				if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_ADDS) 
					result = false;
				 else 
					result = true;
			}
		}
		return result;
	}


	/**
	 * Sets the shortcut flag first, then asks the launcher, through its install-shortcut
	 * broadcast, to add a "Boost" icon that opens Animated. The "duplicate" extra of false asks
	 * launchers not to add a second copy.
	 */
	public static void createShortcut(Context context) {
		new SharedDataUtils(context).setShortcut(true);
		Intent shortcutIntent =new Intent("com.sollabex.phonebooster.test");
		shortcutIntent.setClassName(context.getPackageName(), Animated.class.getName());
		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Boost");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.shortcut_onekey));
		addIntent.putExtra("duplicate", false);
		addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		context.sendBroadcast(addIntent);
	}


	private ImageView battery_strip_img;
	private TextView battery_strip_text;
	private ImageView phone_strip_img;
	private TextView phone_strip_text;
	private Map<String,String> logMap=	new HashMap<String,String>();
	@Override
	public void onClick(View v) {

		if(v.getId() == cart_btn.getId()){
			AppAnalytics.sendSingleLogEvent_new(this, "Main Menu Info", "Click", "Shop");

			AppEventID.startInApp(this);
		}else if(v.getId()==phone_layout.getId()){
			if(pager.getCurrentItem() !=1)
			pager.setCurrentItem(1);
		}else if(v.getId() ==battery_layout.getId()){
			if(pager.getCurrentItem() !=0)
			pager.setCurrentItem(0);
		}
	}

	@Override
	protected void onStart() {
		// Starts the analytics session here and stops it in onStop, so each visible period is one
		// session.
		super.onStart();
		AppAnalytics.startSession(this);
	}


	/**
	 * Called on every resume. It shows the gift button and sets a fresh click listener that logs
	 * the click and opens the app list.
	 */
	private void handleGiftBox() {
		gift_btn.setVisibility(View.VISIBLE);

				gift_btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						AppAnalytics.sendSingleLogEvent_new(MainActivity.this, "Main Menu Info", "Click", "Mewards");
						AppEventID.startAppList(MainActivity.this);
					}
				});
	}	
	@Override
	protected void onStop() {
		AppAnalytics.stopSession(this);
		super.onStop();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:	menu_button.setBackgroundColor(getResources().getColor(R.color.full_trns));
			header_txt.setBackgroundColor(getResources().getColor(R.color.full_trns)); break;
			case MotionEvent.ACTION_MOVE:break;
			case MotionEvent.ACTION_CANCEL: menu_button.setBackgroundColor(getResources().getColor(R.color.full_trns)); 
			header_txt.setBackgroundColor(getResources().getColor(R.color.full_trns));break;
			case MotionEvent.ACTION_UP:

				menu_button.setBackgroundColor(getResources().getColor(R.color.full_trns)); 
				header_txt.setBackgroundColor(getResources().getColor(R.color.full_trns));

				Intent intent				=	new Intent(this,MenuPrompt.class);
				startActivity(intent);

				break;
			default:
				break;
			}
		
		return true;

	}
	/**
	 * Turns off the three alert preferences and cancels the alarm whose PendingIntent targets
	 * BackgroundPromptReceiver with request code 2. AlarmManager.cancel only removes alarms set
	 * with an equal PendingIntent, so that code and receiver must match the ones used when the
	 * alarm was scheduled.
	 */
	public static void disableAutoAlert(Context context)
	{
		 System.out.println("enable auto alert 1");
		 SharedDataUtils sharedDataUtils						=	new SharedDataUtils(context);
		 sharedDataUtils.setAutoAlertEnable(false);
		 sharedDataUtils.setShowAutoNoti(false);
		 sharedDataUtils.setHealthAlertStatus(false);
		 Intent receiverIntent =new Intent(context, BackgroundPromptReceiver.class);
		 AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		 PendingIntent pi = PendingIntent.getBroadcast(context, 2, receiverIntent, 0);
		 alarmManager.cancel(pi);
	}
	/**
	 * Does nothing at API level 11 or below. Otherwise it posts a custom-layout notification
	 * showing the current time. Tapping it opens DummyNotificationActivity with the notification
	 * flag and the given id. FLAG_NO_CLEAR keeps it through "clear all", and notification id 0
	 * means a new post replaces the previous one.
	 */
	public   static void showTrialExpiredNotification(Context context,String id){
		
		System.out.println("going to call notification"+Build.VERSION.SDK_INT);
		if(Build.VERSION.SDK_INT>11){
			Notification notification = new Notification(R.drawable.header_icn, context.getString(R.string.app_name),System.currentTimeMillis());
			DeviceController deviceController=new DeviceController(context);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.trial_period_noti);
			remoteViews.setTextViewText(R.id.txt_time, deviceController.changeMilitoTimeOnly(System.currentTimeMillis()));
			notification.contentView = remoteViews;
			Intent intent=null;
			intent 							= new Intent(context, DummyNotificationActivity.class);
			Bundle bundle					=	new Bundle();
			bundle.putBoolean(NOTIFICATION_KEY, true);
			bundle.putString(TRIAL_NOTIFICATION_KEY, id);
			intent.putExtras(bundle);
			PendingIntent pIntent			= PendingIntent.getActivity(context, 0, intent, 0);
			notification.contentIntent 		= pIntent;			
			notification.flags 				= Notification.FLAG_NO_CLEAR;
			NotificationManager  notificationManager =	(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(0, notification);
			}
	}
	
	
	/**
	 * Copies the PhoneBooster1 database file, found through getDatabasePath, to the root of
	 * external storage, but only when that storage is writable. Both channels are closed in
	 * finally, and the result path or any exception text is shown as a toast.
	 */
	public void takeBackup()
	{
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();

	        if (sd.canWrite()) {
	            String  currentDBPath= "//data//"+context.getPackageName()+"//databases//PhoneBooster1";
	            String backupDBPath  = "PhoneBooster1";
	            File currentDB=new File(data, currentDBPath);
	            currentDB	=	context.getDatabasePath("PhoneBooster1");
	            File backupDB = new File(sd, backupDBPath);

	            FileChannel src = new FileInputStream(currentDB).getChannel();
	            FileChannel dst = null;
	            try {
	                dst = new FileOutputStream(backupDB).getChannel();
	                dst.transferFrom(src, 0, src.size());
	            } finally {
	                src.close();
	                if (dst != null) dst.close();
	            }
	            Toast.makeText(context, backupDB.toString(), Toast.LENGTH_LONG).show();

	        }
	    } catch (Exception e) {

	        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

	    }
	}
	
	/**
	 * Copies the external-storage backup over the PhoneBooster1 database file, mirroring
	 * takeBackup, and shows the overwritten path or the error as a toast. Nothing happens if
	 * external storage is not writable.
	 */
	public void replaceBackup()
	{
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();

	        if (sd.canWrite()) {
	            String  currentDBPath= "//data//"+context.getPackageName()+"//databases//PhoneBooster1";
	            String backupDBPath  = "PhoneBooster1";
	            File currentDB=new File(data, currentDBPath);
	            currentDB	=	context.getDatabasePath("PhoneBooster1");
	            File backupDB = new File(sd, backupDBPath);

	            // Opening the current database for output truncates it, so the backup is opened
	            // first. If the backup is missing, the exception is reported and the database
	            // file is left as it was.
	            FileChannel dst = new FileInputStream(backupDB).getChannel();
	            FileChannel src = null;
	            try {
	                src = new FileOutputStream(currentDB).getChannel();
	                // Copy the backup over the current database
	                src.transferFrom(dst, 0, dst.size());
	            } finally {
	                dst.close();
	                if (src != null) src.close();
	            }
	            Toast.makeText(context, currentDB.toString(), Toast.LENGTH_LONG).show();

	        }
	    } catch (Exception e) {

	        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

	    }
	}
	/**
	 * Page 0 sets this to 2 and every other page to 1. It is static so that other classes can read
	 * which tile set applies.
	 */
	public static int current_tile_id = 1;
	/**
	 * Any page other than 0 counts as the phone page. Each call sends an analytics event and then
	 * refreshes the tile ads for the newly selected page.
	 */
	public void handleStrip(int pageId1) {
		if(pageId1 == 0){
			AppAnalytics.sendSingleLogEvent_new(this, "Main Menu Info", "Click", "Battery Optimizer");
			
			battery_strip_img.setVisibility(View.VISIBLE);
			phone_strip_img.setVisibility(View.GONE);
			battery_strip_text.setTextColor(getResources().getColor(R.color.strip_sel));
			phone_strip_text.setTextColor(getResources().getColor(R.color.strip_unsel));
			
			battery_strip_text.setTypeface(null,Typeface.BOLD);
			phone_strip_text.setTypeface(null,Typeface.NORMAL);
			
			current_tile_id = 2;
			
			
			System.out.println("<<<< MainActivity.handleStrip() pageId 0 with current tile id : "+MainActivity.current_tile_id);
			updateTileAds();
		}else{
			AppAnalytics.sendSingleLogEvent_new(this, "Main Menu Info", "Click", "Phone Optimizer");
			phone_strip_img.setVisibility(View.VISIBLE);
			battery_strip_img.setVisibility(View.GONE);
			phone_strip_text.setTextColor(getResources().getColor(R.color.strip_sel));
			battery_strip_text.setTextColor(getResources().getColor(R.color.strip_unsel));
			
			battery_strip_text.setTypeface(null,Typeface.NORMAL);
			phone_strip_text.setTypeface(null,Typeface.BOLD);
			
			current_tile_id = 1;
			System.out.println("<<<< MainActivity.handleStrip() pageId 1 with current tile id : "+MainActivity.current_tile_id);
			updateTileAds();
		}
		
	}
	/**
	 * Tile ads run only when tile_status is "1" and isShowBox accepts the start day. While
	 * TILE_INIT stays false, startTiles is called again on each qualifying call, and getAds(true)
	 * follows every time.
	 */
	public void updateTileAds()
	{
		
		System.out.println("336 status is here "+AppConstants.tile_status);
		System.out.println("336 status is here "+AppConstants.tileads_start_day);
		System.out.println("336 status is here "+isShowBox(AppConstants.tileads_start_day));
		if(AppConstants.tile_status!=null && AppConstants.tile_status.equals("1") && isShowBox(AppConstants.tileads_start_day))
		{
			if(TILE_INIT==false)
			{
				if(tilesView == null)
				{
					System.out.println("manytime");
					tilesView = new TilesView(context);
				}
				tilesView.startTiles("YOUR_TILES_APP_ID", "A410", "2", config.getIMEI(), AppConstants.tile_box_uid);
			}
				tilesView.getAds(true);
			
		}
	}
	
	/**
	 * Returns true once the days counted by engineIO reach the start day. For "5", a count of 4
	 * gives false and 5 gives true. null, empty and "NA" give false, and any other non-numeric
	 * text makes parseLong throw NumberFormatException.
	 */
	public boolean isShowBox(String startDay){
		
		boolean showBox=false;
		if(startDay!=null && startDay.length()>0 && !startDay.equals("") && !startDay.equals("NA")){
			
			long startDayLong=Long.parseLong(startDay);
			if(engineIO.getDiffInDays() >=startDayLong){
				System.out.println("acme>>>>>>show gift box>>>>>>");
				showBox=true;
			}
		}
		return showBox;
	}
	
	/**
	 * Uses the chosen action's id directly as the pager page index.
	 */
	QuickAction.OnActionItemClickListener onActionItemClickListener = new QuickAction.OnActionItemClickListener() {
		
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			pager.setCurrentItem(actionId);
		}
	};
	QuickAction quickAction;
	private final int NAVIGATIONCOUNT =1;
	private boolean isBackDisabled=false;
	/**
	 * Engine setup errors are swallowed so that the ad SDK is still initialised with the
	 * application context.
	 */
	private void initEngine(){
		
		try{
			MainActivityEngine mac = new MainActivityEngine();
			mac.initObjects(this);
		}
		catch(Exception e){}
		
		AddManager.initialiseSdk(getApplicationContext());
	}
	
	
	/**
	 * State shared with the timer task in StartDummyBatteryState. level starts at 15 and changes
	 * on every tick, while isCharging picks the direction.
	 */
	int level=15;
	boolean isCharging=false;

}
