/*
 * Handles push events from the GCM client library. On registration it stores the registration id
 * through InAppConfig and reports it through InAppUtility. On a message it parses the "message"
 * extra into a ServerPush and drops an "update" push whose app version equals the "version" extra.
 * Any other push starts fetchNotificationDetails, which downloads detail JSON, merges it into the
 * ServerPush, refreshes registration and then hands the result to CustomNotifier on the main
 * thread. The remaining callbacks only log or defer to the superclass.
 */
package mig.app.inapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.UnsupportedEncodingException;

import mig.app.pushnotification.CustomNotifier;
import mig.app.pushnotification.ExpireStatusParser;
import mig.app.pushnotification.ServerPush;

public class GCMIntentLibService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentLibService() {
		// The superclass registers with this sender id, so the registration id delivered to
		// onRegistered belongs to that sender.
		super(GcmServerConstant.SENDER_ID);
	}

	/**
	 * Method called on device registered
	 * */
	@Override
	protected void onRegistered(Context context, String registrationId) {

        System.out.println("Hello 7711 value is here "+registrationId);
		System.out.println("Hello 143 CALL GOT REGISTERED " + registrationId);
		InAppConfig inAppConfig = InAppConfig.getInstance();
		// The id is stored before the profile update below, which is passed only the context.
		inAppConfig.setDeviceID(context, registrationId);
		/** Update gcm in profile service */
		InAppUtility.getInstance().updateGPIdInRegistration(context);
	}

	/**
	 * Method called on device unregistred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		System.out.println("7711 unregistered " + registrationId);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		// The push is shown unless the update-version check below clears this flag.
		boolean passPasspushnotification = true;
		String message = intent.getExtras().getString("message");

		String appversion = intent.getExtras().getString("version");
		ServerPush ePublic = ExpireStatusParser.getExpireParserStatus(message);
		System.out.println("message obtained is here " + message);
		System.out.println("value of version is here 1 "
				+ ePublic.getAppVersion());
		System.out.println("value of version is here 2 " + appversion);
		// An update push for the version already installed is not shown
		if (ePublic != null && ePublic.getType().equalsIgnoreCase("update")
				&& ePublic.getAppVersion().equalsIgnoreCase(appversion))
			passPasspushnotification = false;
		System.out.println("status of push notifi is "
				+ passPasspushnotification);

		if (passPasspushnotification) {

			fetchNotificationDetails fetchnotidetails = new fetchNotificationDetails(
					context, ePublic);
			// From API 11 plain execute runs tasks one at a time, so the thread pool lets this
			// download run alongside other AsyncTasks.
			if (Build.VERSION.SDK_INT >= 11) {
				// honeycomb
				fetchnotidetails.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

			} else {
				// Not honeycomb
				fetchnotidetails.execute(new Void[0]);

			}

		}

	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// Keeps the library's own decision on whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * The ePublic field is replaced in doInBackground and read in onPostExecute; AsyncTask runs
	 * the second only after the first returns, so the notification sees the merged push.
	 */
	class fetchNotificationDetails extends AsyncTask<Void, Void, Void> {

		private ServerPush ePublic;
		private Context context;

		public fetchNotificationDetails(Context context, ServerPush ePublic) {
			this.context = context;
			this.ePublic = ePublic;
			System.out.println("169 inside onconstructor ");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("169 inside onpreexecute ");
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				System.out.println("169 inside doinbackground ");
				InAppUtility inAppUtility = InAppUtility.getInstance();
				System.out.println("169 inside doinbackground ");
				String jsonString = inAppUtility.downloadNotificationdetailJson(
						context, ePublic);
				System.out.println("169 inside doinbackground ");
				System.out.println("170 json obtained is here " + jsonString);
				ePublic = ExpireStatusParser.getNotificationDetails(ePublic,
						jsonString);
				System.out.println("169 inside doinbackground ");
				// Runs only if the download and merge did not throw.
				InAppUtility.getInstance().setRegistrationFromServer(context);
			} catch (UnsupportedEncodingException eUnsupport) {
				// The exception is not rethrown, so onPostExecute still builds a notification from
				// ePublic as it stood when the exception was thrown.
				System.out.println("169 inside doinbackground " + eUnsupport);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void params) {

			super.onPostExecute(params);
			System.out.println("169 json obtained is here on post exce");
			CustomNotifier customeNotifier = new CustomNotifier();
			// Runs on the main thread once doInBackground has finished.
			customeNotifier.createCustomNotification(context, ePublic);
		}

	}

}
