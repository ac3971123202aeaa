/*
 * Shows a timed animation for the battery mode named by the "id" extra, then applies that mode
 * when OK is pressed. onCreate picks the two description strings for the id, wires the views and
 * animations, and starts a Timer. Each timer tick is posted to the UI thread every two seconds and
 * advances the flipper. On the fifth tick the spinner stops and zoom_out plays on both circles,
 * after which the success image runs a frame animation; the sixth tick cancels the timer. OK
 * starts zoom_in on the layout and applies the mode, and the activity finishes when zoom_in ends.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollabex.phone.booster.battery.ModesActivity;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ModeOptimizer extends Activity {
	private Animation clockwise;
	private ImageView crcl1, img_thunder, success_img, crcl_bg;
	private TextView txt_modelabel, txt_modelabelll;
	private Context context;
	private int id;
	private Button ok_btn;
	private ViewFlipper flipper;
	private int img_size, total_width;
	private LinearLayout lay, anim_lay;
	private HorizontalScrollView scroll;
	private Timer timer;
	boolean isTrialActivated;
	int count = 0;
	private SystemInfoUtil systemInfoUtil;
	private SharedDataUtils sharedDataUtils;
	private Animation zoom_out, zoom_in;
	private Animation left_in, left_out;
	String msg1, msg2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_optimizer);
		context = this;

		// The id arrives as a long and is narrowed to int. A missing extra gives 0, which matches
		// no case, skips applyMode and makes stopTimer show the auto-pro description.
		id = (int) getIntent().getLongExtra("id", 0);
		systemInfoUtil = new SystemInfoUtil(context);
		sharedDataUtils = new SharedDataUtils(context);
		// Only ids 1, 2, 4, 6 and 7 set msg1 and msg2; any other id leaves both null.
		switch (id) {
		case 7:
			msg1 = getString(R.string.mode_auto_pro_desc);
			msg2 = getString(R.string.mode_appied,
					sharedDataUtils.getCurrentModeName(id));
			break;
		case 6:
			msg1 = getString(R.string.mode_extended_smart_desc);
			msg2 = getString(R.string.mode_appied,
					sharedDataUtils.getCurrentModeName(id));
			break;
		case 4:
			msg1 = getString(R.string.mode_extended_desc);
			msg2 = getString(R.string.mode_appied,
					sharedDataUtils.getCurrentModeName(id));
			break;
		case 2:
			msg1 = getString(R.string.mode_basic_desc);
			msg2 = getString(R.string.mode_appied,
					sharedDataUtils.getCurrentModeName(id));
			break;
		case 1:
			msg1 = getString(R.string.mode_original_desc);

			// For id 1 the second line names mode 7 as the recommendation instead of naming mode 1
			// as applied.
			msg2 = getString(
					R.string.most_recommended,
					isTrialActivated ? sharedDataUtils
							.getCurrentModeName(7) : sharedDataUtils
							.getCurrentModeName(7));
			break;
		}

		sharedDataUtils.setModeOptimizer(false);

		clockwise = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
		txt_modelabel = (TextView) findViewById(R.id.txt_modetext);
		txt_modelabelll = (TextView) findViewById(R.id.txt_modetexttt);
		anim_lay = (LinearLayout) findViewById(R.id.lay_anim);

		zoom_out = AnimationUtils.loadAnimation(this, R.anim.opt_fade_out);
		zoom_in = AnimationUtils.loadAnimation(this, R.anim.opt_fade_out);
		left_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		left_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setInAnimation(left_in);
		flipper.setOutAnimation(left_out);

		img_size = (int) getResources().getDimension(R.dimen.icon_height);
		lay = (LinearLayout) findViewById(R.id.lay);
		scroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		crcl1 = (ImageView) findViewById(R.id.optimizecircleimage);
		img_thunder = (ImageView) findViewById(R.id.img_refresh);
		crcl_bg = (ImageView) findViewById(R.id.img_crcl_bg);
		success_img = (ImageView) findViewById(R.id.img_success);
		success_img.setVisibility(View.GONE);
		crcl1.startAnimation(clockwise);

		// When zoom_out ends, the spinner, background circle and thunder icon are hidden, and the
		// success image's drawable is started as a frame animation, so that image must hold an
		// AnimationDrawable.
		zoom_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				crcl1.setVisibility(View.GONE);
				crcl_bg.setVisibility(View.GONE);
				img_thunder.setVisibility(View.GONE);
				success_img.setVisibility(View.VISIBLE);
				AnimationDrawable frameAnimation = (AnimationDrawable) success_img
						.getDrawable();
				frameAnimation.start();
			}

		});

		// Only the OK button starts zoom_in, so finish() runs once that animation ends, after
		// onClick has already applied the mode.
		zoom_in.setAnimationListener(new Animation.AnimationListener() {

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

		ok_btn = (Button) findViewById(R.id.btn_ok);

		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				anim_lay.startAnimation(zoom_in);
				// With id 0 the button only dismisses the screen and applies no mode.
				if (id != 0)
					applyMode(id);
			}
		});

		startTimer();
	}

	/**
	 * Mode 7 is also stored as the auto mode. Every id except 1 is applied from its database row,
	 * while id 1 opens ModesActivity instead. The power mode saved is the id itself, except 7,
	 * which is saved as 1000004.
	 */
	private void applyMode(int id) {
		BoosterDB db = new BoosterDB(context);
		if (id == 7)
			sharedDataUtils.setAutoMode(7);
		if (id != 1) {
			sharedDataUtils.applyMode(db.fetchModes(id), null, true);
		} else
			startActivity(new Intent(context, ModesActivity.class));
		sharedDataUtils.setPowerMode(id == 7 ? 1000004L : id,
				"Mode Optimizer 155");
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the optimizer screen is shown
	}

	private void startTimer() {
		// stopTimer cancels any running timer and also writes both labels, so the description text
		// is already set before the first tick.
		stopTimer();

		count = 0;
		timer = new Timer();
		// The Handler is bound to the thread that calls startTimer, here the UI thread from
		// onCreate, so view changes run there and not on the Timer thread.
		final Handler handler = new Handler();
		timer.schedule(new TimerTask() {

			public void run() {
				handler.post(new Runnable() {
					public void run() {
						System.out.println("count " + count);
						// With zero delay and a 2000 ms period, count reaches 4 about 8 seconds
						// after the start.
						if (count == 4) {
							clockwise.cancel();
							crcl1.startAnimation(zoom_out);
							crcl_bg.startAnimation(zoom_out);
						} else if (count == 5) {
							// On count 5 the timer is cancelled, but this tick still shows child 5
							// and raises count to 6.
							stopTimer();
						}
						flipper.setDisplayedChild(count);
						count++;
					}

				});
			}
		}, 0, 2000);
	}

	private void stopTimer() {
		if (id != 0) {
			txt_modelabel.setText(msg1);
			txt_modelabelll.setText(msg2);
		} else {
			txt_modelabel.setText(getString(R.string.mode_auto_pro_desc));
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the timer from scheduling further ticks once the activity is
		// destroyed.
		stopTimer();
		super.onDestroy();
	}
}
