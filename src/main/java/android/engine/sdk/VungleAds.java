package android.engine.sdk;

import android.app.Activity;

/**
 * Vungle video wrapper. Without the SDK it only records the request and shows nothing.
 */
public class VungleAds {

	Activity mActivity;

	public VungleAds(Activity mActivity) {
		this.mActivity = mActivity;
		System.out.println(">>>>Vungle app id " + SDK_Constants.VUNGLE_APPID);
	}

	public void showVideoAds() {
		System.out.println(">>>>Vungle show video " + SDK_Constants.VUNGLE_APPID);
	}
}
