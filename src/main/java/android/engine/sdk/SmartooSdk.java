package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.fenririx.Engine.EngineCallBacks;

/**
 * Smaato ("Smartoo") wrapper. Like the other SDK wrappers without their SDK, it only records the
 * requests: the banner is an empty container and full and native ads show nothing.
 */
public class SmartooSdk {

	static SmartooSdk smartooSdk;
	Activity mActivity;

	private SmartooSdk(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * The first activity is kept for the whole process.
	 */
	public static SmartooSdk getInstance(Activity mActivity) {
		if (smartooSdk == null) {
			smartooSdk = new SmartooSdk(mActivity);
		}
		return smartooSdk;
	}

	public LinearLayout getBannerAds() {
		System.out.println(">>>>Smaato banner space id " + SDK_Constants.SMARTOO_SPACEID_Banner);
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		return layout;
	}

	public void showFullAds(String spaceId, boolean isFromCacheAdActivity, String from) {
		System.out.println(">>>>Smaato full space id " + spaceId + " cache " + isFromCacheAdActivity + " from " + from);
	}

	public void getNativeAds(Activity activity, Context context, LinearLayout container, String spaceId,
			EngineCallBacks.ImageDownloadListenerEngine listener) {
		System.out.println(">>>>Smaato native space id " + spaceId);
	}

	public void pauseSmaatoNativeAd() {
	}
}
