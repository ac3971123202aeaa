/*
 * Keeps the activity and flags of the most recent interstitial request on a shared instance, and
 * builds an empty, centred, vertical banner container. finishActivity closes the stored activity
 * unless that request was a first-time one.
 */
package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class InneractiveClass
			 {
	Activity activity;
	public static InneractiveClass innerObj = null;
	boolean shouldShowNonCache;
	LinearLayout adLinearLayout;
	boolean isfirst=false;
	public  LinearLayout displayBannerAd(final Context context,
			String INNERACTIVE_BANNER_ID) {
		
		LinearLayout adLinearLayout = new LinearLayout(context);
		adLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		adLinearLayout.setOrientation(LinearLayout.VERTICAL);
		return adLinearLayout;
	}


	public void displayInterstitialAd(final Activity context,
			String INNERACTIVE_INTERSTITIAL_ID, final boolean shouldShowNonCache,final boolean isFirstTime) {
		this.shouldShowNonCache = shouldShowNonCache;
		activity = context;
		// isfirst is the value finishActivity checks before closing the stored activity.
		isfirst=isFirstTime;
			}
	
	
	public LinearLayout displayRectangleAd(final Activity activity,
			String INNERACTIVE_RECTANGLE_ID) {
		
		// Always returns null, so callers must handle a missing rectangle layout.
		return null;
	}
	

	public static InneractiveClass getInstance() {
		if (innerObj == null)
			innerObj = new InneractiveClass();
		return innerObj;
	}
	

	/**
	 * Any exception is caught and logged, including the one raised when no interstitial request
	 * has stored an activity yet.
	 */
	private void finishActivity(int i) {
		try {
			System.out.println(">>>::i " + i);
			if (!isfirst) {
				activity.finish();
			}
		} catch (Exception ex) {
			System.out.println("Error innter active =" + ex.getMessage());
		}
	}
}
