/*
 * Holds the ad engine's global settings as static fields: identifiers, ad sizes, counters, SDK
 * lists, remote config values and server endpoints. Most fields are public and non-final, so other
 * engine code reads and writes them directly as shared process-wide state. initURLs takes a
 * Context, builds the preference helpers, reloads the ads-testing flag and picks the endpoint set
 * from IS_FOR_TESTING. getAllLinks then reports the endpoints currently chosen.
 * reInitializeDetails puts the review and start-day strings back to "NA".
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

public class AppConstants {
	public static final String APPLICATION_PID = "2584";
	public static final String APPLICATION_DUC = "A410";
	public static final String APPLICATIN_VERSION = "1.6";
	public static final String APPLICATIN_BUILD_NO = "1";
	public static final String FileType = "1";
	public static final String ENGINE_VERSION = "6.1";
	public static final String GOOGLE_ANY_ID = "YOUR_GOOGLE_ANALYTICS_ID";

	public static final String FB_LIKE_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FB_SHARE_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	/**
	 * These three have no initializer, so they stay null until some code assigns them.
	 */
	public static String[] FULL_PROVIDERS;
	public static ArrayList<SDKPriorityBean> FULL_SDK_LIST;
	public static String[] FULL_COUNTER_LIST;
	public static Context context;
	public static final int appType = 1;
	public static final String ADS_TYPE_BANNER = "BANNER";
	public static final String ADS_TYPE_FULL = "FULL";
	public static final String ADS_TYPE_NATIVE = "INLAY";
	/**
	 * Computed once when the class first loads, from the external storage root plus a hidden
	 * sub-path, so it does not follow later storage changes.
	 */
	protected static String COMP_DIR = Environment.getExternalStorageDirectory()
			.getPath() + "/.MigSecure/.CAMP";
	protected static String ACTION_NATIVE_RECIEVER = "mig_native_ad_reciever";
	public static String user_agent = "NA";
	public static Vector<String> Id;
	public static int NATIVE_IMAGE_HEIGHT = 200;
	public static boolean IS_NETWORK_AVAILABLE = true;
	public static boolean IS_SHOW_LOG = true;
	public static boolean IS_FOR_TESTING = false;
	public static boolean shouldShowAdsId = false;
	public static final String INLAY_AD_URL = "http://maps1.adnetwork.example/V6/inlay/services";
	public static final String INLAY_AD_URL2 = "http://livewallpapers.appsite.example/V6/wallpaper/services";
	static int width = 480;
	public static int FULL_HEIGHT = 800;
	public static int FULL_WIDHT = 480;
	public static int BANNER_HEIGH = 40;
	public static int BANNER_WIDTH = 350;
	public static boolean crossPromotionInfoRecieved = false;
	public static boolean testing = false;
	public static final String UNIQUE_KEY_URL = "http://livewallpapers.appsite.example/V6/wallpaper/version";
	public static String primaryConfigTestingLink, primaryTestingPasswordUrl,
			free_apps_url;
	/**
	 * Replaced on each getAllLinks call; the caller gets this same shared map, so a later call
	 * swaps in a fresh one.
	 */
	static LinkedHashMap<String, String> hashmap;
	public static String AdsHostIP = "maps.adnetwork.example";

	public static int NAVIGATION_COUNTER_CRNT = 0;

	/**
	 * The full-screen counters are public and non-final, so these starting values are only
	 * defaults that any caller can overwrite.
	 */
	public static int FULL_TOTAL_COUNTER = 20;
	public static int FULL_SHOWN_COUNTER = 0;
	public static int FULL_CURNT_COUNTER = 0;

	public static int FULL_HARDCORE_COUNTER = 0;
	public static int FULL_NAVIGATION_COUNTER = 7;
	public static final int POS__LOWER_ONLY = 2;
	public static final int POS_NO_ADS = 8;
	public static int NO_OF_BANNER_ADS = 1;
	public static String sdkNavigation = "";
	public static String FULL_SDK_NAVIGATION = "";

	/**
	 * Starts as an empty list, unlike FULL_SDK_LIST, so callers can add to it without a null
	 * check.
	 */
	public static ArrayList<SDKPriorityBean> FOOTER_SDK_LIST = new ArrayList<SDKPriorityBean>();
	public static boolean shouldIncrementFooterSdk = true;
	public static int nextSdkCounterFooter = 0;

	/**
	 * Evaluates to 1800 when the class loads.
	 */
	public static int PROVIDER_FETCH_TIME = 3600 / 2;

	public static String NETWORK_TYPE = "NA";
	public static String NETWORK_NAME = "NA";
	public static String USER_INFO = "0";
	public static String updatedFileName = "Scheduler.apk";

	public static String tag = "NewAdsEngine";
	/**
	 * Remote settings are kept as strings, with "NA" or digit strings as defaults;
	 * reInitializeDetails sets the first four back to "NA".
	 */
	public static String ADS_STARTDAY = "NA", ADS_REVIEW = "NA",
			REVIEW_TXT = "NA", REVIEW_URL = "NA", fullStartDay = "0",
			bannerStatus = "0", reviewStartDay = "100", reviewEnable = "NA",
			full_hardcoded_navigation = "NA", fullAdsEnabled = "NA",
			full_hardcoded_enabled = "NA", fullAdsEnableEntry = "NA",
			fullAdsEnableExit = "1", tile_box_uid = "Tiletest",
			tile_status = "0", tileads_start_day = "100", MORE_URL = "NA",
			analytics = "0", GPID = "NA";
	public static boolean showExitAds = true;

	public static ArrayList<SDKPriorityBean> INLAY_SDK_LIST = new ArrayList<SDKPriorityBean>();
	public static boolean shouldIncrementInlaySdk = true;
	public static int nextSdkCounterNative = 0;

	/**
	 * Numeric inlay settings are strings too, such as InlayRefreshTime "100", so readers must
	 * parse them.
	 */
	public static String InlayStartDay = "99", InlayEnable = "0",
			InlayRefreshTime = "100";

	public static boolean appPurchased = false;
	public static String OLD_INAPPID = "inapp.gallery.managed";

	public static String ADS_AGE = "NA", ADS_LOCATION = "NA";

	/**
	 * Production defaults; initURLs writes these five endpoints again in either branch.
	 */
	public static String MASTER_DETAIL_LINK = "http://maps1.adnetwork.example/V6/masterdetail/master_details.php?";
	public static String MASTER_UNIQUE_LINK = "http://maps1.adnetwork.example/V6/masterdetail/master_unique.php?";
	public static String URL = "http://maps1.adnetwork.example/V6/Services/android.php?wsdl";
	public static String FULL_ADS_URL = "http://maps1.adnetwork.example/V6/Android/FullAd/AdsFullReq.php";
	public static String REGISTRATION_LINK = "http://maps1.adnetwork.example/V6/masterdetail/appregistration.php?";
	public static String FEEDBACK_URL = "http://feedback.adnetwork.example/WriteFeedBack.php?";

	public static int HEIGHT = 800, WIDTH = 480;
	public static String appVersion = "";

	public static String clickAdsId = "NA";

	/**
	 * An instance method that mostly sets statics plus the two preference fields below. The
	 * EngineIO object is built and dropped, so only its constructor's effects remain. It clears
	 * crossPromotionInfoRecieved and loads shouldShowAdsId from stored preferences.
	 */
	public void initURLs(Context context) {
		new EngineIO(context);
		engineConfigSharedData = new EngineConfigSharedData(context);
		crossPromotionInfoRecieved = false;
		engine_SharedPreference = new Engine_SharedPreference(context);
		shouldShowAdsId = engine_SharedPreference.getAdsTesting();

		// Only five endpoints switch between modes; FEEDBACK_URL is the same in both.
		if (IS_FOR_TESTING) {
			URL = "http://maps2test.adnetwork.example:90/V5/Services/android.php?wsdl";
			MASTER_DETAIL_LINK = "http://maps2test.adnetwork.example:90/V5/masterdetail/master_detail_sdk.php?";
			MASTER_UNIQUE_LINK = "http://maps2test.adnetwork.example:90/V5/masterdetail/master_unique.php?";
			REGISTRATION_LINK = "http://maps2test.adnetwork.example:90/V5/masterdetail/appregistration.php?";
			FULL_ADS_URL = "http://maps2test.adnetwork.example:90/V5/Android/FullAd/AdsFullReq.php";
		} else {
			MASTER_DETAIL_LINK = "http://maps1.adnetwork.example/V6/masterdetail/master_details.php?";
			MASTER_UNIQUE_LINK = "http://maps1.adnetwork.example/V6/masterdetail/master_unique.php?";
			URL = "http://maps1.adnetwork.example/V6/Services/android.php?wsdl";
			FULL_ADS_URL = "http://maps1.adnetwork.example/V6/Android/FullAd/AdsFullReq.php";
			REGISTRATION_LINK = "http://maps1.adnetwork.example/V6/masterdetail/appregistration.php?";
		}
	}

	private EngineConfigSharedData engineConfigSharedData;
	Engine_SharedPreference engine_SharedPreference;
	/**
	 * Inline sample document of three identical records, each listing an app's name, icon,
	 * descriptions, screenshot and buy link.
	 */
	String upgradedXMLFile = "<Root>"
			+ "<Record>"
			+ "<AppName>Application name</AppName>"
			+ "<AppIcon>AppIconLink</AppIcon>"
			+ "<SmallDesc>Text<SmallDesc>"
			+ "<LongDesc>Text<LongDesc>"
			+ "<SreenShot>Link for screenshot of app</SreenShot>"
			+ "<AppBuyLink>Link to buy app</AppBuyLink>"
			+ "</Record>"
			+ "<Record>"
			+ "<AppName>Application name</AppName>"
			+ "<AppIcon>AppIconLink</AppIcon>"
			+ "<SmallDesc>Text<SmallDesc>"
			+ "<LongDesc>Text<LongDesc>"
			+ "<SreenShot>Link for screenshot of app</SreenShot>"
			+ "<AppBuyLink>Link to buy app</AppBuyLink>"
			+ "</Record>"
			+ "<Record>"
			+ "<AppName>Application name</AppName>"
			+ "<AppIcon>AppIconLink</AppIcon>"
			+ "<SmallDesc>Text<SmallDesc>"
			+ "<LongDesc>Text<LongDesc>"
			+ "<SreenShot>Link for screenshot of app</SreenShot>"
			+ "<AppBuyLink>Link to buy app</AppBuyLink>"
			+ "</Record>"
			+ "</Root>";

	/**
	 * Only these four fields are reset; the other remote strings keep their last values.
	 */
	public static void reInitializeDetails() {
		ADS_STARTDAY = "NA";
		ADS_REVIEW = "NA";
		REVIEW_TXT = "NA";
		REVIEW_URL = "NA";
	}

	/**
	 * LinkedHashMap keeps insertion order, so iteration gives URL, MASTER_DETAIL_LINK,
	 * MASTER_UNIQUE_LINK, REGISTRATION_LINK, then FULL_ADS_URL, with the values set by the latest
	 * initURLs call.
	 */
	public static LinkedHashMap<String, String> getAllLinks() {
		hashmap = new LinkedHashMap<String, String>();
		hashmap.put("URL", AppConstants.URL);
		hashmap.put("MASTER_DETAIL_LINK", AppConstants.MASTER_DETAIL_LINK);
		hashmap.put("MASTER_UNIQUE_LINK", AppConstants.MASTER_UNIQUE_LINK);
		hashmap.put("REGISTRATION_LINK", AppConstants.REGISTRATION_LINK);
		hashmap.put("FULL_ADS_URL", AppConstants.FULL_ADS_URL);
		return hashmap;
	}

	/**
	 * Sends an implicit broadcast with action "passwordrec" and no extras. Any exception,
	 * including the one from a null context, is printed and not rethrown.
	 */
	public static void callApp(Context context) {

		System.out.println("Password fired  exxxx ");
		try {
			Intent i = new Intent();
			i.setAction("passwordrec");
			context.sendBroadcast(i);
		} catch (Exception ex) {
			System.out.println("Password recvvv exxxx " + ex);
		}
	}

}
