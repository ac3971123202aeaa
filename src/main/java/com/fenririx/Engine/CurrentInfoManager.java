/*
 * Stores the user's age and gender, when given, in engine config storage and in static fields that
 * ad code reads, and also parses the age as a date.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.engine.sdk.SDK_Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CurrentInfoManager {

    /**
     * A value is skipped when EngineUtility.isNotNull rejects it. Returns false whether or not
     * anything was stored.
     */
    public static boolean setUserInfo(Context context, String age,
                                      String gender, String email) {
        EngineConfigSharedData configSharedData2 = new EngineConfigSharedData(
                context);
        if (EngineUtility.isNotNull(age)) {
            configSharedData2.setAge(age);
            AppConstants.ADS_AGE = age;
            setAget(age);
        }
        if (EngineUtility.isNotNull(gender)) {
            configSharedData2.setGender(gender);
            SDK_Constants.ADS_GENDER = gender;
        }
        return false;
    }

    /**
     * Expects text such as "March 5, 1990" with an English month name. On a parse failure the
     * exception is swallowed and SDK_Constants.ADS_AGE keeps its previous value.
     */
    private static void setAget(String dateString) {
        try {
            DateFormat sdf = new SimpleDateFormat("MMMM d, yyyy",
                    Locale.ENGLISH);
            Date convertedDate = sdf.parse(dateString);
            SDK_Constants.ADS_AGE = convertedDate;
        } catch (Exception camp) {

        }
    }
}
