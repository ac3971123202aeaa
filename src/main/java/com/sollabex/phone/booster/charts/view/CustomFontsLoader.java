package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.graphics.Typeface;

import com.sollabex.phone.booster.utils.Typefaces;

/**
 * Fonts by index: 0 is the regular face, 1 the light face used by LightTextView.
 */
public class CustomFontsLoader {

	private static final String[] FONT_PATHS = { "font/galette_medium.ttf", "font/light.ttf" };

	public static Typeface getTypeface(Context context, int fontIdentifier) {
		return Typefaces.get(context, FONT_PATHS[fontIdentifier]);
	}
}
