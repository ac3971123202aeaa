// Stand-in for Google Analytics (Play services): a tracker that accepts its settings and hits and
// drops them.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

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
    }
}
