/*
 * Wraps one private preference file in typed getters and setters. Each setter opens its own editor
 * and commits, so every call is a separate synchronous write. Each getter gives its default
 * inline: true or false for flags and 0 for ints and longs. Instances built from any context read
 * the same file, so a value written through one instance is seen by every other.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Keeps the engine's state in one preference file: the master detail and its parsed values, the
 * ad rotation indexes and counters, the update and review settings, and the ad gate.
 * Every String getter returns a non-null default ("NA" unless a caller parses the value).
 */
public class Engine_SharedPreference {

	/**
	 * Key of the file; renaming it starts every install over from the defaults, because the old
	 * file would no longer be read.
	 */
	private static final String PREF_NAME = "EnginePreference";
	SharedPreferences sharedPref;

	/**
	 * The context is not kept past this call; only the preferences object it returns is.
	 */
	public Engine_SharedPreference(Context context) {
		sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private String getString(String key, String defValue) {
		return sharedPref.getString(key, defValue);
	}

	/**
	 * commit writes to disk on the calling thread before returning, so a value set here is in
	 * place before the next line runs, at the cost of blocking that thread.
	 */
	private void setString(String key, String value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Missing int keys read as 0, so every counter and index below starts at 0 on a fresh install.
	 */
	private int getInt(String key) {
		return sharedPref.getInt(key, 0);
	}

	private void setInt(String key, int value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Missing long keys read as 0; for the time and date keys this means nothing has been
	 * recorded.
	 */
	private long getLong(String key) {
		return sharedPref.getLong(key, 0);
	}

	private void setLong(String key, long value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Boolean reads have no helper: each getter passes its own default, true for the ad gate and
	 * false for the others.
	 */
	private void setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * The master ad gate. Ads are on until disableAds turns them off.
	 */
	public boolean getshouldShowAds() {
		return sharedPref.getBoolean("shouldShowAds", true);
	}

	public void setshouldShowAds(boolean value) {
		setBoolean("shouldShowAds", value);
	}

	/**
	 * Testing mode shows the ad ids and toasts. Nothing in the app turns it on.
	 */
	public boolean getAdsTesting() {
		return sharedPref.getBoolean("AdsTesting", false);
	}

	public boolean getUserRegistered() {
		return sharedPref.getBoolean("UserRegistered", false);
	}

	public void setUserRegistered(boolean value) {
		setBoolean("UserRegistered", value);
	}

	/**
	 * Clicked banner ad ids, sent with the next banner request. With overwrite the value replaces
	 * the list (an empty value clears it); otherwise it is appended, comma separated.
	 */
	public void setadsIDies(String value, boolean overwrite) {
		// Reads the saved list, joins the new value and writes the result back. With "12" saved,
		// setadsIDies("15", false) stores "12,15", and setadsIDies("", true) stores "", which
		// empties the list.
		setString("adsIDies", appendId(getadsIDies(), value, overwrite));
	}

	public String getadsIDies() {
		return getString("adsIDies", "");
	}

	public void setadsFulladsIDies(String value, boolean overwrite) {
		setString("adsFulladsIDies", appendId(getadsFulladsIDies(), value, overwrite));
	}

	public String getadsFulladsIDies() {
		return getString("adsFulladsIDies", "");
	}

	/**
	 * An empty saved list takes the value alone, so no leading comma appears: "" and "7" give "7".
	 * Repeats are not checked, so "3" and "3" give "3,3".
	 */
	private String appendId(String saved, String value, boolean overwrite) {
		if (overwrite || saved.equals("")) {
			return value;
		}
		return saved + "," + value;
	}

	public Set<String> getInlayCompId() {
		// Returns null, not an empty set, when nothing is stored. The returned set belongs to the
		// preferences and must not be changed in place; build a new set and pass it to
		// setInlayCompId.
		return sharedPref.getStringSet("InlayCompId", null);
	}

	/**
	 * A null set removes the stored ids.
	 */
	public void setInlayCompId(Set<String> compIds) {
		SharedPreferences.Editor editor = sharedPref.edit();
		if (compIds == null) {
			editor.remove("InlayCompId");
		} else {
			editor.putStringSet("InlayCompId", compIds);
		}
		editor.commit();
	}

	/**
	 * Nothing stores this time, so the 5 second gap between full ads always counts from 0.
	 */
	public long getFulladsdealyTime() {
		return getLong("FulladsdealyTime");
	}

	public String getUpdateType() {
		// Unset string keys read as "NA", which EngineUtility.isNotNull treats as missing, so a
		// stored "NA" and a key never written look the same to callers that check with it.
		return getString("UpdateType", "NA");
	}

	public void setUpdateType(String value) {
		setString("UpdateType", value);
	}

	public String getMasterDetailId() {
		return getString("MasterDetailId", "NA");
	}

	public void setMasterDetailId(String value) {
		setString("MasterDetailId", value);
	}

	public String getSdkNavigation() {
		return getString("SdkNavigation", "NA");
	}

	public void setSdkNavigation(String value) {
		setString("SdkNavigation", value);
	}

	public String getGPID() {
		return getString("GPID", "NA");
	}

	public void setGPID(String value) {
		setString("GPID", value);
	}

	public String getFullClickId() {
		return getString("FullClickId", "NA");
	}

	public void setFullClickId(String value) {
		setString("FullClickId", value);
	}

	public String getAppVersion() {
		return getString("AppVersion", "NA");
	}

	public void setAppVersion(String value) {
		setString("AppVersion", value);
	}

	public String getUpdateTimerCheck() {
		return getString("UpdateTimerCheck", "NA");
	}

	public void setUpdateTimerCheck(String value) {
		setString("UpdateTimerCheck", value);
	}

	public String getIntTimeout() {
		// Unlike the "NA" keys, this key and the two device sizes default to numbers kept as text,
		// so a caller can parse them on a fresh install: "7" here.
		return getString("IntTimeout", "7");
	}

	public void setIntTimeout(String value) {
		setString("IntTimeout", value);
	}

	public String getDeviceHieght() {
		// Until a real height is stored the value is "800", and the width below is "480".
		return getString("DeviceHieght", "800");
	}

	public void setDeviceHieght(String value) {
		setString("DeviceHieght", value);
	}

	public String getDeviceWidth() {
		return getString("DeviceWidth", "480");
	}

	public void setDeviceWidth(String value) {
		setString("DeviceWidth", value);
	}

	public String getStartDay() {
		return getString("StartDay", "NA");
	}

	public void setStartDay(String value) {
		setString("StartDay", value);
	}

	public String getMasterResponse() {
		// The stored master detail text, or "NA" before any has been saved.
		return getString("MasterResponse", "NA");
	}

	public void setMasterResponse(String value) {
		setString("MasterResponse", value);
	}

	public String getMasterDetailIdTime() {
		return getString("MasterDetailIdTime", "NA");
	}

	public void setMasterDetailIdTime(String value) {
		setString("MasterDetailIdTime", value);
	}

	public String getUpdateText() {
		return getString("UpdateText", "NA");
	}

	public void setUpdateText(String value) {
		setString("UpdateText", value);
	}

	public String getUpdateUrl() {
		return getString("UpdateUrl", "NA");
	}

	public void setUpdateUrl(String value) {
		setString("UpdateUrl", value);
	}

	public String getFullAdsProvider() {
		return getString("FullAdsProvider", "NA");
	}

	public void setFullAdsProvider(String value) {
		setString("FullAdsProvider", value);
	}

	public String getPromptAdsStatus() {
		return getString("PromptAdsStatus", "NA");
	}

	public void setPromptAdsStatus(String value) {
		setString("PromptAdsStatus", value);
	}

	public String getPromptAdsStartDay() {
		return getString("PromptAdsStartDay", "NA");
	}

	public void setPromptAdsStartDay(String value) {
		setString("PromptAdsStartDay", value);
	}

	public String getPromptAdsNavigationList() {
		return getString("PromptAdsNavigationList", "NA");
	}

	public void setPromptAdsNavigationList(String value) {
		setString("PromptAdsNavigationList", value);
	}

	public String getInlaySdk() {
		return getString("InlaySdk", "NA");
	}

	public void setInlaySdk(String value) {
		setString("InlaySdk", value);
	}

	public String getInlayStatus() {
		return getString("InlayStatus", "NA");
	}

	public void setInlayStatus(String value) {
		setString("InlayStatus", value);
	}

	public String getInlayStartDay() {
		return getString("InlayStartDay", "NA");
	}

	public void setInlayStartDay(String value) {
		setString("InlayStartDay", value);
	}

	public String getIntProviderDetail() {
		return getString("IntProviderDetail", "NA");
	}

	public void setIntProviderDetail(String value) {
		setString("IntProviderDetail", value);
	}

	public String getBannerProviderDetail() {
		return getString("BannerProviderDetail", "NA");
	}

	public void setBannerProviderDetail(String value) {
		setString("BannerProviderDetail", value);
	}

	public String getNativeProviderDetail() {
		return getString("NativeProviderDetail", "NA");
	}

	public void setNativeProviderDetail(String value) {
		setString("NativeProviderDetail", value);
	}

	/**
	 * Each setter from here on replaces the previous value under its key; the string is stored as
	 * given, including "NA" or an empty string.
	 */
	public void setAnalytics(String value) {
		setString("Analytics", value);
	}

	public void setReviewStatus(String value) {
		setString("ReviewStatus", value);
	}

	public void setReviewStartDay(String value) {
		setString("ReviewStartDay", value);
	}

	public void setReviewLaunch(String value) {
		setString("ReviewLaunch", value);
	}

	public void setReviewText(String value) {
		setString("ReviewText", value);
	}

	public void setReviewUrl(String value) {
		setString("ReviewUrl", value);
	}

	public void setTileStatus(String value) {
		setString("TileStatus", value);
	}

	public void setTileStartDay(String value) {
		setString("TileStartDay", value);
	}

	public void setTileUUID(String value) {
		setString("TileUUID", value);
	}

	public void setHardcodedStatus(String value) {
		setString("HardcodedStatus", value);
	}

	public void setFullStatus(String value) {
		setString("FullStatus", value);
	}

	public void setFullStartDay(String value) {
		setString("FullStartDay", value);
	}

	public void setBannerRefTime(String value) {
		setString("BannerRefTime", value);
	}

	public void setPromptAdsResponse(String value) {
		setString("PromptAdsResponse", value);
	}

	public void setMasterDetailResponseServer(String value) {
		setString("MasterDetailResponseServer", value);
	}

	public void setInlayRefreshTime(String value) {
		setString("InlayRefreshTime", value);
	}

	/**
	 * Reads 0 until setBannerStatus stores a value, as with every int below.
	 */
	public int getBannerStatus() {
		return getInt("BannerStatus");
	}

	public void setBannerStatus(int value) {
		setInt("BannerStatus", value);
	}

	/**
	 * The footer and full values kept here start at 0 and keep their value across launches until
	 * they are set again.
	 */
	public int getSDKFooter() {
		return getInt("SDKFooter");
	}

	public void setSDKFooter(int value) {
		setInt("SDKFooter", value);
	}

	public int getSDKFull() {
		return getInt("SDKFull");
	}

	public void setSDKFull(int value) {
		setInt("SDKFull", value);
	}

	public int getAPIBannerFooterCouter() {
		return getInt("APIBannerFooterCouter");
	}

	public void setAPIBannerFooterCouter(int value) {
		setInt("APIBannerFooterCouter", value);
	}

	public int getPromptEntryNavigation() {
		return getInt("PromptEntryNavigation");
	}

	public void setPromptEntryNavigation(int value) {
		setInt("PromptEntryNavigation", value);
	}

	public int getReviewPromptCount() {
		return getInt("ReviewPromptCount");
	}

	public void setReviewPromptCount(int value) {
		setInt("ReviewPromptCount", value);
	}

	public void setNavigationCount(int value) {
		setInt("NavigationCount", value);
	}

	/**
	 * Reads 0 until setAdsTimeout is called.
	 */
	public long getAdsTimeout() {
		return getLong("AdsTimeout");
	}

	public void setAdsTimeout(long value) {
		setLong("AdsTimeout", value);
	}

	/**
	 * As with the installation date below, 0 means no date has been recorded yet.
	 */
	public long getUpdateDate() {
		return getLong("UpdateDate");
	}

	public void setUpdateDate(long value) {
		setLong("UpdateDate", value);
	}

	public long getInstallationDate() {
		return getLong("InstallationDate");
	}

	public void setInstallationDate(long value) {
		setLong("InstallationDate", value);
	}

	/**
	 * A long of 0 here, as with the two dates above, means no prompt time has been saved.
	 */
	public long getPromptAdsTime() {
		return getLong("PromptAdsTime");
	}

	public void setPromptAdsTime(long value) {
		setLong("PromptAdsTime", value);
	}
}
