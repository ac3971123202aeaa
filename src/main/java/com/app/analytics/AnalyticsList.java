package com.app.analytics;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The queue of analytics events of this session, and its copy in an app file that
 * AnalyticsIntentService reads after the app has closed.
 */
public class AnalyticsList {

	private static final String FILE_NAME = "analytics_data";

	public static ArrayList<AnalyticsData> analyticsDatas;

	/**
	 * Writes the queue to the file, replacing the previous copy.
	 */
	public static void SerailizedArrayList(Activity activity) throws Exception {
		FileOutputStream fos = activity.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
		try {
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(analyticsDatas);
			out.close();
		} finally {
			fos.close();
		}
	}

	/**
	 * Reads the queue back; an empty list when there is none.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<AnalyticsData> dSerailizedArrayList(Context context) {
		ArrayList<AnalyticsData> list = null;
		try {
			FileInputStream fis = context.openFileInput(FILE_NAME);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				list = (ArrayList<AnalyticsData>) in.readObject();
				in.close();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			System.out.println("Analytics read error " + e);
		}
		if (list == null) {
			list = new ArrayList<AnalyticsData>();
		}
		return list;
	}
}
