// Stand-in for the Facebook SDK's settings: there is no Facebook app here, so no attribution id.
package com.facebook;

import android.content.ContentResolver;

public class Settings {

    public static String getAttributionId(ContentResolver contentResolver) {
        return null;
    }
}
