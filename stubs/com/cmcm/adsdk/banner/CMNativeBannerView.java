// Stand-in for the Cheetah (cmcm) ad SDK: the banner loader. loadAd loads at once: on the main
// thread it hands the listener a placeholder CMAdView that shows the word "Ad".
package com.cmcm.adsdk.banner;

import android.content.Context;

import stubs.PlaceholderAd;

public class CMNativeBannerView {

    private final Context context;
    private CMBannerAdListener listener;

    public CMNativeBannerView(Context context) {
        this.context = context;
    }

    public void setAdSize(CMBannerAdSize size) {
    }

    public void setPosid(String posid) {
    }

    public void setAdListener(CMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(new CMAdView(context));
                }
            }
        });
    }
}
