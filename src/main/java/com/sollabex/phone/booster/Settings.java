/*
 * Shows and edits the app's settings screen: sound alerts and quiet hours, the ongoing
 * notification, time and temperature formats, the cache meter, the periodic health alert and, on
 * rooted devices, the firewall. onCreate calls init, which finds the views, registers this
 * activity as the single click, check and seek listener, and fills three QuickAction popups; each
 * onResume then calls refreshView, which copies the stored SharedDataUtils values into the widgets
 * and derives which controls are enabled. User changes flow back through onCheckedChanged, the
 * popup listeners, the time-picker listeners and onStopTrackingTouch, which each write to
 * SharedDataUtils and reschedule alarms or send broadcasts where needed. The isUser flag is false
 * only until the first refreshView finishes, so handlers can tell restored state from a real
 * toggle. Firewall changes are only applied from onBackPressed, and only when the firewall switch
 * was touched.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.appStartupFirewall.StartUpDisabler;
import com.sollabex.appfirewall.Api;
import com.sollabex.phone.bgprompt.BackgroundPromptAlarmCreator;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedData;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.Switch;
import com.sollabex.quickaction.ActionItem;
import com.sollabex.quickaction.QuickAction;

import java.util.Calendar;

import mig.app.inapp.InAppListener;

/**
 * One listener object for the whole screen: every callback below switches on the view id, so a new
 * control must get its own case in onClick, onCheckedChanged or onStopTrackingTouch.
 */
public class Settings extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	private Context context;
	private Resources res;
	/**
	 * Shared by chooseTime and both quiet-hour listeners and changed in place, so the quiet-hour
	 * picker reopens at the last time picked in this activity rather than the stored one.
	 */
	private Calendar dateTime = Calendar.getInstance();
	private TextView header_txt;
	private LinearLayout anim_lay1, anim_lay2;
	private RelativeLayout seek_lay;
    private LinearLayout firewall_lay;
	private Button time_format_btn, temp_format_btn,btn_purchease,btn_firewall_purcheased,
			btn_health_alert_duration,btn_health_alertTime;
    private RelativeLayout health_alert_lay,power_notif_lay;
	/**
	 * Labels for the health-alert frequency popup; the stored frequency is an index into this
	 * array and into promptDuration, so both must keep the same order and length.
	 */
	private String[] time_formats, temp_formats,healthalertDuration;
	private TextView start_time_txt, stop_time_txt;
	private QuickAction timeAction, tempAction,healthalertAction;
	private Animation fade_in, fade_out;
	private SharedDataUtils sharedDataUtils;
	/**
	 * Either 12 or 24, worked out by comparing the stored format text with time_formats[0]; any
	 * other text counts as 24-hour.
	 */
	private int curnt_time_format = 24;
	/**
	 * Set only when the health-alert time button is clicked and cleared by mTimeSetListener after
	 * it reschedules, so the reschedule happens once per pick from that button.
	 */
	private boolean isReuireUpdate = false;

	/**
	 * Absolute epoch times of the last quiet-hour picks in this activity; stopTimeInmili is
	 * compared with startTimeInmili, which stays 0 until the start picker has been used.
	 */
	long startTimeInmili, stopTimeInmili;

	private SeekBar seek,cache_seek;
	private CheckBox low_noti_switch, dont_noti_switch, thres_noti_switch,
			full_noti_switch, status_noti_swtich;
	private CheckBox health_alrt_switch,app_firewall_switch,data_firewall_switch;
	private Switch switch_auto_alert;
	private Switch switch_firewall_settings;

	private Switch switch_noti;

	private CheckBox saver_noti_switch;
    private Switch sound_noti_switch;
	private Animation push_up_in, push_up_out;
	private ImageView img_noti, img_auto_alert, img_soung_noti, img_formats,img_cache,img_trns_firewall;
	private RelativeLayout lay_auto_alert, lay3, lay_notification;
	private LinearLayout lay_formats,lay_cache_meter;
    private RelativeLayout lay_firewall_setting,lay_cache_meter_child;
	private LinearLayout lay_anim_auto_alert, lay_anim1, lay_anim_formats;
	private RelativeLayout lay_anim_noti, health_alert_dur_lay,health_alert_duration_lay;
	private ScrollView scroll;
	/**
	 * Initial hour and minute for the health-alert time picker, loaded in refreshView and
	 * overwritten by each pick.
	 */
	private int mHour, mMinutes;
	/**
	 * Request code sent with the speech-data check so onActivityResult can match the reply.
	 */
	private final static int MY_DATA_CHECK_CODE = 1234;

	/**
	 * Indexed by the stored health-alert frequency and passed to EnableBackgroundAlert; position 0
	 * is never scheduled because a frequency of 0 disables the alert instead. Example: frequency 2
	 * passes 14400.
	 */
	public static int[] promptDuration = { 0, 7200, 14400, 21600, 43200 };
	AddManager addManager;
    /**
     * Tracks whether the sound section is expanded; unlike the other sections it is toggled by
     * this flag, not by reading the view's visibility.
     */
    private boolean isSoundNotificationVisible;
    private boolean isNotificationVisible;

    /**
     * While true, onCheckedChanged skips the firewall fade and onBackPressed skips applying the
     * firewall.
     */
    private boolean isExpire=false;
	/**
	 * Runs once from onCreate, after setContentView, so every findViewById below can resolve. The
	 * string arrays must be loaded before the three popup builders at the end, and no checkbox
	 * state is set here; refreshView does that in onResume.
	 */
	private void init() {
		context = Settings.this;
		// Every persisted setting on this screen is read and written through this one instance.
		sharedDataUtils = new SharedDataUtils(context);
		System.out.println("status is here "+sharedDataUtils.getHealthAlertStatus());
        System.out.println("status is here "+sharedDataUtils.getHealthAlertFrequency());
		addManager = new AddManager(this);
		healthalertDuration = getResources().getStringArray(R.array.health_alert_durations);
		// Created here so it exists before any health-alert toggle or popup click can call it.
		alarmCreator = new BackgroundPromptAlarmCreator(this);

		time_formats = context.getResources().getStringArray(R.array.time_format);
		temp_formats = context.getResources().getStringArray(
				R.array.temp_format);
		scroll = (ScrollView) findViewById(R.id.scrollView1);

		img_formats = (ImageView) findViewById(R.id.img_formats);
		img_auto_alert = (ImageView) findViewById(R.id.img_auto_alert);
		img_noti = (ImageView) findViewById(R.id.img_noti);
		img_soung_noti = (ImageView) findViewById(R.id.img_soung_noti);
        img_cache=(ImageView)findViewById(R.id.cahce_img);
		img_trns_firewall=(ImageView)findViewById(R.id.img_firewall_settings);

        time_format_btn = (Button) findViewById(R.id.btn_time_format);
		temp_format_btn = (Button) findViewById(R.id.btn_temp_format);
        btn_health_alert_duration = (Button) findViewById(R.id.btn_healtalertduration);
        btn_health_alertTime=(Button)findViewById(R.id.healthalerttime);

        btn_purchease=(Button)findViewById(R.id.btn_purcheased);
        btn_firewall_purcheased=(Button)findViewById(R.id.btn_firewall_purcheased);

        sound_noti_switch=(Switch)findViewById(R.id.switch_auto_power_saver);
		low_noti_switch = (CheckBox) findViewById(R.id.switch_extended_smart);
		thres_noti_switch = (CheckBox) findViewById(R.id.switch_scheduler);
		full_noti_switch = (CheckBox) findViewById(R.id.switch_full_btry);
		status_noti_swtich=(CheckBox)findViewById(R.id.switch_status_noti);
		dont_noti_switch = (CheckBox) findViewById(R.id.switch_night);
		saver_noti_switch = (CheckBox) findViewById(R.id.switch_power_saver);
		health_alrt_switch = (CheckBox) findViewById(R.id.switch_healthalert);
		app_firewall_switch=(CheckBox)findViewById(R.id.switch_appfirewall);
        data_firewall_switch=(CheckBox)findViewById(R.id.switch_datafirewall);
        // These two checkboxes stay hidden, but they still get listeners, are restored in
        // refreshView and are enabled or disabled with the firewall switch.
        app_firewall_switch.setVisibility(View.INVISIBLE);
        data_firewall_switch.setVisibility(View.INVISIBLE);
		

		switch_auto_alert = (Switch) findViewById(R.id.switch_auto_alert);
		switch_firewall_settings=(Switch)findViewById(R.id.switch_firewall_settings);

		switch_noti = (Switch) findViewById(R.id.switch_noti);

		header_txt = (TextView) findViewById(R.id.txt_header1);
		header_txt.setText(context.getString(R.string.settings));

		start_time_txt = (TextView) findViewById(R.id.txt_start_dont);
		stop_time_txt = (TextView) findViewById(R.id.txt_stop_dont);

		anim_lay1 = (LinearLayout) findViewById(R.id.lay_anim1);
		anim_lay2 = (LinearLayout) findViewById(R.id.lay_anim2);
		seek_lay = (RelativeLayout) findViewById(R.id.lay_setting_above_25);
		firewall_lay=  (LinearLayout) findViewById(R.id.firewall_lay);
        health_alert_lay=  (RelativeLayout) findViewById(R.id.healthalertlayout);
        health_alert_dur_lay=  (RelativeLayout) findViewById(R.id.healthalertdurationlayout);

        power_notif_lay=(RelativeLayout)findViewById(R.id.lay_powernotif);

        health_alert_duration_lay =(RelativeLayout)findViewById(R.id.healthslaertduration);
		lay3 = (RelativeLayout) findViewById(R.id.lay3);

		// Same id as anim_lay1 above, so both fields refer to the same view: the sound section
		// that onClick expands.
		lay_anim1 = (LinearLayout) findViewById(R.id.lay_anim1);
		lay_formats = (LinearLayout) findViewById(R.id.lay_formats);
		lay_anim_formats = (LinearLayout) findViewById(R.id.lay_anim_formats);
		lay_anim_auto_alert = (LinearLayout) findViewById(R.id.lay_anim_auto_alert);
		lay_notification = (RelativeLayout) findViewById(R.id.lay_notification);
		lay_anim_noti = (RelativeLayout) findViewById(R.id.lay_anim_noti);
		lay_auto_alert = (RelativeLayout) findViewById(R.id.lay_auto_alert);
		lay_firewall_setting=(RelativeLayout)findViewById(R.id.lay_firewall_setting);
		lay_cache_meter=(LinearLayout)findViewById(R.id.cache_meter_parent_lay);
		lay_cache_meter_child=(RelativeLayout)findViewById(R.id.cache_meter_child);
		// Section header rows and buttons all report to onClick, which dispatches on the view id.
		lay3.setOnClickListener(this);
		lay_formats.setOnClickListener(this);
		lay_notification.setOnClickListener(this);
		lay_firewall_setting.setOnClickListener(this);
		lay_cache_meter.setOnClickListener(this);
		lay_auto_alert.setOnClickListener(this);
		
		time_format_btn.setOnClickListener(this);
		temp_format_btn.setOnClickListener(this);
		start_time_txt.setOnClickListener(this);
		stop_time_txt.setOnClickListener(this);
        btn_health_alert_duration.setOnClickListener(this);
        btn_health_alertTime.setOnClickListener(this);
        // Every collapsible section starts collapsed with a down arrow; onClick swaps the arrow
        // whenever it expands or collapses one.
        lay_anim1.setVisibility(View.GONE);
		lay_anim_noti.setVisibility(View.GONE);
		lay_anim_auto_alert.setVisibility(View.GONE);
		lay_anim_formats.setVisibility(View.GONE);
		img_soung_noti.setImageResource(R.drawable.down_arrow);
		img_auto_alert.setImageResource(R.drawable.down_arrow);
		img_formats.setImageResource(R.drawable.down_arrow);
		img_noti.setImageResource(R.drawable.down_arrow);
		// Listeners are attached before refreshView sets the restored states, so restoring can run
		// onCheckedChanged; handlers that must not act during restore check isUser.
		sound_noti_switch.setOnCheckedChangeListener(this);
		low_noti_switch.setOnCheckedChangeListener(this);
		thres_noti_switch.setOnCheckedChangeListener(this);
		full_noti_switch.setOnCheckedChangeListener(this);
		status_noti_swtich.setOnCheckedChangeListener(this);
		dont_noti_switch.setOnCheckedChangeListener(this);
		switch_auto_alert.setOnCheckedChangeListener(this);
		switch_firewall_settings.setOnCheckedChangeListener(this);
		switch_noti.setOnCheckedChangeListener(this);
        health_alrt_switch.setOnCheckedChangeListener(this);
        saver_noti_switch.setOnCheckedChangeListener(this);
        app_firewall_switch.setOnCheckedChangeListener(this);
        data_firewall_switch.setOnCheckedChangeListener(this);
		fade_in = AnimationUtils.loadAnimation(context, R.anim.semi_fade_in);
		fade_out = AnimationUtils.loadAnimation(context, R.anim.semi_fade_out);
		push_up_in = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		push_up_out = AnimationUtils.loadAnimation(context,
				R.anim.push_down_out);
		seek = (SeekBar) findViewById(R.id.seek2);
		cache_seek=(SeekBar)findViewById(R.id.cache_meter_Seek);
		// Set before the listener is attached; the value is only saved again from
		// onStopTrackingTouch when the user drags the bar.
		cache_seek.setProgress(sharedDataUtils.getCacheMeterValue());
		seek.setOnSeekBarChangeListener(this);
		cache_seek.setOnSeekBarChangeListener(this);
		timeAction = new QuickAction(this, 1);
		tempAction = new QuickAction(this, 1);
        healthalertAction=new QuickAction(this,1);
		// Five positions, 0 to 4, mapped to threshold levels 10 to 50 by onStopTrackingTouch and
		// back by refreshView.
		seek.setMax(4);
		TimeLayout();
		TempLayout();
        HealthAlertIntervalLayout();
		// The firewall row is shown only when Api reports root access; without it the firewall
		// controls can't be reached.
		boolean rooted = Api.hasRootAccess(this, false);
		if(rooted)
			lay_firewall_setting.setVisibility(View.VISIBLE);
		else
			lay_firewall_setting.setVisibility(View.GONE);
	}

    /**
     * Fills the health-alert frequency popup with the first five labels in order; the popup
     * position, not the action id, is what the click listener stores, so the array needs at least
     * five entries or this throws ArrayIndexOutOfBoundsException.
     */
    private void HealthAlertIntervalLayout() {
        ActionItem aggresive = new ActionItem(
                0,
                healthalertDuration[0],
                getResources()
                        .getDrawable(R.drawable.transp));
        ActionItem moderate = new ActionItem(
                0,
                healthalertDuration[1],
                getResources()
                        .getDrawable(R.drawable.transp));
        ActionItem strong = new ActionItem(
                1,
                healthalertDuration[2],
                getResources()
                        .getDrawable(R.drawable.transp));

        ActionItem fail = new ActionItem(
                2,
                healthalertDuration[3],
                getResources()
                        .getDrawable(R.drawable.transp));
        ActionItem stab = new ActionItem(
                3,
                healthalertDuration[4],
                getResources()
                        .getDrawable(R.drawable.transp));
        // The order of these calls fixes each item's position, which becomes the stored frequency
        // and the index into promptDuration.
        healthalertAction.addActionItem(aggresive,
                R.layout.action_item_horizontal);
        healthalertAction.addActionItem(moderate,
                R.layout.action_item_horizontal);
        healthalertAction.addActionItem(strong,
                R.layout.action_item_horizontal);
        healthalertAction.addActionItem(fail,
                R.layout.action_item_horizontal);

        healthalertAction.addActionItem(stab,
                R.layout.action_item_horizontal);


        healthalertAction
                .setOnActionItemClickListener(actionItemClickListener);
    }

    /**
     * Copies every stored setting into the widgets and then derives enabled states: sound
     * sub-options follow the sound switch, the status option follows the notification switch, and
     * the health-alert controls follow the auto-alert switch. Called on every onResume, so
     * returning from another screen shows current values.
     */
    private void refreshView() {
		// Example: a stored format equal to time_formats[0] gives 12; the other entry, or any
		// other text, gives 24.
		curnt_time_format = sharedDataUtils.getTimeFormat().equals(
				time_formats[0]) ? 12 : 24;
		app_firewall_switch.setChecked(sharedDataUtils.getAppFireWallStatus());
		data_firewall_switch.setChecked(sharedDataUtils.getDataFireWallStatus());
		switch_auto_alert.setChecked(sharedDataUtils.getAutoAlertEnable());
		sound_noti_switch.setChecked(sharedDataUtils.getSoundNoti());
        switch_noti.setChecked(sharedDataUtils.getNotification());
		low_noti_switch.setChecked(sharedDataUtils.getSoundLowNoti());
		full_noti_switch.setChecked(sharedDataUtils.getSoundFullNoti());
		status_noti_swtich.setChecked(sharedDataUtils.getNotificationStatus());
		thres_noti_switch.setChecked(sharedDataUtils.getSoundThresNoti());
		dont_noti_switch.setChecked(sharedDataUtils.getSoundDontNoti());
		status_noti_swtich.setChecked(sharedDataUtils.getStatusNoti());
		saver_noti_switch.setChecked(sharedDataUtils.getShowAutoNoti());
		time_format_btn.setText(sharedDataUtils.getTimeFormat());
		temp_format_btn.setText(sharedDataUtils.getTempFormat());
        health_alrt_switch.setChecked(sharedDataUtils.getHealthAlertStatus());
        System.out.println("status of checked is here "+health_alrt_switch.isChecked());
		switch_firewall_settings.setChecked(sharedDataUtils.getFireWallSettings());
		// Same pattern as seek_lay and anim_lay2 below: fade_out when the option is on, fade_in
		// when it is off, chosen from the stored value.
		firewall_lay.startAnimation(sharedDataUtils.getFireWallSettings()?fade_out:fade_in);
		
		low_noti_switch.setEnabled(sound_noti_switch.isChecked());
		full_noti_switch.setEnabled(sound_noti_switch.isChecked());
		status_noti_swtich.setEnabled(switch_noti.isChecked());
		thres_noti_switch.setEnabled(sound_noti_switch.isChecked());
		dont_noti_switch.setEnabled(sound_noti_switch.isChecked());
		// Reverses the save in onStopTrackingTouch: a stored 30 gives 30 / 10 - 1 = 2. Integer
		// division drops remainders, so 35 also gives 2.
		seek.setProgress((sharedDataUtils.getThresholdLevel() / 10) - 1);

        // The stored frequency must be 0 to 4 to index healthalertDuration.
        btn_health_alert_duration.setText(healthalertDuration[sharedDataUtils.getHealthAlertFrequency()]);
        btn_health_alertTime.setText(sharedDataUtils.getFormattedPromptStartTime(sharedDataUtils.getTimeFormat()));
        System.out.println("Got valuye is here e" + btn_health_alertTime.getText().toString());
        // A stored start time of 0 means none was chosen, so the picker opens at the current time.
        Calendar calendar = Calendar.getInstance();
        if (sharedDataUtils.getBackGroundPrommptStartTime() != 0) {
            calendar.setTimeInMillis(sharedDataUtils.getBackGroundPrommptStartTime());
        }
        // the time picker expects the hour of the day (0-23)
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinutes = calendar.get(Calendar.MINUTE);
		seek_lay.startAnimation(thres_noti_switch.isChecked() ? fade_out : fade_in);
		System.out.println("Time Intervl : " + sharedDataUtils.getStartDontNoti());
		System.out.println("Time Intervl : " + sharedDataUtils.getStopDontNoti());
		// Quiet-hour start and stop are stored as milliseconds after midnight and formatted by
		// DeviceController in the current 12- or 24-hour format.
		start_time_txt
				.setText((curnt_time_format == 24 ? deviceController
						.changeMilito24(sharedDataUtils.getStartDontNoti())
						: deviceController.changeMilito12(sharedDataUtils
								.getStartDontNoti())));
		stop_time_txt
				.setText(curnt_time_format == 24 ? deviceController
						.changeMilito24(sharedDataUtils.getStopDontNoti())
						: deviceController.changeMilito12(sharedDataUtils
								.getStopDontNoti()));
		anim_lay2.startAnimation(dont_noti_switch.isChecked() ? fade_out
				: fade_in);
		// Quiet-hour times need both the sound switch and the quiet-hours switch; the threshold
		// bar needs the sound switch and the threshold switch.
		if (!sound_noti_switch.isChecked()) {
			start_time_txt.setEnabled(false);
			stop_time_txt.setEnabled(false);
			seek.setEnabled(false);
		} else {
			if (!dont_noti_switch.isChecked()) {
				start_time_txt.setEnabled(false);
				stop_time_txt.setEnabled(false);
			} else {
				start_time_txt.setEnabled(true);
				stop_time_txt.setEnabled(true);
			}
			seek.setEnabled(thres_noti_switch.isChecked());
		}
		// Only on the first refresh after onCreate: expands the sound section through onClick,
		// which also logs its analytics event.
		if(!isUser)
			onClick(lay3);
		saver_noti_switch.setEnabled(switch_auto_alert.isChecked());
		health_alrt_switch.setEnabled(switch_auto_alert.isChecked());
		btn_health_alertTime.setEnabled(switch_auto_alert.isChecked());
		btn_health_alert_duration.setEnabled(switch_auto_alert.isChecked());
        System.out.println("statsu is "+switch_auto_alert.isChecked());
		// From here on, later refreshes and every toggle are treated as user actions.
		isUser = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs before the ad manager calls so the widgets show stored values as soon as the screen
		// is visible.
		refreshView();
		AddManager.activityState(true, "" + 2);
		// Closes the screen when UpdateDialog has flagged an exit or an update install.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();
		addManager.init(2, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the activityState(true, ...) call in onResume, using the same id string.
		AddManager.activityState(false, "" + 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared before the views are built so the first refreshView counts as restoring, not as
		// user input.
		isUser = false;
		setContentView(R.layout.settings);
		init();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
            case R.id.lay3:
                AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Click","Sound Notifications");
                AppEventID.getInAppStatus(this, "Settings7926", false, new InAppListener() {
                    @Override
                    public void finish(boolean available) {

                        if (available) {
                            AppEventID.getInAppStatus(Settings.this, "Sound5277", true, new InAppListener() {
                                @Override
                                public void finish(boolean isSuccessfull) {
                                    if(!isSuccessfull)
                                    {
                                        // Toggle is decided by the flag; the arrow image is
                                        // swapped to match the new state.
                                        if (isSoundNotificationVisible) {
                                            isSoundNotificationVisible = false;
                                            lay_anim1.startAnimation(push_up_out);
                                            lay_anim1.setVisibility(View.GONE);
                                            img_soung_noti.setImageResource(R.drawable.down_arrow);
                                        } else {
                                            isSoundNotificationVisible = true;
                                            lay_anim1.startAnimation(push_up_in);
                                            lay_anim1.setVisibility(View.VISIBLE);
                                            img_soung_noti.setImageResource(R.drawable.up_arrow);
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            if (isSoundNotificationVisible) {
                                isSoundNotificationVisible = false;
                                lay_anim1.startAnimation(push_up_out);
                                lay_anim1.setVisibility(View.GONE);
                                img_soung_noti.setImageResource(R.drawable.down_arrow);
                            } else {
                                isSoundNotificationVisible = true;
                                lay_anim1.startAnimation(push_up_in);
                                lay_anim1.setVisibility(View.VISIBLE);
                                img_soung_noti.setImageResource(R.drawable.up_arrow);
                            }
                        }


                    }
                });
				break;
			// Both quiet-hour labels open the same picker; only the listener passed in differs.
			case R.id.txt_start_dont:
				chooseTime(start_time);
				break;
			case R.id.txt_stop_dont:
				chooseTime(stop_time);
				break;
			case R.id.lay_notification:
                AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Click","Notifications");
                AppEventID.getInAppStatus(this,"Settings7926",false,new InAppListener() {
                    @Override
                    public void finish(boolean isSuccess) {
                        if(isSuccess)
                        {
                            AppEventID.getInAppStatus(Settings.this, "Notification7264", true, new InAppListener() {
                                @Override
                                public void finish(boolean isSuc) {
                                    if(!isSuc)
                                    {
                                        if (lay_anim_noti.getVisibility() == View.VISIBLE) {
                                            lay_anim_noti.startAnimation(push_up_out);
                                            lay_anim_noti.setVisibility(View.GONE);
                                            img_noti.setImageResource(R.drawable.down_arrow);
                                        } else {
                                            lay_anim_noti.startAnimation(push_up_in);
                                            lay_anim_noti.setVisibility(View.VISIBLE);
                                            img_noti.setImageResource(R.drawable.up_arrow);
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            if (lay_anim_noti.getVisibility() == View.VISIBLE) {
                                lay_anim_noti.startAnimation(push_up_out);
                                lay_anim_noti.setVisibility(View.GONE);
                                img_noti.setImageResource(R.drawable.down_arrow);
                            } else {
                                lay_anim_noti.startAnimation(push_up_in);
                                lay_anim_noti.setVisibility(View.VISIBLE);
                                img_noti.setImageResource(R.drawable.up_arrow);
                            }
                        }
                    }
                });

				break;
			case R.id.lay_auto_alert:
                AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Click","Auto Alert");
                AppEventID.getInAppStatus(this, "Settings7926", false, new InAppListener() {
                    @Override
                    public void finish(boolean available) {

                        if (available) {
                            AppEventID.getInAppStatus(Settings.this, "Auto1618", true, new InAppListener() {
                                @Override
                                public void finish(boolean isSuccessful) {
                                    if(!isSuccessful)
                                    {
                                        if (lay_anim_auto_alert.getVisibility() == View.VISIBLE) {
                                            lay_anim_auto_alert.startAnimation(push_up_out);
                                            lay_anim_auto_alert.setVisibility(View.GONE);
                                            img_auto_alert.setImageResource(R.drawable.down_arrow);
                                        } else {
                                            lay_anim_auto_alert.startAnimation(push_up_in);
                                            lay_anim_auto_alert.setVisibility(View.VISIBLE);
                                            img_auto_alert.setImageResource(R.drawable.up_arrow);
                                            // Posted so the scroll runs after the newly visible
                                            // section has been laid out; scrolling at once would
                                            // stop at the old bottom.
                                            scroll.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    scroll.fullScroll(View.FOCUS_DOWN);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            if (lay_anim_auto_alert.getVisibility() == View.VISIBLE) {
                                lay_anim_auto_alert.startAnimation(push_up_out);
                                lay_anim_auto_alert.setVisibility(View.GONE);
                                img_auto_alert.setImageResource(R.drawable.down_arrow);
                            } else {
                                lay_anim_auto_alert.startAnimation(push_up_in);
                                lay_anim_auto_alert.setVisibility(View.VISIBLE);
                                img_auto_alert.setImageResource(R.drawable.up_arrow);
                                scroll.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        scroll.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }
                        }
                    }
                });
				break;
            case R.id.healthalerttime:
                // Tells mTimeSetListener that this pick came from the health-alert button and must
                // reschedule the alert.
                isReuireUpdate=true;
                onShowDialog();
                break;
            case R.id.btn_healtalertduration:
                System.out.println("statsu is "+switch_auto_alert.isChecked());
                    // Opens the frequency popup anchored to the button; a choice is handled by
                    // actionItemClickListener.
                    healthalertAction.showWithOutTitle(arg0,R.drawable.popup_bg,0,true);
                break;
			case R.id.lay_firewall_setting:

				// The firewall section toggles without analytics, status check or slide animation.
				if (firewall_lay.getVisibility() == View.VISIBLE) {

                    System.out.println("clicked here 4");
					firewall_lay.setVisibility(View.GONE);
					img_trns_firewall.setImageResource(R.drawable.down_arrow);
				} else {

                    System.out.println("clicked here 5");
					firewall_lay.setVisibility(View.VISIBLE);
					img_trns_firewall.setImageResource(R.drawable.up_arrow);
					scroll.post(new Runnable() {

						@Override
						public void run() {
							scroll.fullScroll(View.FOCUS_DOWN);
						}
					});
				}
				break;
			case R.id.lay_formats:
                AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Click","Formats");
                AppEventID.getInAppStatus(this, "Settings7926", false, new InAppListener() {
                    @Override
                    public void finish(boolean available) {

                        if (available) {
                            AppEventID.getInAppStatus(Settings.this, "Formats1790", true, new InAppListener() {
                                @Override
                                public void finish(boolean isForls) {
                                    if(!isForls)
                                    {
                                        if (lay_anim_formats.getVisibility() == View.VISIBLE) {
                                            lay_anim_formats.startAnimation(push_up_out);
                                            lay_anim_formats.setVisibility(View.GONE);
                                            img_formats.setImageResource(R.drawable.down_arrow);
                                        } else {
                                            lay_anim_formats.startAnimation(push_up_in);
                                            lay_anim_formats.setVisibility(View.VISIBLE);
                                            img_formats.setImageResource(R.drawable.up_arrow);
                                            scroll.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    scroll.fullScroll(View.FOCUS_DOWN);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            if (lay_anim_formats.getVisibility() == View.VISIBLE) {
                                lay_anim_formats.startAnimation(push_up_out);
                                lay_anim_formats.setVisibility(View.GONE);
                                img_formats.setImageResource(R.drawable.down_arrow);
                            } else {
                                lay_anim_formats.startAnimation(push_up_in);
                                lay_anim_formats.setVisibility(View.VISIBLE);
                                img_formats.setImageResource(R.drawable.up_arrow);
                                scroll.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        scroll.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }
                        }
                    }
                });

				break;
			case R.id.btn_time_format:
				// Choices are handled by time_clicklistener, which saves the format and redraws
				// every displayed time.
				timeAction.showWithOutTitle(arg0,R.drawable.popup_bg,0, true);
				break;
			case R.id.btn_temp_format:
				// Choices are handled by temp_clicklistener.
				tempAction.showWithOutTitle(arg0,R.drawable.popup_bg,0, true);
				break;
			case R.id.cache_meter_parent_lay:
                AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Click","Cache Meter");
                AppEventID.getInAppStatus(this, "Settings7926", false, new InAppListener() {
                    @Override
                    public void finish(boolean available) {

                        if (available) {
                            AppEventID.getInAppStatus(Settings.this, "Cache5344", true, new InAppListener() {
                                @Override
                                public void finish(boolean isForCache) {
                                    if(!isForCache)
                                    {
                                        if (lay_cache_meter_child.getVisibility() == View.VISIBLE) {
                                            lay_cache_meter_child.startAnimation(push_up_out);
                                            lay_cache_meter_child.setVisibility(View.GONE);
                                            img_cache.setImageResource(R.drawable.down_arrow);
                                        } else {
                                            lay_cache_meter_child.startAnimation(push_up_in);
                                            lay_cache_meter_child.setVisibility(View.VISIBLE);
                                            img_cache.setImageResource(R.drawable.up_arrow);
                                            scroll.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    scroll.fullScroll(View.FOCUS_DOWN);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            if (lay_cache_meter_child.getVisibility() == View.VISIBLE) {
                                lay_cache_meter_child.startAnimation(push_up_out);
                                lay_cache_meter_child.setVisibility(View.GONE);
                                img_cache.setImageResource(R.drawable.down_arrow);
                            } else {
                                lay_cache_meter_child.startAnimation(push_up_in);
                                lay_cache_meter_child.setVisibility(View.VISIBLE);
                                img_cache.setImageResource(R.drawable.up_arrow);
                                scroll.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        scroll.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }
                        }
                    }
                });

				break;
		}
	}

	/**
	 * Opens at dateTime's hour and minute, in 24-hour mode only when the stored format equals
	 * time_formats[1].
	 */
	public void chooseTime(TimePickerDialog.OnTimeSetListener t) {
		new TimePickerDialog(context, t, dateTime.get(Calendar.HOUR_OF_DAY),
				dateTime.get(Calendar.MINUTE), sharedDataUtils.getTimeFormat()
						.equals(time_formats[1])).show();
	}

	/**
	 * Turns a picked time into milliseconds after midnight. Example: 22:30 gives midnight plus 22
	 * × 3,600,000 + 30 × 60,000 = 81,000,000. A start equal to the stored stop is refused with a
	 * toast; otherwise the offset is saved, the activated flag is cleared and the alarm is set
	 * from the start.
	 */
	TimePickerDialog.OnTimeSetListener start_time = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker arg0, int getHours, int getMints) {
			// MILLISECOND isn't reset, but both readings share it, so it cancels out in the
			// difference.
			dateTime.set(Calendar.HOUR_OF_DAY, 0);
			dateTime.set(Calendar.MINUTE, 0);
			dateTime.set(Calendar.SECOND, 0);
			long curntmili = dateTime.getTimeInMillis();
			System.out.println("Hiiiiii start curntmili " + curntmili);
			dateTime.set(Calendar.HOUR_OF_DAY, getHours);
			dateTime.set(Calendar.MINUTE, getMints);
			startTimeInmili = dateTime.getTimeInMillis();
			if ((startTimeInmili - curntmili) == sharedDataUtils
					.getStopDontNoti()) {
				Toast.makeText(context,
                        context.getString(R.string.cant_enter_same_time),
                        0).show();
			} else {
				sharedDataUtils.setStartDontNoti(startTimeInmili - curntmili);
				sharedDataUtils.setDontNotiActivated(false);
				sharedDataUtils.setAlarm(sharedDataUtils.getStartDontNoti());
				// 12-hour labels: hour 0 shows as 12 AM, 12 as 12 PM, 13 as 1 PM; minutes under 10
				// get a leading zero, so 5 shows as ":05".
				if (curnt_time_format == 12) {
					if (getHours >= 12) {
						if (getHours == 12)
							getHours = 12;
						else
							getHours = getHours - 12;
						if (getMints <= 9)
							start_time_txt.setText(getHours + ":0" + getMints
									+ " PM");
						else
							start_time_txt.setText(getHours + ":" + getMints
									+ " PM");
					} else {
						if (getHours == 0)
							getHours = 12;
						if (getMints <= 9)
							start_time_txt.setText(getHours + ":0" + getMints
									+ " AM");
						else
							start_time_txt.setText(getHours + ":" + getMints
									+ " AM");
					}
				} else {
					if (getMints <= 9)
						start_time_txt.setText(getHours + ":0" + getMints);
					else
						start_time_txt.setText(getHours + ":" + getMints);
				}
			}

		}
	};

	/**
	 * Same offset calculation as start_time, but checked against the stored start offset; the
	 * label is updated before the offset is saved.
	 */
	TimePickerDialog.OnTimeSetListener stop_time = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker arg0, int getHours, int getMints) {
			dateTime.set(Calendar.HOUR_OF_DAY, 0);
			dateTime.set(Calendar.MINUTE, 0);
			dateTime.set(Calendar.SECOND, 0);
			long curntmili = dateTime.getTimeInMillis();
			System.out.println("Hiiiiii stop curntmili " + curntmili);
			dateTime.set(Calendar.HOUR_OF_DAY, getHours);
			dateTime.set(Calendar.MINUTE, getMints);
			stopTimeInmili = dateTime.getTimeInMillis();
			System.out.println("Hiiiiii stop curnstopTimeInmilitmili "
					+ stopTimeInmili);
			if ((stopTimeInmili - curntmili) == sharedDataUtils
					.getStartDontNoti()) {
				Toast.makeText(context,
                        context.getString(R.string.cant_enter_same_time),
                        0).show();
			} else {
				// The added day changes only dateTime, which later picks reuse as their date;
				// stopTimeInmili and the stored offset were read before it.
				if (stopTimeInmili < startTimeInmili) {
					dateTime.add(Calendar.DAY_OF_MONTH, 1);

				}
				if (curnt_time_format == 12) {
					if (getHours >= 12) {
						if (getHours == 12)
							getHours = 12;
						else
							getHours = getHours - 12;
						if (getMints <= 9)
							stop_time_txt.setText(getHours + ":0" + getMints
									+ " PM");
						else
							stop_time_txt.setText(getHours + ":" + getMints
									+ " PM");
					} else {
						if (getHours == 0)
							getHours = 12;
						if (getMints <= 9)
							stop_time_txt.setText(getHours + ":0" + getMints
									+ " AM");
						else
							stop_time_txt.setText(getHours + ":" + getMints
									+ " AM");
					}
				} else {
					if (getMints <= 9)
						stop_time_txt.setText(getHours + ":0" + getMints);
					else
						stop_time_txt.setText(getHours + ":" + getMints);
				}
				sharedDataUtils.setStopDontNoti(stopTimeInmili - curntmili);
				sharedDataUtils.setDontNotiActivated(false);
				// The alarm is set from the start offset here as well, after the activated flag is
				// cleared.
				sharedDataUtils.setAlarm(sharedDataUtils.getStartDontNoti());
			}

		}
	};

    /**
     * Stores the chosen position as the frequency. Position 0 cancels the background alert; any
     * other position, when the health alert is on, cancels and then schedules it with
     * promptDuration[pos]. Example: position 3 schedules with 21600.
     */
    QuickAction.OnActionItemClickListener actionItemClickListener = new QuickAction.OnActionItemClickListener() {

        @Override
        public void onItemClick(QuickAction source, int pos, int actionId) {

            btn_health_alert_duration.setText(healthalertDuration[pos]);
            System.out.println("enable from 2");
            sharedDataUtils.setHealthAlertFrequency(pos);
            System.out.println("enable from 3" + isFirstTime);
            System.out.println("enable from 3" + sharedDataUtils.getHealthAlertStatus());
            if(pos==0)
            {
                alarmCreator.DisableBackgroundAlert();
                System.out.println("enable from 4");
            }
            else if(sharedDataUtils.getHealthAlertStatus())
            {
                System.out.println("enable from 5");
                if(sharedDataUtils.getHealthAlertStatus())
                {
                    System.out.println("enable from 6");
                    alarmCreator.DisableBackgroundAlert();
                    System.out.println("enable from 1");
                    alarmCreator.EnableBackgroundAlert(promptDuration[sharedDataUtils.getHealthAlertFrequency()]);

                }

            }
        }
    };
	/**
	 * Built when the activity object is created; used only to format the quiet-hour offsets.
	 */
	DeviceController deviceController = new DeviceController(this);
	/**
	 * Saves the chosen label as the time format, recomputes curnt_time_format from it, and redraws
	 * the quiet-hour times and the health-alert time in the new format.
	 */
	QuickAction.OnActionItemClickListener time_clicklistener = new QuickAction.OnActionItemClickListener() {

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			time_format_btn.setText(source.getActionItem(pos).getTitle());
			sharedDataUtils.setTimeFormat(source.getActionItem(pos).getTitle());
			curnt_time_format = source.getActionItem(pos).getTitle()
					.equals(time_formats[0]) ? 12 : 24;
			start_time_txt
					.setText(curnt_time_format == 24 ? deviceController
							.changeMilito24(sharedDataUtils.getStartDontNoti())
							: deviceController.changeMilito12(sharedDataUtils
									.getStartDontNoti()));
			stop_time_txt
					.setText(curnt_time_format == 24 ? deviceController
							.changeMilito24(sharedDataUtils.getStopDontNoti())
							: deviceController.changeMilito12(sharedDataUtils
									.getStopDontNoti()));
            btn_health_alertTime.setText(sharedDataUtils.getFormattedPromptStartTime(sharedDataUtils.getTimeFormat()));
		}
	};

	/**
	 * Saves the temperature format, then broadcasts the mode_changed action with the current mode
	 * name so other parts of the app can redraw with the new unit.
	 */
	QuickAction.OnActionItemClickListener temp_clicklistener = new QuickAction.OnActionItemClickListener() {

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			temp_format_btn.setText(source.getActionItem(pos).getTitle());
			sharedDataUtils.setTempFormat(source.getActionItem(pos).getTitle());
			Intent intent = new Intent();
			intent.setAction("com.sollabex.phone.booster.mode_changed");
			intent.putExtra("name", sharedDataUtils
					.getCurrentModeName((int) sharedDataUtils.getPowerMode()));
			context.sendBroadcast(intent);
		}
	};

	/**
	 * Stores the health-alert start as today's date at the chosen hour and minute; seconds and
	 * milliseconds stay at their current values.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinutes = minute;
			String hourText = mHour <= 9 ? "0" + mHour : "" + mHour;
			String minuteText = mMinutes <= 9 ? "0" + mMinutes : "" + minute;
			Calendar calendar = Calendar.getInstance();
			System.out.println("Got millis is here " + calendar.getTimeInMillis() + " and " + hourOfDay + " and "
					+ minute);
			// Only hour and minute change, so the stored time keeps today's date even when the
			// chosen time has already passed.
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			sharedDataUtils.setBackGroundPrommptStartTime(calendar.getTimeInMillis());
			System.out.println("Got millis is here " + calendar.getTimeInMillis());
			btn_health_alertTime.setText(sharedDataUtils.getFormattedPromptStartTime(sharedDataUtils.getTimeFormat()));
			// reschedule the health alert with the new start time
			if (sharedDataUtils.getHealthAlertStatus() && isReuireUpdate) {
				alarmCreator.DisableBackgroundAlert();
				isReuireUpdate = false;
				System.out.println("enable from 2");
				// A frequency of 0 leaves the alert cancelled by the call above.
				if (sharedDataUtils.getHealthAlertFrequency() != 0)
					alarmCreator.EnableBackgroundAlert(promptDuration[sharedDataUtils.getHealthAlertFrequency()]);
			}
		}
	};

	private BackgroundPromptAlarmCreator alarmCreator;

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		switch (arg0.getId()) {
		case R.id.switch_auto_power_saver:
            AppAnalytics.sendSingleLogEvent_new(this, "Settings Info", "Sound Notifications", arg1 + "");
            // Before Jelly Bean, switching sound on first checks speech data: the setting is saved
            // only later in onActivityResult, and nothing happens if no installer activity
            // resolves or the launch throws.
            if (arg1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                PackageManager pm = getPackageManager();

                Intent installIntent = new Intent();
                installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                ResolveInfo resolveInfo = pm.resolveActivity(installIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                if (resolveInfo != null) {
                    try {
                        Intent checkIntent = new Intent();
                        checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
                    } catch (Exception e) {
                    }
                }
            } else {
                sharedDataUtils.setSoundNoti(arg1);
                if (isUser)
                    low_noti_switch.setEnabled(arg1);
                full_noti_switch.setEnabled(arg1);
                thres_noti_switch.setEnabled(arg1);
                dont_noti_switch.setEnabled(arg1);
                if (!sound_noti_switch.isChecked()) {
                    start_time_txt.setEnabled(false);
                    stop_time_txt.setEnabled(false);
                    seek.setEnabled(false);
                } else {
                    if (!dont_noti_switch.isChecked()) {
                        start_time_txt.setEnabled(false);
                        stop_time_txt.setEnabled(false);
                    } else {
                        start_time_txt.setEnabled(true);
                        stop_time_txt.setEnabled(true);
                    }
                    seek.setEnabled(thres_noti_switch.isChecked());
                }
            }
			break;

		case R.id.switch_extended_smart:
			// Saved only; low-battery sound alerts have no dependent controls.
			sharedDataUtils.setSoundLowNoti(arg1);
			break;
		case R.id.switch_scheduler:
			sharedDataUtils.setSoundThresNoti(arg1);
			// The threshold bar is enabled and faded in step with its switch.
			seek_lay.startAnimation(arg1 ? fade_out : fade_in);
			seek.setEnabled(thres_noti_switch.isChecked());
			break;
		case R.id.switch_full_btry:
			sharedDataUtils.setSoundFullNoti(arg1);
			break;
		case R.id.switch_night:
			// The quiet-hour times follow this switch; only a user toggle clears the activated
			// flag and, when turning on, sets the alarm from the start offset.
			anim_lay2.startAnimation(arg1 ? fade_out : fade_in);
			sharedDataUtils.setSoundDontNoti(arg1);
			start_time_txt.setEnabled(arg1);
			stop_time_txt.setEnabled(arg1);
			if (isUser) {
				sharedDataUtils.setDontNotiActivated(false);
				if (arg1)
					sharedDataUtils.setAlarm(sharedDataUtils
							.getStartDontNoti());
			}
			break;
		case R.id.switch_noti:
            AppAnalytics.sendSingleLogEvent_new(this,"Settings Info","Notifications",arg1+"");
            // The flag is stored before the broadcast so a receiver reading it sees the new value.
            SharedData.set_Is_On_Going_Notification_Show(this, arg1);
            Intent intent1 = new Intent();
            intent1.setAction("ON_GOING_NOTIFICATION");
            getBaseContext().sendBroadcast(intent1);
			sharedDataUtils.setNotification(arg1);
			status_noti_swtich.setEnabled(arg1);
			break;
		case R.id.switch_status_noti:
			sharedDataUtils.setStatusNoti(arg1);
			// Sends the same broadcast as the notification switch so the ongoing notification is
			// rebuilt with the new status setting.
			Intent intent = new Intent();
			intent.setAction("ON_GOING_NOTIFICATION");
			getBaseContext().sendBroadcast(intent);
			break;
		case R.id.switch_auto_alert:
            AppAnalytics.sendSingleLogEvent_new(this, "Settings Info", "Sound Notifications", arg1 + "");
			// The auto-alert switch gates the power-saver option and all three health-alert
			// controls.
			sharedDataUtils.setAutoAlertEnable(arg1);
			saver_noti_switch.setEnabled(arg1);
			health_alrt_switch.setEnabled(arg1);
			btn_health_alert_duration.setEnabled(arg1);
			System.out.println("statsu is "+switch_auto_alert.isChecked());
			btn_health_alertTime.setEnabled(arg1);
			break;
		case R.id.switch_power_saver:
			sharedDataUtils.setShowAutoNoti(arg1);
			break;
        case R.id.switch_healthalert:
            // Stored on every call, including restores; only scheduling is gated below.
            sharedDataUtils.setHealthAlertStatus(arg1);
            System.out.println("status of checked is here "+health_alrt_switch.isChecked());
            // While restoring (isUser false) the alert is left as is; a real toggle schedules it.
            if (isUser) {
                if (arg1) {
                    alarmCreator.DisableBackgroundAlert();
                    System.out.println("enable from 3");
                    if (sharedDataUtils.getHealthAlertFrequency() != 0)
                        alarmCreator.EnableBackgroundAlert(promptDuration[sharedDataUtils.getHealthAlertFrequency()]);
                } else {
                    alarmCreator.DisableBackgroundAlert();

                }

        }
            break;
            // Firewall rules aren't touched here; the flag makes onBackPressed apply the stored
            // value when the screen closes.
            case R.id.switch_firewall_settings:
                System.out.println("status i got is " + isExpire);
                if(!isExpire) {
                    firewall_lay.startAnimation(arg1 ? fade_out : fade_in);
                }
			isFirewallSwitchClicked=true;
			sharedDataUtils.setFireWallSettings(arg1);
			app_firewall_switch.setEnabled(arg1);
			data_firewall_switch.setEnabled(arg1);
			break;
		}

	}

    /**
     * Set once the firewall switch fires, and never cleared within this activity.
     */
    private boolean isFirewallSwitchClicked;

    /**
     * False from onCreate until the first refreshView ends; handlers use it to skip side effects
     * while restored states are applied.
     */
    private boolean isUser;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the speech-data check started in onCheckedChanged is handled; other request codes
		// are ignored.
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == 1) {
				// TTS data is available

				sharedDataUtils.setSoundNoti(true);
				// Mirrors the enable rules from the sound-switch case after saving the sound
				// setting as on.
				if (isUser)
					low_noti_switch.setEnabled(true);
				full_noti_switch.setEnabled(true);
				thres_noti_switch.setEnabled(true);
				dont_noti_switch.setEnabled(true);
				if (!sound_noti_switch.isChecked()) {
					start_time_txt.setEnabled(false);
					stop_time_txt.setEnabled(false);
					seek.setEnabled(false);
				} else {
					if (!dont_noti_switch.isChecked()) {
						start_time_txt.setEnabled(false);
						stop_time_txt.setEnabled(false);
					} else {
						start_time_txt.setEnabled(true);
						stop_time_txt.setEnabled(true);
					}
					seek.setEnabled(thres_noti_switch.isChecked());
				}

			} else {
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
				startActivity(installIntent);
			}
		}
	}

	/**
	 * Progress isn't saved while dragging; onStopTrackingTouch saves it once when the drag ends.
	 */
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		if (arg0.getId() == R.id.seek2)
			sharedDataUtils.setThresholdLevel((arg0.getProgress() + 1) * 10);
		else {
			sharedDataUtils.setCacheMeterValue(arg0.getProgress());
		}
	}

	/**
	 * Builds the two-item time-format popup; the item titles are what get stored, and they are
	 * later compared with time_formats[0] and time_formats[1].
	 */
	private void TimeLayout() {
		ActionItem aggresive = new ActionItem(
				0,
				time_formats[0],
				getResources()
						.getDrawable(R.drawable.transp));
		ActionItem strong = new ActionItem(
				1,
				time_formats[1],
				getResources()
						.getDrawable(R.drawable.transp));

		timeAction.addActionItem(aggresive,
				R.layout.action_item_horizontal);
		timeAction.addActionItem(strong,
				R.layout.action_item_horizontal);

		timeAction
				.setOnActionItemClickListener(time_clicklistener);
	}

	/**
	 * Builds the two-item temperature popup; the chosen title is stored as the temperature format.
	 */
	private void TempLayout() {
		ActionItem aggresive = new ActionItem(
				0,
				temp_formats[0],
				getResources()
						.getDrawable(R.drawable.transp));
		ActionItem strong = new ActionItem(
				1,
				temp_formats[1],
				getResources()
						.getDrawable(R.drawable.transp));

		tempAction.addActionItem(aggresive,
				R.layout.action_item_horizontal);
		tempAction.addActionItem(strong,
				R.layout.action_item_horizontal);

		tempAction.setOnActionItemClickListener(temp_clicklistener);
	}

	/**
	 * Chooses 12-hour mode when the stored format text contains "12", and opens at mHour and
	 * mMinutes.
	 */
	protected void onShowDialog() {
		if (sharedDataUtils.getTimeFormat().contains("12")) {
			new TimePickerDialog(this, mTimeSetListener, mHour, mMinutes, false).show();
		} else {
			new TimePickerDialog(this, mTimeSetListener, mHour, mMinutes, true).show();
		}
	}

    @Override
    public void onBackPressed() {


        // Called first, so the screen is already finishing when the firewall changes below run.
        super.onBackPressed();

        // Applies both the rule-based firewall and the startup disabler from the stored switch
        // value, but only if the firewall switch fired in this visit.
        if(!isExpire) {
            if (isFirewallSwitchClicked) {
                enableOrDisable(sharedDataUtils.getFireWallSettings());
            }
            if (isFirewallSwitchClicked)
                setAppFireWallStatus(sharedDataUtils.getFireWallSettings());
        }


	}

	/**
	 * Waits 100 ms through a Handler on the calling thread, then purges the iptables rules, but
	 * only when Api reports root access.
	 */
	private void purgeRules() {
		getResources();
        System.out.println("123 Succesfull going to disable it ");
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (Api.hasRootAccess(Settings.this, true)
						&& Api.purgeIptables(Settings.this, true)) {
                    System.out.println("123 Succesfull disable it ");
				}
			}
		}.sendEmptyMessageDelayed(0, 100);
	}

	private boolean isFirstTime=false;

	/**
	 * On enable, reapplies the saved iptables rules and ignores the result; on disable, purges
	 * them after a short delay.
	 */
	public void enableOrDisable(boolean isEnable) {

        System.out.println("Going to DIsable data firewall "+isEnable);
		if (isEnable) {
			if(!Api.applySavedIptablesRules(context,false)){}
		}else{
			purgeRules();
		}

	}

    /**
     * Starts a StartUpDisabler with the inverse of status, so turning the firewall on passes
     * false.
     */
    public void setAppFireWallStatus(boolean status){
		System.out.println("Going to DIsable app firewall "+status);
		StartUpDisabler sud = new StartUpDisabler(this, !status);
		sud.execute();
	}
}
