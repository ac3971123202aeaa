/*
 * Builds a new object bound to an activity on each getInstance call. getBannerAd returns a fresh,
 * empty horizontal LinearLayout with bottom gravity for the caller to place.
 */
package android.engine.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class AirPushAds {
    Activity mActivity;
    private boolean isCaching = true;

    private AirPushAds(final Activity activity) {
        mActivity = activity;
        System.out.println("Inside Airpush");
    }

    public LinearLayout getBannerAd() {


        LinearLayout banner = new LinearLayout(mActivity);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.BOTTOM);


        return banner;
    }


    public void showSmartWall(boolean isFirstTime) {


    }


    private void showCacheAd() {

    }

    private void showToast(String msg) {
        System.out.println("Airpush App message== " + msg);
    }


    /**
     * The constructor is private, so this is the only way to get an object, and every call builds
     * a new one with no caching.
     */
    public static AirPushAds getInstance(Activity context) {

        AirPushAds airpush = new AirPushAds(context);

        return airpush;
    }

}
