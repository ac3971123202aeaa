package mig.app.inapp;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Hands GCM's registration and message broadcasts to GCMIntentLibService.
 */
public class GCMLibBroadcastReceiver extends GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return GCMIntentLibService.class.getName();
	}
}
