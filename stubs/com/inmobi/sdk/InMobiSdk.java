// Stand-in for the InMobi SDK: init and targeting settings, accepted and not used (the stand-in
// ads are placeholders).
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

public class InMobiSdk {

    public enum Gender {
        MALE, FEMALE
    }

    public static void init(Context context, String accountId) {
    }

    public static void setLocation(Location location) {
    }

    public static void setAge(int age) {
    }

    public static void setGender(Gender gender) {
    }
}
