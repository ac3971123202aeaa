// Stand-in for the Cheetah (cmcm) ad SDK: the native ad listener.
package com.cmcm.baseapi.ads;

public interface INativeAdLoaderListener {
    void adLoaded();

    void adFailedToLoad(int errorCode);

    void adClicked(INativeAd ad);
}
