/*
 * Builds an empty, centred, vertical banner container and records the activity of the last
 * full-screen request. finishActFull finishes that recorded activity if one exists.
 */
package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class MobubAds {
	private Context context;
	boolean shouldShowNonCache = false;
	Activity cuurent_activity;
	
	public  LinearLayout loadMopUbBannerAds(Context context,Activity activity)
	{
		this.context=context;
		// The layout is built on the activity's application context, not on the context argument,
		// which is only stored in the field.
		LinearLayout adLinearLayout = new LinearLayout(activity.getApplicationContext());
		adLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		adLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		return adLinearLayout;
		
	}
	
	public  void loadMopUbRectAds(Context context,Activity activity)
	{

	}
	
	
	
	public  void loadMopUbFullAds(Context context,Activity activity, boolean isFirstTime )
	{
		// The activity is kept so that finishActFull can later close it. Until this runs,
		// finishActFull does nothing.
		cuurent_activity = activity;
		System.out.println("<<<<< Mopub full id = " + SDK_Constants.MOPUP_FULL_ID);
	}
	
	
	
	public void destroyMopubAds()
	{
		
		
	}
	
	private void finishActFull(int i) {
		System.out.println(" status is from " + i);
		if (cuurent_activity != null) {
			cuurent_activity.finish();
		}
	}
	
}
