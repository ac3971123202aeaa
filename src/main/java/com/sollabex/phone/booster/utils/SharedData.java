/*
 * Static getters and setters for three flags and one counter kept in one private preferences file.
 * Each call opens that file from the given Context, and each setter writes synchronously with
 * commit. Defaults differ by key: the plugin-dialog flag and counter start at false and 0, while
 * show-again and ongoing-notification start at true.
 */
package com.sollabex.phone.booster.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedData {

	/**
	 * Every accessor uses this file name, so changing it would leave stored values unreadable.
	 */
	private static final String PREFERENCE_NAME = "SUPER_WIFI";

	private static final String SHOW_PLUGIN_DIALOG = "SHOW_PLUGIN_DIALOG_KEY";

	private static final String PLUGIN_DIALOG_COUNTER = "PLUGIN_DIALOG_COUNTER_KEY";

	private static final String PLUGIN_DIALOG_SHOW_AGAIN = "PLUGIN_DIALOG_SHOW_AGAIN_KEY";

	/**
	 * The key string must keep this exact spelling to read values already saved under it.
	 */
	private static final String ON_GONING_NOTIFICATION_SHOW = "ON_GONING_NOTIFICATION_SHOW_KEY";

	public static void set_Is_Show_Plugin_Dialog(Context ctx, boolean isShow) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(SHOW_PLUGIN_DIALOG, isShow);
		// commit blocks until the value is written and returns a success flag that is ignored
		// here.
		editor.commit();
	}

	public static boolean get_Is_Show_Plugin_Dialog(Context ctx) {

		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		boolean value = preferences.getBoolean(SHOW_PLUGIN_DIALOG, false);
		return value;

	}

	public static void set_Plugin_Dialog_Counter(Context ctx, int counter) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt(PLUGIN_DIALOG_COUNTER, counter);
		editor.commit();
	}

	public static int get_Plugin_Dialog_Counter(Context ctx) {

		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Returns 0 when no counter has been stored yet.
		int value = preferences.getInt(PLUGIN_DIALOG_COUNTER, 0);
		return value;

	}

	public static void set_Is_Plugin_Dialog_Show_Again(Context ctx,
			boolean isShow) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(PLUGIN_DIALOG_SHOW_AGAIN, isShow);
		editor.commit();
	}

	public static boolean get_Is_Plugin_Dialog_Show_Again(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so the dialog counts as allowed to show again until a setter stores
		// false.
		boolean value = preferences.getBoolean(PLUGIN_DIALOG_SHOW_AGAIN, true);
		return value;
	}

	public static void set_Is_On_Going_Notification_Show(Context ctx,
			boolean isShow) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(ON_GONING_NOTIFICATION_SHOW, isShow);
		editor.commit();
	}

	public static boolean get_Is_On_Going_Notification_Show(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		boolean value = preferences.getBoolean(ON_GONING_NOTIFICATION_SHOW,
				true);
		return value;
	}

}
