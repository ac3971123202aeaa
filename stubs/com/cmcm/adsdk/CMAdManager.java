// Stand-in for the Cheetah (cmcm) ad SDK: its start-up call, which the stand-in needs nothing for.
package com.cmcm.adsdk;

import android.content.Context;

public class CMAdManager {

    public static void applicationInit(Context context, String mid, String channelId) {
    }
}
