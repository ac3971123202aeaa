/*
 * Preloads full-screen ads for each provider code in AppConstants.FULL_PROVIDERS, calling each SDK
 * wrapper in caching mode so ads load without being shown. The activity form broadcasts app_binder
 * with index 3, runs the loop in onCreate and then finishes itself. cacacheNow runs the same loop
 * on a caller's activity without the broadcast or the finish, and skips code 80. A provider is
 * tried only when its id in SDK_Constants passes EngineUtility.isNotNull.
 */
package android.engine.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineUtility;

public class CacehAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("loadcache >>>::CacheAd");
        // Sent before any loading starts, so it goes out even if caching then fails.
        sendBroadcastToService(3, this);

        try {
            // A null or empty provider list skips the loop; providers start in the order the array
            // lists them.
            if (AppConstants.FULL_PROVIDERS != null && AppConstants.FULL_PROVIDERS.length > 0) {
                for (String advertiser : AppConstants.FULL_PROVIDERS) {
                    // Codes map as 75 AdMob, 79 Cheetah, 71 Inneractive, 83 Vungle, 80 MoPub, 82
                    // MobFox and 81 Smartoo. Any other code falls to the final else, where only 73
                    // (InMobi) triggers a load.
                    if (advertiser.equalsIgnoreCase("75")) {
                        if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_ADMOB)) {
                            AdMobClass adMobObj = AdMobClass.getInstance1();
                            // Interstitial with no immediate show and isFirstTime true: the shared
                            // AdMob interstitial loads for later, and this call's failure handling
                            // never finishes this activity.
                            adMobObj.displayAdMobAd(false, this, SDK_Constants.FULL_ID_ADMOB, false, true);
                        }

                    } else if (advertiser.equalsIgnoreCase("79")) {
                        if (EngineUtility.isNotNull(SDK_Constants.CHEETAH_POS_ID_FULL)) {
                            CheetahSdk cheetahSdkObj = CheetahSdk.getInstance(this);
                            cheetahSdkObj.showFullAds(SDK_Constants.CHEETAH_POS_ID_FULL, true);
                        }
                    } else if (advertiser.equalsIgnoreCase("71")) {
                        if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INNERACTIVE)) {
                            InneractiveClass inneractiveObj = InneractiveClass.getInstance();
                            inneractiveObj.displayInterstitialAd(this, SDK_Constants.FULL_ID_INNERACTIVE, false, true);
                        }
                    } else if (advertiser.equalsIgnoreCase("83")) {
                        if (EngineUtility.isNotNull(SDK_Constants.VUNGLE_APPID)) {
                            // For code 83 the only step is constructing VungleAds with this
                            // activity; the object is not stored.
                            VungleAds vangle = new VungleAds(this);

                        }
                    } else if (advertiser.equalsIgnoreCase("80")) {
                        if (EngineUtility.isNotNull(SDK_Constants.MOPUP_FULL_ID)) {
                            MobubAds mop = new MobubAds();
                            // This activity is passed as both arguments, and the final true marks
                            // the call as caching.
                            mop.loadMopUbFullAds(this, this, true);
                        }
                    } else if (advertiser.equalsIgnoreCase("82")) {
                        if (EngineUtility.isNotNull(SDK_Constants.MOBFOX_PUBLICATION_ID)) {
                            MobFoxSdk mobFoxObj = MobFoxSdk.getInstance(this);
                            mobFoxObj.showFullAds(SDK_Constants.MOBFOX_PUBLICATION_ID, true);

                        }
                    }
                    else if (advertiser.equalsIgnoreCase("81")) {
                        if (EngineUtility.isNotNull(SDK_Constants.SMARTOO_SPACEID_Full)) {
                            SmartooSdk smartoo = SmartooSdk.getInstance(this);
                            // The third argument names the caller and differs from the one
                            // cacacheNow passes.
                            smartoo.showFullAds(SDK_Constants.SMARTOO_SPACEID_Full, true,"CacehAdsOncreate");

                        }
                    }
                    else {
                        // Only this branch has its own try, so an InMobi failure is logged and the
                        // loop goes on. An exception in any other branch, or a null entry in the
                        // list, jumps to the outer catch and abandons the remaining providers.
                        try {
                            if (advertiser.equalsIgnoreCase("73")) {
                                if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INMOBI)) {
                                    InMobiClass inmobiObj = InMobiClass.getInstance(this);
                                    inmobiObj.displayInterstitialAd(this, SDK_Constants.FULL_ID_INMOBI, false, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("Error in caching ads===" + e.getMessage());
                        }


                    }

                }
            }
        } catch (Exception e) {
            System.out.println("Error in caching ads===" + e.getMessage());
        }

        // Reached on every path, including after a caught exception, so the activity ends along
        // with onCreate.
        finish();
    }


    /**
     * Broadcasts action app_binder with an int extra named index; a null context sends nothing.
     */
    private static void sendBroadcastToService(int index, Context context) {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.setAction("app_binder");
        if (context != null)
            context.sendBroadcast(intent);
    }

    /**
     * Same provider loop as onCreate, run on the caller's activity, which is not finished. Code 80
     * is skipped, and AdMob runs with isFirstTime true, so its failures leave the activity open.
     */
    public static void cacacheNow(Activity context) {
        try {
            if (AppConstants.FULL_PROVIDERS != null && AppConstants.FULL_PROVIDERS.length > 0) {
                for (String advertiser : AppConstants.FULL_PROVIDERS) {
                    if (advertiser.equalsIgnoreCase("75")) {
                        if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_ADMOB)) {
                            AdMobClass adMobObj = AdMobClass.getInstance1();
                            adMobObj.displayAdMobAd(false, context, SDK_Constants.FULL_ID_ADMOB, false, true);
                        }

                    } else if (advertiser.equalsIgnoreCase("79")) {
                        if (EngineUtility.isNotNull(SDK_Constants.CHEETAH_POS_ID_FULL)) {
                            CheetahSdk cheetahSdkObj = CheetahSdk.getInstance(context);
                            cheetahSdkObj.showFullAds(SDK_Constants.CHEETAH_POS_ID_FULL, true);
                        }
                    } else if (advertiser.equalsIgnoreCase("71")) {
                        if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INNERACTIVE)) {
                            InneractiveClass inneractiveObj = InneractiveClass.getInstance();
                            inneractiveObj.displayInterstitialAd(context, SDK_Constants.FULL_ID_INNERACTIVE, false, true);
                        }
                    } else if (advertiser.equalsIgnoreCase("83")) {
                        if (EngineUtility.isNotNull(SDK_Constants.VUNGLE_APPID)) {
                            VungleAds vangle = new VungleAds(context);

                        }
                    } else if (advertiser.equalsIgnoreCase("80")) {
                        // MoPub full ads are not cached here
                    } else if (advertiser.equalsIgnoreCase("82")) {
                        if (EngineUtility.isNotNull(SDK_Constants.MOBFOX_PUBLICATION_ID)) {
                            MobFoxSdk mobFoxObj = MobFoxSdk.getInstance(context);
                            mobFoxObj.showFullAds(SDK_Constants.MOBFOX_PUBLICATION_ID, true);

                        }
                    }
                    else if (advertiser.equalsIgnoreCase("81")) {
                        if (EngineUtility.isNotNull(SDK_Constants.SMARTOO_SPACEID_Full)) {
                            SmartooSdk smartoo = SmartooSdk.getInstance(context);
                            smartoo.showFullAds(SDK_Constants.SMARTOO_SPACEID_Full, true,"cacacheNow");

                        }
                    }
                    else {
                        try {
                            // As in onCreate, InMobi errors are caught here while errors in other
                            // branches end the loop early.
                            if (advertiser.equalsIgnoreCase("73")) {
                                if (EngineUtility.isNotNull(SDK_Constants.FULL_ID_INMOBI)) {
                                    InMobiClass inmobiObj = InMobiClass.getInstance(context);
                                    inmobiObj.displayInterstitialAd(context, SDK_Constants.FULL_ID_INMOBI, false, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("Error in caching ads===" + e.getMessage());
                        }


                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error in caching ads===" + e.getMessage());
        }
    }
}
