/*
 * Plays a short boost animation placed next to the shortcut that launched it, then closes itself.
 * onCreate starts a BoastMemory pass, reads the shortcut's screen bounds from the intent, inflates
 * a left- or right-facing layout into the stub and positions it beside the icon. Listeners then
 * chain the animations: the schedule image zooms in, the fans rotate, the info panel slides in
 * showing the result text, the image zooms out and the panel slides out before finish(). Without
 * source bounds nothing is shown and the activity finishes at once.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.ram.BoastMemory;

public class Animated extends Activity {
	private LinearLayout layout;
	private ImageView clean_schedule_img;
	private ImageView imgViewForFan;
	private ImageView imgViewForFanEffect;
	private RelativeLayout relativeLayout;
	private TextView ram_info_txt;
	private Rect rect;
	private Display display;
	
	private View view;
	private ViewStub viewStub;
	
	private int width ;
	
	Animation rightInAnimation;
	Animation rightOutAnimation;
	Animation leftInAnimation;
	Animation leftOutAnimation;
	
	Animation rightRotateAnimation;
	Animation leftRotateAnimation;
	
	Animation zoomIn;
	Animation zoomOut;

	/**
	 * True when the right-facing layout was inflated; it picks which slide-in animation runs and
	 * how the margins are set.
	 */
	private boolean isright;
	/**
	 * Set just before the first zoom-in so that the panel slides in on the first end of the fan
	 * rotation only.
	 */
	private boolean isFirstTime;
	private boolean isNextAnimatioStart;
	private BoastMemory boastMemory;
	
	int bg_width;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		display = getWindowManager().getDefaultDisplay();
		
		// small screens get a short delay before the layout is shown
		if(display.getWidth() == 240 && display.getHeight() == 320){
			try {
				Thread.sleep(2000);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		setContentView(R.layout.main2);
		
		// The count field of this object is read later, when a slide-in starts, to fill the info
		// text.
		boastMemory = new BoastMemory(this, false, false, false);
		boastMemory.Boast();
		
		viewStub = (ViewStub) findViewById(R.id.viewStub1);

		leftInAnimation = AnimationUtils.loadAnimation(this,R.anim.shortcut_slide_left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(this,R.anim.shortcut_slide_left_out);
		rightInAnimation = AnimationUtils.loadAnimation(this,R.anim.shortcut_slide_right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(this,R.anim.shortcut_slide_right_out);

		rightRotateAnimation = AnimationUtils.loadAnimation(this,R.anim.shorcut_right_rotation);
		leftRotateAnimation = AnimationUtils.loadAnimation(this,R.anim.shorcut_left_rotation);
		zoomIn = AnimationUtils.loadAnimation(this, R.anim.shortcut_zoom_in);
		zoomOut = AnimationUtils.loadAnimation(this, R.anim.shortcut_zoom_out);
		
		// The source bounds are the on-screen rectangle of whatever launched this activity; they
		// are null when the launcher gives none, which leads to the finish() in the else branch.
		rect = getIntent().getSourceBounds();
		
		if(rect!=null){
			width = getScreenWidth().widthPixels;
			// pick the layout facing away from the nearer screen edge
			if(rect.left > width - rect.right ){
				// Example: with width 1080 and bounds left 800, right 900, the left gap of 800 is
				// larger than the right gap of 180, so the panel opens toward the left from the
				// right-hand layout.
				isright = true ;
				viewStub.setLayoutResource(R.layout.right_activity_main);
				view = viewStub.inflate();
			}else{
				isright = false;
				viewStub.setLayoutResource(R.layout.activity_main);
				view = viewStub.inflate();
			}

			relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_anim);
			layout = (LinearLayout) view.findViewById(R.id.layout_anim_bg);
			imgViewForFan = (ImageView) view.findViewById(R.id.imgViewForFan);
			imgViewForFanEffect = (ImageView) view.findViewById(R.id.imgViewForFanEffect);
			clean_schedule_img = (ImageView) view.findViewById(R.id.clean_schedule_img);
			ram_info_txt = (TextView) view.findViewById(R.id.txt_ram_info);

			relativeLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(relativeLayout.getLayoutParams());

			layoutParams.width = LayoutParams.FILL_PARENT;

			// The margins anchor the panel to the icon's edge. Example on a 240x320 screen: width
			// 240 and rect.right 200 give rightMargin 240 - 200 + 5 = 45, and rect.top 100 gives
			// topMargin 75.
			if(display.getWidth() == 240 && display.getHeight() == 320){
				if(isright){
					layoutParams.rightMargin = width - rect.right + 5;
				}else{
					layoutParams.leftMargin = rect.left;
				}
				layoutParams.topMargin = rect.top - 25;
			}else{
				if(isright){
					layoutParams.rightMargin = width - rect.right + 15;
				}else{
					layoutParams.leftMargin = rect.left + 12;
				}
				layoutParams.topMargin = rect.top - 50;
			}
			relativeLayout.setLayoutParams(layoutParams);
			isFirstTime = true ;
			// The panel stays hidden until the fan rotation ends, when the rotate listener makes
			// it visible and slides it in.
			layout.setVisibility(View.GONE);
			clean_schedule_img.startAnimation(zoomIn);

			// startAnimation only schedules the animation for the next frame, so listeners
			// attached later in this same onCreate pass still see its end.
			zoomIn.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hides the schedule image while the fans spin; the in-animation's end
					// listener shows it again for the zoom-out.
					clean_schedule_img.setVisibility(View.GONE);
					imgViewForFan.startAnimation(rightRotateAnimation);
					imgViewForFanEffect.startAnimation(leftRotateAnimation);
				}
			});

			zoomOut.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});

			rightRotateAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The isFirstTime check makes the slide-in happen once, even if the rotation
					// ends again.
					if(rightRotateAnimation.hasEnded() && isFirstTime){
						isFirstTime = false ;
						layout.setVisibility(View.VISIBLE);
						if(isright){
							layout.startAnimation(rightInAnimation);
						}else{
							layout.startAnimation(leftInAnimation);
						}
					}
				}
			});

			rightInAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// A null or empty count falls back to the optimum-level message.
					if ( boastMemory.count!= null && boastMemory.count.length() > 0) {
						ram_info_txt.setText(boastMemory.count);
					}else{
						ram_info_txt.setText(getString(R.string.your_phone_is_at_optimum_level));
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					clean_schedule_img.setVisibility(View.VISIBLE);
					clean_schedule_img.startAnimation(zoomOut);
					
					
					// Waits one second after starting zoomOut before starting the slide-out.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

					layout.startAnimation(rightOutAnimation);
					// The activity finishes after the slide-out's own duration, because the
					// listener on rightOutAnimation does nothing.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							finish();
						}
					}, rightOutAnimation.getDuration());
						}
					}, 1000);
				}
			});

			rightOutAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});

			leftInAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					if ( boastMemory.count!= null && boastMemory.count.length() > 0) {
						ram_info_txt.setText(boastMemory.count);
					}else{
						ram_info_txt.setText(getString(R.string.your_phone_is_at_optimum_level));
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					clean_schedule_img.setVisibility(View.VISIBLE);
					clean_schedule_img.startAnimation(zoomOut);
					
					// On the left path, finish() comes from leftOutAnimation's end listener
					// instead of a second delayed post.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							layout.startAnimation(leftOutAnimation);
						}
					}, 1000);
				}
			});

			leftOutAnimation.setAnimationListener(new AnimationListener() {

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
		}else{
			finish();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	/**
	 * Despite the name, returns the full metrics of the default display; the caller reads only
	 * widthPixels.
	 */
	public DisplayMetrics getScreenWidth() {
	    WindowManager localWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
	    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
	    return localDisplayMetrics;
	}
}
