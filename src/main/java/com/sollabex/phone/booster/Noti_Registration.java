/*
 * Sets up GCM push when constructed. It registers a receiver for the display-message action on the
 * given context and checks device and manifest support. It sends a registration request only when
 * no registration id is stored.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gcm.GCMRegistrar;

/**
 * Noti_Registration constructor Registers this class for GCM and generates
 * registration id if not already registered
 * 
 */
public class Noti_Registration {

	public Noti_Registration(Context givenContext) {
		Context context = givenContext;
		context.registerReceiver(mHandleMessageReceiver, new IntentFilter(
				GcmServerConstant.DISPLAY_MESSAGE_ACTION));

		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);
		final String regId = GCMRegistrar.getRegistrationId(context);
		
		// An empty stored id means the device has not registered with SENDER_ID yet; otherwise no
		// request is sent.
		if (regId.equals("")) {
			System.out.println("7711 value is here going to register");
			GCMRegistrar.register(context, GcmServerConstant.SENDER_ID);
		}
		
	}

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver only logs the "message" extra.
			String newMessage = intent.getExtras().getString("message");
			System.out.println("7711 5 Called here " + newMessage);
		}
	};

}
