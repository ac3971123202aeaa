// Stand-in for the Facebook SDK's app events logger: app activations are accepted and dropped.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
    }
}
