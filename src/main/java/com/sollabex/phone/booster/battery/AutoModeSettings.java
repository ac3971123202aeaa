/*
 * Lets the user choose one of two automatic modes, ids 6 and 7, and adjust settings tied to them,
 * with every choice stored through SharedDataUtils. onCreateView builds the views with init() and
 * then refreshView(), which marks the stored mode's radio image. Tapping a mode row starts
 * ModesPrompt for a result, and onActivityResult either applies the returned id at once or first
 * shows a confirmation popup. applyMode stores the mode and a waiting value, then shows one of two
 * waiting overlays. The other popups show mode info, a per-mode prompt with smart-sense and
 * connection options, and a settings sheet with four interval sections; each is a PopupWindow
 * inflated when needed. Mode choices collect in logMap, which is sent to AppAnalytics when the
 * fragment pauses.
 */
package com.sollabex.phone.booster.battery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.TutorialAdapter;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.Switch;

import java.util.HashMap;
import java.util.Map;

public class AutoModeSettings extends Fragment implements OnClickListener{
	
	private RelativeLayout mode_lay,extended_lay,auto_pro_lay;
	private RelativeLayout inappLayoutone;
	private LinearLayout inapplayouttwo;
	private FrameLayout wait_lay1,wait_lay2;
	private TextView wait_txt1,wait_txt2;
	private ImageView extended_img,auto_pro_img;
	private SharedDataUtils sharedDataUtils;
	private Animation fade_in,fade_out;
	private boolean alloWDialog;
	public boolean isUser;
	private boolean isDialogShown = false;
	private View v;
	private Context context;
	/**
	 * Request code shared by both startActivityForResult calls in onClick; onActivityResult
	 * ignores results that carry any other code.
	 */
	private static final int reqCode=125;
	String[] sense_durations;
	private int sense_duration;
	private Button info_btn_extended,info_btn_auto,sense_duration_btn,purcheasing_btn;
	private Animation open_anim,close_anim;
	/**
	 * Working copies of the four section intervals in the settings sheet. The seek listener
	 * updates them during a drag, and they are persisted only when the touch ends.
	 */
	int above_0_intrvl,above_20_intrvl,above_50_intrvl,above_75_intrvl;
	/**
	 * Seek bar positions 0..5 index this array, so position 2 gives 900000, which getIntrvlTxt
	 * shows as "15m". setSeekBar does the reverse mapping, so a progress value outside 0..5 would
	 * index past the end.
	 */
	private final int[] intervls = {300000,600000,900000,1200000,1500000,1800000};
	/**
	 * Shared by openScheduler and the two item listeners that dismiss it. The other popup methods
	 * declare a local pw that hides this field, so they never touch it.
	 */
	PopupWindow pw;
	private String[] connections;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// isUser stays false while init() and refreshView() run, and becomes true only once the
		// view is fully built.
		isUser =  false;
		v = inflater.inflate(R.layout.auto_mode,container,false);
		
			inappLayoutone=(RelativeLayout) v.findViewById(R.id.modeinapplayout1);
			inapplayouttwo =(LinearLayout) v.findViewById(R.id.modeinapplayout2);
			context = getActivity().getApplicationContext();
			init();
			refreshView();
			isUser =  true;
			return v;
	
	}
	
	
	
	@Override
	public void onResume() {
	
		super.onResume();
		if(mode_lay!=null){
		mode_lay.setVisibility(View.VISIBLE);
	}
	}

	
	/**
	 * Hides both waiting overlays, then marks the selected mode with the radio_btn_s drawable.
	 * Mode 6 marks the extended row, mode 7 marks the auto-pro row, and any other stored value
	 * leaves both unmarked.
	 */
	public void refreshView() {
		wait_lay1.setVisibility(View.GONE);
		wait_lay2.setVisibility(View.GONE);
		
		switch (sharedDataUtils.getAutoMode()) {
		case 6:
			auto_pro_img.setImageResource(R.drawable.radio_btn);
			extended_img.setImageResource(R.drawable.radio_btn_s);
			break;
		case 7:
			auto_pro_img.setImageResource(R.drawable.radio_btn_s);
			extended_img.setImageResource(R.drawable.radio_btn);
			break;
		default:
			auto_pro_img.setImageResource(R.drawable.radio_btn);
			extended_img.setImageResource(R.drawable.radio_btn);
			break;
		}
	}
	
	/**
	 * Must run after v is inflated, because every lookup here goes through v. It also caches the
	 * string arrays that later popups index: sense_durations[0..3] and connections[0..3].
	 */
	private void init() {
		context=getActivity().getApplicationContext();
		sharedDataUtils = new SharedDataUtils(context);
		sense_durations = getResources().getStringArray(R.array.smart_sense_durations);
		connections = getResources().getStringArray(R.array.connection_option);
		sense_duration = sharedDataUtils.getSchedulerForSenseAuto();
		mode_lay = (RelativeLayout)v.findViewById(R.id.lay_mode);
		extended_lay = (RelativeLayout)v.findViewById(R.id.lay_extended_smart);
		auto_pro_lay = (RelativeLayout)v.findViewById(R.id.lay_auto_pro);
		wait_lay1 = (FrameLayout)v.findViewById(R.id.lay_wait1);
		wait_lay2 = (FrameLayout)v.findViewById(R.id.lay_wait2);
		wait_txt1 = (TextView)v.findViewById(R.id.txt_wait1);
		wait_txt2 = (TextView)v.findViewById(R.id.txt_wait2);
		extended_img = (ImageView)v.findViewById(R.id.rd1_btn);
		auto_pro_img = (ImageView)v.findViewById(R.id.rd2_btn);
		fade_in = AnimationUtils.loadAnimation(context, R.anim.semi_fade_in);
		fade_out = AnimationUtils.loadAnimation(context, R.anim.semi_fade_out);
		purcheasing_btn =(Button)v.findViewById(R.id.btnpurcheasing_btn);
		info_btn_extended = (Button)v.findViewById(R.id.btn_info_extended);
		info_btn_auto = (Button)v.findViewById(R.id.btn_auto_info);
		info_btn_extended.setOnClickListener(this);
		info_btn_auto.setOnClickListener(this);
		extended_lay.setOnClickListener(this);
		auto_pro_lay.setOnClickListener(this);
		// The radio images are disabled, so selection is driven only by clicks on extended_lay and
		// auto_pro_lay, which use this fragment as their listener.
		extended_img.setEnabled(false);
		auto_pro_img.setEnabled(false);
		open_anim = AnimationUtils.loadAnimation(context, R.anim.popup_open);
		close_anim = AnimationUtils.loadAnimation(context, R.anim.popup_close);
		mode_lay.setVisibility(View.GONE);
		mode_lay.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Shared handler for the mode rows, the two info buttons and the connection button that
	 * showAutoModePrompt wires to this fragment.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_extended_smart:
			// A mode can be chosen only while the waiting value reads 0. applyMode stores a
			// nonzero value, so until it reads 0 again a tap shows a toast naming the waiting mode
			// instead.
			if(sharedDataUtils.getWaitingForApply()==0){
			Intent i = new Intent(context,ModesPrompt.class);
			// The id goes in as a long extra. The result comes back as the Intent action string,
			// which onActivityResult parses.
			i.putExtra("id", 6L);
			startActivityForResult(i, reqCode);
			}
			else
				Toast.makeText(context, getResources().getString(R.string.mode_is_waiting, sharedDataUtils.getCurrentModeName((int) sharedDataUtils.getWaitingForApply())), Toast.LENGTH_SHORT).show();
			
			break;
		case R.id.lay_auto_pro:
			if(sharedDataUtils.getWaitingForApply()==0){
			Intent i = new Intent(context,ModesPrompt.class);
			i.putExtra("id", 7L);
			startActivityForResult(i, reqCode);
			}else
				Toast.makeText(context, getResources().getString(R.string.mode_is_waiting, sharedDataUtils.getCurrentModeName((int) sharedDataUtils.getWaitingForApply())), Toast.LENGTH_SHORT).show();
			
			break;
			
		case R.id.btn_info_extended:
			showInfoPoppup(6);
			break;
			
		case R.id.btn_auto_info:
			showInfoPoppup(7);
			break;
			
		// Reached only from the button in the showAutoModePrompt popup, which is registered with
		// this fragment as its listener.
		case R.id.btn_connected_by:
			openScheduler(v,"connections");
			break;
		

		default:
			break;
		}
		
	}
	
	/**
	 * Stores the chosen mode, a fixed waiting value and an alarm request, then reads the mode back
	 * to decide which overlay to show. 6 shows wait_lay1; every other id shows wait_lay2.
	 */
	private void applyMode(long id){
		sharedDataUtils.setAutoMode((int)id);
		sharedDataUtils.setWaitingForApply(1000004L);
		sharedDataUtils.setAlarmForApplyMode(5000L, true);
		if(sharedDataUtils.getAutoMode()==6){
			// logMap keeps one "Auto Mode" key, so only the latest choice is sent when onPause
			// logs the map.
			logMap.put("Auto Mode", "Boost Mode");
			new TextUpdater(wait_txt1).startUpdate();
			wait_lay1.setVisibility(View.VISIBLE);
			wait_lay2.setVisibility(View.GONE);
			
		}else{
			logMap.put("Auto Mode", "Boost+ Mode");
			
			new TextUpdater(wait_txt2).startUpdate();
			wait_lay1.setVisibility(View.GONE);
			wait_lay2.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * On RESULT_OK, the result's action must be a decimal mode id such as "6", or parseInt throws.
	 * getShowApplyCnfrm decides whether the user confirms first or the mode is applied directly.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode==reqCode) {
			if (resultCode==getActivity().RESULT_OK) {
				if(sharedDataUtils.getShowApplyCnfrm())
					showApplyConfrmPoppup(Integer.parseInt(data.getAction()),"From onActivityResult");
				else
					applyMode(Integer.parseInt(data.getAction()));
			}
			
		}
		
	
}
	/**
	 * Shows a centred info list for mode 6 or 7. For any other id the adapter stays null and the
	 * header keeps its layout text.
	 */
	public void showInfoPoppup(int id){
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_automode_info,(ViewGroup) v.findViewById(R.id.lay));
		final PopupWindow pw = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// With a background drawable set, touches outside the focusable popup can dismiss it; the
		// other popups in this class use the same setup.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		
		TextView note_txt = (TextView) layout.findViewById(R.id.txt_header);
		ListView view = (ListView) layout.findViewById(R.id.list);
		TutorialAdapter adapter = null;
		switch (id) {
		case 6:
			adapter = new TutorialAdapter(context, getActivity().getLayoutInflater(), getString(R.string.mode_extended_smart_info));
			note_txt.setText(getResources().getString(R.string.mode_extended_smart_name));
			break;
		case 7:
			adapter = new TutorialAdapter(context, getActivity().getLayoutInflater(), getString(R.string.mode_auto_pro_info));
			note_txt.setText(getResources().getString(R.string.mode_auto_pro_name));
			break;

		default:
			break;
		}
		view.setAdapter(adapter);
		
	}
	
	
	
	/**
	 * Asks the user to confirm applying mode id, and applyMode runs only from the OK button. The
	 * frm argument is printed alongside id and has no other effect.
	 */
	public void showApplyConfrmPoppup(final long id,String frm){
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_cnfrm,(ViewGroup) v.findViewById(R.id.lay));
		final PopupWindow pw = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		
		Button ok_btn = (Button) layout.findViewById(R.id.btn_apply);
		Button cancel_btn = (Button) layout.findViewById(R.id.cancl_btn);
		TextView msg1_txt = (TextView) layout.findViewById(R.id.txt_msg1);
		TextView msg2_txt = (TextView) layout.findViewById(R.id.txt_msg2);
		CheckBox chk =(CheckBox) layout.findViewById(R.id.check_noti);
		// Checking the box stores false for getShowApplyCnfrm, so later results in
		// onActivityResult skip this popup and apply at once.
		chk.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sharedDataUtils.setShowApplyCnfrm(!isChecked);
			}
		});
		System.out.println("Arjun Auot Mode "+frm+"   "+id);
		// Ids other than 6 and 7 keep the layout's default message text.
		switch ((int)id) {
		case 6:
			msg1_txt.setText(getString(R.string.understand_boost1));
			msg2_txt.setText(getString(R.string.understand_boost2));
			break;
		case 7:
			msg1_txt.setText(getString(R.string.understand_boost_plus1));
			msg2_txt.setText(getString(R.string.understand_boost_plus2));
			break;

		default:
			break;
		}
		
		
		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		
		// The popup is dismissed before the mode is applied, so the waiting overlay shows on the
		// fragment itself.
		ok_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pw.dismiss();
				applyMode(id);
				
			}
		});
	}
	/**
	 * Filled by applyMode and sent as event parameters in onPause.
	 */
	private Map<String,String>logMap = new HashMap<String,String>();
	/**
	 * Runs whenever the pager or host changes visibility; alloWDialog is set true on each visible
	 * call and is not cleared anywhere in this class.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if(menuVisible){
		alloWDialog=true;
		
		}
		
	}
	
	/**
	 * Opens the analytics session that onStop closes, so the two calls bracket the fragment's
	 * visible time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		AppAnalytics.startSession(getActivity());
	}
	
	@Override
	public void onStop() {
		
		AppAnalytics.stopSession(getActivity());
		super.onStop();
	}
	
	/**
	 * Sends whatever logMap holds at the time of pausing, which can be an empty map if no mode was
	 * applied.
	 */
	@Override
	public void onPause() {

		AppAnalytics.logEvent(getActivity(), "Mode Info",logMap);
		super.onPause();
	}
	
	/**
	 * Full-screen prompt for a mode. id selects the MyMode row whose bluetooth and sync flags seed
	 * the switches, where 1 means on. The header text and the apply action are fixed to mode 7
	 * whatever id is passed.
	 */
	public void showAutoModePrompt(final int id){
		
		final Animation semi_fade_in = AnimationUtils.loadAnimation(context, R.anim.semi_fade_in);
		final Animation semi_fade_out = AnimationUtils.loadAnimation(context, R.anim.semi_fade_out);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_mode_auto,(ViewGroup) v.findViewById(R.id.lay));
		final PopupWindow pw = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		// Needs a matching row in BoosterDB, since mode is dereferenced at once for the switch
		// states.
		MyMode mode = new BoosterDB(context).fetchModes(id);
		final Button cncl_btn = (Button) layout.findViewById(R.id.cancl_btn);
		final Button connection_btn = (Button) layout.findViewById(R.id.btn_connected_by);
		// Stored in a field because setSenseDurationBtn and schedulerListener write its label
		// later. Those calls are safe only after this prompt has been shown.
		sense_duration_btn = (Button) layout.findViewById(R.id.btn_sense_schedule);
		
		sense_duration_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openScheduler(v,"scheduler");
			}
		});
		// This routes the connection button through the fragment's onClick, under the
		// btn_connected_by case.
		connection_btn.setOnClickListener(this);
		connection_btn.setText(connections[3]);
		setSenseDurationBtn();
		final Switch sense_switch = (Switch) layout.findViewById(R.id.switch_smart_sense);
		final Switch bluetooth_switch = (Switch) layout.findViewById(R.id.btn_bluetooth);
		final Switch sync_switch = (Switch) layout.findViewById(R.id.btn_sync);
		final FrameLayout layout1 = (FrameLayout) layout.findViewById(R.id.lay_sense_schedul);
		sense_switch.setChecked(sharedDataUtils.getSmartSenseEnableAuto());
		// The bluetooth and sync switches only show the stored mode here; no listener is attached
		// to them in this method.
		bluetooth_switch.setChecked(mode.getBluetooth()==1 ? true : false);
		sync_switch.setChecked(mode.getSync()==1 ? true : false);
		sense_duration_btn.setEnabled(sharedDataUtils.getSmartSenseEnableAuto());
		// The button's enabled state and its fade animation follow the stored smart-sense flag.
		// The listener below repeats the same pair and also persists the new value.
		sense_duration_btn.startAnimation(sharedDataUtils.getSmartSenseEnableAuto()?semi_fade_out:semi_fade_in);
		sense_switch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sense_duration_btn.setEnabled(isChecked);
				sense_duration_btn.startAnimation(isChecked ? semi_fade_out : semi_fade_in);
				sharedDataUtils.setSmartSenseEnableAuto(isChecked);
				
			}
		});
		TextView txt= (TextView) layout.findViewById(R.id.txt_note);
		txt.setText(getResources().getString(R.string.mode_auto_pro_name));
		
		cncl_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		Button setting_btn = (Button) layout.findViewById(R.id.btn_settings);
		setting_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSettingsPrompt();
			}
		});
		Button apply_btn = (Button) layout.findViewById(R.id.btn_apply);
		// Opens the confirmation for mode 7 and then closes this prompt.
		apply_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showApplyConfrmPoppup(7L,"From showAutoModePrompt");
				pw.dismiss();
			}
		});
		
	
	}
	/**
	 * Reads the duration in milliseconds from the tag set in openScheduler's "scheduler" branch,
	 * persists it, relabels the duration button, and closes the shared pw.
	 */
	OnClickListener schedulerListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			sense_duration = (Integer) v.getTag();
			System.out.println("Arjun scheduler "+sense_duration);
			sharedDataUtils.setSchedulerForSenseAuto(sense_duration);
			setSenseDurationBtn();
			 if(pw!=null)
				 pw.dismiss();
		}
	};
	
	/**
	 * Only closes the shared popup. The option tags 1..4 are not read or stored.
	 */
	OnClickListener onConnectionItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			 if(pw!=null)
				 pw.dismiss();
		}
	};
	/**
	 * Drops a list popup just below the anchor view, reusing one layout for two purposes. With
	 * "scheduler", the four rows carry durations of 5, 10, 15 and 20 minutes in milliseconds. With
	 * "connections", they carry 1..4 and the connection labels. Any other frm leaves the rows
	 * without tags or listeners.
	 */
	private void openScheduler(View v,String frm) {
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.auto_sync_schedule,(ViewGroup) v.findViewById(R.id.lay));
		// The popup is 2 pixels narrower than the anchor and is placed at its screen x and bottom
		// edge: an anchor at (40, 300) with height 60 opens at (40, 360).
		pw = new PopupWindow(layout,v.getWidth()-2,LayoutParams.WRAP_CONTENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.showAtLocation(layout,Gravity.NO_GRAVITY, loc[0], loc[1]+ v.getHeight());
		TextView schedl_5_txt = (TextView) layout.findViewById(R.id.txt_5_min);
		TextView schedl_10_txt = (TextView) layout.findViewById(R.id.txt_10_min);
		TextView schedl_15_txt = (TextView) layout.findViewById(R.id.txt_15_min);
		TextView schedl_20_txt = (TextView) layout.findViewById(R.id.txt_20_min);
		if(frm.equalsIgnoreCase("scheduler")){
			schedl_5_txt.setTag(5 * 60 * 1000);
			schedl_10_txt.setTag(10 * 60 * 1000);
			schedl_15_txt.setTag(15 * 60 * 1000);
			schedl_20_txt.setTag(20 * 60 * 1000);
			schedl_5_txt.setOnClickListener(schedulerListener);
			schedl_10_txt.setOnClickListener(schedulerListener);
			schedl_15_txt.setOnClickListener(schedulerListener);
			schedl_20_txt.setOnClickListener(schedulerListener);
		}else if(frm.equalsIgnoreCase("connections")){
			schedl_5_txt.setTag(1);
			schedl_10_txt.setTag(2);
			schedl_15_txt.setTag(3);
			schedl_20_txt.setTag(4);
			schedl_5_txt.setText(connections[0]);
			schedl_10_txt.setText(connections[1]);
			schedl_15_txt.setText(connections[2]);
			schedl_20_txt.setText(connections[3]);
			// Only the fourth connection row stays enabled and at normal colour, which matches the
			// connections[3] label that showAutoModePrompt puts on the button.
			schedl_5_txt.setEnabled(false);
			schedl_10_txt.setEnabled(false);
			schedl_15_txt.setEnabled(false);
			schedl_5_txt.setTextColor(getResources().getColor(R.color.dull_txt));
			schedl_10_txt.setTextColor(getResources().getColor(R.color.dull_txt));
			schedl_15_txt.setTextColor(getResources().getColor(R.color.dull_txt));
			schedl_5_txt.setOnClickListener(onConnectionItemClickListener);
			schedl_10_txt.setOnClickListener(onConnectionItemClickListener);
			schedl_15_txt.setOnClickListener(onConnectionItemClickListener);
			schedl_20_txt.setOnClickListener(onConnectionItemClickListener);
		}
		}
	
	/**
	 * Maps the stored duration to its label: 600000 selects sense_durations[1]. Any value other
	 * than the four durations leaves the current text unchanged.
	 */
	private void setSenseDurationBtn() {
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

		default:
			break;
		}
		
	}
	
	/**
	 * Inverse of indexing intervls: 1500000 gives progress 4. Values outside the six steps, such
	 * as an "off" value, leave the bar where it is.
	 */
	private void setSeekBar(SeekBar seek,int value) {
		switch (value) {
		case 5*60*1000: seek.setProgress(0); break;
		case 10*60*1000: seek.setProgress(1); break;	
		case 15*60*1000: seek.setProgress(2); break;
		case 20*60*1000: seek.setProgress(3); break;
		case 25*60*1000: seek.setProgress(4); break;
		case 30*60*1000: seek.setProgress(5); break;
		default: 
			break;
		}
	}
	
	/**
	 * Gives the short label for an interval, so 1800000 returns "30m". Any other value, zero
	 * included, returns the localized "off" string.
	 */
	private String getIntrvlTxt(int value){
		return 	 value==5*60*1000 ? "5m" : 
		(value==10*60*1000) ? "10m" :
		(value==15*60*1000) ? "15m" :
		(value==20*60*1000) ? "20m" : 
		(value==25*60*1000) ? "25m" : 
		(value==30*60*1000) ? "30m" : getString(R.string.off);
	}
	
	/**
	 * Four expandable sections, where only one panel is open at a time, each with a switch and a
	 * seek bar. The _25 seek bar, layout and switch are paired with above_20_intrvl, above_20_txt
	 * and the Above20 getters and setters.
	 */
	public void showSettingsPrompt(){

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_auto_settings,(ViewGroup) v.findViewById(R.id.lay));
		final PopupWindow pw = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView txt= (TextView) layout.findViewById(R.id.txt_note);
		txt.setText(getString(R.string.connection_intrvl))	;
		final Button cncl_btn = (Button) layout.findViewById(R.id.cancl_btn);
		final Button del_btn = (Button) layout.findViewById(R.id.btn_delete);
		final TextView above_75_txt = (TextView) layout.findViewById(R.id.txt_above_75);
		final TextView above_50_txt = (TextView) layout.findViewById(R.id.txt_above_50);
		final TextView above_20_txt = (TextView) layout.findViewById(R.id.txt_above_20);
		final TextView above_0_txt = (TextView) layout.findViewById(R.id.txt_above_0);
		final RelativeLayout above_75_lay = (RelativeLayout) layout.findViewById(R.id.lay_setting_above_75);
		final RelativeLayout above_50_lay = (RelativeLayout) layout.findViewById(R.id.lay_setting_above_50);
		final RelativeLayout above_25_lay = (RelativeLayout) layout.findViewById(R.id.lay_setting_above_25);
		final RelativeLayout above_0_lay = (RelativeLayout) layout.findViewById(R.id.lay_setting_above_0); 
		RelativeLayout above_75_click_lay = (RelativeLayout) layout.findViewById(R.id.lay_click_above_75);
		RelativeLayout above_50_click_lay = (RelativeLayout) layout.findViewById(R.id.lay_click_above_50);
		RelativeLayout above_25_click_lay = (RelativeLayout) layout.findViewById(R.id.lay_click_above_25);
		RelativeLayout above_0_click_lay = (RelativeLayout) layout.findViewById(R.id.lay_click_above_0);
		SeekBar above_75_seek = (SeekBar) layout.findViewById(R.id.seek_above_75);
		SeekBar above_50_seek = (SeekBar) layout.findViewById(R.id.seek_above_50);
		SeekBar above_25_seek = (SeekBar) layout.findViewById(R.id.seek_above_25);
		SeekBar above_0_seek = (SeekBar) layout.findViewById(R.id.seek_above_0);
		Switch above_75_chk = (Switch) layout.findViewById(R.id.chk_above_75);
		Switch above_50_chk = (Switch) layout.findViewById(R.id.chk_above_50);
		Switch above_25_chk = (Switch) layout.findViewById(R.id.chk_above_25);
		Switch above_0_chk = (Switch) layout.findViewById(R.id.chk_above_0);
		ScrollView scroll = (ScrollView) layout.findViewById(R.id.scrollView1);
		// All panels start collapsed, and clickListener opens them one at a time.
		above_0_lay.setVisibility(View.GONE);
		above_25_lay.setVisibility(View.GONE);
		above_50_lay.setVisibility(View.GONE);
		above_75_lay.setVisibility(View.GONE);
		// Loaded into the fields so the seek listener can update them in place before they are
		// saved.
		above_0_intrvl = sharedDataUtils.getAutoAbove01Intrvl();
		above_20_intrvl = sharedDataUtils.getAutoAbove20Intrvl();
		above_50_intrvl = sharedDataUtils.getAutoAbove50Intrvl();
		above_75_intrvl = sharedDataUtils.getAutoAbove75Intrvl();
		setSeekBar(above_0_seek, above_0_intrvl);
		setSeekBar(above_25_seek, above_20_intrvl);
		setSeekBar(above_50_seek, above_50_intrvl);
		setSeekBar(above_75_seek, above_75_intrvl); 
		
		// close_anim is a shared field, so this listener replaces any set by an earlier opening of
		// the sheet. It hides every panel at the end, which is harmless because at most one is
		// open.
		close_anim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				above_0_lay.setVisibility(View.GONE);
				above_25_lay.setVisibility(View.GONE);
				above_50_lay.setVisibility(View.GONE);
				above_75_lay.setVisibility(View.GONE);
			}
		});
		 // The stored "IsCheck" flag is the inverse of the switch. Turning a switch on stores
		 // false, enables its seek bar and shows the interval label; turning it off stores true,
		 // disables the bar and shows "off".
		 OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				boolean state = isChecked ? false : true;
				switch (buttonView.getId()) {
				case R.id.chk_above_75:
					sharedDataUtils.setAutoAbove75IsCheck(state);
					above_75_seek.setEnabled(state ? false : true);
					if(state) above_75_txt.setText(getString(R.string.off));
					else above_75_txt.setText(getIntrvlTxt(above_75_intrvl));
					break;
				case R.id.chk_above_50:
					sharedDataUtils.setAutoAbove50IsCheck(state);
					above_50_seek.setEnabled(state ? false : true);
					if(state) above_50_txt.setText(getString(R.string.off));
					else above_50_txt.setText(getIntrvlTxt(above_50_intrvl));
					break;
				case R.id.chk_above_25:
					sharedDataUtils.setAutoAbove20IsCheck(state);
					above_25_seek.setEnabled(state ? false : true);
					if(state) above_20_txt.setText(getString(R.string.off));
					else above_20_txt.setText(getIntrvlTxt(above_20_intrvl));
					break;
				case R.id.chk_above_0:
					sharedDataUtils.setAutoAbove01IsCheck(state);
					above_0_seek.setEnabled(state ? false : true);
					if(state) above_0_txt.setText(getString(R.string.off));
					else above_0_txt.setText(getIntrvlTxt(above_0_intrvl));
					break;
				default:
					break;
				}
			}
		};
		
		 // Progress changes only update the in-memory interval. onStopTrackingTouch persists it
		 // and refreshes the label, so dragging to 3 and releasing stores 1200000 and shows "20m".
		 SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				switch (seekBar.getId()) {
				case R.id.seek_above_75: above_75_intrvl = intervls[progress]; break;
				case R.id.seek_above_50: above_50_intrvl = intervls[progress]; break;
				case R.id.seek_above_25: above_20_intrvl = intervls[progress]; break;
				case R.id.seek_above_0: above_0_intrvl = intervls[progress]; break;
				default:break;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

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
				default:
					break;
				}
			}
		};
		
		// Accordion behaviour: opening one panel hides the other three, and tapping an open panel
		// plays close_anim, whose listener then hides all panels. The cancel and delete buttons
		// both only dismiss this sheet.
		OnClickListener clickListener  = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getId()==above_75_click_lay.getId()){
					if(above_75_lay.getVisibility()==View.GONE){
					above_75_lay.setVisibility(View.VISIBLE);
					above_75_lay.startAnimation(open_anim);
					above_0_lay.setVisibility(View.GONE);
					above_25_lay.setVisibility(View.GONE);
					above_50_lay.setVisibility(View.GONE);
					}else
						above_75_lay.startAnimation(close_anim);
				}else if(v.getId() == above_50_click_lay.getId()){
					if(above_50_lay.getVisibility()==View.GONE){
					above_50_lay.setVisibility(View.VISIBLE);
					above_50_lay.startAnimation(open_anim);
					above_0_lay.setVisibility(View.GONE);
					above_25_lay.setVisibility(View.GONE);
					above_75_lay.setVisibility(View.GONE);
					}else
						above_50_lay.startAnimation(close_anim);
				}else if(v.getId() == above_25_click_lay.getId()){
					if(above_25_lay.getVisibility()==View.GONE){
					above_25_lay.setVisibility(View.VISIBLE);
					above_25_lay.startAnimation(open_anim);
					above_0_lay.setVisibility(View.GONE);
					above_75_lay.setVisibility(View.GONE);
					above_50_lay.setVisibility(View.GONE);
					// Posted so the scroll runs after the newly visible lower panel has been laid
					// out; otherwise it could scroll to the old bottom.
					scroll.post(new Runnable() {
		                public void run() {
		                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
		                }
		            });
					}else
						above_25_lay.startAnimation(close_anim);
				}else if(v.getId() == above_0_click_lay.getId()){
					if(above_0_lay.getVisibility()==View.GONE){
					above_0_lay.setVisibility(View.VISIBLE);
					above_0_lay.startAnimation(open_anim);
					above_75_lay.setVisibility(View.GONE);
					above_25_lay.setVisibility(View.GONE);
					above_50_lay.setVisibility(View.GONE);
					scroll.post(new Runnable() {
		                public void run() {
		                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
		                }
		            });
					}else
						above_0_lay.startAnimation(close_anim);
				}else if(v.getId() == cncl_btn.getId()){
					pw.dismiss();
				}else if (v.getId()==del_btn.getId()){
					pw.dismiss();
				}
			}
		};
		
		// Listeners are attached before setChecked, so restoring the stored inverted flags goes
		// through the same handler as a user toggle.
		above_75_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_50_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_25_chk.setOnCheckedChangeListener(checkedChangeListener);
		above_0_chk.setOnCheckedChangeListener(checkedChangeListener);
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
		
		// Sets each label and seek bar directly from the switch state, so the sheet opens
		// consistent without depending on the checked-change handler having run.
		if(!above_0_chk.isChecked()){above_0_txt.setText(getString(R.string.off));above_0_seek.setEnabled(false);}
		else {above_0_txt.setText(getIntrvlTxt(above_0_intrvl));
		above_0_seek.setEnabled(true);}
		if(!above_25_chk.isChecked()){above_20_txt.setText(getString(R.string.off));above_25_seek.setEnabled(false);}
		else {above_20_txt.setText(getIntrvlTxt(above_20_intrvl));
		above_25_seek.setEnabled(true);}
		if(!above_50_chk.isChecked()){above_50_txt.setText(getString(R.string.off));above_50_seek.setEnabled(false);}
		else {above_50_txt.setText(getIntrvlTxt(above_50_intrvl));
		above_50_seek.setEnabled(true);}
		if(!above_75_chk.isChecked()){above_75_txt.setText(getString(R.string.off));above_75_seek.setEnabled(false);}
		else {above_75_txt.setText(getIntrvlTxt(above_75_intrvl));
		above_75_seek.setEnabled(true);}
		
		
		
	}

}
