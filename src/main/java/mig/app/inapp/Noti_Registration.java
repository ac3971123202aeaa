/*
 * Sets up GCM push messages when constructed. It registers a receiver that logs the message extra
 * of DISPLAY_MESSAGE_ACTION broadcasts, checks the device and manifest, and requests a
 * registration id only when none is stored.
 */
package mig.app.inapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gcm.GCMRegistrar;

public class Noti_Registration {

	/**
	 * Only logs the "message" extra; it changes no state.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
			System.out.println("7711 " + 5 + " Called here " + newMessage);

		}
	};

	public Noti_Registration(Context context) {
		System.out.println("167 CALL FOR INSIDE REGSITRERATION");
		context.registerReceiver(mHandleMessageReceiver, new IntentFilter(
				GcmServerConstant.DISPLAY_MESSAGE_ACTION));
		// Both checks run before the id lookup; if either throws, no registration is requested.
		GCMRegistrar.checkDevice(context);
		System.out.println("143 CALL FOR INSIDE DEVICE CHECK PASS");
		GCMRegistrar.checkManifest(context);
		System.out.println("143 CALL FOR INSIDE MANIFEST CHECK PASS");
		final String regId = GCMRegistrar.getRegistrationId(context);
		System.out.println("143 CALL FOR INSIDE MANIFEST CHECK PASS" + regId);
		// register with GCM only when no registration id is stored yet
		if (regId.equals("")) {
			System.out.println("7711 value is here going to register");
			System.out
					.println("143 CALL FOR INSIDE GOING TO REGSITER CHECK PASS");
			GCMRegistrar.register(context, GcmServerConstant.SENDER_ID);
		}

	}

}
