/*
 * Shows a screen for changing screen brightness, ringer mode and per-stream volumes, and mirrors
 * outside brightness changes into its controls. Brightness is shown as a percentage from 0 to 100,
 * mapped in a straight line onto levels 20 to 255 (level = percent * 2.35 + 20). It is set by five
 * preset buttons or by a seek bar. Each change also starts a background thread that sweeps
 * PersonalisedView's progress toward a target angle of percent * 3.6. An automatic checkbox
 * switches auto-brightness when a light sensor exists, and greys out the manual controls while it
 * is on. The ringer and volume buttons run in-app status checks before opening full-screen popups
 * that write settings through DeviceController. The shortcut receiver is registered in init and
 * unregistered in onDestroy, and analytics sessions run from onStart to onStop.
 */
package com.sollabex.phone.booster.personalisation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.sollabex.phone.booster.MainHeaderActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.MyShortCutsReceiver;
import com.sollabex.phone.booster.charts.view.PersonalisedView;
import com.sollabex.phone.booster.listener.MyShortCutsListener;
import com.sollabex.phone.booster.utils.DeviceController;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import mig.app.inapp.InAppListener;

/**
 * Acts as its own click, seek bar and checkbox listener. onClick tells its sources apart by view
 * id, while onProgressChanged and onCheckedChanged serve only percent_seek and auto_check; the
 * popup seek bars use volumeListener instead.
 */
public class PersonalisationFragment extends MainHeaderActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, android.widget.CompoundButton.OnCheckedChangeListener {
	/**
	 * Holds "NA" until isShowBox gets a numeric day count, then holds engineIO's day difference as
	 * a decimal string; being static, it is shared by every instance.
	 */
	public static String GIFTBOX_DIFFERECNEINDAYS = "NA";
	private Context context;
	private DeviceController deviceController;
	private TextView tileTextView;
	private ImageView tileImageView;
	private LinearLayout tileLayout;
	private Animation semi_fade_in, semi_fade_out;
    private MyShortCutsReceiver myShortCutsReceiver;
	private PersonalisedView myView;
	/**
	 * Raw level on the 20 to 255 scale passed to DeviceController; brightness below holds the
	 * matching 0 to 100 percent shown on the seek bar and label.
	 */
	float brightness_value;
	private int brightness;
	private Button prcnt_10_btn,prcnt_25_btn,prcnt_50_btn,prcnt_75_btn,prcnt_100_btn
			,ringer_lay, volume_lay;
	private LinearLayout brightness_lay;
	private TextView percent_txt,txt1,txt2,txt3;
	private SeekBar percent_seek;
	private PopupWindow pwindo;
	private CheckBox auto_check;
	private AudioManager audio_mngr;
	private AddManager addManager;
	private Timer updateTimer;
	/**
	 * Target angle read by progressUpdater on another thread: brightness times 3.6, so 100 percent
	 * aims at 360.
	 */
	private int progress;

	
	static Engine_SharedPreference sharedData;

    /**
     * Receives setting changes through myShortCutsReceiver; only brightness changes are acted on,
     * and the other callbacks are left empty.
     */
    MyShortCutsListener myShortCutsListener = new MyShortCutsListener() {

        @Override
        public void onTimeOutChanged(int timeInMili) {
        }

        @Override
        public void onHapticChanged(int value) {
        }

        @Override
        public void onBrightnessChanged(int brightnessMode, int brightnessLevel) {
            // Inverse of the level = percent * 2.35 + 20 mapping, but rounded instead of
            // truncated: level 196 gives 176 / 2.35 = 74.9, shown as 75.
            float percentage = (float) (brightnessLevel-20)/ (float) 2.35;

            percent_seek.setProgress(Math.round(percentage));
            // Mode 1 is treated as automatic; setChecked calls onCheckedChanged only when the
            // box's state actually changes.
            auto_check.setChecked(brightnessMode == 1);

            percent_txt.setText(Math.round(percentage)+" %");


        }

        @Override
        public void onAutoSyncChanged(boolean isAutoSync) {
        }

        @Override
        public void onAutoRotationChanged(boolean isAutoRotation) {

        }

    };
	/**
	 * Reused for every analytics event; each put overwrites the single "Click" key, and onStart
	 * empties the map.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.personalisation,"Personalisation","",R.drawable.header_personalition);
		sharedData = new Engine_SharedPreference(this);
		tileLayout = (LinearLayout) findViewById(R.id.pertilelayout1);
		engineIO = new EngineIO(this);

		// Kept in a field because onResume calls init on it each time, under the same id 11 that
		// is passed to activityState.
		addManager = new AddManager(this);
		addManager.displayAdds();

		init();
	}

	/**
	 * Finds the views, wires up the listeners and loads the current brightness into the seek bar
	 * and label; deviceController is created first because the later steps read from it.
	 */
	private void init() {
		context = getApplicationContext();
		deviceController = new DeviceController(context);
		System.out.println("Mode " + deviceController.getProfileMode());
          
		// Creating the animation object
        semi_fade_in = AnimationUtils.loadAnimation(context, R.anim.semi_fade_in);
        semi_fade_out = AnimationUtils.loadAnimation(context, R.anim.semi_fade_out);
		
		
		myView = (PersonalisedView) findViewById(R.id.personalisedView1);

        myShortCutsReceiver = new MyShortCutsReceiver();

        myShortCutsReceiver.setAutoRotationListener(myShortCutsListener);
        // Registered with the application context held in the context field, which onDestroy
        // passes to unregister.
        myShortCutsReceiver.register(context);

		tileImageView = (ImageView) findViewById(R.id.pertileimageview);
		tileTextView = (TextView) findViewById(R.id.pertiletextview);
		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		percent_txt = (TextView) findViewById(R.id.txt_new);
		auto_check = (CheckBox) findViewById(R.id.check_noti);
		prcnt_10_btn = (Button) findViewById(R.id.btn_10_prcnt);
		prcnt_25_btn = (Button) findViewById(R.id.btn_25_prcnt);
		prcnt_50_btn = (Button) findViewById(R.id.btn_50_prcnt);
		prcnt_75_btn = (Button) findViewById(R.id.btn_75_prcnt);
		prcnt_100_btn = (Button) findViewById(R.id.btn_100_prcnt);
		ringer_lay = (Button) findViewById(R.id.lay_ringer);
		volume_lay = (Button) findViewById(R.id.lay_volume);
		brightness_lay = (LinearLayout) findViewById(R.id.lay_setting_above_0);
		percent_seek = (SeekBar) findViewById(R.id.seek_above_0);
		
		prcnt_10_btn.setOnClickListener(this);
		prcnt_25_btn.setOnClickListener(this);
		prcnt_50_btn.setOnClickListener(this);
		prcnt_75_btn.setOnClickListener(this);
		prcnt_100_btn.setOnClickListener(this);
		ringer_lay.setOnClickListener(this);
		volume_lay.setOnClickListener(this);
		percent_seek.setOnSeekBarChangeListener(this);
		auto_check.setOnCheckedChangeListener(this);
		// The checked-change listener is attached one line earlier, so if the current mode is 1,
		// this call already runs onCheckedChanged during init.
		auto_check.setChecked(deviceController.getBrightnessMode() == 1);
		audio_mngr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
        brightness_value = deviceController.getBrightnessLevel();
        // Math.round returns an int, and the division by a float is then truncated by the cast:
        // level 196 gives 176 / 2.35 = 74.9, stored as 74.
        brightness = (int) (Math.round(brightness_value - 20) / (float) 2.35);

		System.out.println("Brighness "+brightness_value+"   "+brightness);

		// Levels under 20 can map to negative values, which are shown as 0. For example, level 17
		// gives -3 / 2.35 = -1.27, so -1.
		if (brightness < 0) {
			brightness = 0;

		}
		percent_txt.setText(brightness+" %");
		// setProgress from code reaches onProgressChanged with fromUser false, so it updates both
		// brightness fields without changing the window level.
		percent_seek.setProgress(brightness);

		
	}

	@Override
	public void onClick(View v) {
		// Each preset saves the system level, applies it to this window, and then moves the seek
		// bar. Levels follow percent * 2.35 + 20: 25 percent gives 78.75, used as 79, and 75
		// percent gives 196.25, used as 196.
		int id = v.getId();
		if (id == prcnt_10_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Brightness 0%");
			deviceController.setBrightnessLevel(20);
			deviceController.CurrentWindowBrigthNessActivation(this,20);
			percent_seek.setProgress(0);
			percent_txt.setText("0 %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			// startAnimation reads the level back from deviceController, so it has to come after
			// setBrightnessLevel.
			startAnimation();
			
		} else if (id == prcnt_25_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Brightness 1% to 25%");
			deviceController.setBrightnessLevel(79);
			deviceController.CurrentWindowBrigthNessActivation(this,79);
			percent_seek.setProgress(25);
			percent_txt.setText("25 %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			startAnimation();
			
		} else if (id == prcnt_50_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Brightness 26% to 50%");
			deviceController.setBrightnessLevel(138);
			deviceController.CurrentWindowBrigthNessActivation(this,138);
			percent_seek.setProgress(50);
			percent_txt.setText("50 %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			startAnimation();
			
		} else if (id == prcnt_75_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Brightness 51% to 75%");
			deviceController.setBrightnessLevel(196);
			deviceController.CurrentWindowBrigthNessActivation(this,196);
			percent_seek.setProgress(75);
			percent_txt.setText("75 %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			startAnimation();
			
		} else if (id == prcnt_100_btn.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Brightness 76% to 100%");
			deviceController.setBrightnessLevel(255);
			deviceController.CurrentWindowBrigthNessActivation(this,255);
			percent_seek.setProgress(100);
			percent_txt.setText("100 %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			startAnimation();
		}else if (id == ringer_lay.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Ringer");
			
			// Two-step check. If the first lookup reports true, a second lookup with its own key
			// decides, and the popup opens only when that one reports false. If the first lookup
			// reports false, the popup opens at once.
			AppEventID.getInAppStatus(this,
					"Personalisation0986", false,
					new InAppListener() {
						@Override
						public void finish(boolean status) {
							if (status) {
								AppEventID.getInAppStatus(PersonalisationFragment.this, "Ringer0134", true, new InAppListener() {
									@Override
									public void finish(boolean status) {
										if (!status) {
											showPromptRinger();
											
											logMap.put("Click", "Ringer");
											AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);	
										}
									}
								});
							} else {
								showPromptRinger();
								
								logMap.put("Click", "Ringer");
								AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
							}
						}
					});
			
		}else if (id == volume_lay.getId()) {
			AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
					"Personalisation", "Volume");	
			// Same two-step check as the ringer branch, with a different key for the second
			// lookup.
			AppEventID.getInAppStatus(this,
					"Personalisation0986", false,
					new InAppListener() {
						@Override
						public void finish(boolean status) {
							if (status) {
								AppEventID.getInAppStatus(PersonalisationFragment.this, "Volume4651", true, new InAppListener() {
									@Override
									public void finish(boolean status) {
										if (!status) {
											showPromptVolume();
											logMap.put("Click", "Volume");
											AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
										}
									}
								});
							} else {
								showPromptVolume();
								logMap.put("Click", "Volume");
								AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
							}
						}
					});
		}
	}

	/**
	 * Keeps brightness and brightness_value in step with the bar for every source; for example,
	 * progress 40 gives 40 * 2.35 + 20 = 114. Only user drags change the window level live, and
	 * nothing is saved until onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		

			brightness = progress;
			brightness_value = progress * 2.35F + 20;

			if (fromUser) {
				deviceController.CurrentWindowBrigthNessActivation(this,(int) brightness_value);
			}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Runs when a drag ends. It saves the level from the last onProgressChanged (114.0 rounds to
	 * 114), then animates toward brightness * 3.6, so 40 percent aims at 144.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
			deviceController.setBrightnessLevel(Math.round(brightness_value));
			percent_txt.setText(brightness+" %");
			
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			
			progress = (int) (brightness * 3.6);
			myView.updateText(brightness + "%");
			Thread thread = new Thread(progressUpdater);
			thread.start();
	}

	/**
	 * Shared by all six popup seek bars. rate holds the last progress of whichever bar moved, and
	 * a volume is written only on release, matched to a stream by the bar's id. Each bar's max is
	 * that stream's maximum volume, so progress is used directly as the volume index.
	 */
	SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
		int rate;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			rate = progress;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			switch (seekBar.getId()) {
			case R.id.seek_ringer:
				deviceController.setVolume(AudioManager.STREAM_RING, rate);
				break;
			case R.id.seek_noti:
				deviceController.setVolume(AudioManager.STREAM_NOTIFICATION, rate);
				break;
			case R.id.seek_media:
				deviceController.setVolume(AudioManager.STREAM_MUSIC, rate);
				break;
			case R.id.seek_alarm:
				deviceController.setVolume(AudioManager.STREAM_ALARM, rate);
				break;
			case R.id.seek_call:
				deviceController.setVolume(AudioManager.STREAM_VOICE_CALL, rate);
				break;
			case R.id.seek_system:
				deviceController.setVolume(AudioManager.STREAM_SYSTEM, rate);
				break;
			}

		}
	};

	/**
	 * With no light sensor, the box is forced off. If it had just been checked, that setChecked
	 * call re-enters this method once with false, finds the box already off, and goes no deeper.
	 * With a sensor, it applies the mode, reapplies the stored level to the window, and enables
	 * the manual controls only when automatic is off.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
				"Personalisation", "Automatic");
		if (!deviceController.isLightSensorPresent()) {
			auto_check.setChecked(false);
			Toast.makeText(context, context.getResources().getString(R.string.light_sensor_miss), Toast.LENGTH_SHORT)
					.show();
		} else {
			logMap.put("Click", "Brightness");
			AppAnalytics.logEvent(PersonalisationFragment.this, "Personalisation", logMap);
			deviceController.setAutoBrightness(isChecked);
			deviceController.CurrentWindowBrigthNessActivation(this,
					deviceController.getBrightnessLevel());
			setTimeSeekDisable(isChecked ? false : true);
		}
	}

	/**
	 * The argument goes straight to setEnabled, so true turns the presets and seek bar on and
	 * plays semi_fade_out on their container, while false turns them off and plays semi_fade_in.
	 * Callers pass the negation of the checkbox.
	 */
	private void setTimeSeekDisable(boolean isDisable) {

		prcnt_10_btn.setEnabled(isDisable);
		prcnt_25_btn.setEnabled(isDisable);
		prcnt_50_btn.setEnabled(isDisable);
		prcnt_75_btn.setEnabled(isDisable);
		prcnt_100_btn.setEnabled(isDisable);
		percent_seek.setEnabled(isDisable);

		if (isDisable) {
			brightness_lay.setAnimation(semi_fade_out);
		} else {
			brightness_lay.setAnimation(semi_fade_in);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen as active under id 11 and re-inits ads each time it comes to the
		// front; onPause reports it inactive under the same id.
		AddManager.activityState(true,"11");
		addManager.init(11, this);
		// Re-syncs the controls with the checkbox, then replays the dial from the stored level,
		// which may have changed while the screen was hidden.
		setTimeSeekDisable(auto_check.isChecked() ? false : true);
		
		startAnimation();
	}

	/**
	 * Opens a full-screen, focusable popup with one seek bar per audio stream. Any exception is
	 * printed and swallowed; if it is thrown after showAtLocation, the popup stays open without
	 * the setup that follows.
	 */
	private void showPromptVolume() {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout;
			layout = inflater.inflate(R.layout.prompt_volume, null);

			pwindo = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			pwindo.setBackgroundDrawable(new BitmapDrawable());
			pwindo.setOutsideTouchable(true);
			pwindo.setAnimationStyle(R.style.PopupAnimation);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button btnClosePopup = (Button) layout.findViewById(R.id.cancl_btn);
			SeekBar ringer_seek = (SeekBar) layout.findViewById(R.id.seek_ringer);
			SeekBar noti_seek = (SeekBar) layout.findViewById(R.id.seek_noti);
			SeekBar media_seek = (SeekBar) layout.findViewById(R.id.seek_media);
			SeekBar alarm_seek = (SeekBar) layout.findViewById(R.id.seek_alarm);
			SeekBar call_seek = (SeekBar) layout.findViewById(R.id.seek_call);
			SeekBar system_seek = (SeekBar) layout.findViewById(R.id.seek_system);

			ringer_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_RING));
			noti_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
			media_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			alarm_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_ALARM));
			call_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
			system_seek.setMax(audio_mngr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));

			// The listeners are attached before the initial setProgress calls, so each of those
			// calls updates volumeListener.rate. No volume is written, because writing happens
			// only in onStopTrackingTouch.
			ringer_seek.setOnSeekBarChangeListener(volumeListener);
			noti_seek.setOnSeekBarChangeListener(volumeListener);
			media_seek.setOnSeekBarChangeListener(volumeListener);
			alarm_seek.setOnSeekBarChangeListener(volumeListener);
			call_seek.setOnSeekBarChangeListener(volumeListener);
			system_seek.setOnSeekBarChangeListener(volumeListener);

			ringer_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_RING));
			noti_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_NOTIFICATION));
			media_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_MUSIC));
			alarm_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_ALARM));
			call_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_VOICE_CALL));
			system_seek.setProgress(deviceController.getVolume(AudioManager.STREAM_SYSTEM));

			
			btnClosePopup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// pwindo is a field that each prompt overwrites, so this dismisses whichever
					// popup was opened last.
					pwindo.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Preselects a radio button from the current profile. Profile 0 selects silent and 1 selects
	 * vibrate. Otherwise, vib_type 1 selects ring-and-vibrate and 0 or 2 selects sound; any other
	 * value leaves no button checked.
	 */
	private void showPromptRinger() {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout;

			layout = inflater.inflate(R.layout.prompt_ringer, null);
			pwindo = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			pwindo.setBackgroundDrawable(new BitmapDrawable());
			pwindo.setOutsideTouchable(true);
			pwindo.setAnimationStyle(R.style.PopupAnimation);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button btnClosePopup = (Button) layout.findViewById(R.id.cancl_btn);
			RadioGroup ringer_grp = (RadioGroup) layout.findViewById(R.id.radio_grp_ringer);

			int curnt_ringer_mode = deviceController.getProfileSetting();
			int vib_type = deviceController.getVibrateSetting(0);
			System.out.println("Ringer Mode : " + curnt_ringer_mode + " Vib Type : " + vib_type);
			if (curnt_ringer_mode == 0) {
				ringer_grp.check(R.id.radio_btn_silent);
			} else if (curnt_ringer_mode == 1) {
				ringer_grp.check(R.id.radio_btn_vib);
			} else if (vib_type == 1) {
				ringer_grp.check(R.id.radio_btn_ring_vib);
			} else if (vib_type == 0 || vib_type == 2) {
				ringer_grp.check(R.id.radio_btn_sound);
			}
			// On API 16 and above, profile 2 is resolved again with the no-argument
			// getVibrateSetting, which overrides the choice made above.
			if (Build.VERSION.SDK_INT>=16){
            	System.out.println("You are using gretter 14 "
						+ deviceController.getVibrateSetting());
            	if(curnt_ringer_mode==2){
            		if(deviceController.getVibrateSetting()==1)
            			ringer_grp.check(R.id.radio_btn_ring_vib);
            		else{
            			ringer_grp.check(R.id.radio_btn_sound);
            		}
            	}
            }
			// Attached after the preselection, so setting the initial check writes no profile.
			// Each later choice writes 0 to 3 at once, with no confirm step.
			ringer_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					switch (checkedId) {
					case R.id.radio_btn_silent:

						deviceController.setProfileSetting(0);
						break;
					case R.id.radio_btn_vib:

						deviceController.setProfileSetting(1);
						break;
					case R.id.radio_btn_sound:

						deviceController.setProfileSetting(2);
						break;
					case R.id.radio_btn_ring_vib:

						deviceController.setProfileSetting(3);
						break;

					}

				}
			});
			
			

			btnClosePopup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pwindo.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters with the same application context that init registered with.
		if(myShortCutsReceiver != null)
		    myShortCutsReceiver.unregister(context);

	}
	@Override
	public void onStart() {
		super.onStart();
		// Empties the single-key map so that a new session does not start with the previous click.
		logMap.clear();
		AppAnalytics.startSession(this);
	}

	@Override
	public void onStop() {
		AppAnalytics.stopSession(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		System.out.println("hello logmap 2: "+logMap.size());
		
		super.onPause();
		AddManager.activityState(false,"11");
	}
	

	EngineIO engineIO;

	/**
	 * Returns true once engineIO's day difference reaches the given count; for example, "3" with a
	 * difference of 5 gives true. null, empty or "NA" return false without touching
	 * GIFTBOX_DIFFERECNEINDAYS. Any other non-numeric text makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public boolean isShowBox(String days) {
		boolean showBox = false;

		if (days != null && days.length() > 0 && !days.equals("")
				&& !days.equals("NA")) {
			long setdays = Long.parseLong(days);

			PersonalisationFragment.GIFTBOX_DIFFERECNEINDAYS = "" + engineIO.getDiffInDays();
			if (engineIO.getDiffInDays() >= setdays) {
				System.out.println("sollabex>>>>>>show gift box>>>>>>");
				showBox = true;
			}
		}
		return showBox;
	}
	/**
	 * Re-reads the stored level and converts it with truncation, as init does. Level 196 from the
	 * 75 percent preset gives 74.9, cut to 74, which the check below turns into 75. The percent
	 * becomes the dial text, and brightness * 3.6 becomes the target angle; 75 gives 270.
	 */
	public void startAnimation() {
		brightness_value = deviceController.getBrightnessLevel();
        brightness = (int) (Math.round(brightness_value - 20) / (float) 2.35);
        if (brightness==74){
        	brightness=75;
        }
		
		progress = (int) (brightness * 3.6);
		myView.updateText(brightness + "%");
		// A new thread for each call keeps the 5 ms sleeps in progressUpdater off the UI thread.
		Thread thread = new Thread(progressUpdater);
		thread.start();
	}
	
    /**
     * Moves myView.progress one step every 5 ms until it passes the target. Going up, it stops at
     * progress + 1; going down, it stops at progress - 1, or at 0, below which the view does not
     * go. A full sweep from 0 to 360 takes about 361 * 5 ms, roughly 1.8 s. Every startAnimation
     * or drag end starts a new thread running this.
     */
    final Runnable progressUpdater = new Runnable() {
        public void run() {
            if(myView.progress <= progress) {
                while(myView.progress <= progress){
                    myView.incrementProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if(myView.progress > progress) {
                while (myView.progress >= progress && myView.progress > 0){
                    myView.decrementProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

}
