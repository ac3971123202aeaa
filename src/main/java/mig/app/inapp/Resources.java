package mig.app.inapp;

import android.content.Context;

/**
 * Finds the in-app module's resources by name in the host app's package, so the module needs no
 * R of its own. Each call returns the resource id, or 0 when no resource has that name.
 */
public class Resources {

	private static Resources resources;

	private Resources() {
	}

	public static Resources getInstance() {
		if (resources == null) {
			resources = new Resources();
		}
		return resources;
	}

	private int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public int getColor(Context context, String name) {
		return getIdentifier(context, name, "color");
	}

	public int getStyle(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public int getString(Context context, String name) {
		return getIdentifier(context, name, "string");
	}
}
