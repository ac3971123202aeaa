// Stand-in for the Cheetah (cmcm) ad SDK: a loaded banner ad, here a placeholder view that shows
// the word "Ad".
package com.cmcm.adsdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.PlaceholderAd;

public class CMAdView extends FrameLayout {

    public CMAdView(Context context) {
        super(context);
        addView(PlaceholderAd.view(context));
    }
}
