/*
 * Shows a form for creating a user-defined power mode and saves it as a new database row. onCreate
 * binds the name field, six toggles, a brightness seek bar and an auto-brightness check box. It
 * pre-fills the name from a stored counter and builds a popup that offers six screen timeouts. The
 * timeout field is shared state: the popup listener writes it in milliseconds and setSleepBtn
 * turns it back into a label. Tapping save runs saveData, which builds a MyMode, inserts it
 * through BoosterDB, bumps the counter on success and closes with RESULT_OK.
 */
package com.sollabex.phone.booster.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.MenuPrompt;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.Switch;
import com.sollabex.quickaction.ActionItem;
import com.sollabex.quickaction.QuickAction;

public class CustomMode extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	private String below_settings;
	private String above_settings;
	private Context context;
	private TextView note_txt;
	private TextView note_txt1;
	Button tooltip;
	ImageButton menuButton;
	private Switch sync_switch;
	private Switch haptic_switch;
	private Switch data_switch;
	private Switch bluetooth_switch;
	private Switch vib_switch;
	private Switch wifi_switch;

	private TextView save_btn;
	private TextView brightness_txt;
	private CheckBox auto_check;
	private SeekBar brightness_bar;
	private SharedDataUtils sharedDataUtils;

	int brightness;
	private Modes modes;
	private Button sleep_time_btn;
	String[] timeouts;
	/**
	 * Timeout in milliseconds, defaulting to the first popup entry (15000 ms, label timeouts[0]),
	 * so a mode saved without opening the popup gets 15 seconds.
	 */
	int timeout = 15 * 1000;
	private String key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.add_mode);
			key = getIntent().getStringExtra("key");
			context = this;
			sharedDataUtils = new SharedDataUtils(context);
			boosterDB = new BoosterDB(context);
			modes = new Modes();
			// The order of this array matters: index 0 to 5 must line up with the 15 s, 30 s, 1
			// min, 2 min, 5 min and 10 min cases in setSleepBtn and trayLayout.
			timeouts = getResources().getStringArray(R.array.timeout_array);
			name_edt_txt = (EditText) findViewById(R.id.edt_txt_name);
			brightness_txt = (TextView) findViewById(R.id.txt_above_0);
			note_txt = (TextView) findViewById(R.id.txt_header1);
			note_txt1 = (TextView) findViewById(R.id.txt_header2);
			tooltip = (Button) findViewById(R.id.tooltip);
			tooltip.setVisibility(View.INVISIBLE);
			menuButton = (ImageButton) findViewById(R.id.menuButton);
			bluetooth_switch = (Switch) findViewById(R.id.switch_bluetooth);
			data_switch = (Switch) findViewById(R.id.switch_data);
			haptic_switch = (Switch) findViewById(R.id.switch_haptic);
			sync_switch = (Switch) findViewById(R.id.switch_sync);
			vib_switch = (Switch) findViewById(R.id.switch_vib);
			wifi_switch = (Switch) findViewById(R.id.switch_wifi);
			brightness_bar = (SeekBar) findViewById(R.id.seek_above_0);
			auto_check = (CheckBox) findViewById(R.id.check_auto);
			brightness_bar.setOnSeekBarChangeListener(seekBarChangeListener);
			brightness_bar.setProgress(brightness);
			note_txt.setText(getString(R.string.add_mode));
			menuButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CustomMode.this,
							MenuPrompt.class);
					startActivity(intent);

				}
			});
			note_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CustomMode.this,
							MenuPrompt.class);
					startActivity(intent);

				}
			});
			note_txt1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CustomMode.this,
							MenuPrompt.class);
					startActivity(intent);

				}
			});
			// The default name is formatted with the saved-mode counter; for example, a counter of
			// 3 puts 3 into the text. The counter only grows after a successful insert, so a
			// failed save reuses the same number.
			name_edt_txt
					.setText(getString(R.string.default_mode_namee,
							sharedDataUtils.getCustomModeCount()));
			name_lay = (FrameLayout) findViewById(R.id.lay_name);
			setSleepBtn();
		} catch (Exception e) {

		}
		// The popup is built in its own try block, so an exception here does not skip wiring the
		// timeout and save buttons below; onClick then finds quickAction null and ignores clicks.
		try {
			trayLayout();
		} catch (Exception e) {
		}
		sleep_time_btn = (Button) findViewById(R.id.screen_off_btn);
		// The label is set here: the call inside the first try runs before the button is found.
		setSleepBtn();
		sleep_time_btn.setOnClickListener(this);
		save_btn = (TextView) findViewById(R.id.txt_save);
		save_btn.setOnClickListener(this);

	}

	/**
	 * Maps the millisecond timeout to its label by fixed index, for example 60000 gives
	 * timeouts[2]. Any value outside the six cases leaves the button text unchanged.
	 */
	private void setSleepBtn() {
		switch (timeout) {
		case 15 * 1000:
			sleep_time_btn.setText(timeouts[0]);
			break;
		case 30 * 1000:
			sleep_time_btn.setText(timeouts[1]);
			break;
		case 1 * 60 * 1000:
			sleep_time_btn.setText(timeouts[2]);
			break;
		case 2 * 60 * 1000:
			sleep_time_btn.setText(timeouts[3]);
			break;
		case 5 * 60 * 1000:
			sleep_time_btn.setText(timeouts[4]);
			break;
		case 10 * 60 * 1000:
			sleep_time_btn.setText(timeouts[5]);
			break;
		}
	}

	private QuickAction quickAction;

	private void trayLayout() {
		// Create and Add Action Items to our single instance of QuickAction
		quickAction = new QuickAction(this, 1);
		// Each item's action id is its timeout in milliseconds, so the click listener can copy
		// actionId straight into timeout with no lookup table.
		ActionItem item_15_sec = new ActionItem(15 * 1000, timeouts[0],
				getResources().getDrawable(R.drawable.transp));
		ActionItem item_30_sec = new ActionItem(30 * 1000, timeouts[1],
				getResources().getDrawable(R.drawable.transp));
		ActionItem item_1_min = new ActionItem(1 * 60 * 1000, timeouts[2],
				getResources().getDrawable(R.drawable.transp));
		ActionItem item_2_min = new ActionItem(2 * 60 * 1000, timeouts[3],
				getResources().getDrawable(R.drawable.transp));
		ActionItem item_5_min = new ActionItem(5 * 60 * 1000, timeouts[4],
				getResources().getDrawable(R.drawable.transp));
		ActionItem item_10_min = new ActionItem(10 * 60 * 1000, timeouts[5],
				getResources().getDrawable(R.drawable.transp));
		quickAction.addActionItem(item_15_sec, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_30_sec, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_1_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_2_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_5_min, R.layout.action_item_horizontal);
		quickAction.addActionItem(item_10_min, R.layout.action_item_horizontal);
		quickAction.setOnActionItemClickListener(onActionItemClickListener);
	}

	private BoosterDB boosterDB;

	private EditText name_edt_txt;

	private FrameLayout name_lay;

	/**
	 * Picking "2 min" delivers actionId 120000, which becomes timeout and is relabelled through
	 * the 2 * 60 * 1000 case as timeouts[3].
	 */
	QuickAction.OnActionItemClickListener onActionItemClickListener = new QuickAction.OnActionItemClickListener() {
		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {

			timeout = actionId;
			setSleepBtn();
		}
	};

	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The id check keeps this shared listener from treating any other seek bar as
			// brightness.
			if (seekBar.getId() == brightness_bar.getId()) {
				brightness = progress;
				// The raw progress value is both stored and shown with a percent sign, so the
				// saved brightness is on the bar's own scale.
				brightness_txt.setText(progress + " %");
			}
		}
	};

	/**
	 * Copies the form into a MyMode and inserts it. The activity closes whether or not the insert
	 * succeeds; only an empty name keeps it open.
	 */
	private void saveData() {
		MyMode mode = new MyMode();
		String name = name_edt_txt.getText().toString().trim();

		// The name is already trimmed, so a name of only spaces counts as empty; the method
		// returns before any insert, finish or setResult.
		if (name == null || name.length() < 1) {

			showToastMsg(getResources().getString(R.string.valid_name));
			return;
		}
		mode.setName(name);
		// Type 1 marks a user-made mode; ExpandableModesAdapter shows type 1 names unchanged and
		// gives them an edit button instead of a help button.
		mode.setType(1);
		mode.setTimeout(timeout);
		if (bluetooth_switch.isChecked()) {
			mode.setBluetooth(1);
		} else
			mode.setBluetooth(0);
		if (data_switch.isChecked()) {
			mode.setData(1);
		} else
			mode.setData(0);
		if (haptic_switch.isChecked()) {
			mode.setHaptic(1);
		} else
			mode.setHaptic(0);
		if (sync_switch.isChecked()) {
			mode.setSync(1);
		} else
			mode.setSync(0);
		if (vib_switch.isChecked()) {
			mode.setVib(1);
		} else
			mode.setVib(0);
		if (wifi_switch.isChecked()) {
			mode.setWifi(1);
		} else
			mode.setWifi(0);
		// Stored as 1 when auto brightness is checked and 0 otherwise; the manual brightness value
		// is saved either way.
		mode.setBrightnessMode(auto_check.isChecked() ? 1 : 0);
		mode.setBrightness(brightness);
		// A result above zero is treated as success, and only then does the counter that numbers
		// default names advance.
		if (boosterDB.insertMode(mode) > 0) {
			showToastMsg(getResources().getString(R.string.success));
			sharedDataUtils.setCustomModeCount(sharedDataUtils
					.getCustomModeCount() + 1);
		} else
			showToastMsg(getResources().getString(R.string.unsuccess));

		// RESULT_OK is set even after a failed insert, so the caller sees OK in both cases and
		// only the toast tells them apart.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	private void showToastMsg(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

		arg0.getItemAtPosition(pos).toString();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any of these can still be null if onCreate threw partway, so the click is dropped rather
		// than dereferencing them.
		if (save_btn == null || sleep_time_btn == null || quickAction == null)
			return;
		if (id == save_btn.getId()) {
			saveData();
		} else if (id == sleep_time_btn.getId()) {
			// The timeout popup is anchored to the tapped button; a choice comes back through
			// onActionItemClickListener.
			quickAction.showWithOutTitle(v, R.drawable.popup_bg,
					0, false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
