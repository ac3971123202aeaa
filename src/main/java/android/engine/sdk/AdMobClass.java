/*
 * Wraps Google Mobile Ads for three formats: a banner placed in a new LinearLayout, one
 * interstitial held in a static field and shared by every instance, and a native express view
 * added into a caller's container. displayAdMobAd and getNativeAds first check that Google Play
 * services is available. They then build an AdRequest from the gender, birthday and, for native
 * only, location in SDK_Constants, and pass it to the private loaders. Those loaders attach
 * listeners that log failures through checkLog. Host screens forward lifecycle calls to
 * onResume/onPause, resumeNativeAd/pauseNativeAd and onDestroy, and interstitial callbacks close
 * the progress dialog and may finish the activity passed in.
 */
package android.engine.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.fenririx.Engine.EngineCallBacks;
import com.fenririx.Engine.EngineUtility;

public class AdMobClass {
    /**
     * Created by initProgressDialog and closed by dismissProgressDialog, which the interstitial
     * listener calls on every outcome. A second initProgressDialog replaces this reference, so
     * only the newest dialog can be dismissed from here.
     */
    private ProgressDialog progressDialog;
    /**
     * Banner from the most recent displayBannerAd. A new call destroys this one before replacing
     * it, and onResume, onPause and onDestroy act only on the current one.
     */
    private AdView adView;
    /**
     * Native view from the most recent loadNativeAd, overwritten on each call. resumeNativeAd,
     * pauseNativeAd and onDestroy reach only the newest view, while older views stay in whatever
     * container their own listener put them.
     */
    private NativeExpressAdView nativeAdView;
    /**
     * Set by loadNativeAd and cleared by the first onAdLoaded that follows. Each listener keeps its
     * own flag for putting its view into its container. Later refreshes of the same view leave the
     * layout alone.
     */
    private boolean is_first_time = false;
    /**
     * Filled lazily by getInstance1 and getInstance2. Each instance holds its own banner, native
     * view and dialog, while the interstitial below is static and shared by both.
     */
    public static AdMobClass admobObj1 = null;
    public static AdMobClass admobObj2 = null;
    /**
     * Static, so one interstitial, with the unit id it was first created with, serves both
     * instances. An ad loaded by one caller can be shown by another.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Last activity passed to displayAdMobAd; finishActivity2 finishes it when set.
     */
    Activity mActivity;

    private void finishActivity2() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public static AdMobClass getInstance1() {
        if (admobObj1 == null) {
            admobObj1 = new AdMobClass();
        }
        return admobObj1;
    }


    public static AdMobClass getInstance2() {
        if (admobObj2 == null) {
            admobObj2 = new AdMobClass();
        }
        return admobObj2;
    }


    /**
     * Forwards to the banner only; the native view has its own resumeNativeAd and pauseNativeAd.
     */
    public void onResume() {
        if (adView != null)
            adView.resume();
    }


    public void onPause() {
        if (adView != null)
            adView.pause();
    }

    /**
     * Banner and native teardown sit in separate try blocks, so an exception from the banner does
     * not skip the native view. The static interstitial is not touched here.
     */
    public void onDestroy() {
        if (adView != null) {
            try {
                adView.removeAllViews();
                adView.destroy();
            } catch (Exception e) {
            }
        }
        try {
            if (nativeAdView != null) {
                nativeAdView.removeAllViews();
                nativeAdView.destroy();
                System.out.println("====GP==NativeAdManager pauseNativeAd====");
            }
        } catch (Exception e) {
        }
    }


    /**
     * The dialog ignores touches outside it and stays up until dismissProgressDialog, which the
     * interstitial listener calls on open, load, failure, close and leaving the app.
     */
    public void initProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    /**
     * Returns the banner container only when IS_BANNER is true and Play services reports SUCCESS;
     * interstitials and every failure case get null. isFirstTime marks a caching call: it keeps
     * the activity alive on failure and stops an already loaded interstitial from being shown.
     * shouldShowCachefull decides whether a newly loaded interstitial is shown at once.
     */
    public LinearLayout displayAdMobAd(boolean IS_BANNER, Activity activity, final String adMobUnitId, boolean shouldShowCachefull, boolean isFirstTime) {
        mActivity = activity;
        AdRequest adRequest;
        System.out.println("<<<<<<<<<adtype" + IS_BANNER);
        if (activity != null) {

            int errorCode = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(activity.getApplicationContext());
            switch (errorCode) {
                case ConnectionResult.SUCCESS: {
                    // ADS_GENDER is matched case-insensitively: "female" gives GENDER_FEMALE and
                    // "Male" gives GENDER_MALE. Any other value keeps GENDER_UNKNOWN, except "NA",
                    // which leaves gender off the request entirely instead of sending UNKNOWN.
                    int ads_gender = AdRequest.GENDER_UNKNOWN;
                    if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("MALE")) {
                        ads_gender = AdRequest.GENDER_MALE;
                    } else if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("FEMALE")) {
                        ads_gender = AdRequest.GENDER_FEMALE;
                    }
                    AdRequest.Builder builder = new AdRequest.Builder();
                    if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA")) {
                        builder.setGender(ads_gender);
                    }
                    // ADS_AGE is sent as the birthday when set; unlike getNativeAds, no location
                    // is added on this path.
                    if (SDK_Constants.ADS_AGE != null)
                        builder.setBirthday(SDK_Constants.ADS_AGE);
                    adRequest = builder.build();

                    // The banner returns straight out of the switch. The interstitial path breaks
                    // and reaches return null, since its ad appears later through the listener.
                    if (IS_BANNER)
                        return displayBannerAd(activity, adRequest, adMobUnitId);
                    else {
                        System.out.println("Admob display id " + adMobUnitId);
                        displayInterstitialAd(activity.getApplicationContext(), adRequest, activity, adMobUnitId, shouldShowCachefull, isFirstTime);
                        break;
                    }
                }
                // Each Play services failure logs its own message. A non-caching interstitial call
                // (isFirstTime false) finishes the activity, while banners and caching calls leave
                // it running.
                case ConnectionResult.SERVICE_MISSING: {
                    System.out.println(">>>>AdMob connectionresult service missing>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }


                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                    System.out.println(">>>>AdMob connectionresult service version update required>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }


                case ConnectionResult.SERVICE_DISABLED: {
                    System.out.println(">>>>AdMob connectionresult service disabled>>>>>>>>");

                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();

                    break;
                }


                case ConnectionResult.SIGN_IN_REQUIRED: {
                    System.out.println(">>>>AdMob connectionresult sign in required>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }


                case ConnectionResult.INVALID_ACCOUNT: {
                    System.out.println(">>>>AdMob connectionresult invalid account>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }

                case ConnectionResult.RESOLUTION_REQUIRED: {
                    System.out.println(">>>>AdMob connectionresult resolution required>>>>>>>>");

                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }

                case ConnectionResult.NETWORK_ERROR: {
                    System.out.println(">>>>AdMob connectionresult network error>>>>>>>>");

                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();

                    break;
                }


                case ConnectionResult.INTERNAL_ERROR: {
                    System.out.println(">>>>AdMob connectionresult internal error>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }


                case ConnectionResult.SERVICE_INVALID: {
                    System.out.println(">>>>AdMob connectionresult service invalid>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }


                case ConnectionResult.DEVELOPER_ERROR: {
                    System.out.println(">>>>AdMob connectionresult developer error>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();

                    break;
                }


                case ConnectionResult.LICENSE_CHECK_FAILED: {
                    System.out.println(">>>>AdMob connectionresult licence check failed>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }

                // Any result code not listed above is handled the same way as the listed failures.
                default: {
                    System.out.println(">>>>AdMob connectionresult default case>>>>>>>>");
                    if (!IS_BANNER && isFirstTime == false)
                        activity.finish();
                    break;
                }
            }
        }
        // Also reached when activity is null, which skips the check and requests nothing.
        return null;
    }


    /**
     * Builds a fresh BANNER-sized AdView on every call, destroying the previous one first so each
     * instance has one live banner. It wraps the view in a vertical layout centred horizontally
     * and starts the load. The caller adds the returned layout to its own view tree, and the ad
     * fills in when the response arrives.
     */
    private LinearLayout displayBannerAd(final Activity context, AdRequest adRequest, String adMobUnitId) {
        System.out.println("Admob pid==" + adMobUnitId);
        if (adView != null) {
            try {
                adView.removeAllViews();
                adView.destroy();
            } catch (Exception e) {
            }
        }
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adMobUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the banner sends a broadcast with action finish_window and extra
                // form=AdMob; whatever receivers are registered for that action decide how to
                // react.
                Intent finishIntent = new Intent();
                finishIntent.putExtra("form", "AdMob");
                finishIntent.setAction("finish_window");
                if (context != null)
                    context.sendBroadcast(finishIntent);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println(">>>>>AdMob banner Ad Loaded>>>>>>>");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println(">>>>>AdMob banner Ad Failed To Load>>>>>>>>>");
                checkLog(errorCode, "Banner");

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println(">>>>>AdMob banner Ad Closed>>>>>>>");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println(">>>>>AdMob banner Ad Left Application>>>>>>>");
            }
        });

        LinearLayout adLinearLayout = new LinearLayout(context);
        adLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        adLinearLayout.setOrientation(LinearLayout.VERTICAL);
        adLinearLayout.addView(adView);
        adView.loadAd(adRequest);
        return adLinearLayout;
    }


    /**
     * Drives the shared static interstitial. A ready ad is shown at once unless this is a caching
     * call, an unready one is requested, and a new listener replaces the old one so callbacks use
     * this call's activity and flags. Example: a caching call (isFirstTime true,
     * shouldShowNonCache false) only loads. A later display call then finds the ad loaded and
     * shows it, and closing it reloads and finishes that call's activity.
     */
    private void displayInterstitialAd(Context context, final AdRequest adRequest, final Activity activity, String adMobUnitId, final boolean shouldShowNonCache, final boolean isFirstTime) {
        System.out.println("Admob display  id server " + adMobUnitId);


        // The unit id is set only when the static ad is created, so later calls with a different
        // id keep using the first one.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adMobUnitId);
        }
        System.out.println("loadcache is loaded check " + interstitialAd.isLoaded());

        if (interstitialAd != null && interstitialAd.isLoaded() && !isFirstTime)
            showInterstialAd();


        // A request is made only when no ad is loaded; a loaded ad is kept for a later show.
        if (interstitialAd != null && !interstitialAd.isLoaded())
            interstitialAd.loadAd(adRequest);


        // Set after loadAd and replaced on every call, so a callback from an earlier request
        // reaches whichever listener is current at that moment.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println(">>>>>AdMob interstial Ad Opened>>>>>>>");
                dismissProgressDialog();
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println(">>>>>AdMob interstial Ad Loaded>>>>>>>" + shouldShowNonCache);
                // True shows the ad as soon as it arrives; false keeps it loaded for the next
                // display call.
                if (shouldShowNonCache) {
                    showInterstialAd();
                }
                dismissProgressDialog();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println(">>>>>AdMob interstial Ad Failed To Load>>>>>>>>>");
                checkLog(errorCode, "Interstital");
                dismissProgressDialog();
                // Caching calls keep their activity; display calls close it when no ad could be
                // loaded.
                if (isFirstTime == false)
                    activity.finish();
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println(">>>>>AdMob interstial Ad Closed>>>>>>>");
                // Reloads with the same request so the next display call can show an ad straight
                // away.
                if (interstitialAd != null)
                    interstitialAd.loadAd(adRequest);
                dismissProgressDialog();
                if (isFirstTime == false)
                    activity.finish();
            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println(">>>>>AdMob interstial Ad Left Application>>>>>>>");
                dismissProgressDialog();
                if (isFirstTime == false)
                    activity.finish();
            }


        });
    }


    /**
     * Shows only an ad that is already loaded; otherwise it returns without starting a load.
     */
    public void showInterstialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            System.out.println(">>>>>AdMob interstial Ad show loaded ad");
            interstitialAd.show();
        }
    }


    /**
     * Checks Play services, builds the request with gender, birthday and location from
     * SDK_Constants, and hands it to loadNativeAd with the caller's size. Most failure codes hide
     * the container. Network, internal and developer errors, and codes not listed, leave its
     * visibility as it was.
     */
    public void getNativeAds(Context context, final LinearLayout container, final String adUnitId, final int ad_height, final int width, final EngineCallBacks.ImageDownloadListenerEngine listener) {
        System.out.println(">>>>AdMob inside getNativeAds>>>>>>>>");
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        switch (errorCode) {
            case ConnectionResult.SUCCESS: {
                System.out.println(">>>>AdMob Native connectionresult Sucess>>>>>>>>");
                int ads_gender = AdRequest.GENDER_UNKNOWN;
                if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("MALE")) {
                    ads_gender = AdRequest.GENDER_MALE;
                } else if (SDK_Constants.ADS_GENDER.equalsIgnoreCase("FEMALE")) {
                    ads_gender = AdRequest.GENDER_FEMALE;
                }

                AdRequest.Builder builder = new AdRequest.Builder();
                if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA")) {
                    builder.setGender(ads_gender);
                }
                if (SDK_Constants.ADS_AGE != null)
                    builder.setBirthday(SDK_Constants.ADS_AGE);

                // Location is added only on this native path.
                if (SDK_Constants.ADS_LOCATION != null)
                    builder.setLocation(SDK_Constants.ADS_LOCATION);
                AdRequest adRequest = builder.build();
                loadNativeAd(context, container, adUnitId, adRequest, ad_height, width, listener);

                break;
            }




            case ConnectionResult.SERVICE_MISSING: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob connectionresult service missing>>>>>>>>");

                break;
            }


            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service version update required>>>>>>>>");

                break;
            }


            case ConnectionResult.SERVICE_DISABLED: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service disabled>>>>>>>>");

                break;
            }


            case ConnectionResult.SIGN_IN_REQUIRED: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult sign in required>>>>>>>>");

                break;


            }
            case ConnectionResult.INVALID_ACCOUNT: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult invalid account>>>>>>>>");

                break;
            }


            case ConnectionResult.RESOLUTION_REQUIRED: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult resolution required>>>>>>>>");

                break;
            }

            // No hiding here, so the container keeps its current visibility.
            case ConnectionResult.NETWORK_ERROR: {
                System.out.println(">>>>AdMob Native connectionresult network error>>>>>>>>");

                break;
            }


            case ConnectionResult.INTERNAL_ERROR: {
                System.out.println(">>>>AdMob Native connectionresult internal error>>>>>>>>");


                break;
            }


            case ConnectionResult.SERVICE_INVALID: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service invalid>>>>>>>>");

                break;
            }


            case ConnectionResult.DEVELOPER_ERROR: {
                System.out.println(">>>>AdMob Native connectionresult developer error>>>>>>>>");

                break;
            }


            case ConnectionResult.LICENSE_CHECK_FAILED: {
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult licence check failed>>>>>>>>");

                break;
            }

            default: {
                System.out.println(">>>>AdMob Native connectionresult default case>>>>>>>>");

                break;
            }

        }

    }


    /**
     * A new view is created and stored in nativeAdView even when the size check fails. In that
     * case the view gets no size, unit id or listener, and nothing is requested.
     */
    private void loadNativeAd(final Context context, final LinearLayout container, String adUnitId, AdRequest adRequest, int ad_height, int width, final EngineCallBacks.ImageDownloadListenerEngine listener) {
        nativeAdView = new NativeExpressAdView(context);
        is_first_time = true;

        System.out.println(">>>>AdMob inside loadNativeAd>>>>>2222>>>" + adUnitId + "==" + width + "===" + ad_height + "==");
        // only request an ad when the size lies within the accepted range
        if (width <= 1200 && width >= 280 && ad_height >= 132 && ad_height <= 1200) {
            // Sizes that pass are used as given. For example, 320 by 150 requests a 320x150 ad,
            // while 250 by 150 fails the width bound and requests nothing.
            nativeAdView.setAdSize(new AdSize(width, ad_height));
            nativeAdView.setAdUnitId(adUnitId);
            nativeAdView.setAdListener(new AdListener() {
                // Captured when the listener is built, so a later loadNativeAd that replaces
                // nativeAdView does not change which view this listener adds.
                private final NativeExpressAdView loadedView = nativeAdView;
                private boolean firstLoad = true;

                @Override
                public void onAdLoaded() {
                    System.out.println(">>>>AdMob Native onAdLoaded>>>>");
                    try {
                        // The caller's listener is told of success on every load, refreshes
                        // included, and before the view is placed. Its exceptions are swallowed so
                        // placement still runs.
                        if (listener != null)
                            listener.sucess();
                    } catch (Exception e) {
                    }
                    try {
                        // firstLoad belongs to this listener and its view, so each request puts
                        // its own view into its own container once, replacing whatever the
                        // container holds.
                        if (firstLoad) {
                            if (container != null && container.getChildCount() > 0) {
                                container.removeAllViews();
                            }
                            if (container != null)
                                container.addView(loadedView);
                            container.setVisibility(View.VISIBLE);
                            is_first_time = false;
                            firstLoad = false;
                        }
                    } catch (Exception e) {
                    }
                    // Runs on every load, including refreshes after the first placement.
                    EngineUtility.setBackGround(container);
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    System.out.println(">>>>AdMob Native onAdFailedToLoad>>>>" + errorCode);
                    // Failures are only logged; the container is left as it is.
                    checkLog(errorCode, "native");
                }

                @Override
                public void onAdOpened() {
                    System.out.println(">>>>AdMob Native onAdOpened>>>>");
                    // Same finish_window broadcast as when the banner opens.
                    Intent finishIntent = new Intent();
                    finishIntent.putExtra("form", "AdMob");
                    finishIntent.setAction("finish_window");
                    if (context != null)
                        context.sendBroadcast(finishIntent);
                }


                @Override
                public void onAdLeftApplication() {
                    System.out.println(">>>>AdMob Native onAdLeftApplication>>>>");
                }


                @Override
                public void onAdClosed() {
                    System.out.println(">>>>AdMob Native onAdClosed>>>>");
                }
            });
            nativeAdView.loadAd(adRequest);
        }
    }

    /**
     * Logs the four known ad-load error codes with the ad type label; any other code is ignored.
     */
    private void checkLog(int errorCode, String adType) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
                System.out.println(">>>>>>>>>AdMob " + adType + " Error Code Internal Error>>>>>>>>");
                break;
            }
            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                System.out.println(">>>>>>>>>AdMob " + adType + " Error Code Invalid Request>>>>>>>>");
                break;

            }
            case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                System.out.println(">>>>>>>>>AdMob " + adType + " Error Code Network Error>>>>>>>>");
                break;

            }
            case AdRequest.ERROR_CODE_NO_FILL: {
                System.out.println(">>>>>>>>>AdMob " + adType + " Error Code No Fill>>>>>>>>");
                break;

            }

            default:
                break;
        }
    }


    /**
     * Lifecycle calls for the newest native view; the banner uses onResume and onPause instead.
     */
    public void resumeNativeAd() {
        if (nativeAdView != null) {
            nativeAdView.resume();
            System.out.println("====GP==NativeAdManager resumeNativeAd====");
        }
    }


    public void pauseNativeAd() {
        try {
            if (nativeAdView != null) {
                nativeAdView.pause();
                System.out.println("====GP==NativeAdManager pauseNativeAd====");
            }
        } catch (Exception e) {
        }
    }
}
