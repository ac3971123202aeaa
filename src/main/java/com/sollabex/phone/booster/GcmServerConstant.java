/*
 * Shared constants for cloud messaging: the sender id, a broadcast action name and the message
 * extra key.
 */
package com.sollabex.phone.booster;

public class GcmServerConstant {

	// constants for GCM
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static String DISPLAY_MESSAGE_ACTION = "trialexpire";
	static final String EXTRA_MESSAGE = "message";

}
