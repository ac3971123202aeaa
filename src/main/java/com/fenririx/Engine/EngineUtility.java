package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;

/**
 * Static helpers of the engine: value checks, network and device details, and the campaign image
 * files kept in AppConstants.COMP_DIR.
 */
public class EngineUtility {

	/**
	 * False for null, empty and "NA", the engine's mark for a missing value.
	 */
	public static boolean isNotNull(String value) {
		return value != null && !value.trim().equals("") && !value.trim().equalsIgnoreCase("NA");
	}

	public static boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			return netInfo != null && netInfo.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The device id, else the Android id, else "NA". Also "NA" for an activity that has no base
	 * context yet.
	 */
	public static String getIMEINO(Context context) {
		String imei = "NA";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
		}
		if (!isNotNull(imei)) {
			try {
				imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}
		if (!isNotNull(imei)) {
			imei = "NA";
		}
		return imei;
	}

	/**
	 * Type name of the active network, for example "WIFI" or "MOBILE", or "NA".
	 */
	public static String getNetworkType(Context context) {
		String type = "NA";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.getTypeName() != null) {
				type = netInfo.getTypeName();
			}
		} catch (Exception e) {
		}
		return type;
	}

	/**
	 * Stores the network type and operator name sent with the ad requests.
	 */
	public static void initNetworkOperator(Activity activity) {
		AppConstants.NETWORK_TYPE = getNetworkType(activity);
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			if (isNotNull(tm.getNetworkOperatorName())) {
				AppConstants.NETWORK_NAME = removeWhiteSpace(tm.getNetworkOperatorName());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * First non-loopback IPv4 address of the device, or "NA".
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress.getAddress().length == 4) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Local IP error " + ex);
		}
		return "NA";
	}

	public static String removeWhiteSpace(String value) {
		if (value == null) {
			return "NA";
		}
		return value.replaceAll("\\s", "");
	}

	/**
	 * Restores the stored user agent, the user's day count and the network details before the
	 * first request of a launch.
	 */
	public static void initialize2(Activity activity, EngineIO engineIO, EngineConfigSharedData configData) {
		AppConstants.user_agent = configData.getUserAgent();
		AppConstants.USER_INFO = "" + engineIO.getDiffInDays();
		initNetworkOperator(activity);
	}

	/**
	 * Reads the master detail JSON bundled as assets/master_detail.json, or null.
	 */
	public static String getMasterJsonFromAssets(Context context) {
		try {
			InputStream in = context.getAssets().open("master_detail.json");
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String json = scanner.hasNext() ? scanner.next() : null;
			in.close();
			return json;
		} catch (Exception e) {
			return null;
		}
	}

	public static void setBackGround(LinearLayout layout) {
		if (layout != null) {
			layout.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public static void createFileAndFolder() {
		File dir = new File(AppConstants.COMP_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Saves the campaign image as PNG under its name and returns the file, or null.
	 */
	public static File saveCompaign(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return null;
		}
		try {
			createFileAndFolder();
			File file = new File(AppConstants.COMP_DIR, name);
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			return file;
		} catch (Exception e) {
			System.out.println("Save campaign error " + e);
			return null;
		}
	}

	/**
	 * Decodes the image scaled down by powers of two until its height fits requiredHeight.
	 */
	public static Bitmap decodeFile(File file, int requiredHeight) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
			int scale = 1;
			while (bounds.outHeight / (scale * 2) >= requiredHeight) {
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The saved image of a campaign, or null when it is not saved.
	 */
	public static Bitmap readFile(String name) {
		File file = new File(AppConstants.COMP_DIR, name);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static void deleteFile(List<String> names) {
		for (String name : names) {
			new File(AppConstants.COMP_DIR, name).delete();
		}
	}

	public static void deleteAllFile() {
		File[] files = new File(AppConstants.COMP_DIR).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
