// Stand-in for the Cheetah (cmcm) ad SDK: a loaded native ad.
package com.cmcm.baseapi.ads;

import android.view.View;

public interface INativeAd {
    String getAdTypeName();

    Object getAdObject();

    String getAdIconUrl();

    String getAdCoverImageUrl();

    String getAdTitle();

    String getAdCallToAction();

    String getAdBody();

    void registerViewForInteraction(View view);

    void unregisterView();
}
