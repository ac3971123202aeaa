/*
 * Opens as a full-screen activity and reads the providerId extra. It then either hands the
 * interstitial to one of several SDK singletons and finishes at once, or builds a SollabexFullAds
 * view and stays open until the skip button is pressed. The skip handler and onDestroy release the
 * same fields in the same way, and each nulls what it frees so that a second pass finds nothing
 * left to release. AppConstants.callApp runs both on create and on every pause.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.engine.sdk.AdMobClass;
import android.engine.sdk.CheetahSdk;
import android.engine.sdk.InMobiClass;
import android.engine.sdk.InneractiveClass;
import android.engine.sdk.SDK_Constants;
import android.engine.sdk.SmartooSdk;
import android.engine.sdk.VungleAds;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Full-screen host that picks an ad source from the "providerId" extra. Known SDK ids hand off to
 * that SDK; any other id shows the SollabexFullAds view.
 */
public class SDKFullAds extends Activity {

	LinearLayout parentLayout;
	View view;

	TextView tv_adsId_header;
	RelativeLayout container;
	Button skipBtn;
	SollabexFullAds migFull;
	Engine_SharedPreference sharedData;
	private static boolean isInitializeOnce = false;

	/**
	 * Static, so later launches reuse the first VungleAds built, which keeps the activity passed
	 * on that first launch.
	 */
	static VungleAds vungleAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_full_v5);

		parentLayout = (LinearLayout) findViewById(R.id.adsLayout);
		container = (RelativeLayout) findViewById(R.id.parentContainer);
		skipBtn = (Button) findViewById(R.id.btn_full_skip);
		tv_adsId_header = (TextView) findViewById(R.id.tv_adsId_header);

		// Hidden until the fallback branch has a view to show.
		skipBtn.setVisibility(View.GONE);
		sharedData = new Engine_SharedPreference(SDKFullAds.this);
		// Transparent while an SDK branch runs; only the fallback branch switches to the black
		// background.
		container.setBackgroundColor(getResources().getColor(R.color.transparent));
		AppConstants.callApp(SDKFullAds.this);

		skipBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same teardown as onDestroy. Nulling parentLayout and migFull here makes the
				// later onDestroy pass skip them.
				if (view != null) {
					view.destroyDrawingCache();
				}
				if (migFull != null) {
					migFull.destroyView();
					migFull = null;
				}
				view = null;
				if (parentLayout != null) {
					parentLayout.removeAllViews();
					parentLayout = null;
				}

				SDKFullAds.this.finish();

			}
		});

		Bundle bundle = getIntent().getExtras();

		// The intent must carry extras that include providerId, because the chain below calls
		// equals on it and a missing value throws.
		String providerId = bundle.getString("providerId");

		System.out.println("Full Ad>>>>>>>>>>>>>>" + providerId);
		if (AppConstants.shouldShowAdsId) {
			tv_adsId_header.setVisibility(View.VISIBLE);
			tv_adsId_header.setText(providerId);
			Toast.makeText(SDKFullAds.this, "Full Ads=" + providerId, Toast.LENGTH_LONG).show();

		} else {
			tv_adsId_header.setVisibility(View.GONE);
		}

		// The provider id selects which SDK shows the interstitial.
		if (providerId.equals("71")) {
			System.out.println("<<<<enterinneractive");

			// Each SDK branch calls its SDK only when the matching id constant passes isNotNull,
			// and finishes this activity either way.
			if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INNERACTIVE)) {
				InneractiveClass.getInstance().displayInterstitialAd(SDKFullAds.this, SDK_Constants.FULL_ID_INNERACTIVE,
						false, false);
			}
			SDKFullAds.this.finish();

		} else if (providerId.equals("72")) {

		} else if (providerId.equals("73")) {
			if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INMOBI)) {
				InMobiClass inMobiClass = InMobiClass.getInstance(SDKFullAds.this);
				inMobiClass.displayInterstitialAd(SDKFullAds.this, SDK_Constants.FULL_ID_INMOBI, false, false);
			}
			SDKFullAds.this.finish();
		}

		else if (providerId.equals("75")) {

			if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_ADMOB)) {

				// An empty LinearLayout is added before the AdMob call, yet the activity still
				// finishes right after it.
				view = new LinearLayout(SDKFullAds.this);

				parentLayout.addView(view);

				AdMobClass adMobClass = AdMobClass.getInstance1();

				adMobClass.displayAdMobAd(false, SDKFullAds.this, SDK_Constants.FULL_ID_ADMOB, false, false);
			}
			SDKFullAds.this.finish();
		} else if (providerId.equals("74")) {

		} else if (providerId.equals("80")) {

			SDKFullAds.this.finish();

		} else if (providerId.equals("81")) {

			System.out.println("Inside Smartoo inters");
			if (EngineUtility.isNotNull(SDK_Constants.SMARTOO_SPACEID_Full) && EngineUtility.isNotNull("YOUR_SMARTOO_APP_ID")) {

				SmartooSdk.getInstance(SDKFullAds.this).showFullAds(SDK_Constants.SMARTOO_SPACEID_Full, false,
						"SdkFullAds");
			}
			SDKFullAds.this.finish();

		} else if (providerId.equals("79")) {
			if (EngineUtility.isNotNull(SDK_Constants.CHEETAH_POS_ID_FULL)) {

				CheetahSdk.getInstance(SDKFullAds.this).showFullAds(SDK_Constants.CHEETAH_POS_ID_FULL, false);

			}

			SDKFullAds.this.finish();

		} else if (providerId.equals("83")) {
			if (EngineUtility.isNotNull(SDK_Constants.VUNGLE_APPID)) {
				System.out.println("Inside Airpush");

				if (vungleAds == null) {
					// Built on first use only; later launches skip this.
					vungleAds = new VungleAds(SDKFullAds.this);
				}

				vungleAds.showVideoAds();
			}

			SDKFullAds.this.finish();

		} else if (providerId.equals("82")) {

			SDKFullAds.this.finish();

		} else {
			// Any id not matched above lands here.
			container.setBackgroundColor(getResources().getColor(R.color.blackv5));

			migFull = new SollabexFullAds(SDKFullAds.this);

			view = migFull.getSollabexView();

			// The skip button appears only when SollabexFullAds returned a view.
			if (view != null) {
				parentLayout.addView(view);
				skipBtn.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also reached after the skip handler, whose nulling keeps these fields from being
		// released twice.
		if (view != null) {
			view.destroyDrawingCache();
		}
		if (migFull != null) {
			migFull.destroyView();
			migFull = null;
		}
		view = null;
		if (parentLayout != null) {
			parentLayout.removeAllViews();
			parentLayout = null;
		}
		// Asks for a garbage collection once the views are dropped; the VM may ignore the request.
		System.gc();

	}

	@Override
	protected void onPause() {
		super.onPause();
		AppConstants.callApp(SDKFullAds.this);
	}

}
