/*
 * Shows an animated splash, starts BoosterService unless BoosterService.isServiceExists is set,
 * and after 1500 ms opens MainActivity and finishes. onPause cancels the delayed openMain and
 * onResume posts it again. So the 1.5 s countdown restarts on every resume, and MainActivity is
 * never opened while the screen is paused. When UpdateDialog.showingUpdateDialog is set, the
 * screen finishes on resume or pause instead.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenririx.Engine.UpdateDialog;

import java.util.Timer;

public class SpleshScreen extends Activity{
	ImageView  img_progress,btn;
	FrameLayout img_icon;
	ImageView img_txt;
	Handler han;
	Runnable openMain;
	Animation anim,right_anim,rotate_anim;
	boolean isAnimRunning;
	
	int count = 2;
	Timer tim;
	Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.spleshscreen);
		img_txt = (ImageView) findViewById(R.id.img1);
		img_progress = (ImageView) findViewById(R.id.img_progress);
		img_icon = (FrameLayout) findViewById(R.id.img22);
		btn = (ImageView) findViewById(R.id.btn);
		if (!BoosterService.isServiceExists) {
			Intent myIntent = new Intent(SpleshScreen.this, BoosterService.class);
			startService(myIntent);
		}
		anim = AnimationUtils.loadAnimation(this, R.anim.activity_in);
		right_anim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		rotate_anim = AnimationUtils.loadAnimation(this, R.anim.splash_rotate);
		
		han = new Handler();
		openMain = new Runnable()
		{
			@Override
			public void run()
			{
				rotate_anim.cancel();
				Intent in = new Intent(SpleshScreen.this, MainActivity.class);
				startActivity(in);
				finish();
			}
		};
		// onResume removes this post and makes it again, so in practice the delay counts from the
		// first resume.
		han.postDelayed(openMain, 1500);

		anim.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {
				// The spinner starts together with the entry animation, and openMain cancels it
				// before leaving.
				img_progress.startAnimation(rotate_anim);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}
		});
		rotate_anim.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation)
			{
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Lets the entry animations play only on the first resume, not after returning from
		// another screen.
		if(!isAnimRunning)
		{
			isAnimRunning=true;
			img_txt.startAnimation(right_anim);
			img_icon.startAnimation(anim);
		}
		han.removeCallbacks(openMain);
		han.postDelayed(openMain, 1500);
		if(UpdateDialog.showingUpdateDialog)
		{
			finish();
		}

	}

	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		han.removeCallbacks(openMain);
		if(UpdateDialog.showingUpdateDialog)
		{
			finish();
		}
	}
}
