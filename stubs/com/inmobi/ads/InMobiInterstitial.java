// Stand-in for the InMobi SDK: the interstitial. load loads a placeholder at once
// (onAdLoadSucceeded on the main thread); show uses it up: onAdDisplayed, then onAdDismissed.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

import stubs.PlaceholderAd;

public class InMobiInterstitial {

    private final InterstitialAdListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Loading succeeds every time here without a network request, so onAdLoadFailed is never
     * called; the InMobi SDK fetches an ad and can report failure.
     */
    public void load() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoadSucceeded(InMobiInterstitial.this);
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(InMobiInterstitial.this);
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }

    public interface InterstitialAdListener {
        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onUserLeftApplication(InMobiInterstitial ad);
    }
}
