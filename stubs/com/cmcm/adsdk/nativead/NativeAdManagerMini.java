// Stand-in for the Cheetah (cmcm) ad SDK: the native ad loader. loadAd loads at once (adLoaded on
// the main thread); getAd then gives a placeholder ad titled "Ad" with no images, whose own view
// is a placeholder view that shows the word "Ad".
package com.cmcm.adsdk.nativead;

import android.content.Context;
import android.view.View;

import com.cmcm.baseapi.ads.INativeAd;
import com.cmcm.baseapi.ads.INativeAdLoaderListener;

import stubs.PlaceholderAd;

public class NativeAdManagerMini {

    private final Context context;
    private INativeAdLoaderListener listener;
    private INativeAd ad;

    public NativeAdManagerMini(Context context, String posid) {
        this.context = context;
    }

    public void setNativeAdListener(INativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public INativeAd getAd() {
        return ad;
    }

    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ad = new PlaceholderNativeAd(PlaceholderAd.view(context));
                if (listener != null) {
                    listener.adLoaded();
                }
            }
        });
    }

    private static class PlaceholderNativeAd implements INativeAd {

        private final View view;

        PlaceholderNativeAd(View view) {
            this.view = view;
        }

        public String getAdTypeName() {
            return "placeholder";
        }

        public Object getAdObject() {
            return view;
        }

        public String getAdIconUrl() {
            return "";
        }

        public String getAdCoverImageUrl() {
            return "";
        }

        public String getAdTitle() {
            return "Ad";
        }

        public String getAdCallToAction() {
            return "";
        }

        public String getAdBody() {
            return "";
        }

        public void registerViewForInteraction(View view) {
        }

        public void unregisterView() {
        }
    }
}
