// Stand-in for the Cheetah (cmcm) ad SDK: banner sizes.
package com.cmcm.adsdk.banner;

public enum CMBannerAdSize {
    BANNER_320_50
}
