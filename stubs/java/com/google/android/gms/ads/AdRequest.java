/*
 * Stand-in for Google Play Services ads (not served): a request that asks for nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error the listeners hear: the network had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
