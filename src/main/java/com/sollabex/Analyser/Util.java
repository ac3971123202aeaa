/*
 * Static helpers for the battery history screens. They format epoch milliseconds as a 24-hour
 * "HH:mm" string or as minutes since midnight, and turn two percentage readings into a speed in
 * percent per hour. They also pick red, yellow or green from ListAdaptor's static thresholds,
 * append text to a file on external storage, and pick a random number in a range.
 */
package com.sollabex.Analyser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Random;

public class Util {

	public static int REDCOLOR = Color.RED, YELLOWCOLOR = Color.YELLOW,
			GREENCOLOR = Color.GREEN;

	@SuppressLint("NewApi")
	public static String formatTimeUnit(long timeinMillies)
			throws ParseException {
		String hour = "", min = "";
		
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(timeinMillies);
		// Calendar.HOUR runs 0–11, so 12 is added for PM: 3:05 PM gives HOUR 3 and PM, which
		// becomes "15:05". Calendar.getInstance uses the device's default time zone.
		int iHour=calendar.get(Calendar.HOUR);
		int iMin=calendar.get(Calendar.MINUTE);
		int amPm=calendar.get(Calendar.AM_PM);
		System.out.println("3344 Hour is here  " + +iHour +" and "+amPm);
		
		if(amPm==Calendar.PM)
			iHour+=12;
		// Values up to 9 are zero-padded so hours and minutes always show two digits, for example
		// 7 becomes "07".
		if (iHour <= 9)
			hour = "0" + iHour;
		else
			hour = ""+iHour;
		
		if(iMin<=9)
			min="0"+iMin;
		else
			min =""+ iMin;
		System.out.println("3336 Hour is here " +iHour);
		System.out.println("3336 Hour is here ");
		return "" + hour + ":" + min;
	}
	public static int formatGraphTimeUnit(long timeinMillies)
			throws ParseException {
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(timeinMillies);
		int iHour=calendar.get(Calendar.HOUR);
		int iMin=calendar.get(Calendar.MINUTE);
		int amPm=calendar.get(Calendar.AM_PM);
		System.out.println("3336 Hour is here  " +timeinMillies);
		if(amPm==Calendar.PM)
			iHour+=12;
		System.out.println("3336 Hour is here " +iHour);
		System.out.println("3336 Hour is here ");
		// Minutes since midnight, using the same 24-hour adjustment: 3:05 PM gives 15 * 60 + 5 =
		// 905.
		return iHour*60+iMin;
	}

	public static void WriteData(String string) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/myLogcat");
		dir.mkdirs();
		File file = new File(dir, "logcat.txt");
		FileOutputStream fOut;
		try {
			// Opening with append set to true adds each call's text to the end of logcat.txt;
			// failures are only printed.
			fOut = new FileOutputStream(file, true);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			osw.write(string);
			osw.flush();
			osw.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static int getSpeed(int lastprcnt, int cutrrentprcnt,
			long lastmillis, long currentmillis) {
		int speed = 0;
		try {

			int prchtdiff = (cutrrentprcnt - lastprcnt);
			prchtdiff = Math.abs(prchtdiff);
			long diff = (currentmillis - lastmillis);
			// This gives seconds per percent point, in integer steps: 50% to 52% over 3,600,000 ms
			// gives 3,600,000 / 2000 = 1800.
			diff = diff / (prchtdiff * 1000);
			// Percent per hour from seconds per point: 3600 / 1800 = 2. An unchanged percentage,
			// or less than a second per point, divides by zero, which the catch turns into 0.
			speed = (int) (3600 / diff);
			System.out.println("last millis is " + lastprcnt + "and "
					+ "cur" + currentmillis + " and " + lastmillis + "a nd "
					+ cutrrentprcnt + " and " + speed);
			// The speed becomes negative when the percentage fell, which ListAdaptor treats as
			// discharging.
			if (lastprcnt > cutrrentprcnt)
				speed = -speed;

		} catch (Exception e) {
			speed = 0;
		}
		return speed;
	}

	public static int randInt(int min, int max) {

		Random rand = new Random();
		// Both ends are included: randInt(1, 6) calls nextInt(6) + 1 and returns a value from 1 to
		// 6.
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public static int getChargingColorCode(Context ctx, int Value) {
		int color = 0;
		try {
			// The B threshold is tested first, so when the two thresholds overlap red wins. Values
			// at or below B are red, at or above A green, and anything between is yellow.
			if (Value <= ListAdaptor.AverageChargingBThreashold) {
				color = REDCOLOR;
				System.out.println("323 RED");
			} else if (Value >= ListAdaptor.AverageChargingAThreashold) {
				color = GREENCOLOR;
				System.out.println("323 green");
			} else {
				color = YELLOWCOLOR;
				System.out.println("323 yello");
			}
		} catch (Exception e) {
			color = YELLOWCOLOR;
		}
		return color;
	}

	public static int getDisachargingColorCode(Context ctx, int Value) {
		int color = 0;

		int avgADischarging = Math
				.abs(ListAdaptor.AverageDisChargingAThreashold);
		int avgBDischarging = Math
				.abs(ListAdaptor.AverageDisChargingBThreashold);
		
		// Discharge speeds are negative, so the value and both thresholds are compared as
		// magnitudes: with B = -3 and A = -10, a speed of -5 gives 5, which is between 3 and 10
		// and so yellow.
		int value = Math.abs(Value);
		
		
		try {
			// A slow drain at or below |B| is green and a fast drain at or above |A| is red, the
			// reverse of the charging scale.
			if (value <= avgBDischarging) {
				color = GREENCOLOR;
				System.out.println("323 Got value is GREENCOLOR");
			} else if (value >= avgADischarging) {
				color = REDCOLOR;
				System.out.println("323 Got value is Red");

			} else {
				color = YELLOWCOLOR;
				System.out.println("323 Got value is yello");
			}
		} catch (Exception e) {
			color = YELLOWCOLOR;
		}
		return color;

	}
}
