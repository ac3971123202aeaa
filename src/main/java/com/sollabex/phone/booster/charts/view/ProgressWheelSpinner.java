/*
 * A ProgressWheel with its own default bar colour, used when the layout sets no barColor; all
 * drawing is inherited.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The storage wheel of the phone page.
 */
public class ProgressWheelSpinner extends ProgressWheel {

	public ProgressWheelSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int defaultBarColor() {
		return 0xFFFFA000;
	}
}
