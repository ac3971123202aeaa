package com.sollabex.phone.booster.appwidget;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Opening and closing animations of the shortcuts panel: it slides down from the top of the
 * screen while fading in, and slides back up while fading out.
 */
public class ActivitySwitcher {

	private static final int DURATION = 300;

	public static void animationIn(View container, WindowManager windowManager) {
		animate(container, windowManager, true);
	}

	public static void animationOut(View container, WindowManager windowManager) {
		animate(container, windowManager, false);
	}

	@SuppressWarnings("deprecation")
	private static void animate(View container, WindowManager windowManager, boolean in) {
		if (container == null) {
			return;
		}
		Display display = windowManager.getDefaultDisplay();
		// Half the screen height is far enough for the panel to start off its final place.
		float offset = -display.getHeight() / 2f;
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(in ? new TranslateAnimation(0, 0, offset, 0)
				: new TranslateAnimation(0, 0, 0, offset));
		set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
		set.setInterpolator(in ? new DecelerateInterpolator() : new AccelerateInterpolator());
		set.setDuration(DURATION);
		set.setFillAfter(true);
		container.startAnimation(set);
	}
}
