// Stand-in for the InMobi SDK: the banner view. load loads at once: on the main thread it shows a
// placeholder view with the word "Ad" and calls onAdLoadSucceeded. No refresh follows.
package com.inmobi.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Map;

import stubs.PlaceholderAd;

public class InMobiBanner extends FrameLayout {

    private BannerAdListener listener;

    public InMobiBanner(Activity activity, long placementId) {
        super(activity);
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    addView(PlaceholderAd.view(getContext()));
                }
                if (listener != null) {
                    listener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }
}
