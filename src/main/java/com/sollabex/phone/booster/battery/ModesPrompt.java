/*
 * Shows a stored power mode as an animated prompt and lets the user change its settings. The mode
 * row comes from BoosterDB for the "id" extra, and some values come from SharedDataUtils. Which
 * sections appear depends on the mode's data value, type and id, so one layout serves several
 * kinds of mode. Control changes go into fields such as timeout, connection, brightness,
 * schedule_intervl and sense_duration; apply turns those fields and the switch states into a new
 * MyMode, writes it with updateMode, stores some values in SharedDataUtils and returns RESULT_OK.
 * Cancel, back, apply and any touch on the root view start prompt_close, and its end listener
 * finishes the activity.
 */
package com.sollabex.phone.booster.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.Switch;
import com.sollabex.quickaction.ActionItem;
import com.sollabex.quickaction.QuickAction;

import java.util.Calendar;

/**
 * Prompt for editing the settings of a stored mode.
 */

public class ModesPrompt extends Activity implements OnSeekBarChangeListener,
		OnCheckedChangeListener, OnClickListener, AnimationListener, OnTouchListener {

	/**
	 * Its text is trimmed in saveData and must then be non-empty, or nothing is written.
	 */
	private EditText name_edt_txt;
	
	private DeviceController deviceController;
	/**
	 * Holds 12 when the stored time format equals the first time_format entry, otherwise 24.
	 */
	private int curnt_time_format;
	private Button sleep_time_btn,sense_duration_btn,connection_btn,relax_settings_btn;
	private String[] time_formats;
	String[] sense_durations,connections;
	private LinearLayout lay_anim2;
	private Context context;
	private Calendar dateTime;
	/**
	 * Row id from the "id" intent extra. It picks the row to load and update, the SharedDataUtils
	 * keys that saveData writes, and which connection options are enabled.
	 */
	long id;
	/**
	 * data_type starts as the mode's data value and then follows the data switch as 1 or 0.
	 * connection starts as the mode's wifi value and is later set by the wifi switch (1 or 0) or
	 * by the connection chooser (1 to 4, the tag of the chosen row).
	 */
	int data_type,connection;
	private BoosterDB boosterDB;
	private MyMode mode;
	private ImageView data_devider;
	private LinearLayout apply_lay,scheduler_lay,smart_sense_lay;
	

	private CheckBox auto_brightness_chk;
	private Switch wifi_switch,data_switch,bluetooth_switch,vib_switch,sync_switch,
	haptic_switch,sense_switch;
	private Button auto_settings_btn;
	
	/**
	 * Screen timeout in milliseconds, one of the six action ids built in trayLayout; setSleepBtn
	 * turns it back into a label.
	 */
	int timeout;
	String[] timeouts;
	
	/**
	 * brightness is a percentage from brightness_seek, schedule_intervl is in minutes taken from
	 * intervls, and sense_duration and the four above_*_intrvl fields are in milliseconds.
	 */
	int brightness,schedule_intervl,sense_duration,above_0_intrvl ,above_20_intrvl,above_50_intrvl,above_75_intrvl;
	/**
	 * Auto-settings intervals in milliseconds, indexed by seek progress 0 to 5. For example,
	 * progress 2 gives 900000, which getIntrvlTxt shows as "15m" and setSeekBar maps back to 2.
	 */
	private final int[] intervls_auto ={300000,600000,900000,1200000,1500000,1800000};
	/**
	 * Scheduler intervals in minutes, indexed by scheduler_seek progress 0 to 7. The switch blocks
	 * in onCreate and onProgressChanged pair each entry with its index and label, so 120 goes with
	 * progress 6 and "2h"; changing this array means changing those switches too.
	 */
	private int[] intervls = {2,10,15,30,45,60,120,180};
	
	private SeekBar brightness_seek,scheduler_seek;
	private RelativeLayout brightness_dd_lay,brightness_click_lay,scheduler_click_lay,schedule_set_lay;
	private TextView brightness_txt,intervl_txt;
	private SharedDataUtils sharedDataUtils;
	private Animation prompt_open,prompt_close,anim_open,anim_close,semi_fade_in,semi_fade_out;
	private FrameLayout data_lay,lay_connection,lay_data,lay_wifi,lay_relax,auto_settings_lay,
	name_lay,config_app_lay,sense_schedule_lay;
	View vi;
	
	private QuickAction senseAction,connectionAction,quickAction;

	/**
	 * Stores the chosen action id, which is a duration in milliseconds from
	 * traySmartSenseDurations, then refreshes the button label.
	 */
	QuickAction.OnActionItemClickListener onSenseDurationClickListener = new QuickAction.OnActionItemClickListener() {
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			sense_duration = actionId;
			setSenseDurationBtn();
		}
	};
	
	
	/**
	 * Stores the chosen timeout, in milliseconds as built in trayLayout, and refreshes the
	 * screen-off button label.
	 */
	QuickAction.OnActionItemClickListener onActionItemClickListener = new QuickAction.OnActionItemClickListener() {
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			timeout = actionId;
			setSleepBtn();
		}
	};
	
	
	/**
	 * Reads the option number from the tapped row's tag (1 to 4, set in trayConnectionLayout),
	 * relabels the connection button and closes the popup.
	 */
	View.OnClickListener onConnectionItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			connection = (Integer) v.getTag();
			setConnectionBtn();
			if (pw != null)
			pw.dismiss();
		}
	};
	
	/**
	 * Connection popup most recently built by trayConnectionLayout, kept so the row listener can
	 * dismiss it; showSettingsPrompt uses its own local popup of the same name.
	 */
	PopupWindow pw;
	private ScrollView scrollView;
	
	
	/**
	 * Builds the whole prompt: inflates and wires the layout, loads the mode, shows or hides
	 * sections by the mode's values, sets control states, then starts the opening animation.
	 * Listeners are attached before the initial setChecked and setProgress calls, so those calls
	 * may already run the callbacks below and write fields such as brightness and
	 * schedule_intervl.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		vi= inflater.inflate(R.layout.prompt_mode_undate, null);

		
		setContentView(vi);
		// Any touch that reaches the root view closes the prompt; see onTouch.
		vi.setOnTouchListener(this);
		
		lay_anim2 = (LinearLayout) findViewById(R.id.lay_anim2);
		prompt_open = AnimationUtils.loadAnimation(this, R.anim.prompt_open_anim);
		prompt_close = AnimationUtils.loadAnimation(this, R.anim.prompt_close_anim);
		
		anim_open = AnimationUtils.loadAnimation(this, R.anim.popup_open);
		anim_close = AnimationUtils.loadAnimation(this, R.anim.popup_close);
		// The activity listens for the end of anim_close, and onAnimationEnd then collapses both
		// drop-down rows.
		anim_close.setAnimationListener(this);
				
		// Keeps the soft keyboard hidden when the prompt opens, even though it contains a text
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		
		
		dateTime = Calendar.getInstance();
		 data_devider = (ImageView)findViewById(R.id.img1);
		 scrollView =(ScrollView)findViewById(R.id.scrolll);
		 
		 apply_lay = (LinearLayout)findViewById(R.id.lay_comment);
		smart_sense_lay = (LinearLayout)findViewById(R.id.lay_smart_sense);
		lay_connection = (FrameLayout)findViewById(R.id.lay_connections);
		lay_data = (FrameLayout)findViewById(R.id.lay_data);
		lay_wifi = (FrameLayout)findViewById(R.id.lay_wifi);
		lay_relax = (FrameLayout)findViewById(R.id.lay_relax);
		sense_schedule_lay = (FrameLayout)findViewById(R.id.lay_sense_schedule);
		// The smart-sense section stays hidden unless the mode id turns out to be 6 or 7 below.
		smart_sense_lay.setVisibility(View.GONE);

		brightness_dd_lay = (RelativeLayout)findViewById(R.id.lay_setting_above_0);
		brightness_click_lay = (RelativeLayout)findViewById(R.id.lay_click_above_0);
		scheduler_click_lay = (RelativeLayout)findViewById(R.id.lay_click_above_25);
		schedule_set_lay = (RelativeLayout)findViewById(R.id.lay_setting_above_25);
		// The brightness drop-down starts collapsed; onClick toggles it.
		brightness_dd_lay.setVisibility(View.GONE);

		connection_btn = (Button)findViewById(R.id.btn_connected_by);
		relax_settings_btn = (Button)findViewById(R.id.btn_relax);
		relax_settings_btn.setOnClickListener(ModesPrompt.this);
		
		auto_settings_btn = (Button)findViewById(R.id.btn_settings);
		auto_settings_btn.setOnClickListener(ModesPrompt.this);
		
		brightness_click_lay.setOnClickListener(ModesPrompt.this);
		scheduler_click_lay.setOnClickListener(ModesPrompt.this);
		connection_btn.setOnClickListener(ModesPrompt.this);
		
		deviceController = new DeviceController(context);
		sharedDataUtils= new SharedDataUtils(context);
		
		timeouts = getResources().getStringArray(R.array.timeout_array);
		boosterDB = new BoosterDB(context);
		// A missing extra also yields 0 as the default.
		id = getIntent().getLongExtra("id", 0);
		
		
		// With id 0 nothing is loaded, and the return skips all later setup, including every step
		// that reads mode.
		if (id == 0) {
			finish();
			return;
		}else {
		mode =boosterDB.fetchModes(id);
		scrollView.setVisibility(View.VISIBLE);
		apply_lay.setVisibility(View.VISIBLE);
		}
		semi_fade_in = AnimationUtils.loadAnimation(context, R.anim.semi_fade_in);
		semi_fade_out = AnimationUtils.loadAnimation(context, R.anim.semi_fade_out);
		time_formats =getResources().getStringArray(R.array.time_format);
		connections = getResources().getStringArray(R.array.connection_option);
		sense_durations = getResources().getStringArray(R.array.smart_sense_durations);
		
		// Sets the time format to 12 only for an exact match with the first entry; any other
		// stored value means 24.
		if (sharedDataUtils.getTimeFormat().equals(time_formats[0])) {
			curnt_time_format=12;
		} else {
			curnt_time_format=24;
		}
		brightness_seek=(SeekBar)findViewById(R.id.seek_above_0);
		brightness_seek.setOnSeekBarChangeListener(this);
		scheduler_seek=(SeekBar)findViewById(R.id.seek_above_25);
		scheduler_seek.setOnSeekBarChangeListener(this);
		name_edt_txt=(EditText) findViewById(R.id.edt_txt_name);
		
		sleep_time_btn=(Button)findViewById(R.id.screen_off_btn);
		sense_duration_btn= (Button)findViewById(R.id.btn_sense_schedule);
		sleep_time_btn.setOnClickListener(ModesPrompt.this);
		sense_duration_btn.setOnClickListener(ModesPrompt.this);
		
		brightness_txt=(TextView)findViewById(R.id.txt_above_0);
		intervl_txt=(TextView)findViewById(R.id.txt_brightnes);
		data_lay = (FrameLayout)findViewById(R.id.lay_data);
		config_app_lay = (FrameLayout)findViewById(R.id.lay_white_list);
		name_lay = (FrameLayout)findViewById(R.id.lay_name);
		auto_settings_lay = (FrameLayout)findViewById(R.id.lay_auto_settings);
		
		scheduler_lay = (LinearLayout)findViewById(R.id.lay_scheduler);
		
		auto_brightness_chk=(CheckBox)findViewById(R.id.chk_above_0);
		auto_brightness_chk.setOnCheckedChangeListener(this);
		
		vib_switch = (Switch) findViewById(R.id.switch_vib);
		bluetooth_switch = (Switch) findViewById(R.id.switch_bluetooth);
		wifi_switch = (Switch) findViewById(R.id.switch_wifi);
		sync_switch = (Switch) findViewById(R.id.switch_sync);
		haptic_switch = (Switch) findViewById(R.id.switch_haptic);
		data_switch = (Switch) findViewById(R.id.switch_data);
		
		sense_switch = (Switch) findViewById(R.id.switch_smart_sense);
		sense_switch.setOnCheckedChangeListener(this);
		
		
		
		Button cancel_btn = (Button)findViewById(R.id.cancl_btn);
		// Cancel closes through prompt_close rather than finishing directly, so the animation
		// plays before its end listener calls finish.
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lay_anim2 != null) {
					lay_anim2.startAnimation(prompt_close);
				} else
					finish();
			}
		});
		Button apply_btn = (Button)findViewById(R.id.btn_apply);
		Button app_btn = (Button)findViewById(R.id.btn_app);
		
		
		
		TextView note_txt = (TextView)findViewById(R.id.txt_note);
		
		
		// Starting values for the fields that saveData uses when the mode's type is not 1.
		data_type = mode.getData();
		connection = mode.getWifi();
		
		
		// Maps the checked state to 1 or 0, the same encoding the mode's data and wifi columns
		// use.
		data_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				data_type = isChecked?1:0;
			}
		});
		wifi_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				connection = isChecked?1:0;	
			}
		});
		
		
		// Data values 0 and 1 show the separate data and Wi-Fi switches. Any other value hides
		// them and shows the connection chooser, labelled from the mode's wifi value.
		if (mode.getData() ==0||mode.getData() ==1) {
			config_app_lay.setVisibility(View.GONE);
			data_lay.setVisibility(View.VISIBLE);
			// These setChecked calls may run the two listeners above and so rewrite data_type and
			// connection from the switch states.
			data_switch.setChecked(mode.getData() ==1?true:false);
			wifi_switch.setChecked(mode.getWifi() ==1?true:false);
			
		} else {
				connection = mode.getWifi();
				setConnectionBtn();
			lay_wifi.setVisibility(View.GONE);
			lay_data.setVisibility(View.GONE);
			lay_connection.setVisibility(View.VISIBLE);
			
			// For data value 100004, the scheduler section appears and its interval comes from the
			// shared scheduler setting, not from the mode row. Each known minute value sets the
			// matching seek index and label, and an unknown value leaves both as laid out.
			if (mode.getData() == 100004) {
				scheduler_lay.setVisibility(View.VISIBLE);
				schedule_intervl = sharedDataUtils.getSchedulerIntervl();
				System.out.println("alex scheduler 1 "+schedule_intervl);
				switch (schedule_intervl) {
				
				case 2:
					scheduler_seek.setProgress(0);
					intervl_txt.setText("2m");
					break;
					
				case 10:
					scheduler_seek.setProgress(1);
					intervl_txt.setText("10m");
					break;
					
				case 15:
					scheduler_seek.setProgress(2);
					intervl_txt.setText("15m");
					break;
					
				case 30:
					scheduler_seek.setProgress(3);
					intervl_txt.setText("30m");
					break;
					
				case 45:
					intervl_txt.setText("45m");
					scheduler_seek.setProgress(4);
					break;
				case 60:
					intervl_txt.setText("1h");
					scheduler_seek.setProgress(5);
					break;
				case 120:
					intervl_txt.setText("2h");
					scheduler_seek.setProgress(6);
					break;
				case 180:
					intervl_txt.setText("3h");
					scheduler_seek.setProgress(7);
					break;
				default:
					break;
				}
				
			}
			
			// Mode id 7 reads its smart-sense state and duration from the Auto keys and also shows
			// the auto-settings row. The duration button is enabled only while smart sense is on,
			// and the enabled state picks semi_fade_out as its animation.
			if (mode.getId() == 7) {
				sense_duration = sharedDataUtils.getSchedulerForSenseAuto();
				setSenseDurationBtn();
				smart_sense_lay.setVisibility(View.VISIBLE);
				auto_settings_lay.setVisibility(View.VISIBLE);
				sense_switch.setChecked(sharedDataUtils.getSmartSenseEnableAuto());
				sense_duration_btn.setEnabled(sharedDataUtils.getSmartSenseEnableAuto());
				sense_duration_btn.startAnimation(sharedDataUtils.getSmartSenseEnableAuto()? semi_fade_out: semi_fade_in);
				smart_sense_lay.setVisibility(View.VISIBLE);
			}
			// Mode id 6 uses the Extended keys for smart sense and for its scheduler interval,
			// which maps onto the seek bar the same way as above.
			if (mode.getId() == 6) {
				sense_duration = sharedDataUtils.getSchedulerForSenseExtended();
				setSenseDurationBtn();
				smart_sense_lay.setVisibility(View.VISIBLE);
				sense_switch.setChecked(sharedDataUtils.getSmartSenseEnableExtended());
				sense_duration_btn.setEnabled(sharedDataUtils.getSmartSenseEnableExtended());
				sense_duration_btn.startAnimation(sharedDataUtils.getSmartSenseEnableExtended()? semi_fade_out: semi_fade_in);
				
				scheduler_lay.setVisibility(View.VISIBLE);
				
				smart_sense_lay.setVisibility(View.VISIBLE);
				schedule_intervl = sharedDataUtils.getExSchedulerIntervl();
				switch (schedule_intervl) {
				
				case 2:
					scheduler_seek.setProgress(0);
					intervl_txt.setText("2m");
					break;
					
				case 10:
					scheduler_seek.setProgress(1);
					intervl_txt.setText("10m");
					break;
					
				case 15:
					scheduler_seek.setProgress(2);
					intervl_txt.setText("15m");
					break;
					
				case 30:
					scheduler_seek.setProgress(3);
					intervl_txt.setText("30m");
					break;
					
				case 45:
					intervl_txt.setText("45m");
					scheduler_seek.setProgress(4);
					break;
				case 60:
					intervl_txt.setText("1h");
					scheduler_seek.setProgress(5);
					break;
				case 120:
					intervl_txt.setText("2h");
					scheduler_seek.setProgress(6);
					break;
				case 180:
					intervl_txt.setText("3h");
					scheduler_seek.setProgress(7);
					break;
				default:
					break;
				}
				
			}
			
			// Runs only when the data value is neither 0 nor 1. Type 2 shows the relax row;
			// otherwise data value 100003 shows the app-config row next to the connection chooser,
			// and any other value hides it.
			if (mode.getType() ==2) {
				lay_relax.setVisibility(View.VISIBLE);
			}
			else if (mode.getData() == 100003) {
				config_app_lay.setVisibility(View.VISIBLE);
				lay_connection.setVisibility(View.VISIBLE);
				lay_data.setVisibility(View.GONE);
				lay_wifi.setVisibility(View.GONE);
			}else {
				config_app_lay.setVisibility(View.GONE);
			}
		}
		
		// Loaded before setSleepBtn, which labels the button from this field.
		timeout = mode.getTimeout();
		
		auto_brightness_chk.setChecked(mode.getBrightnessMode() == 1);
		// This setProgress may run onProgressChanged, which sets brightness and writes "n %". The
		// next line then sets the text again and shows the auto label when the brightness mode is
		// 1.
		brightness_seek.setProgress(mode.getBrightness());
		brightness_txt.setText(mode.getBrightnessMode() ==1?getString(R.string.auto): mode.getBrightness()+" %");
		setSleepBtn();
		// Type 1 modes show the editable name with a generic note. Other types show the mode name
		// as the note and hide the field, but the field is still filled and its text is what
		// saveData stores.
		if(mode.getType() ==1) 
		{
			name_lay.setVisibility(View.VISIBLE);
			note_txt.setText(getString(R.string.custom_mode));
		}
		else
		{
			name_lay.setVisibility(View.GONE);
			note_txt.setText(mode.getName());
		}

		bluetooth_switch.setChecked(mode.getBluetooth() ==1);
		// Vibration, sync and haptic count as on for any non-zero value, while bluetooth is on
		// only for exactly 1.
		vib_switch.setChecked(mode.getVib() !=0);
		sync_switch.setChecked(mode.getSync() !=0);
		haptic_switch.setChecked(mode.getHaptic() !=0);
		name_edt_txt.setText(mode.getName());
		
		apply_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				applyMode(mode);
			}

		});
		app_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens ConfigApps without a config type extra, unlike the relax button in
				// onClick.
				startActivity(new Intent(context, ConfigApps.class));		
			}

		});
		// Applies the brightness bar's enabled state and text once everything is loaded.
		setBrightnessAuto(auto_brightness_chk.isChecked());
		// Both quick-action lists are built once here; onClick only shows them.
		trayLayout();
		traySmartSenseDurations();
		// Finishing waits for the close animation to end, so every path that starts prompt_close
		// ends the activity only after it plays.
		prompt_close.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}
		});
		lay_anim2.startAnimation(prompt_open);
	}
	

	
	/**
	 * In auto mode the bar is disabled and the auto label shown; otherwise the bar is enabled and
	 * the text comes from the brightness field, so 40 shows "40 %". An enabled bar plays
	 * semi_fade_out and a disabled one semi_fade_in.
	 */
	private void setBrightnessAuto(boolean isAuto){
		brightness_seek.setEnabled(!isAuto);
		brightness_seek.startAnimation(!isAuto?semi_fade_out:semi_fade_in);
		brightness_txt.setText(isAuto?getString(R.string.auto):brightness+" %");
	}
	
	
	/**
	 * Calls saveData, then returns RESULT_OK with the mode id as the intent's action string (id 6
	 * gives "6") and closes through prompt_close. The result and the close happen whether or not
	 * saveData passed its name check.
	 */
	private void applyMode(MyMode mode) {

		saveData();
		Intent i = new Intent();
		if (id == 6  || id == 7) {
			i.setAction(String.valueOf(id));
		} else {
			i.setAction(String.valueOf(id));
		}
		
		this.setResult(RESULT_OK, i);
		if (lay_anim2 != null) {
			lay_anim2.startAnimation(prompt_close);
		} else
			finish();
	}
	
	private void showToastMsg(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a fresh MyMode from the controls and fields and writes it over row id. An empty
	 * trimmed name shows a toast and writes nothing. Values are not copied from this.mode, so any
	 * field not set here keeps whatever a new MyMode holds.
	 */
	private void saveData() {
		MyMode mode = new MyMode();
		
		String name = name_edt_txt.getText().toString().trim();
		if (name != null && name.length() >= 1) {
			mode.setName(name);

			mode.setTimeout(timeout);

			if (bluetooth_switch.isChecked()){
				mode.setBluetooth(1);
			}else
				mode.setBluetooth(0);
			
			// Type 1 modes take data straight from the switch. Other types store data_type, which
			// stays at the loaded value unless the data switch changed it.
			if (this.mode.getType() == 1) {
				mode.setData(data_switch.isChecked() ? 1 : 0);
			} else {
				mode.setData(data_type);
			}
			
			if (haptic_switch.isChecked()) {
				mode.setHaptic(1);
			}
			else { 
				mode.setHaptic(0);
			}
			
			if (sync_switch.isChecked()) {
				mode.setSync(1);
			}
			else
				mode.setSync(0);
			
			if (vib_switch.isChecked()) {
				mode.setVib(1);
			}
			else { 
				mode.setVib(0);
			}
			
			// For type 1 modes, wifi is set only while the wifi switch is visible; when it is
			// hidden, setWifi is not called. Other types store connection, either the chooser's 1
			// to 4 or the loaded value.
			if (this.mode.getType() == 1) {
				if (wifi_switch.getVisibility() == View.VISIBLE && wifi_switch.isChecked()) {
					mode.setWifi(1);
				} else if (wifi_switch.getVisibility() == View.VISIBLE){
					mode.setWifi(0);
				}
			} else {
				mode.setWifi(connection);
			}

			mode.setBrightnessMode(auto_brightness_chk.isChecked()?1:0);

			// Uses the field that onProgressChanged keeps, not the seek bar's current progress.
			mode.setBrightness(brightness);
			 System.out.println("alex scheduler 2 "+schedule_intervl);
			// Shared scheduler settings are written only once an interval is non-zero. Id 3 writes
			// the main interval; id 6 writes its own interval plus its smart-sense flag and
			// duration. Id 7's smart-sense flag and duration are written below regardless of the
			// interval.
			if (schedule_intervl!=0) {
				if (id ==3) {
					sharedDataUtils.setSchedulerIntervl(schedule_intervl);
				}
				else if (id ==6) {
					sharedDataUtils.setExSchedulerIntervl(schedule_intervl);
					sharedDataUtils.setSmartSenseEnableExtended(sense_switch.isChecked());
					sharedDataUtils.setSchedulerForSenseExtended(sense_duration);
				}
			}
			if (id ==7) {
				sharedDataUtils.setSmartSenseEnableAuto(sense_switch.isChecked());
				sharedDataUtils.setSchedulerForSenseAuto(sense_duration);
			}
			// Writes the row after the shared settings have been stored.
			boosterDB.updateMode(id, mode);
		}else{
			showToastMsg(getResources().getString(R.string.valid_name));
		}
	}

	
	/**
	 * One listener serves both bars, matched by view id. The brightness bar writes its progress
	 * straight into brightness as a percentage. The scheduler bar converts progress through
	 * intervls, so progress 4 gives 45 and "45m"; progress beyond index 7 would fall outside the
	 * array.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if(seekBar.getId()==brightness_seek.getId()){
			brightness=progress;
			brightness_txt.setText(progress+" %");
		}

		else if(seekBar.getId()==scheduler_seek.getId()){
			schedule_intervl = intervls[progress];
			
			switch (schedule_intervl) {
			case 2:
				intervl_txt.setText("2m");
				break;
				
			case 10:
				intervl_txt.setText("10m");
				break;
				
			case 15:
				intervl_txt.setText("15m");
				break;
				
			case 30:
				intervl_txt.setText("30m");
				break;
				
			case 45:
				intervl_txt.setText("45m");
				break;
			case 60:
				intervl_txt.setText("1h");
				break;
			case 120:
				intervl_txt.setText("2h");
				break;
			case 180:
				intervl_txt.setText("3h");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 * Back closes through the same animation as cancel.
	 */
	@Override
	public void onBackPressed() {
		if (lay_anim2 != null) {
			lay_anim2.startAnimation(prompt_close);
		} else
		finish();
	}
	
	/**
	 * Shared by the auto-brightness box and the smart-sense switch. The smart-sense case only
	 * enables the duration button; saveData reads the switch itself.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.chk_above_0:
			setBrightnessAuto(isChecked);
			break;
		case R.id.switch_smart_sense:
			sense_duration_btn.setEnabled(isChecked);
			sense_duration_btn.startAnimation(isChecked? semi_fade_out: semi_fade_in);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Screen-timeout chooser with six items whose action ids are milliseconds from 15000 to
	 * 600000, labelled timeouts[0] to timeouts[5]. The timeout_array resource therefore needs at
	 * least six entries, and the ids must match the cases in setSleepBtn.
	 */
	private void trayLayout()
	{
		quickAction = new QuickAction(this, 1);
		ActionItem item_15_sec= new ActionItem(15000, timeouts[0], null);
		ActionItem item_30_sec= new ActionItem(30000, timeouts[1], null);
		ActionItem item_1_min= new ActionItem(60000, timeouts[2], null);
		ActionItem item_2_min= new ActionItem(120000, timeouts[3], null);
		ActionItem item_5_min= new ActionItem(300000, timeouts[4], null);
		ActionItem item_10_min= new ActionItem(600000, timeouts[5], null);
		
		quickAction.addActionItem(item_15_sec, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_30_sec, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_1_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_2_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_5_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_10_min, R.layout.action_item_horizontal);
		
		quickAction.setOnActionItemClickListener(onActionItemClickListener);
	}
	
	/**
	 * Builds a new popup on each tap, 2 pixels narrower than the button and placed just below it
	 * from the button's screen position. Rows carry tags 1 to 4 that become the connection value.
	 * For ids 4, 6 and 7 only the fourth row stays enabled; for every other id the fourth row is
	 * disabled and greyed.
	 */
	private void trayConnectionLayout(View v) {
		int[] loc ={0,0};
		v.getLocationOnScreen(loc);
		int w = v.getWidth();
		int h = v.getHeight();
		LayoutInflater inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.auto_sync_schedule, null);
		
		
		pw = new PopupWindow( layout, w-2, LayoutParams.WRAP_CONTENT, true);
		// A background drawable together with outside touch lets a tap outside the popup dismiss
		// it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		
		// The popup is already showing when its rows are filled and wired below; those changes
		// apply to the visible view.
		pw.showAtLocation(layout, Gravity.NO_GRAVITY, loc[0], loc[1]+h);
		TextView schedl_5_txt,schedl_10_txt,schedl_15_txt,schedl_20_txt;
		schedl_5_txt = (TextView) layout.findViewById(R.id.txt_5_min);
		schedl_10_txt = (TextView) layout.findViewById(R.id.txt_10_min);
		schedl_15_txt = (TextView) layout.findViewById(R.id.txt_15_min);
		schedl_20_txt = (TextView) layout.findViewById(R.id.txt_20_min);
		schedl_5_txt.setTag(1);
		schedl_10_txt.setTag(2);
		schedl_15_txt.setTag(3);
		schedl_20_txt.setTag(4);
		schedl_5_txt.setText(connections[0]);
		schedl_10_txt.setText(connections[1]);
		schedl_15_txt.setText(connections[2]);
		schedl_20_txt.setText(connections[3]);
		
		schedl_5_txt.setOnClickListener(onConnectionItemClickListener);
		schedl_10_txt.setOnClickListener(onConnectionItemClickListener);
		schedl_15_txt.setOnClickListener(onConnectionItemClickListener);
		schedl_20_txt.setOnClickListener(onConnectionItemClickListener);
		
		if (id == 4 || id ==6  ||id ==7) {
			schedl_5_txt.setEnabled(false);
			schedl_10_txt.setEnabled(false);
			schedl_15_txt.setEnabled(false);
			schedl_5_txt.setTextColor(getResources().getColor(R.color.dull_txt));
			schedl_10_txt.setTextColor(getResources().getColor(R.color.dull_txt));
			schedl_15_txt.setTextColor(getResources().getColor(R.color.dull_txt));
		} else {
			schedl_20_txt.setEnabled(false);
			schedl_20_txt.setTextColor(getResources().getColor(R.color.dull_txt));
		}
	}
	
	/**
	 * Smart-sense chooser with four durations, 300000 to 1200000 milliseconds in five-minute
	 * steps, labelled from sense_durations. The ids match the cases in setSenseDurationBtn.
	 */
	private void traySmartSenseDurations()
	{
		senseAction = new QuickAction(this, 1);
		ActionItem item_5_min= new ActionItem(300000, sense_durations[0], null);
		ActionItem item_10_min= new ActionItem(600000, sense_durations[1], null);
		ActionItem item_15_min= new ActionItem(900000, sense_durations[2], null);
		ActionItem item_20_min= new ActionItem(1200000, sense_durations[3], null);
		
		senseAction.addActionItem(item_5_min, R.layout.action_item_horizontal);
		senseAction.addActionItem(item_10_min, R.layout.action_item_horizontal);
		senseAction.addActionItem(item_15_min, R.layout.action_item_horizontal);
		senseAction.addActionItem(item_20_min, R.layout.action_item_horizontal);
		
		senseAction.setOnActionItemClickListener(onSenseDurationClickListener);
	}
	
	/**
	 * Maps the duration back to its label, so 900000, written as 15*60*1000, shows
	 * sense_durations[2]. Any other value, including 0, leaves the button text unchanged.
	 */
	private void setSenseDurationBtn()
	{
		switch (sense_duration) {
		case 5*60*1000:
			sense_duration_btn.setText(sense_durations[0]);
			break;
			
		case 10*60*1000:
			sense_duration_btn.setText(sense_durations[1]);
			break;
			
		case 15*60*1000:
			sense_duration_btn.setText(sense_durations[2]);
			break;
			
		case 20*60*1000:
			sense_duration_btn.setText(sense_durations[3]);
			break;
		}
	}
	
	
	/**
	 * Inverse of trayLayout's ids; a timeout outside the six values leaves the button text as it
	 * was.
	 */
	private void setSleepBtn(){
		switch (timeout) {
			case 15000:
				sleep_time_btn.setText(timeouts[0]);
				break;
				
			case 30000:
				sleep_time_btn.setText(timeouts[1]);
				break;
				
			case 60000:
				sleep_time_btn.setText(timeouts[2]);
				break;
				
			case 120000:
				sleep_time_btn.setText(timeouts[3]);
				break;
	
			case 300000:
				sleep_time_btn.setText(timeouts[4]);
				break;
				
			case 600000:
				sleep_time_btn.setText(timeouts[5]);
				break;
			}
	}
	
	
	/**
	 * Connection 1 to 4 selects connections[0] to connections[3]; 0 or any other value leaves the
	 * label unchanged.
	 */
	private void setConnectionBtn()
	{
		switch (connection) {
		case 1:
			connection_btn.setText(connections[0]);
			break;
			
		case 2:
			connection_btn.setText(connections[1]);
			break;
			
		case 3:
			connection_btn.setText(connections[2]);
			break;
			
		case 4:
			connection_btn.setText(connections[3]);
			break;

		}
	}
	
	/**
	 * Dispatches by view id. The two drop-down rows act as an accordion: opening one shows it with
	 * anim_open and hides the other at once. Closing only plays anim_close, and onAnimationEnd
	 * does the hiding.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == sleep_time_btn.getId()) {
			quickAction.showWithOutTitle(v, R.drawable.popup_bg, 0,false);
		}  
		else if (v.getId() == connection_btn.getId()) {
			trayConnectionLayout(v);
		}
		else if (v.getId() == sense_duration_btn.getId()) {
			senseAction.showWithOutTitle(v, R.drawable.popup_bg, 0,false);
		}
		else if (v.getId() == brightness_click_lay.getId()) {
			if (brightness_dd_lay.getVisibility() == View.GONE) {
				brightness_dd_lay.setVisibility(View.VISIBLE);
				brightness_dd_lay.startAnimation(anim_open);
				schedule_set_lay.setVisibility(View.GONE);
			}else
			{
				brightness_dd_lay.startAnimation(anim_close);
			}
			
		}
		else if (v.getId() == scheduler_click_lay.getId()) {
			if (schedule_set_lay.getVisibility() == View.GONE) {
				schedule_set_lay.setVisibility(View.VISIBLE);
				schedule_set_lay.startAnimation(anim_open);
				brightness_dd_lay.setVisibility(View.GONE);
			}else
			{
				schedule_set_lay.startAnimation(anim_close);
			}
			
		}
		else if (v.getId() == auto_settings_btn.getId()) {
			showSettingsPrompt();
		}
		
		else if (v.getId() == relax_settings_btn.getId()) {
			// Passes this mode's id as the config type for ConfigApps.
			Intent intent = new Intent(context, ConfigApps.class);
			System.out.println("Alex relax settings iddd "+ id);
			intent.putExtra(ConfigApps.CONFIG_TYPE_KEY, id);
			startActivity(intent);
		}
		
	}

	/**
	 * Only anim_close has this activity as its listener. Hiding both rows is enough because
	 * onClick keeps at most one open.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
		brightness_dd_lay.setVisibility(View.GONE);
		schedule_set_lay.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	/**
	 * Starts closing on any touch delivered to the root view, whatever its action, then returns
	 * the activity's own onTouchEvent result for the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (lay_anim2 != null) {
			lay_anim2.startAnimation(prompt_close);
		} else
		finish();
		return super.onTouchEvent(event);
	}

	
	/**
	 * Inverse of intervls_auto, mapping milliseconds to progress 0 to 5; for example, 1500000
	 * gives 4. Any other value, such as 0, leaves the progress unchanged.
	 */
	private void setSeekBar(SeekBar seek,int intrvl)
	{
		switch (intrvl) {
		case 300000:
			seek.setProgress(0);
			break;
		case 600000:
			seek.setProgress(1);
			break;
		case 900000:
			seek.setProgress(2);
			break;
		case 1200000:
			seek.setProgress(3);
			break;
		case 1500000:
			seek.setProgress(4);
			break;
		case 1800000:
			seek.setProgress(5);
			break;

		}
	}
	
	/**
	 * Gives "5m" to "30m" for the six auto intervals and the off string for anything else.
	 */
	private String getIntrvlTxt(int intrvl)
	{
		return intrvl==300000?"5m":intrvl==600000?"10m":intrvl==900000?"15m":intrvl==1200000?"20m":intrvl==1500000?"25m":intrvl==1800000?"30m":getString(R.string.off);
	}
	
	/**
	 * Popup for four per-level auto intervals, each row with a switch, a seek bar and a
	 * collapsible section. Unlike the main prompt, each change is written to SharedDataUtils as it
	 * happens, so cancel and delete only dismiss. The views named above_25 use the above_20 fields
	 * and keys.
	 */
	public void showSettingsPrompt() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_auto_settings, null);

		PopupWindow pw = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		
		
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		
		pw.setAnimationStyle(R.style.PopupAnimation);
		Animation open_anim = AnimationUtils.loadAnimation(context, R.anim.popup_open),
		close_anim = AnimationUtils.loadAnimation(context, R.anim.popup_close);
		
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView txt = (TextView)layout.findViewById(R.id.txt_note);
		txt.setText(getString(R.string.connection_intrvl));
		Button cncl_btn = (Button)layout.findViewById(R.id.cancl_btn),
				del_btn = (Button)layout.findViewById(R.id.btn_delete);
		TextView above_75_txt = (TextView)layout.findViewById(R.id.txt_above_75),
				above_50_txt =(TextView)layout.findViewById(R.id.txt_above_50),
				above_20_txt =  (TextView)layout.findViewById(R.id.txt_above_20),
						above_0_txt =  (TextView)layout.findViewById(R.id.txt_above_0);
		RelativeLayout above_75_lay =(RelativeLayout) layout.findViewById(R.id.lay_setting_above_75),
				above_50_lay = (RelativeLayout)layout.findViewById(R.id.lay_setting_above_50),
				  above_25_lay = (RelativeLayout)layout.findViewById(R.id.lay_setting_above_25),
						above_0_lay = (RelativeLayout)layout.findViewById(R.id.lay_setting_above_0),
				
				above_75_click_lay =(RelativeLayout) layout.findViewById(R.id.lay_click_above_75),
				above_50_click_lay = (RelativeLayout)layout.findViewById(R.id.lay_click_above_50),
				  above_25_click_lay = (RelativeLayout)layout.findViewById(R.id.lay_click_above_25),
						above_0_click_lay = (RelativeLayout)layout.findViewById(R.id.lay_click_above_0);
		SeekBar above_75_seek = (SeekBar) layout.findViewById(R.id.seek_above_75),
		above_50_seek = (SeekBar) layout.findViewById(R.id.seek_above_50),
		above_25_seek = (SeekBar) layout.findViewById(R.id.seek_above_25),
		above_0_seek = (SeekBar) layout.findViewById(R.id.seek_above_0);
		Switch 
		above_75_chk = (Switch) layout.findViewById(R.id.chk_above_75),
		above_50_chk = (Switch) layout.findViewById(R.id.chk_above_50),
		above_25_chk = (Switch) layout.findViewById(R.id.chk_above_25),
		above_0_chk = (Switch) layout.findViewById(R.id.chk_above_0);
		final ScrollView scroll = (ScrollView) layout.findViewById(R.id.scrollView1);

		// All four rows start collapsed, and clickListener opens them one at a time.
		above_0_lay.setVisibility(View.GONE);
		above_25_lay.setVisibility(View.GONE);
		above_50_lay.setVisibility(View.GONE);
		above_75_lay.setVisibility(View.GONE);
		
		
		// Stored intervals are loaded before the bars are set. setSeekBar runs before the seek
		// listener is attached, so this step writes nothing back.
		above_0_intrvl = sharedDataUtils.getAutoAbove01Intrvl();
		above_20_intrvl = sharedDataUtils.getAutoAbove20Intrvl();
		above_50_intrvl = sharedDataUtils.getAutoAbove50Intrvl();
		above_75_intrvl = sharedDataUtils.getAutoAbove75Intrvl();
		
		setSeekBar(above_0_seek,above_0_intrvl);
		setSeekBar(above_25_seek,above_20_intrvl);
		setSeekBar(above_50_seek,above_50_intrvl);
		setSeekBar(above_75_seek,above_75_intrvl);

		// At the end of close_anim all four rows collapse, the same accordion scheme as the main
		// onClick.
		close_anim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				above_0_lay.setVisibility(View.GONE);
				above_25_lay.setVisibility(View.GONE);
				above_50_lay.setVisibility(View.GONE);
				above_75_lay.setVisibility(View.GONE);
			}
		});
		
		// A stored flag of true disables that row's bar and shows the off label; false enables it
		// and shows the interval.
		OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// the stored flag is the inverse of the switch state
				isChecked = !isChecked;
				switch (buttonView.getId()) {
				case R.id.chk_above_75:
					sharedDataUtils.setAutoAbove75IsCheck(isChecked);
					above_75_seek.setEnabled(isChecked?false:true);
					
					if (isChecked) above_75_txt.setText(getString(R.string.off)); 
					else above_75_txt.setText(getIntrvlTxt(above_75_intrvl));
					break;
					
				case R.id.chk_above_50:
					sharedDataUtils.setAutoAbove50IsCheck(isChecked);
					above_50_seek.setEnabled(isChecked?false:true);
					
					if (isChecked) above_50_txt.setText(getString(R.string.off)); 
					else above_50_txt.setText(getIntrvlTxt(above_50_intrvl));
					break;
					
				case R.id.chk_above_25:
					sharedDataUtils.setAutoAbove20IsCheck(isChecked);
					above_25_seek.setEnabled(isChecked?false:true);
					
					if (isChecked) above_20_txt.setText(getString(R.string.off)); 
					else above_20_txt.setText(getIntrvlTxt(above_20_intrvl));
					break;
					
				case R.id.chk_above_0:
					sharedDataUtils.setAutoAbove01IsCheck(isChecked);
					above_0_seek.setEnabled(isChecked?false:true);
					
					if (isChecked) above_0_txt.setText(getString(R.string.off)); 
					else above_0_txt.setText(getIntrvlTxt(above_0_intrvl));
					break;
				}
			}
		};
		
		// onProgressChanged only updates the field from intervls_auto. The value is stored and
		// shown in onStopTrackingTouch, so a drag writes once, when released.
		OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				switch (seekBar.getId()) {
				case R.id.seek_above_75:
					sharedDataUtils.setAutoAbove75Intrvl(above_75_intrvl);
					above_75_txt.setText(getIntrvlTxt(above_75_intrvl));
					break;

				case R.id.seek_above_50:
					sharedDataUtils.setAutoAbove50Intrvl(above_50_intrvl);
					above_50_txt.setText(getIntrvlTxt(above_50_intrvl));
					break;
					
				case R.id.seek_above_25:
					sharedDataUtils.setAutoAbove20Intrvl(above_20_intrvl);
					above_20_txt.setText(getIntrvlTxt(above_20_intrvl));
					break;
					
				case R.id.seek_above_0:
					sharedDataUtils.setAutoAbove01Intrvl(above_0_intrvl);
					above_0_txt.setText(getIntrvlTxt(above_0_intrvl));
					break;
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				switch (seekBar.getId()) {
				case R.id.seek_above_75:
					above_75_intrvl = intervls_auto[progress];
					break;

				case R.id.seek_above_50:
					above_50_intrvl = intervls_auto[progress];
					break;
					
				case R.id.seek_above_25:
					above_20_intrvl = intervls_auto[progress];
					break;
					
				case R.id.seek_above_0:
					above_0_intrvl = intervls_auto[progress];
					break;
				}
			}
		};
		
		
		
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v.getId() == above_75_click_lay.getId()) {
					if (above_75_lay.getVisibility() == View.GONE) {
						above_75_lay.setVisibility(View.VISIBLE);
						above_75_lay.startAnimation(open_anim);
						above_0_lay.setVisibility(View.GONE);
						above_25_lay.setVisibility(View.GONE);
						above_50_lay.setVisibility(View.GONE);
					}else
					{
						above_75_lay.startAnimation(close_anim);
					}
				} else if (v.getId() == above_50_click_lay.getId()) {
					if (above_50_lay.getVisibility() == View.GONE) {
						above_50_lay.setVisibility(View.VISIBLE);
						above_50_lay.startAnimation(open_anim);
						above_0_lay.setVisibility(View.GONE);
						above_25_lay.setVisibility(View.GONE);
						above_75_lay.setVisibility(View.GONE);
					}else
					{
						above_50_lay.startAnimation(close_anim);
					}
				} else if (v.getId() == above_25_click_lay.getId()) {
					if (above_25_lay.getVisibility() == View.GONE) {
						above_25_lay.setVisibility(View.VISIBLE);
						above_25_lay.startAnimation(open_anim);
						above_0_lay.setVisibility(View.GONE);
						above_75_lay.setVisibility(View.GONE);
						above_50_lay.setVisibility(View.GONE);
						// Posting runs the scroll after the newly shown row is laid out, so the
						// lower rows come into view.
						scroll.post(new Runnable() {
			                @Override
			                public void run() {
			                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
			                }
			        });
					}else
					{
						above_25_lay.startAnimation(close_anim);
					}
				} else if (v.getId() == above_0_click_lay.getId()) {
					if (above_0_lay.getVisibility() == View.GONE) {
						above_0_lay.setVisibility(View.VISIBLE);
						above_0_lay.startAnimation(open_anim);
						above_75_lay.setVisibility(View.GONE);
						above_25_lay.setVisibility(View.GONE);
						above_50_lay.setVisibility(View.GONE);
						scroll.post(new Runnable() {
			                @Override
			                public void run() {
			                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
			                }
			        });
					}else
					{
						above_0_lay.startAnimation(close_anim);
					}
				}
				else if (v.getId() == cncl_btn.getId()) {
					pw.dismiss();
				}
				else if (v.getId() == del_btn.getId()) {
					pw.dismiss();
				}
			}
		};
		
		
		above_75_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_50_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_25_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_0_chk.setOnCheckedChangeListener(checkedChangeListener);
		
		// The listener is attached first, so a switch whose state changes here writes the same
		// flag back. For example, a stored true leads to setChecked(false), which the listener
		// inverts back to true.
		above_75_chk.setChecked(!sharedDataUtils.getAutoAbove75IsCheck());
		above_50_chk.setChecked(!sharedDataUtils.getAutoAbove50IsCheck());
		above_25_chk.setChecked(!sharedDataUtils.getAutoAbove20IsCheck());
		above_0_chk.setChecked(!sharedDataUtils.getAutoAbove01IsCheck());
		
		del_btn.setOnClickListener(clickListener);
		cncl_btn.setOnClickListener(clickListener);
		
		above_0_click_lay.setOnClickListener(clickListener);
		above_25_click_lay.setOnClickListener(clickListener);
		above_50_click_lay.setOnClickListener(clickListener);
		above_75_click_lay.setOnClickListener(clickListener);
		
		above_0_seek.setOnSeekBarChangeListener(seekBarChangeListener);
		above_25_seek.setOnSeekBarChangeListener(seekBarChangeListener);
		above_50_seek.setOnSeekBarChangeListener(seekBarChangeListener);
		above_75_seek.setOnSeekBarChangeListener(seekBarChangeListener);

		// Sets each row's text and bar state directly, so the rows are right whether or not the
		// setChecked calls above reached the listener. An unchecked switch means the off label and
		// a disabled bar.
		if (!above_0_chk.isChecked()) {
			above_0_txt.setText(getString(R.string.off));
			above_0_seek.setEnabled(false);
		} else {
			above_0_txt.setText(getIntrvlTxt(above_0_intrvl));
			above_0_seek.setEnabled(true);
		}
		
		if (!above_25_chk.isChecked()) {
			above_20_txt.setText(getString(R.string.off));
			above_25_seek.setEnabled(false);
		} else {
			above_20_txt.setText(getIntrvlTxt(above_20_intrvl));
			above_25_seek.setEnabled(true);
		}
		
		if (!above_50_chk.isChecked()) {
			above_50_txt.setText(getString(R.string.off));
			above_50_seek.setEnabled(false);
		} else {
			above_50_txt.setText(getIntrvlTxt(above_50_intrvl));
			above_50_seek.setEnabled(true);
		}
		
		
		if (!above_75_chk.isChecked()) {
			above_75_txt.setText(getString(R.string.off));
			above_75_seek.setEnabled(false);
		} else {
			above_75_txt.setText(getIntrvlTxt(above_75_intrvl));
			above_75_seek.setEnabled(true);
		}	
	}
}
