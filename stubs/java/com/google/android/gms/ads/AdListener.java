/*
 * Stand-in for Google Play Services ads (not served): no ad is ever served, and the listener
 * hears that none loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
