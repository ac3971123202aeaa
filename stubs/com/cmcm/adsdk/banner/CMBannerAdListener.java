// Stand-in for the Cheetah (cmcm) ad SDK: the banner listener.
package com.cmcm.adsdk.banner;

public interface CMBannerAdListener {
    void onAdLoaded(CMAdView adView);

    void adFailedToLoad(CMAdView adView, int errorCode);

    void onAdClicked(CMAdView adView);
}
