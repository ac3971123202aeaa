/*
 * Handles a tap on the app's notification. It records that the app was opened from a notification,
 * keeps the trial id from the intent extras, cancels notification 0 and moves on to MainActivity.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class DummyNotificationActivity extends Activity {
	/**
	 * These fields are static, so they keep their values after this activity finishes.
	 */
	public static boolean isFromNotification=false;
	public static String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras; without them getExtras() returns null and this line
		// throws.
		id=getIntent().getExtras().getString(MainActivity.TRIAL_NOTIFICATION_KEY);
		isFromNotification=true;
		removeNotification();
	}
	
	public void removeNotification() {
		// Only on API levels above 11 does this cancel, open MainActivity and finish. On older
		// levels the activity stays open with no content view.
		if (Build.VERSION.SDK_INT > 11) {
			Notification notification = new Notification(R.drawable.header_icn, getString(R.string.app_name), System.currentTimeMillis());
			
			Intent intent = new Intent(this, DummyNotificationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean(MainActivity.NOTIFICATION_KEY, true);
			bundle.putString(MainActivity.TRIAL_NOTIFICATION_KEY, id);
			intent.putExtras(bundle);
			
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
			notification.contentIntent = pIntent;
			notification.flags = Notification.FLAG_NO_CLEAR;
			NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(0);
			System.out.println("Cancel is called ");
			Intent intent2 = new Intent(this, MainActivity.class);
			startActivity(intent2);
			finish();
			
		}

	}
}
