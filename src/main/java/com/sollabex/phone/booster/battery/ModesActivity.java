/*
 * Hosts a two-page view pager of mode lists, with two header tabs that jump to page 0 or page 1.
 * While the activity exists it listens for a brightness broadcast and applies the requested level
 * to its own window. On creation it clears any pending apply-mode alarm and waiting id. That means
 * a mode still waiting to be applied is dropped whenever this screen is opened. The lifecycle
 * callbacks also report visibility to AddManager and open and close an AppAnalytics session.
 */
package com.sollabex.phone.booster.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.util.HashMap;
import java.util.Map;

public class ModesActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager pager;
	private int curnt;
	private ViewPagerAdapter adapter;
	private TextView smart_txt;
	private Context context;

	private RelativeLayout smart_lay;
	private SharedDataUtils sharedDataUtils;
	private RelativeLayout auto_lay;
	private ImageView smart_active_img;
	private ImageView auto_active_img;
	private TextView pro_txt;
	private TextView auto_txt;
	private Modes modes;

	AddManager addManager;
	public boolean isAnyChange;

	/**
	 * Reads brightness_mode (default 0) and brightness_level (default 91). A mode other than 1
	 * applies the level to this activity's window, while mode 1 leaves the window as it is.
	 */
	BroadcastReceiver brightnessChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int brightness_mode = intent.getIntExtra("brightness_mode", 0);
			int brightness_level = intent.getIntExtra("brightness_level", 91);
			if (brightness_mode != 1)
				new DeviceController(context).CurrentWindowBrigthNessActivation(
						ModesActivity.this, brightness_level);
		}
	};
	private Map<String, String> logMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modes);
		context = this;
		addManager = new AddManager(this);
		// Registered here and unregistered in onDestroy, so the pair spans the whole activity
		// lifetime and is not tied to visibility.
		registerReceiver(brightnessChangeReceiver, new IntentFilter(
				"com.sollabex.phone.booster.brightness_level"));
		modes = new Modes();
		smart_active_img = (ImageView) findViewById(R.id.img_samrt);
		auto_active_img = (ImageView) findViewById(R.id.img_auto);
		auto_active_img.setVisibility(View.GONE);
		smart_active_img.setVisibility(View.GONE);
		auto_lay = (RelativeLayout) findViewById(R.id.btn_auto);
		smart_txt = (TextView) findViewById(R.id.btn_smartt);
		smart_lay = (RelativeLayout) findViewById(R.id.btn_smart);
		pro_txt = (TextView) findViewById(R.id.text_pro);
		auto_txt = (TextView) findViewById(R.id.btn_auto_mode);
		sharedDataUtils = new SharedDataUtils(context);
		adapter = new ViewPagerAdapter(getSupportFragmentManager(), context);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		smart_lay.setOnClickListener(this);
		auto_lay.setOnClickListener(this);
		// Resets the scheduled apply and the waiting id, which ExpandableModesAdapter reads to
		// show each row's waiting overlay, so no overlay appears on first display.
		sharedDataUtils.setAlarmForApplyMode(0L, false);
		sharedDataUtils.setWaitingForApply(0L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "20");
		// If the update dialog has asked to exit or install, the activity finishes on resume;
		// addManager.init below is still called before it closes.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
		addManager.init(26, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "20");

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(brightnessChangeReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// The smart tab selects page 0 and the auto tab selects page 1; clicks from any other view
		// are ignored.
		if (v.getId() == smart_lay.getId()) {
			pager.setCurrentItem(0);
		} else if (v.getId() == auto_lay.getId()) {
			pager.setCurrentItem(1);
		}

	}
@Override
protected void onStart() {
	super.onStart();
	// Paired with stopSession in onStop, so a session covers the time the activity is visible.
	AppAnalytics.startSession(this);
}
@Override
protected void onStop() {
	super.onStop();
	AppAnalytics.stopSession(this);
}	
}
