// Stand-in helper shared by the ad SDK stand-ins in stubs/ (AdMob, InMobi, Cheetah): the plain
// placeholder ad view and the post to the main thread on which those SDKs call their listeners.
package stubs;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    /** A view that shows the word "Ad". */
    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    /** Runs the callback on the main thread, as the SDKs deliver theirs. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
