/*
 * Builds the ongoing battery notification in two forms from the same mode name, battery percent,
 * status and temperature. createCustomNotification sets a custom expanded view on a bare
 * Notification, and createVisibleNotification uses NotificationCompat.Builder with the same layout
 * as its content. In both, tapping the mode name opens ModesActivity and tapping the rest of the
 * layout opens MainActivity. getResId supplies the small icon by looking up a drawable named after
 * the percent.
 */
package com.sollabex.phone.booster;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.sollabex.phone.booster.battery.ModesActivity;

public class CustomNotification {
	private Context context;
	
	public CustomNotification(Context context){
		this.context = context;
	}
	
	public Notification createCustomNotification(int mode_id,String mode_name,long time,int btry_prct,String status,String temp) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

		System.out.println("NOti Changed "+ btry_prct);
		
		//---PendingIntent to launch activity if the user selects this notification---
		Intent intentMain = new Intent(context, MainActivity.class);
		intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
		intentMain.setAction(Intent.ACTION_MAIN);
		// Request code 1000 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
		// MainActivity made with that code, so the newest extras and flags apply.
		PendingIntent pi_main = PendingIntent.getActivity(context,1000, intentMain,PendingIntent.FLAG_CANCEL_CURRENT);
		
		Intent notificationIntent = new Intent(context, ModesActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent intent_switching = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		
		// The icon name is built from the percent: 57 gives the drawable btry_57. The ticker text
		// is null, and time is used as the notification's timestamp.
		Notification notification = new Notification(getResId("btry_"+btry_prct), null, time);
		remoteViews.setTextViewText(R.id.txtViewForNotificationName, mode_name);
		remoteViews.setTextViewText(R.id.txt_status, status);
		remoteViews.setTextViewText(R.id.txt_temp, temp);
		remoteViews.setTextViewText(R.id.txt_prct, btry_prct +" %");
		remoteViews.setOnClickPendingIntent(R.id.txtViewForNotificationName, intent_switching);
		remoteViews.setOnClickPendingIntent(R.id.relativeLayout_noti, pi_main);
		// The layout goes only into the expanded view, and FLAG_NO_CLEAR keeps the notification
		// from being removed by clear-all.
		notification.bigContentView = remoteViews;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		
		return notification;
	}
	
	public Notification createVisibleNotification(int mode_id,String mode_name,long time,int btry_prct,String status,String temp) {
		
		// The spaces pad the title and the text inside the default view, and setAutoCancel removes
		// the notification when it is tapped.
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
				.setSmallIcon(getResId("btry_"+btry_prct))
				.setContentTitle("     "+context.getResources().getString(R.string.app_name))
				.setContentText("          "+mode_name).setAutoCancel(true);
		Intent intentMain = new Intent(context, MainActivity.class);
		intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
		intentMain.setAction(Intent.ACTION_MAIN);
		PendingIntent pi_main = PendingIntent.getActivity(context,1000, intentMain,PendingIntent.FLAG_CANCEL_CURRENT);
		Intent intentAdvance = new Intent(context, ModesActivity.class);
		intentAdvance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		// Request code 2000 keeps this pending intent apart from the MainActivity one made with
		// code 1000.
		PendingIntent pi_advance = PendingIntent.getActivity(context, 2000, intentAdvance, 0);
		mBuilder.setContentIntent(pi_advance);
		mBuilder.setContentIntent(pi_main);
		System.out.println("735 Status is here "+ status);
		RemoteViews notificationView= new RemoteViews(context.getPackageName(), R.layout.custom_notification);

		notificationView.setTextViewText(R.id.txtViewForNotificationName, mode_name);
		notificationView.setTextViewText(R.id.txt_status1, status);
		notificationView.setTextViewText(R.id.txt_temp, temp);
		notificationView.setTextViewText(R.id.txt_prct, btry_prct +" %");
		notificationView.setOnClickPendingIntent(R.id.txtViewForNotificationName, pi_advance);
		notificationView.setOnClickPendingIntent(R.id.relativeLayout_noti, pi_main);
		// setContent replaces the builder's standard view with the custom layout, so the title and
		// text above only matter where that layout is not used.
		mBuilder.setContent(notificationView);
		return mBuilder.build();
	}
	
	/**
	 * getIdentifier returns 0 when no drawable has the name, so a missing btry_ image yields 0.
	 * The value stays -1 only when the lookup throws.
	 */
	private int getResId(String drawableName) {

		int resId = -1;

		try {
			System.out.println("context>>>"+context);
			 resId = context.getResources().getIdentifier(drawableName, "drawable",
					context.getPackageName());
			System.out.println("id>>>"+resId);
		} catch (Exception e) {
			Log.e("COUNTRYPICKER", "Failure to get drawable id.", e);
		}
		return resId;
	}
}
