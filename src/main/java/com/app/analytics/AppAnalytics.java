/*
 * Queues analytics events in the static AnalyticsList.analyticsDatas list and hands them to
 * AnalyticsIntentService when onDestroyApp runs. AppConstants.analytics selects the kind: "1"
 * queues an isFlury entry, "2" a Google entry, "3" both, and any other value queues nothing.
 * Within this class, sendSingleLogEvent_new is the entry point that reaches the queue.
 */
package com.app.analytics;

import android.app.Activity;
import android.content.Intent;

import com.fenririx.Engine.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppAnalytics {

	public static void startSession(Activity context) {
	}

	public static void stopSession(Activity context) {
	}

	/**
	 * This method sets the Event and the properties for that particular event
	 * 
	 * @param eventname
	 * @param key
	 * @param value
	 */
	public static void sendSingleLogEvent_new(Activity context, String eventname, String key, String value) {
		System.out.println("Hello AppAnalytics.sendSingleLogEvent()");
		// Wraps the single pair in a one-entry map so it follows the same path as multi-property
		// events.
		Map<String, String> obj = new HashMap<String, String>();
		obj.put(key, value);
		logEvent_new(context, eventname, obj);
	}

	public static void sendSingleLogEvent(Activity context, String eventname, String key, String value) {
	}

	public static void logEvent(Activity context, String eventname, Map<String, String> logMap) {
	}

	private static void logEvent_new(Activity context, String eventname, Map<String, String> logMap) {

		// Creates the shared list on first use so that the adds below and in sendGoogleData have a
		// target.
		if (AnalyticsList.analyticsDatas == null)
			AnalyticsList.analyticsDatas = new ArrayList<AnalyticsData>();

		if (logMap != null) {
			if (AppConstants.analytics.equalsIgnoreCase("1") || AppConstants.analytics.equalsIgnoreCase("3")) {
				AnalyticsData obj = new AnalyticsData();
				obj.setEventName(eventname);
				obj.setFlury(true);
				obj.setLogMap(logMap);
				AnalyticsList.analyticsDatas.add(obj);
			}
			if (AppConstants.analytics.equalsIgnoreCase("2") || AppConstants.analytics.equalsIgnoreCase("3")) {
				sendGoogleData(context, eventname, logMap);
			}

		}
	}

	public static void onDestroyApp(Activity activity) {
		try {
			
			/* Serialize the queued events and start the intent service, which reads them
			 * back and uploads each one. */
			System.out.println("Hello AppAnalytics.onDestroyApp() " + AnalyticsList.analyticsDatas.size());
			AnalyticsList.SerailizedArrayList(activity);
			Intent obj = new Intent(activity, AnalyticsIntentService.class);
			activity.startService(obj);

		} catch (Exception e) {
			// Any failure while serializing or starting the service is printed and swallowed, so
			// the caller never sees it.
			System.out.println("Hello AppAnalytics.onDestroyApp() " + e);
		}
	}

	/**
	 * Sends nothing itself; it only queues an entry with isFlury false, which the service later
	 * turns into event hits.
	 */
	private static void sendGoogleData(Activity activity, String eventname, Map<String, String> logMap) {
		if (logMap != null) {
			AnalyticsData obj = new AnalyticsData();
			obj.setEventName(eventname);
			obj.setFlury(false);
			obj.setLogMap(logMap);
			System.out.println("Hello AppAnalytics.sendGoogleData() " + eventname);
			AnalyticsList.analyticsDatas.add(obj);
		}
	}

}
