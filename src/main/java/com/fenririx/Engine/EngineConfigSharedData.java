package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device and user details sent with the engine's requests. Values the app sets (user agent, age,
 * gender, app name, update link) are kept in preferences; the device values are read live and fall
 * back to "NA" when the device does not give them.
 */
public class EngineConfigSharedData {

	private static final String PREF_NAME = "EngineConfig";
	Context context;
	SharedPreferences sharedPref;

	public EngineConfigSharedData(Context context) {
		this.context = context;
		sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private void setString(String key, String value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * File type of this build. "3" marks the paid file, which turns banner and full ads off.
	 */
	public String getFTYPE() {
		return sharedPref.getString("FTYPE", AppConstants.FileType);
	}

	public String getIMEI() {
		return EngineUtility.getIMEINO(context);
	}

	public String getIMSI() {
		String imsi = "NA";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (EngineUtility.isNotNull(tm.getSubscriberId())) {
				imsi = tm.getSubscriberId();
			}
		} catch (Exception e) {
		}
		return imsi;
	}

	public String getMODEL() {
		return Build.MODEL;
	}

	public String getCountryCode() {
		String code = Locale.getDefault().getCountry();
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (EngineUtility.isNotNull(tm.getNetworkCountryIso())) {
				code = tm.getNetworkCountryIso();
			}
		} catch (Exception e) {
		}
		return code;
	}

	public String getPhoneLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getONAME() {
		String name = "NA";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (EngineUtility.isNotNull(tm.getNetworkOperatorName())) {
				name = tm.getNetworkOperatorName();
			}
		} catch (Exception e) {
		}
		return name;
	}

	public String getUserAgent() {
		return sharedPref.getString("UserAgent", AppConstants.user_agent);
	}

	public void setUserAgent(String userAgent) {
		setString("UserAgent", userAgent);
	}

	public void setAge(String age) {
		setString("Age", age);
	}

	public void setGender(String gender) {
		setString("Gender", gender);
	}

	public void setAppName(String appName) {
		setString("AppName", appName);
	}

	public void setAppUpdateLink(String link) {
		setString("AppUpdateLink", link);
	}
}
