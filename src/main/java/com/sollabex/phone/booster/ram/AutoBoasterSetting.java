/*
 * Lets the user turn automatic memory boosting on or off, choose how often it runs and choose a
 * memory-usage threshold, saving each choice in ApplicationPrefrence and scheduling or cancelling
 * an alarm through AlarmCreator. onCreate finds the views, loads the interval and threshold label
 * arrays, builds two QuickAction popups from them, then restores the saved state before attaching
 * listeners. A button click opens its popup, and a pick saves the chosen position and updates the
 * button text. Interval picks also reschedule the alarm, while the switch saves its state,
 * schedules or cancels the alarm, and greys or restores the dependent controls.
 */
package com.sollabex.phone.booster.ram;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Utils;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.battery.ConfigApps;
import com.sollabex.phone.booster.utils.Switch;
import com.sollabex.phone.booster.utils.SystemInfoUtil;
import com.sollabex.quickaction.ActionItem;
import com.sollabex.quickaction.QuickAction;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * AutoBoast Settings Activity.Takes all action to be performed in the auto 
 * boast settings.
 *
 */
public class AutoBoasterSetting extends ToolTipActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private RelativeLayout inappLayoutone;
	private LinearLayout inapplayout2;
	private QuickAction intervalquickaction;
	private QuickAction boastthreasholdquickaction;
	private Button boast_interval_btn;
	private String[]  Boast_Intervals;
	private String[] Boast_Threashold;
	private Button configure_app;
	private Animation fade_in;
	private Animation fade_out;
	private TextView auto_boast_interval;
	AddManager addManager;
	private TextView autoboast_txtview;
	private TextView boast_threashold_txtview;
	private Button threashold_Value_btn;
	private Switch autoBoast_switch;
	private LinearLayout parentLayout;
	private boolean isDialogshown=false;
	private ApplicationPrefrence applicationPrefrence;
	public static final int AUTOBOASTALARMREQUESTCODE=0;
	/**
	 * Seconds for each interval option, indexed by the same position as the boast_interval string
	 * array and the interval popup; position 0 is the never choice, and the saved
	 * GetAutoBoasterTime value is used as an index into it.
	 */
	public static int[] boast_Interval={0,300,600,1800,3600,10800};//making the value into seconds so time into seconnd
	public static int AUTOBOASTERSETTING=0;
	/**
	 * Static, so a receiver registered by one instance can be unregistered by
	 * DisableScreenReceiver on another; null means none is held.
	 */
	private static BroadcastReceiver mScreenReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.autoboastersetting, "Auto", "Booster",R.drawable.headerautoboost_info_icn);
		addManager=new AddManager(this);
		fade_in=AnimationUtils.loadAnimation(this, R.anim.semi_fade_in);
		fade_out=AnimationUtils.loadAnimation(this, R.anim.semi_fade_out);
		parentLayout=(LinearLayout)findViewById(R.id.autoboastlayout);
		inappLayoutone=(RelativeLayout)findViewById(R.id.inapplayout1);
		inapplayout2=(LinearLayout)findViewById(R.id.inapplayout2);
		applicationPrefrence=ApplicationPrefrence.GetAppPrefrence(AutoBoasterSetting.this);
		boast_interval_btn=(Button)findViewById(R.id.btn_boast_interval);
		intervalquickaction=new QuickAction(AutoBoasterSetting.this,1);
		boastthreasholdquickaction=new QuickAction(this, 1);
		// Both label arrays must be loaded before BoastIntervalLayout and BoastThreasHoldLayout
		// run, since those read entries 0 to 5 from them by fixed index.
		Boast_Intervals=getResources().getStringArray(R.array.boast_interval);
		Boast_Threashold=getResources().getStringArray(R.array.boast_threashold);
		threashold_Value_btn=(Button)findViewById(R.id.threasholdvalue);
		autoBoast_switch=(Switch)findViewById(R.id.autoboast_button);
		autoboast_txtview=(TextView)findViewById(R.id.boast_level_txtview);
		boast_threashold_txtview=(TextView)findViewById(R.id.boast_threshold_txt);
		auto_boast_interval=(TextView)findViewById(R.id.autoboat_intervaltxt_intervl);
		configure_app=(Button)findViewById(R.id.configureapp_img);
		BoastIntervalLayout();
		BoastThreasHoldLayout();
		// Runs before any listener is attached, so its setChecked call cannot reach
		// onCheckedChanged here and does not re-save the preference or reschedule the alarm.
		UpdateAutoBoastSettings();
		//OnCheckListener added
		autoBoast_switch.setOnCheckedChangeListener(this);
		//OnClickListener Added
		boast_interval_btn.setOnClickListener(this);
		configure_app.setOnClickListener(this);
		threashold_Value_btn.setOnClickListener(this);
	}

	/** Sets the autoboating button value according to the current settings*/
	public void UpdateAutoBoastSettings(){
		boolean auto_boast =applicationPrefrence.getAutoBoast(); 
		autoBoast_switch.setChecked(auto_boast);
		if(auto_boast){
			enableAutoBoast();
		}else{
			disableAutoBoast();
		}	
		// Both saved values are used directly as array indexes below, so they must lie within the
		// label arrays' bounds.
		int autoboastInterval=applicationPrefrence.GetAutoBoasterTime();
		int threasholdValue=applicationPrefrence.getThreasholdValue();
		threashold_Value_btn.setText(Boast_Threashold[threasholdValue]);
		boast_interval_btn.setText(Boast_Intervals[autoboastInterval]);
	}

	/**
	 * Sets Alarm Manager to a particular interval(seconds)
	 * @param Context context
	 * @param interval, time in seconds
	 */
	public void EnableAutoBoast(Context context, int interval){
		// Cancelling first with the same request code makes the new interval replace any earlier
		// schedule instead of running beside it.
		DisableAutoBoast();
		AlarmCreator scheduler= new AlarmCreator(AutoBoasterSetting.this);
		scheduler.EnableAutoBoast(AUTOBOASTALARMREQUESTCODE,interval,0,"interval");
	}
	
	/**
	 * Stops the Auto Boast when disabled
	 */
	public void DisableAutoBoast(){
		AlarmCreator scheduler= new AlarmCreator(AutoBoasterSetting.this);
		scheduler.DisableAutoBoast(AUTOBOASTALARMREQUESTCODE);
	}
	
	/** Sets the Auto Boasting time value in the quick action*/
	private void BoastIntervalLayout(){
		// Items are added in array order, so a popup position equals the index into
		// Boast_Intervals and boast_Interval; the click listener relies on pos, not the action id.
		ActionItem never    =new ActionItem(0,Boast_Intervals[0],getResources().getDrawable(R.drawable.transp));
		ActionItem fivemin  =new ActionItem(1,Boast_Intervals[1],getResources().getDrawable(R.drawable.transp));
		ActionItem tenmin   =new ActionItem(1,Boast_Intervals[2],getResources().getDrawable(R.drawable.transp));
		ActionItem thirtymin=new ActionItem(2,Boast_Intervals[3],getResources().getDrawable(R.drawable.transp));
		ActionItem sixtymin =new ActionItem(3,Boast_Intervals[4],getResources().getDrawable(R.drawable.transp));
		ActionItem threehour=new ActionItem(4,Boast_Intervals[5],getResources().getDrawable(R.drawable.transp));
		intervalquickaction.addActionItem(never,R.layout.action_item_horizontal);
		intervalquickaction.addActionItem(fivemin,R.layout.action_item_horizontal);
		intervalquickaction.addActionItem(tenmin,R.layout.action_item_horizontal);
		intervalquickaction.addActionItem(thirtymin,R.layout.action_item_horizontal);
		intervalquickaction.addActionItem(sixtymin,R.layout.action_item_horizontal);
		intervalquickaction.addActionItem(threehour,R.layout.action_item_horizontal);
		intervalquickaction.setOnActionItemClickListener(boast_interval_item_clicklistener);
	}

	/** Sets the Auto Boasting threshold in the quick action*/
	private void BoastThreasHoldLayout(){
		// GetAvailableMemory returns bytes, so dividing by 1024*1024 gives megabytes; getTotalRAM
		// is documented as KB, so dividing it by 1024 puts both figures on the same scale.
		long available=GetAvailableMemory()/(1024*1024);
		long totalmemory=Long.parseLong(getTotalRAM())/1024;
		long usememory=totalmemory-available;
		round(available,2);
		// round on a whole number returns the same value, so usedmemory equals usememory.
		long usedmemory=round(usememory,2);
		// Float division then truncation: with 2048 MB total and 512 MB free, used is 1536, and
		// 1536/2048*100 gives 75.
		Long prcnt=(long) (((float)usedmemory/totalmemory)*100.0f);
		ActionItem fiifty  =new ActionItem(0,Boast_Threashold[0],getResources().getDrawable(R.drawable.transp));
		ActionItem sixty   =new ActionItem(1,Boast_Threashold[1],getResources().getDrawable(R.drawable.transp));
		ActionItem seventy   =new ActionItem(2,Boast_Threashold[2],getResources().getDrawable(R.drawable.transp));
		ActionItem eigthy=new ActionItem(3,Boast_Threashold[3],getResources().getDrawable(R.drawable.transp));
		ActionItem ninety =new ActionItem(4,Boast_Threashold[4],getResources().getDrawable(R.drawable.transp));
		ActionItem ninetyfive=new ActionItem(5,Boast_Threashold[5],getResources().getDrawable(R.drawable.transp));	

		// Each level whose comparison value (50, 60, 70, 80, 90, 95) is strictly below the usage
		// percentage is added with false, the rest with true; at 75% usage, 50, 60 and 70 get
		// false while 80, 90 and 95 get true.
		if(prcnt>50)
			boastthreasholdquickaction.addActionItem(fiifty,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(fiifty,R.layout.action_item_horizontal,true);
		if(prcnt>60)
			boastthreasholdquickaction.addActionItem(sixty,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(sixty,R.layout.action_item_horizontal,true);
		if(prcnt>70)
			boastthreasholdquickaction.addActionItem(seventy,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(seventy,R.layout.action_item_horizontal,true);
		if(prcnt>80)
			boastthreasholdquickaction.addActionItem(eigthy,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(eigthy,R.layout.action_item_horizontal,true);
		if(prcnt>90)
			boastthreasholdquickaction.addActionItem(ninety,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(ninety,R.layout.action_item_horizontal,true);
		if(prcnt>95)
			boastthreasholdquickaction.addActionItem(ninetyfive,R.layout.action_item_horizontal,false);
		else
			boastthreasholdquickaction.addActionItem(ninetyfive,R.layout.action_item_horizontal,true);
		boastthreasholdquickaction.setOnActionItemClickListener(boast_threashold_item_clicklistener);
	}

	/** Disables the Auto Boasting*/
	private void disableAutoBoast(){
		// Only changes colours, enabled state and animation; the alarm itself is cancelled
		// separately through DisableAutoBoast.
		autoboast_txtview.setTextColor(getResources().getColor(R.color.screen_off_disabled_text_color));
		boast_threashold_txtview.setTextColor(getResources().getColor(R.color.screen_off_disabled_text_color));
		auto_boast_interval.setTextColor(getResources().getColor(R.color.screen_off_disabled_text_color));
		boast_interval_btn.setEnabled(false);
		configure_app.setEnabled(false);
		threashold_Value_btn.setEnabled(false);
		boast_interval_btn.startAnimation(fade_in);
		configure_app.startAnimation(fade_in);
		threashold_Value_btn.startAnimation(fade_in);

	}

	/** Enables the Auto Boasting*/
	private void enableAutoBoast(){	
		// Restores the colours, enables the three controls and plays fade_out on them; scheduling
		// is left to EnableAutoBoast.
		autoboast_txtview.setTextColor(getResources().getColor(R.color.ram_booster_color));
		boast_threashold_txtview.setTextColor(getResources().getColor(R.color.ram_booster_color));
		auto_boast_interval.setTextColor(getResources().getColor(R.color.ram_booster_color));
		boast_interval_btn.setEnabled(true);
		configure_app.setEnabled(true);
		threashold_Value_btn.setEnabled(true);
		boast_interval_btn.startAnimation(fade_out);
		configure_app.startAnimation(fade_out);
		threashold_Value_btn.startAnimation(fade_out);
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.btn_boast_interval:{
			intervalquickaction.showWithOutTitle(v, R.drawable.popup_bg,0,false);
			break;
		}
		case R.id.threasholdvalue:{
			boastthreasholdquickaction.showWithOutTitle(v, R.drawable.popup_bg,0,false);
			break;
		}
		case R.id.configureapp_img:{	
			// Opens ConfigApps with its config type extra set to 10.
			Intent intent=new Intent(AutoBoasterSetting.this,ConfigApps.class);
			intent.putExtra(ConfigApps.CONFIG_TYPE_KEY, 10);
			startActivity(intent);
			break;
		}
		default:
		break;
		}
	}

	/**
	 * The method is used to enable a screen receiver from Autoboast Class
	 */
	public void EnableScreenReceiver(){
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		BroadcastReceiver mReceiver = new ScreenOnOffReceiver();
		// Registered on the application context, so the receiver is not tied to this activity's
		// lifetime and stays until DisableScreenReceiver removes it; a second call keeps only the
		// newest receiver in the static field.
		getApplicationContext().registerReceiver(mReceiver, filter);
		mScreenReceiver = mReceiver;
	}

	/**
	 * The method is used to disable a screen receiver from Autoboast Class
	 */
	public void DisableScreenReceiver(){
		// Clearing the field after unregistering means a later call finds null and does nothing.
		if(mScreenReceiver != null){
			getApplicationContext().unregisterReceiver(mScreenReceiver);
			mScreenReceiver = null;
		}
	}


	QuickAction.OnActionItemClickListener boast_level_item_clicklistener=
			new QuickAction.OnActionItemClickListener() {

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			applicationPrefrence.SetBoastLevelMode(source.getActionItem(pos).getTitle());
			threashold_Value_btn.setText(source.getActionItem(pos).getTitle());
			setThreashold(pos);

		}
	};

	QuickAction.OnActionItemClickListener boast_interval_item_clicklistener=
			new QuickAction.OnActionItemClickListener(){
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			// The position is saved even for 0, so UpdateAutoBoastSettings later shows the label
			// at Boast_Intervals[0].
			applicationPrefrence.SetAutoBoasterTimer(pos);

			// Position 0 only cancels the alarm; any other position cancels and reschedules with
			// boast_Interval[pos] seconds, e.g. position 3 gives 1800.
			if(pos==0){
				DisableAutoBoast();
				boast_interval_btn.setText(R.string.never_text);	

			}
			else{
				DisableAutoBoast();
				EnableAutoBoast(AutoBoasterSetting.this,boast_Interval[pos]);
				boast_interval_btn.setText(source.getActionItem(pos).getTitle());
			}	
		}

	};

	QuickAction.OnActionItemClickListener boast_threashold_item_clicklistener
	=new QuickAction.OnActionItemClickListener() {
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			// Only the index and its label are saved; unlike interval picks, no alarm is
			// rescheduled.
			applicationPrefrence.setThreasholdValue(pos);
			threashold_Value_btn.setText(source.getActionItem(pos).getTitle());
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id=buttonView.getId();
		System.out.println("oncheck is called is here "+isChecked);
		System.out.println("oncheck is called is here "+(id==R.id.autoboast_button));
		switch(id){
		case R.id.autoboast_button:{
			// The switch state is saved before acting, so UpdateAutoBoastSettings restores it the
			// next time the screen opens.
			applicationPrefrence.setAutoBoast(isChecked);
			if(isChecked){
				// Uses the saved interval index, so switching back on resumes the last chosen
				// interval; an index of 0 passes 0 seconds to AlarmCreator.
				EnableAutoBoast(AutoBoasterSetting.this,boast_Interval[applicationPrefrence.GetAutoBoasterTime()]);
				enableAutoBoast();
			}
			else{
				DisableAutoBoast();
				disableAutoBoast();
			}
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "15");
		addManager.init(15, this);
		// Closes this screen on every resume while either UpdateDialog flag is set.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "15");

	}


	/** 
	 * Sets auto Boasting % memory according to the value choosen from the QuickAction window
	 * @param pos--value
	 */
	public void setThreashold(int pos){
		// Positions 0, 1 and 2 scale the total to 70%, 80% and 90%; any other position keeps the
		// full figure. Multiplying before dividing keeps integer precision: 2147483648*80/100 =
		// 1717986918, which divided by 1048576 gives 1638 MB.
		long totalMemory=Utils.getTotalMemory();
		switch(pos){
		case 0:{
			totalMemory=totalMemory*70/100;		
			break;
		}
		case 1:{
			totalMemory=totalMemory*80/100;	
			break;
		}
		case 2:{
			totalMemory=totalMemory*90/100;	
			break;
		}
		}
		int memory= (int) (totalMemory/(1024*1024));
		applicationPrefrence.setThreasholdValue(memory);
		threashold_Value_btn.setText(memory+" MB");

	}


	/**
	 * Returns the amount of memory available on the phone
	 * @return available memory in bytes
	 */
	public long GetAvailableMemory() {
		ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo ();
		actManager.getMemoryInfo(memInfo);
		// availMem is the system's available-memory figure in bytes; callers here divide by
		// 1024*1024 for megabytes.
		long totalMemory = memInfo.availMem;
		return totalMemory;
	}

	/**
	 * Returns the digit to the pass decimal place
	 * @param d
	 * @param decimalPlace
	 * @return
	 */
	public long round(long d,int decimalPlace){
		// Float.toString turns 1536 into "1536.0"; setScale(2) gives 1536.00 and longValue returns
		// 1536, so a whole input comes back as the same number.
		BigDecimal bd=new BigDecimal(Float.toString(d));
		bd=bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
		return bd.longValue();
	}

	/**
	 * Returns the memory in KB
	 * @return
	 */
	public String getTotalRAM() {
		String load = null;
		// Above ICE_CREAM_SANDWICH_MR1 the figure comes from SystemInfoUtil divided by 1024; older
		// levels read the first line of /proc/meminfo, which is the MemTotal entry in kB.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			SystemInfoUtil infoUtil = new SystemInfoUtil(this);
			load = infoUtil.getRamInfo() / 1024 + "";
		} else {
			RandomAccessFile reader = null;
			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
				load = reader.readLine();
				System.out.println("length obtain is " + load.length()
						+ "and " + load.substring(18, 24));
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			// Keeps the digits of that line.
			load = load.replaceAll("\\D+", "");
		}
		return load;
	}


}
