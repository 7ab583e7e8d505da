/*
 * Keeps a banner ad view visible only while it holds a loaded ad: a successful load shows the view
 * and a failed load hides it again.
 */
package com.galvimex.andevian.helpers;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

final class AdVisibilityListener extends AdListener {

    private final PublisherAdView adView;

    AdVisibilityListener(final PublisherAdView pAdView) {
        adView = pAdView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The null check lets a listener built without a view ignore callbacks instead of
        // crashing.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }
}
