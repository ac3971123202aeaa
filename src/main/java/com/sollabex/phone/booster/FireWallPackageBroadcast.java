/*
 * Handles package broadcasts. Every intent first goes to the in-app install receiver. For a
 * package-added action, the new app's uid is then passed to the firewall Api, and the central
 * service's launcher activity is started when the added package matches its name. Exceptions
 * raised inside the try are printed and swallowed.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.appfirewall.Api;

import mig.app.inapp.InAppInstallBroadCast;

public class FireWallPackageBroadcast extends BroadcastReceiver {
	private String CENTRAL_SERVICE_PACKAGE = "mig.remote.service";

	@Override
	public void onReceive(final Context context, Intent intent) {
		new InAppInstallBroadCast().onReceive(context, intent);

		try {
			if (intent != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				System.out.println("Package name is " + intent.getData());
				/* Start the central service once it has been installed */
				if (intent != null && intent.getData().toString().contains(CENTRAL_SERVICE_PACKAGE)) {
					launhCentralService(context);
					System.out.println("GOING TO DELETE");
				}
				else {
					System.out.println("GOING TO abort beacuse DELETE" + intent.getData().toString().equalsIgnoreCase(CENTRAL_SERVICE_PACKAGE));
				}

				// When the intent has no EXTRA_UID, -123 is used as the uid, and it is still
				// passed to Api.applicationAdded.
				final int uid = intent.getIntExtra(Intent.EXTRA_UID, -123);
				Api.applicationAdded(context, uid);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void launhCentralService(Context context) {
		try {
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(CENTRAL_SERVICE_PACKAGE);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		}
		catch (Exception e) {
		}
	}
}
