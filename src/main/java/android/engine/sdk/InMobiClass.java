/*
 * Wraps the InMobi SDK with one shared instance that manages a banner and a single reusable
 * interstitial. Before a banner loads, and again when the interstitial is first created, targeting
 * from SDK_Constants (location, age, gender) is set globally on InMobiSdk. When the banner is
 * displayed or interacted with, it broadcasts a "finish_window" intent tagged "Inmobi".
 * Interstitial failures, or the user leaving the app, finish the calling activity unless the call
 * was a first-time preload. Because the interstitial is built only once, its listener keeps the
 * activity and flags from the first displayInterstitialAd call.
 */
package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Calendar;
import java.util.Map;

public class InMobiClass {

	public static InMobiClass inMobObj = null;
	/**
	 * This is the current banner. Each displayBannerAd call first drops it through stopAds and
	 * then builds a new one.
	 */
	private InMobiBanner imBanner;
	/**
	 * Created on the first displayInterstitialAd call and reused afterwards. Its listener captures
	 * that first call's activity, showNonCacheAds and isFirstTime.
	 */
	private InMobiInterstitial mInterstitialAd;

	public LinearLayout displayBannerAd(final Activity activity, String placement_id) {
		
		System.out.println(">>>>>inisde inmobi displayBannerAd >>>>>>>>>"+placement_id);
		stopAds(); // stop the existing banner if any
		// Long.parseLong throws NumberFormatException for an id that is not numeric, before any
		// layout is built.
		imBanner = new InMobiBanner(activity, Long.parseLong(placement_id));
		if (SDK_Constants.ADS_LOCATION != null) {
			InMobiSdk.setLocation(SDK_Constants.ADS_LOCATION);
		}
		int curntYear = Calendar.getInstance().get(Calendar.YEAR);
		if (SDK_Constants.ADS_AGE != null) {
			// The age is the current year minus ADS_AGE.getYear(). For example, a getYear() value
			// 30 below the current year gives an age of 30.
			int age = curntYear - SDK_Constants.ADS_AGE.getYear();
			InMobiSdk.setAge(age);
		}
		// ADS_GENDER must not be null. Any value other than "NA" or "MALE" (ignoring case), such
		// as "female" or "", is sent as FEMALE.
		if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA")) {
			if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("MALE")) {
				InMobiSdk.setGender(InMobiSdk.Gender.MALE);
			} else {
				InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
			}
		}
		imBanner.setRefreshInterval(15);
		imBanner.setListener(new InMobiBanner.BannerAdListener() {
			@Override
			public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
				System.out.println(">>>>> banner request succeeded >>>>>>>>>" );
			}

			@Override
			public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) { 
				System.out.println(">>>>> banner request onAdLoadFailed >>>>>>>>>"+inMobiAdRequestStatus.getMessage());
				
			}

			@Override
			public void onAdDisplayed(InMobiBanner inMobiBanner) { 
				System.out.println(">>>>> banner request onAdDisplayed >>>>>>>>>" );
				// ask the hosting window to finish as the ad is displayed
				
				Intent intent = new Intent();
				intent.putExtra("form", "Inmobi");
		        intent.setAction("finish_window");
		        if (activity != null) {
		            activity.sendBroadcast(intent);
		        } 
				
			}

			@Override
			public void onAdDismissed(InMobiBanner inMobiBanner) { 
				System.out.println(">>>>> banner request onAdDismissed >>>>>>>>>" );
			}

			@Override
			public void onAdInteraction(InMobiBanner inMobiBanner,
					Map<Object, Object> map) { 
				System.out.println(">>>>> banner request onAdInteraction >>>>>>>>>" );
				// ask the hosting window to finish
				
				Intent intent = new Intent();
				intent.putExtra("form", "Inmobi");
		        intent.setAction("finish_window");
		        if (activity != null) {
		            activity.sendBroadcast(intent);
		        } 
		        
			}

			@Override
			public void onUserLeftApplication(InMobiBanner inMobiBanner) { 
				System.out.println(">>>>> banner request onUserLeftApplication >>>>>>>>>" );
				
			}

			@Override
			public void onAdRewardActionCompleted(InMobiBanner inMobiBanner,
					Map<Object, Object> map) { 
				System.out.println(">>>>> banner request onAdRewardActionCompleted >>>>>>>>>" );
				
			}
		});
		// The 320x50 dp banner size is converted to pixels. At density 2.0 this gives 640x100.
		int width = toPixelUnits(activity, 320);
		int height = toPixelUnits(activity, 50);
		LinearLayout adLinearLayout = new LinearLayout(
				activity.getApplicationContext());
		LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(width,
				height);
		adLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		adLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// The banner is added with fixed pixel size and centred horizontally inside a vertical
		// layout built on the application context.
		adLinearLayout.addView(imBanner, bannerLayoutParams);
		imBanner.load();
		return adLinearLayout;
	}

	/**
	 * Multiplies the dp value by the display density and rounds to the nearest pixel. For example,
	 * 50 dp at density 2.625 is 131.25, which becomes 131.
	 */
	public static int toPixelUnits(Context context, int dipUnit) {
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round(dipUnit * density);
	}

	public void displayInterstitialAd(final Activity activity,
			String placement_id, final boolean showNonCacheAds,final boolean isFirstTime) {
		
		System.out.println("g "+placement_id);
		if (mInterstitialAd == null) {
			// SDK initialisation happens only here, while the interstitial is first created. Later
			// calls skip both steps.
			InMobiSdk.init(activity.getApplicationContext(), "YOUR_INMOBI_ACCOUNT_ID");
			mInterstitialAd = new InMobiInterstitial(
					activity.getApplicationContext(), Long.valueOf(placement_id), new InMobiInterstitial.InterstitialAdListener() {
						@Override
						public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial,
								Map<Object, Object> map) {
							System.out.println(">>>>> InMobiInterstitial request onAdRewardActionCompleted >>>>>>>>>" );
						}
						@Override
						public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
							System.out.println(">>>>> InMobiInterstitial request onAdDisplayed >>>>>>>>>" );
						}

						@Override
						public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
							System.out.println(">>>>> InMobiInterstitial request onAdDismissed >>>>>>>>>" );
							
							// load again 
							if(mInterstitialAd!=null && !showNonCacheAds){
								mInterstitialAd.load(); // keep caching
							}
							
						}

						@Override
						public void onAdInteraction(InMobiInterstitial inMobiInterstitial,
								Map<Object, Object> map) {
							System.out.println(">>>>> InMobiInterstitial request onAdInteraction >>>>>>>>>" );
						}

						@Override
						public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
							
							// In show-immediately mode, a completed load is displayed straight
							// away. The check uses the field, which is the same object as the
							// callback argument.
							if(mInterstitialAd!=null&& showNonCacheAds){
							// if its ready display the interstitial ads
								if(mInterstitialAd.isReady()){
									System.out.println("in Ready state>>>>>>>>>" );
									mInterstitialAd.show();
								}
								
							}
							
							if(inMobiInterstitial.isReady()){
								System.out.println(">>>>> InMobiInterstitial request onAdLoadSucceeded >>>>>>>>>" );
							}
						}

						@Override
						public void onAdLoadFailed(
								InMobiInterstitial inMobiInterstitial,
								InMobiAdRequestStatus inMobiAdRequestStatus) {
							System.out.println(">>>>> InMobiInterstitial request onAdLoadFailed >>>>>>>>>"+inMobiAdRequestStatus.getMessage() );
							// as no ads could be loaded, finish the activity
							if(!isFirstTime){
								if(activity!=null){
									activity.finish();
								}
							}
							
						}

						@Override
						public void onUserLeftApplication(
								InMobiInterstitial inMobiInterstitial) {
							System.out.println(">>>>> InMobiInterstitial request onUserLeftApplication >>>>>>>>>" );
							
							// finish the activity if user clicked on ads
							if(!isFirstTime){
								if(activity!=null){
									activity.finish();
								}
							}
							
						}
					});
			if (SDK_Constants.ADS_LOCATION != null) {
				InMobiSdk.setLocation(SDK_Constants.ADS_LOCATION);
			}
			int curntYear = Calendar.getInstance().get(Calendar.YEAR);
			if (SDK_Constants.ADS_AGE != null) {
				int age = curntYear - SDK_Constants.ADS_AGE.getYear();
				InMobiSdk.setAge(age);
			}
			if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA")) {
				if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("MALE")) {
					InMobiSdk.setGender(InMobiSdk.Gender.MALE);
				} else {
					InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
				}
			}
		}
		
		
		if(mInterstitialAd!=null){
			if(!isFirstTime){
				// For a non-first call, a cached ad is shown at once. Otherwise a load is started,
				// and in show-immediately mode onAdLoadSucceeded will then show it.
				if(mInterstitialAd.isReady()){
					mInterstitialAd.show(); // ads has been loaded already so show it
					System.out.println(" InMobi to show now" );
				}else{
					mInterstitialAd.load();// load method
				}
				
			}else{
				// First-time calls only load. In caching mode the result waits until a later call
				// shows it.
				mInterstitialAd.load(); // only load dont show ads
			}
			
		}
	}

	/**
	 * Empties the current banner and drops its reference. Exceptions are logged, not rethrown, so
	 * displayBannerAd always goes on to create a new banner.
	 */
	public void stopAds() {
		try {

			if (imBanner != null) {

				if (imBanner.getChildCount() > 0) {
					imBanner.removeAllViews();
				}
				imBanner = null;
			}

		} catch (Exception ex) {
			System.out.println("Exception==== Inmobi=="+ex.getMessage());
		}
	}// stop Ads ends

	/**
	 * The shared instance is created lazily on the first call, without synchronisation.
	 */
	public static InMobiClass getInstance(Context context) {

		if (inMobObj == null)
			inMobObj = new InMobiClass();

		return inMobObj;
	}
}// InMobiClass ends
