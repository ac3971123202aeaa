/*
 * Holds the GCM sender id, message key and broadcast action.
 */
package mig.app.inapp;

public class GcmServerConstant {

	static final String EXTRA_MESSAGE = "message";

	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static String DISPLAY_MESSAGE_ACTION = "trialexpire";

}
