package com.sollabex.phone.booster.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of the settings screens, a CompoundButton.
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context) {
		super(context);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
