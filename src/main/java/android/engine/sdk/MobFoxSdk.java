/*
 * Keeps one shared instance, built with the first activity passed to getInstance. Building it runs
 * the banner and full-screen setup for the id in SDK_Constants. getBannerAds repeats the banner
 * setup, which only logs the id, and returns an empty horizontal layout aligned to the bottom.
 */
package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class MobFoxSdk {

	Activity mActivity;
	private Context context;
	static MobFoxSdk mobFox;
	
	LinearLayout mLinearLayout;
	
	
	
public static MobFoxSdk getInstance(Activity mActivity) {
		
		
		
		if (mobFox == null) {
			System.out.println("Inside new object");
			// The constructor's setup calls run only here, on the first getInstance, with the
			// constant id. The activity of later calls is ignored.
			mobFox = new MobFoxSdk(mActivity);}
		
		return mobFox;
	}

private MobFoxSdk(Activity mActivity){
		this.mActivity=mActivity;
		context=mActivity;
		 setUpBanner(SDK_Constants.MOBFOX_PUBLICATION_ID);
		 setUpFull(SDK_Constants.MOBFOX_PUBLICATION_ID);
		}



	
	
		public LinearLayout getBannerAds(Activity mActivity,String MOBFOX_PUBLICATION_ID){
			// The banner setup runs again on every call, this time with the caller's id rather
			// than the constant one.
			setUpBanner(MOBFOX_PUBLICATION_ID);
			LinearLayout layout = new LinearLayout(mActivity);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.BOTTOM);
			return layout;
		}

	public void pauseBanner() {
	}
		
	
	private void setUpBanner(String PUBLICATION_ID)
	{
System.out.println(">>>>MobFox PUBLICATION_ID >>>>>>>>"+PUBLICATION_ID);
		
	}
	
	
	
	
	
	
private void setUpFull(String PUBLICATION_ID)
{
}




	
	public void showFullAds(String PUBLICATION_ID, boolean IS_FROM_CACHE_AD_ACTIVITY) {
	}

}
