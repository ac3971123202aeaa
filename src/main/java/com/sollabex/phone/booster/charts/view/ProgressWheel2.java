package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An open gauge: 280 degrees is full, the gap at the bottom.
 */
public class ProgressWheel2 extends ProgressWheel {

	public ProgressWheel2(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxDegrees = 280;
		startAngle = 130;
	}
}
