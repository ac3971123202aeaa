/*
 * Wraps the com.cmcm ad SDK behind one shared instance that serves interstitial, banner and native
 * ads. showFullAds creates the interstitial manager on first use, then shows and loads it.
 * getBannerAds and getNativeAds start an asynchronous load and return straight away, and their
 * listeners later fill a LinearLayout and broadcast a "finish_window" intent tagged "Cheetah" on a
 * click. Native ads pass through initAdView, which picks either the SDK's own view or an inflated
 * layout. The fields cmAdView, mNativeAd and adType carry the latest loaded ad from one call to
 * the next.
 */
package android.engine.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.adsdk.banner.CMAdView;
import com.cmcm.adsdk.banner.CMBannerAdListener;
import com.cmcm.adsdk.banner.CMBannerAdSize;
import com.cmcm.adsdk.banner.CMNativeBannerView;
import com.cmcm.adsdk.interstitial.InterstitialAdCallBack;
import com.cmcm.adsdk.interstitial.InterstitialAdManager;
import com.cmcm.adsdk.nativead.NativeAdManagerMini;
import com.cmcm.baseapi.ads.INativeAd;
import com.cmcm.baseapi.ads.INativeAdLoaderListener;
import com.fenririx.Engine.EngineCallBacks;
import com.fenririx.Engine.EngineUtility;
import com.fenririx.Engine.ImageLoaderEngine;
import com.fenririx.Engine.R;

/**
 * Holds one shared instance for the process. The application context of the first getInstance call
 * is kept until getBannerAds replaces it, and click broadcasts go through whichever context is stored
 * at that moment.
 */
public class CheetahSdk {
	/**
	 * Stays null until the first getInstance call, and getInstance only ever assigns it once.
	 */
	public static CheetahSdk cheetahSdk;
	private Context context;
	private CMNativeBannerView cmNativeBannerView;
	/**
	 * Holds the native ad currently registered on a container, so that the next loaded ad can
	 * unregister it before taking its place.
	 */
	INativeAd mNativeAd;

	private CMAdView cmAdView = null;

	/**
	 * Set by initAdView from the last native ad. If getAdTypeName throws, the previous ad's value
	 * is kept and still decides the layout.
	 */
	private String adType = null;
	private NativeAdManagerMini nativeAdManagerMini;
	  private InterstitialAdManager interstitialAdManager;

	
	
	
	/**
	 * Storing the application context means the static instance does not keep the caller's context
	 * (for example an activity) reachable.
	 */
	private CheetahSdk(Context context){
		this.context=context.getApplicationContext();
	}


	/**
	 * There is no synchronisation, and only the first caller's context is used. Later contexts are
	 * ignored unless getBannerAds replaces the stored one.
	 */
	public static CheetahSdk getInstance(Context context) {
		if (cheetahSdk == null) {
			System.out.println("Inside new object");
			cheetahSdk = new CheetahSdk(context);}
		return cheetahSdk;
	}
	
	/**
	 * Called only from showFullAds while the manager is null. It builds the manager for the fixed
	 * full-screen position id and attaches a callback that only logs. It does not load anything
	 * itself.
	 */
	private void requestInstitialAd()
	{

        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager(context, SDK_Constants.CHEETAH_POS_ID_FULL);
        }
		System.out.println("=======cheetah onAdLoaded==="+SDK_Constants.CHEETAH_POS_ID_FULL);
        interstitialAdManager.setInterstitialCallBack(new InterstitialAdCallBack() {
            @Override
            public void onAdLoadFailed(int errorCode) {
                System.out.println("=======cheetah onAdLoadFailed==="+errorCode);
            }

            @Override
            public void onAdLoaded() {
				System.out.println("=======cheetah onAdLoaded===");
            }

            @Override
            public void onAdClicked() {    System.out.println("=======cheetah onAdClicked===");
			}

            @Override
            public void onAdDisplayed() {  System.out.println("=======cheetah onAdDisplayed===");
			}

            @Override
            public void onAdDismissed() {
				System.out.println("=======cheetah onAdDismissed===");
            }
        });

		
	}
	
	
	
public void showFullAds(String PUBLICATION_ID,boolean IS_FROM_CACHE_AD_ACTIVITY)
{

	// On the very first call the manager is created here, so showAd below runs before this class
	// has ever called loadAd on it.
	if(interstitialAdManager==null){requestInstitialAd();}
  			// When the call comes from the cache-ad path, nothing is shown and the method only
  			// loads.
  			if(interstitialAdManager!=null&&!IS_FROM_CACHE_AD_ACTIVITY){interstitialAdManager.showAd();}
		// Loading after the show means the next call finds an ad already requested.
		interstitialAdManager.loadAd();
	
}

	public View getBannerAds(Context context,String sid) {

        System.out.println("=======cheetah getBannerAds==="+sid);

        // This replaces the stored context, so later broadcasts that go through the field use this
        // caller's application context.
        this.context=context.getApplicationContext();
	    LinearLayout container=new LinearLayout(context);
        try {
            // Any previous banner view is only dropped, not stopped. Its listener still refers to
            // its own container.
            if (cmNativeBannerView != null) {
                cmNativeBannerView = null;
            }
        }
        catch (Exception e){ return null;}

		// Each call makes a fresh banner view and a fresh container. Earlier containers stay
		// wherever the callers placed them.
		cmNativeBannerView = new CMNativeBannerView(context);

		cmNativeBannerView.setAdSize(CMBannerAdSize.BANNER_320_50);

		cmNativeBannerView.setPosid(sid);

		// A final alias, so that the anonymous listener can capture the container.
		final LinearLayout layout = container;

		cmNativeBannerView.setAdListener(new CMBannerAdListener() {
			@Override
			public void onAdLoaded(CMAdView cmAdView1) {
				if (cmAdView1 != null) {
                    try {
                        cmAdView = null;
                    } catch (Exception e) {

                    }
					// cmAdView is shared, so it always points at the banner view that loaded most
					// recently, across every getBannerAds call.
					cmAdView = cmAdView1;

                    try {
                        // Clearing first means that each onAdLoaded leaves exactly one ad view in
                        // the container, even when the listener fires more than once.
                        if (layout != null && layout.getChildCount() > 0) {
                            layout.removeAllViews();
                        }
                    } catch (Exception e) {

                    }
					layout.addView(cmAdView);
					System.out.println("=======cheetah  BannerAds= onAdLoaded==");
				}
			}

			@Override
			public void adFailedToLoad(CMAdView cmAdView, int i) {
				System.out.println("=======cheetah  BannerAds= adFailedToLoad=="+i);
			}

			@Override
			public void onAdClicked(CMAdView cmAdView) {
				System.out.println("=======cheetah  BannerAds= onAdClicked==");
				// tell the hosting window to close after an ad click
				Intent intent = new Intent();
				intent.putExtra("form", "Cheetah");
				intent.setAction("finish_window");
				// Here context is getBannerAds' parameter, which shadows the field. The broadcast
				// therefore goes through the caller's context.
				if (context != null) {
					context.sendBroadcast(intent);
				}
			}
		});

		// The load is asynchronous, so the container is returned empty and is filled only by
		// onAdLoaded.
		cmNativeBannerView.loadAd();
		return container;
	}

	/**
	 * Each call replaces nativeAdManagerMini. adLoaded asks the manager of its own request for
	 * its ad, so overlapping requests do not mix.
	 */
	public void getNativeAds(final Context context, final LinearLayout container,String sid, final EngineCallBacks.ImageDownloadListenerEngine listener)
	{

		final NativeAdManagerMini manager = new NativeAdManagerMini(context,sid);
		nativeAdManagerMini = manager;
		nativeAdManagerMini.setNativeAdListener( new INativeAdLoaderListener() {
			@Override
			public void adLoaded() {

				System.out.println("=======cheetah Native adLoaded===");
				// The ad is read from the manager captured for this request, not from the field,
				// which a later call may already have replaced.
				INativeAd nativeAd=manager.getAd();
				if (nativeAd != null) {

					if (container != null && container.getChildCount() > 0) {
						container.removeAllViews();
					}
					// initAdView adds its view into the cleared container. isBanner is false, so
					// the cover image and body text are filled in too.
					initAdView(context, nativeAd, container, listener,false);
					container.setVisibility(View.VISIBLE);
					EngineUtility.setBackGround(container);
                    // The earlier ad is unregistered before mNativeAd is overwritten. Without
                    // this, it would stay registered while the container shows the new ad.
                    if(mNativeAd!=null){mNativeAd.unregisterView();}
                    mNativeAd=nativeAd;
                    // The whole container is registered, not only the inflated child, so the SDK's
                    // interaction handling covers its full area.
                    nativeAd.registerViewForInteraction(container);
				}
			}

			@Override
			public void adFailedToLoad(int i) {
				System.out.println("==============cheetah Native Ad failed to load errorCod==="+i);
			}

			@Override
			public void adClicked(INativeAd iNativeAd) {
				System.out.println("==============cheetah Native adClicked===");
				Intent intent = new Intent();
				intent.putExtra("form", "Cheetah");
				intent.setAction("finish_window");
				if (context != null) {
					context.sendBroadcast(intent);
				}
			}
		});

		nativeAdManagerMini.loadAd();
	}


	/**
	 * The branch depends only on adType equalling "mpbanner" (ignoring case), because both sides
	 * of the || require it. isBanner matters only in the inflated-layout branch, where true skips
	 * the cover image and the body text. Any exception is caught and ignored, so a failure after
	 * addView leaves the inflated layout in the container with only the fields set so far.
	 */
	private void initAdView(Context context, INativeAd nativeAD, LinearLayout containerView,  EngineCallBacks.ImageDownloadListenerEngine listener,boolean isBanner) {

		if (nativeAD != null) {


            try {
                adType = nativeAD.getAdTypeName();
            }
            catch (Exception e){}
            try {

                if (isBanner && adType != null && adType.equalsIgnoreCase("mpbanner")
                        || adType != null && adType.equalsIgnoreCase("mpbanner")) {

                    System.out.println("==========initAdView====banner===");
                    // For "mpbanner" ads the SDK supplies a ready-made view, which is added as it
                    // is.
                    View mNativeAdView = (View) nativeAD.getAdObject();
                    containerView.addView(mNativeAdView);

                } else {

                        View mNativeAdView = View.inflate(context, R.layout.native_ad_layout_cmc, null);
                        containerView.addView(mNativeAdView);
                        String iconUrl = nativeAD.getAdIconUrl();

                        ImageView iconImageView = (ImageView) mNativeAdView.findViewById(R.id.big_iv_icon);
                        // The icon is fetched asynchronously by ImageLoaderEngine, and only for a
                        // non-empty URL. Otherwise the ImageView keeps its layout default.
                        if (!TextUtils.isEmpty(iconUrl)) {
                            new ImageLoaderEngine(iconUrl, iconImageView, listener, context).execute();
                        }
                        if (!isBanner) {
                            String mainImageUrl = nativeAD.getAdCoverImageUrl();

                            if (!TextUtils.isEmpty(mainImageUrl)) {
                                System.out.println("==============cheetah Native mainImageUrl===" + mainImageUrl);
                                ImageView imageViewMain = (ImageView) mNativeAdView.findViewById(R.id.iv_main);
                                // The main image view is made visible only when a cover URL
                                // exists, so ads without one keep the layout's default visibility
                                // for it.
                                imageViewMain.setVisibility(View.VISIBLE);
                                new ImageLoaderEngine(mainImageUrl, imageViewMain, listener, context).execute();

                            }

                        }

                        TextView titleTextView = (TextView) mNativeAdView.findViewById(R.id.big_main_title);
                        TextView subtitleTextView = (TextView) mNativeAdView.findViewById(R.id.big_sub_title);
                        Button bigButton = (Button) mNativeAdView.findViewById(R.id.big_btn_install);
                        TextView bodyTextView = (TextView) mNativeAdView.findViewById(R.id.text_body);
                        titleTextView.setText(nativeAD.getAdTitle());
                        // The subtitle shows the ad type name, the same value that adType holds.
                        subtitleTextView.setText(nativeAD.getAdTypeName());
                        bigButton.setText(nativeAD.getAdCallToAction());
                        if (!isBanner) {
                            bodyTextView.setText(nativeAD.getAdBody());
                        }

                }

            }
            catch (Exception e){ }


		}

	}
	
	
}
