// Stand-in for the Cheetah (cmcm) ad SDK: the interstitial. loadAd loads a placeholder at once
// (onAdLoaded on the main thread); showAd uses a loaded one up: onAdDisplayed, then onAdDismissed.
package com.cmcm.adsdk.interstitial;

import android.content.Context;

import stubs.PlaceholderAd;

public class InterstitialAdManager {

    private InterstitialAdCallBack callBack;
    private boolean loaded;

    public InterstitialAdManager(Context context, String posid) {
    }

    public void setInterstitialCallBack(InterstitialAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (callBack != null) {
                    callBack.onAdLoaded();
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onAdDisplayed();
                    callBack.onAdDismissed();
                }
            }
        });
    }
}
