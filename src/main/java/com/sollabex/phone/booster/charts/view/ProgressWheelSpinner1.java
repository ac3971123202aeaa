/*
 * A ProgressWheel with a different default bar colour, used when the layout sets no barColor; all
 * drawing is inherited.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RAM wheel of the phone page.
 */
public class ProgressWheelSpinner1 extends ProgressWheel {

	public ProgressWheelSpinner1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int defaultBarColor() {
		return 0xFF6FC14B;
	}
}
