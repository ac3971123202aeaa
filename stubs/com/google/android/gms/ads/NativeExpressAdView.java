// Stand-in for Google Play services ads (AdMob): the native express ad view. loadAd loads at once:
// on the main thread it shows a placeholder view with the word "Ad" and calls onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.PlaceholderAd;

public class NativeExpressAdView extends FrameLayout {

    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    addView(PlaceholderAd.view(getContext()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
    }
}
