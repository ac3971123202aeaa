/*
 * Provides a lazily created singleton that reads and writes app and device settings through
 * InAppSharedPrefData, treating the string "NA" as "not saved yet". Getters for screen size, dp
 * size, hardware address, unique id and IMEI work the value out on the first call and store it, so
 * later calls return the stored string even if the device state has changed. set_PID_DUC_OldData
 * is static and writes the install parameters only when they differ from the saved ones. The
 * primary email is cached only in the instance field, so it is looked up again in each new
 * process.
 */
package mig.app.inapp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.WindowManager;

import java.util.regex.Pattern;

public class InAppConfig {

	/**
	 * Shared instance, created by the first getInstance call.
	 */
	protected static InAppConfig config;
	/**
	 * In-memory cache for getPrimaryEmail; it is not written to shared preferences.
	 */
	private String emailid = null;

	private InAppConfig() {

	}

	protected static InAppConfig getInstance() {
		if (config != null) {
		} else {
			System.out.println("Hello InAppConfig.getInstance()");
			config = new InAppConfig();
		}
		return config;
	}

	/**
	 * Each string is written when the saved copy is "NA" or different from the given value, and
	 * the install time is written whenever it differs from the saved one.
	 */
	public static void set_PID_DUC_OldData(Context context, String pid, String duc, String old_inapp_id,String os, long installation_time) {
		String savepid = InAppSharedPrefData.getConfigData(context, "pid");
		String saveos = InAppSharedPrefData.getConfigData(context, "os");
		String saveduc = InAppSharedPrefData.getConfigData(context, "duc");
		String oldinapp = InAppSharedPrefData.getConfigData(context, "oldinapp");
		long installation = InAppSharedPrefData.getRegDay(context, "installation_time");
		if (savepid.equals("NA") || !savepid.equals(pid)) {
			InAppSharedPrefData.setConfigData(context, "pid", pid);
		}
		if (saveduc.equals("NA") || !saveduc.equals(duc)) {
			InAppSharedPrefData.setConfigData(context, "duc", duc);
		}
		if (saveos.equals("NA") || !saveos.equals(os)) {
			InAppSharedPrefData.setConfigData(context, "os", os);
		}
		if (oldinapp.equals("NA") || !oldinapp.equals(old_inapp_id)) {
			InAppSharedPrefData.setConfigData(context, "oldinapp",old_inapp_id);
		}
		if(installation_time != installation){
			InAppSharedPrefData.setRegDay(context, installation_time, "installation_time");
		}else{
			if(installation <= 0){
				InAppSharedPrefData.setRegDay(context, installation_time, "installation_time");
			}
		}
	}
	
	protected String getOS(Context context){
		return InAppSharedPrefData.getConfigData(context, "os");
	}
	
	protected String getPID(Context context) {
		return InAppSharedPrefData.getConfigData(context, "pid");
	}

	protected String getDUC(Context context) {
		return InAppSharedPrefData.getConfigData(context, "duc");
	}

	protected String getOldInAppId(Context context) {
		return InAppSharedPrefData.getConfigData(context, "oldinapp");
	}

	protected String getMewarsId(Context context) {
		return InAppSharedPrefData.getConfigData(context, "meward_id");
	}

	/**
	 * Writes only when the stored id is missing or has changed.
	 */
	protected void setMewarsId(Context context, String meward_id) {
		String savedVersion = InAppSharedPrefData.getConfigData(context, "meward_id");
		if (savedVersion.equals("NA") || !savedVersion.equals(meward_id)) {
			InAppSharedPrefData.setConfigData(context, "meward_id", meward_id);
		}

	}

	protected String getVersion(Context context) {
		return InAppSharedPrefData.getConfigData(context, "version");
	}

	/**
	 * Writes only when the stored version is missing or has changed.
	 */
	protected void setVersion(Context context, String version) {
		String savedVersion = InAppSharedPrefData.getConfigData(context, "version");
		if (savedVersion.equals("NA") || !savedVersion.equals(version)) {
			InAppSharedPrefData.setConfigData(context, "version", version);
		}

	}

	/**
	 * The first call stores the display width in pixels as a string, e.g. "1080"; later calls
	 * return that string even after a rotation.
	 */
	protected String getWidth(Context context) {
		String widthString = InAppSharedPrefData.getConfigData(context, "width");
		if (widthString.equals("NA")) {
			widthString = "" + ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			InAppSharedPrefData.setConfigData(context, "width", widthString);
		}
		return widthString;
	}

	protected void setDeviceID(Context context, String deviceid) {
		InAppSharedPrefData.setConfigData(context, "deviceid", deviceid);
	}

	/**
	 * Same caching rule as getWidth, for the display height.
	 */
	protected String getHeight(Context context) {
		String heightString = InAppSharedPrefData.getConfigData(context, "height");
		if (heightString.equals("NA")) {
			heightString = "" + ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
			InAppSharedPrefData.setConfigData(context, "height", heightString);
		}
		return heightString;
	}

	/**
	 * dp is pixels divided by density: 1080 px at density 3.0 gives "360.0". If the width can't be
	 * parsed, 0 is used and "0.0" is stored.
	 */
	protected String getWidthDp(Context context) {
		String widthInDpString = InAppSharedPrefData.getConfigData(context, "widthInDp");
		if (widthInDpString.equals("NA")) {
			float widthValue = 0;
			try {
				widthValue = Float.parseFloat(getWidth(context));
			} catch (Exception e) {
			}
			widthInDpString = "" + (widthValue / context.getResources().getDisplayMetrics().density);
			InAppSharedPrefData.setConfigData(context, "widthInDp", widthInDpString);
		}
		return widthInDpString;
	}

	/**
	 * Same as getWidthDp, for the height; e.g. 1920 px at density 3.0 gives "640.0".
	 */
	protected String getHeightDp(Context context) {
		String heightInDpString = InAppSharedPrefData.getConfigData(context, "heightInDp");
		if (heightInDpString.equals("NA")) {
			float heightValue = 0;
			try {
				heightValue = Float.parseFloat(getHeight(context));
			} catch (Exception e) {
			}
			heightInDpString = "" + (heightValue / context.getResources().getDisplayMetrics().density);
			InAppSharedPrefData.setConfigData(context, "heightInDp", heightInDpString);
		}
		return heightInDpString;
	}

	/**
	 * Tries the Wi-Fi address first, then the Bluetooth address, and stores whichever is found. If
	 * both are null, it returns "NA" and stores nothing, so the next call tries again.
	 */
	private String getMACAddresss(Context context) {
		String macidString = InAppSharedPrefData.getConfigData(context, "macid");
		if (macidString.equals("NA")) {
			String macAddress = null;
			try {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wInfo = wifiManager.getConnectionInfo();
				macAddress = wInfo.getMacAddress();
			} catch (Exception e) {
				System.out.println("Hello Utility.getInstance().getMACAddresss() " + e);
			}
			if (macAddress != null) {
				macidString = macAddress;
				InAppSharedPrefData.setConfigData(context, "macid",macidString);
			} else {
				String bluetoothAddress = null;
				try {
					BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
					bluetoothAddress = adapter.getAddress();
				} catch (Exception e) {
					System.out.println("Hello Utility.getInstance().getMACAddresss()" + e);
				}
				System.out.println("Hello InAppConfig.getMACAddresss() bluetoothAddress " + bluetoothAddress);
				if (bluetoothAddress != null) {
					macidString = bluetoothAddress;
					InAppSharedPrefData.setConfigData(context, "macid",macidString);
				}
			}

		}
		return macidString;
	}

	/**
	 * The unique id is the hardware address. If no address was found, getMACAddresss returns "NA",
	 * which is stored here as well, so the next call also sees "NA" and retries.
	 */
	protected String getUniqueID(Context context) {
		String uniqueidString = InAppSharedPrefData.getConfigData(context, "uniqueid");
		if (uniqueidString.equals("NA")) {
			String id = getMACAddresss(context);
			uniqueidString = "";
			if (id != null && !id.equals("")) {
				uniqueidString = id;
			}
			InAppSharedPrefData.setConfigData(context, "uniqueid", uniqueidString);
		}
		return uniqueidString;
	}

	/**
	 * Has no fallback; it returns whatever setDeviceID stored.
	 */
	protected String getDeviceID(Context context) {
		String deviceidString = InAppSharedPrefData.getConfigData(context, "deviceid");
		return deviceidString;
	}

	/**
	 * On an exception it returns null and saves nothing, so the lookup runs again on the next
	 * call.
	 */
	protected String getIMEI(Context context) {
		String imeiString = InAppSharedPrefData.getConfigData(context, "imei");
		if (imeiString.equals("NA")) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				imeiString = telephonyManager.getDeviceId();
				InAppSharedPrefData.setConfigData(context, "imei", imeiString);
			} catch (Exception e) {
				imeiString = null;
			}
		}
		return imeiString;
	}

	/**
	 * Scans every account and keeps the last name that matches the email pattern, so when two
	 * accounts match, the later one wins; it returns null when none match.
	 */
	protected String getPrimaryEmail(Context context) {
		String emailString = emailid;
		if (emailString == null || emailString.equals("")) {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			Account[] accounts = AccountManager.get(context).getAccounts();
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					emailString = account.name;
					emailid = emailString;
				}
			}
		}
		System.out.println("Hello InAppConfig.getPrimaryEmail() " + emailString);
		return emailString;
	}

}
