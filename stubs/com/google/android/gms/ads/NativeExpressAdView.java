// Stand-in for Google Play services ads (AdMob): the native express ad view. It behaves as the
// banner stand-in AdView does: loadAd shows a placeholder view with the word "Ad" on the main
// thread and calls onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
