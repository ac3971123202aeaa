/*
 * Uploads queued analytics events on the IntentService worker thread. onHandleIntent reads the
 * serialized list back through AnalyticsList. For each entry it starts a session once per kind,
 * then hands the entry's map to logEvent. Entries flagged isFlury are only printed; the rest reach
 * sendGoogleData, which sends one event hit per map entry, with the event name as category, the
 * key as action and the value as label. The GoogleAnalytics and Tracker instances are built lazily
 * and cached in fields, so all hits from one service instance share one configured tracker.
 */
package com.app.analytics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnalyticsIntentService extends IntentService {
	private GoogleAnalytics googleAnalytics;
	private Tracker googleTracker;
	private static final String GOOGLE_ID = "UA-00000000-0";

	/**
	 * Only the non-isFlury kind has an effect: it sends an app-view hit through the cached
	 * tracker.
	 */
	public void startSession(Context context, boolean isFlury) {

		if (!isFlury) {
			startGoogleSession(context);
		}
	}

	public void stopSession(Context activity, boolean isFlury) {
		if (!isFlury) {
			stopGoogleSession(activity);
		}
	}

	/**
	 * This method sets the Event and the properties for that particular event
	 * 
	 * @param eventname
	 * @param logMap
	 */
	public void logEvent(Context activity, String eventname, Map<String, String> logMap, boolean isFlury) {

		if (logMap != null) {
			int mapSize = logMap.size();
			print(logMap);
			if (isFlury) {

			} else if (mapSize > 0) {

				sendGoogleData(activity, eventname, logMap);

			}
		}
	}

	public void print(Map<String, String> logMap) {

		if (logMap != null && logMap.size() > 0) {
			// The key array is rebuilt on each pass and read by index, so entries come out in the
			// map's own iteration order.
			for (int i = 0; i < logMap.size(); i++) {
				String key = (String) logMap.keySet().toArray()[i];
				String value = logMap.get(key);
				System.out.println("Hello Key = " + key + " ;  Value = " + value);
			}
		}
	}

	private void sendGoogleData(Context activity, String eventname, Map<String, String> logMap) {
		if (logMap != null) {
			int mapSize = logMap.size();
			if (logMap != null && mapSize > 0) {
				for (int i = 0; i < mapSize; i++) {
					String key = (String) logMap.keySet().toArray()[i];
					String value = logMap.get(key);
					sendGoogleEvent(activity, eventname, key, value);

				}
			}
		}
	}

	/**
	 * Copies the entries from index start (inclusive) to end (exclusive) of the map's key order
	 * into a new HashMap. A null or empty map returns null, and an index past the end is caught
	 * and also gives null.
	 */
	public Map<String, String> split(Map<String, String> logMap, int start, int end) {
		try {
			if (logMap != null && logMap.size() > 0) {
				Map<String, String> obj = new HashMap<String, String>();
				for (int i = start; i < end; i++) {
					String key = (String) logMap.keySet().toArray()[i];
					String value = logMap.get(key);
					obj.put(key, value);
				}
				return obj;
			}
		} catch (Exception e) {
			System.out.println("Hello inside catch Flury.split() " + e);
		}
		return null;

	}

	/** Methods for Google Analytics **/
	synchronized GoogleAnalytics getGoogleAnalytics(Context activity) {
		if (googleAnalytics != null) {
			return googleAnalytics;
		}

		googleAnalytics = GoogleAnalytics.getInstance(activity);
		return googleAnalytics;
	}

	synchronized Tracker getTracker(Context activity) {

		if (googleTracker != null) {
			return googleTracker;
		}

		// Configures the tracker only once: automatic activity tracking, exception reporting, a
		// 300-second session timeout, the default locale's language name and country code, and
		// secure transport.
		googleTracker = getGoogleAnalytics(activity).newTracker(GOOGLE_ID);
		googleTracker.enableAutoActivityTracking(true);
		googleTracker.enableExceptionReporting(true);
		googleTracker.setSessionTimeout(300L);
		googleTracker.setLanguage(Locale.getDefault().getDisplayLanguage());
		googleTracker.setLocation(Locale.getDefault().getCountry());
		googleTracker.setUseSecure(true);

		return googleTracker;
	}

	private void startGoogleSession(Context activity) {
		if (activity != null) {
			Tracker t = getTracker(activity);
			t.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	private static void stopGoogleSession(Context activity) {
	}

	private void sendGoogleEvent(Context activity, String catagery, String action, String value) {

		// The hit is skipped when category, action or label is empty.
		if (activity != null && !catagery.equals("") && !action.equals("") && !value.equals("")) {
			Tracker t = getTracker(activity);
			t.send(new HitBuilders.EventBuilder().setCategory(catagery).setAction(action).setLabel(value).build());
		}
	}

	public AnalyticsIntentService() {
		super("AnalyticsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		System.out.println("Hello AnalyticsIntentService.onHandleIntent()");
		// These flags make startSession run at most once per kind for the whole batch, before that
		// kind's first event.
		boolean startFlurySession = true, startGoogleSession = true;
		List<AnalyticsData> list = AnalyticsList.dSerailizedArrayList(getBaseContext());
		System.out.println("Hello AnalyticsIntentService.onHandleIntent() " + list.size());
		if (list != null && list.size() > 0) {
			for (AnalyticsData obj : list) {
				System.out.println("Hello AnalyticsIntentService.onHandleIntent() " + obj.getEventName());
				if (obj.isFlury()) {
					if (startFlurySession) {
						startFlurySession = false;
						startSession(getBaseContext(), true);
					}
					logEvent(getBaseContext(), obj.getEventName(), obj.getLogMap(), true);
				} else {
					if (startGoogleSession) {
						startGoogleSession = false;
						startSession(getBaseContext(), false);
					}
					logEvent(getBaseContext(), obj.getEventName(), obj.getLogMap(), false);
				}

			}
		}
	}

}
