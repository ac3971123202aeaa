// Stand-in for Google Analytics (Play services): a tracker that accepts its settings and hits; the
// hits go nowhere, sent keeps them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void setLanguage(String language) {
    }

    public void setLocation(String location) {
    }

    public void setUseSecure(boolean useSecure) {
    }

    public void send(Map<String, String> params) {
        sent.add(params);
    }
}
