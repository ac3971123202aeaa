package android.engine.sdk;

import android.location.Location;

import java.util.Date;

/**
 * Ids of the ad SDKs, filled from the master detail by initializeSdkIds, and the user details
 * passed to the SDKs. "NA" marks an id the server has not sent.
 */
public class SDK_Constants {

	public static String ADS_GENDER = "NA";
	public static Date ADS_AGE;
	public static Location ADS_LOCATION;

	/**
	 * Provider code of the footer banner now shown; AddManager replaces it on every rotation.
	 */
	public static String bottomAdType = "77";

	public static String BANNER_ID_ADMOB = "NA", FULL_ID_ADMOB = "NA";
	public static String BANNER_ID_INMOBI = "NA", FULL_ID_INMOBI = "NA";
	public static String BANNER_ID_INNERACTIVE = "NA", FULL_ID_INNERACTIVE = "NA";
	public static String CHEETAH_MID = "NA", CHEETAH_POS_ID_BANNER = "NA", CHEETAH_POS_ID_FULL = "NA";
	public static String MOPUP_BANNER_ID = "NA", MOPUP_FULL_ID = "NA";
	public static String MOBFOX_PUBLICATION_ID = "NA";
	public static String SMARTOO_SPACEID_Banner = "NA", SMARTOO_SPACEID_Full = "NA";
	public static String VUNGLE_APPID = "NA";

	/**
	 * Provider codes each slot can show; the parser turns any other code into "77", the in-house
	 * ad. 71 Inneractive, 73 InMobi, 75 AdMob, 79 Cheetah, 80 MoPub, 81 Smaato, 82 MobFox, 83
	 * Vungle.
	 */
	public static String[] SUPPORTED_FULLAD_SDK = { "71", "73", "75", "77", "79", "80", "81", "82", "83" };
	public static String[] SUPPORTED_BANNER_SDK = { "71", "73", "75", "77", "79", "80", "81" };
	public static String[] SUPPORTED_NATIVE_SDK = { "75", "77", "79", "81" };

	/**
	 * Stores the server's id of provider pname for the slot adsType ("BANNER", "FULL" or
	 * "INLAY"). A Cheetah position id starts with the 4-digit media id, as in NativeAdManager.
	 */
	public static void initializeSdkIds(String pname, String adsType, String id) {
		boolean banner = adsType.equalsIgnoreCase("BANNER");
		boolean full = adsType.equalsIgnoreCase("FULL");
		if (pname.equals("71")) {
			if (banner) BANNER_ID_INNERACTIVE = id;
			if (full) FULL_ID_INNERACTIVE = id;
		} else if (pname.equals("73")) {
			if (banner) BANNER_ID_INMOBI = id;
			if (full) FULL_ID_INMOBI = id;
		} else if (pname.equals("75")) {
			if (banner) BANNER_ID_ADMOB = id;
			if (full) FULL_ID_ADMOB = id;
		} else if (pname.equals("79")) {
			if (banner) CHEETAH_POS_ID_BANNER = id;
			if (full) CHEETAH_POS_ID_FULL = id;
			if (id.length() > 3) CHEETAH_MID = id.substring(0, 4);
		} else if (pname.equals("80")) {
			if (banner) MOPUP_BANNER_ID = id;
			if (full) MOPUP_FULL_ID = id;
		} else if (pname.equals("81")) {
			if (banner) SMARTOO_SPACEID_Banner = id;
			if (full) SMARTOO_SPACEID_Full = id;
		} else if (pname.equals("82")) {
			MOBFOX_PUBLICATION_ID = id;
		} else if (pname.equals("83")) {
			VUNGLE_APPID = id;
		}
	}
}
