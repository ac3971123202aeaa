/*
 * Schedules and cancels a repeating RTC_WAKEUP alarm that broadcasts to BackgroundPromptReceiver,
 * timed from a saved start time. Before scheduling, it sets the first-trigger flag so the receiver
 * ignores the first delivery. Enabling and disabling both build the PendingIntent with request
 * code 2 and the same intent, which lets cancel match the scheduled alarm.
 */
package com.sollabex.phone.bgprompt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sollabex.phone.booster.utils.LogsCreater;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BackgroundPromptAlarmCreator {

	private WeakReference<Context> context;
	private SharedDataUtils sharedDataUtils;
	private LogsCreater creater;

	public BackgroundPromptAlarmCreator(Context context) {

		this.context = new WeakReference<Context>(context);
		sharedDataUtils = new SharedDataUtils(context);
		creater = new LogsCreater(context);
	}

	/**
	 * interval is in seconds and is multiplied by 1000 in int arithmetic. It must stay below
	 * 2147484 (about 24.8 days) for the millisecond value to remain positive.
	 */
	public void EnableBackgroundAlert(int interval) {

		SharedDataUtils dataUtils = new SharedDataUtils(context.get());
		AlarmManager am;
		am = (AlarmManager) context.get().getSystemService(Context.ALARM_SERVICE);

		long startTime = sharedDataUtils.getBackGroundPrommptStartTime();
		Calendar saveDate, now;
		System.out.println("132 millis received is   " + startTime);

		saveDate = Calendar.getInstance();
		now = Calendar.getInstance();

		saveDate.setTimeInMillis(startTime);

		// HOUR_OF_DAY is the 24-hour field, so now keeps only its own seconds and milliseconds.
		// Only the hour and minute are copied.
		int mhour = saveDate.get(Calendar.HOUR_OF_DAY);
		int mMinute = saveDate.get(Calendar.MINUTE);

		now.set(Calendar.HOUR_OF_DAY, mhour);
		now.set(Calendar.MINUTE, mMinute);
		long currentTime = Calendar.getInstance().getTimeInMillis();

		startTime = now.getTimeInMillis();

		Intent myIntent = new Intent(context.get(),
				BackgroundPromptReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context.get(), 2,
				myIntent, 0);

		// Example: with a saved time of 09:30, a current time of 14:00 and an interval of 3600,
		// today's 09:30 is already past, so the first trigger is 10:30 today, which is also past.
		// AlarmManager delivers a past RTC alarm right away and then repeats hourly.
		if (startTime < currentTime) {
			dataUtils.setisAlarmTriggerFirstTime(true);
			am.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis()
					+ (interval * 1000), interval * 1000, pi);

			creater.appendLog("alarm Invokes at "
					+ convertMillisToDate(now.getTimeInMillis()
							+ (interval * 1000)));

			System.out.println("ALarm invokes at "
					+ (now.getTimeInMillis() + (interval * 1000))
					+ " and interval is " + (interval * 1000));
		} else {
			// Uses the saved timestamp unchanged, including its original date, rather than the
			// copy moved to today.
			long diff = saveDate.getTimeInMillis();
			System.out.println("ALarm invokes at 2 " + diff);
			dataUtils.setisAlarmTriggerFirstTime(true);
			am.setRepeating(AlarmManager.RTC_WAKEUP, diff + (interval * 1000),
					interval * 1000, pi);

			creater.appendLog("alarm Invokes at "
					+ convertMillisToDate(diff + (interval * 1000)));

			System.out.println("ALarm invokes at 2 "
					+ (diff + (interval * 1000)) + " and interval is "
					+ (interval * 1000));

		}
	}

	/**
	 * Formats with the 12-hour hh field plus an AM/PM marker, so the output alone tells 2 PM from
	 * 2 AM only through that marker.
	 */
	public String changeMilitoDate(long inputDate) {

		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd/MM/yy hh:mm:ss:SS aa");
		String today = formatter.format(new Date(inputDate));

		return today;

	}

	/**
	 * Any exception is swallowed, for example when the weakly held context has been collected and
	 * get() returns null.
	 */
	public void DisableBackgroundAlert() {

		try {
			Intent intent = new Intent(context.get(),
					BackgroundPromptReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context.get(), 2,
					intent, 0);
			AlarmManager alarmManager = (AlarmManager) context.get()
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(sender);
		} catch (Exception ex) {

		}
	}

	/**
	 * Converts the 12-hour HOUR field to 24-hour form by adding 12 for PM. At 2:05 PM, HOUR is 2,
	 * so the text is "14:5", because minutes are not zero-padded. Noon has HOUR 0 and becomes 12.
	 */
	public String convertMillisToDate(long millis) {

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);

		int mHour = c.get(Calendar.HOUR);
		int mMinute = c.get(Calendar.MINUTE);
		int index = c.get(Calendar.AM_PM);

		if (index == Calendar.PM)
			mHour = mHour + 12;

		return "Alarm will be trigger at " + mHour + ":" + mMinute;
	}
}
