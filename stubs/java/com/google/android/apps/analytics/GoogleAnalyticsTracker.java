/*
 * Stand-in for the old Google Analytics tracker (not served): it sends nothing.
 */
package com.google.android.apps.analytics;

public final class GoogleAnalyticsTracker {

    public void trackPageView(String page) {
    }

    public void stopSession() {
    }
}
