/*
 * Ad listener that shows the home activity's interstitial as soon as the ad finishes loading,
 * through that activity's package-private field.
 */
package com.galvimex.andevian.home;

import com.google.android.gms.ads.AdListener;

final class HomeAdListener extends AdListener {

    final HomeActivity activity;

    HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.mInterstitialAd.show();
    }
}
