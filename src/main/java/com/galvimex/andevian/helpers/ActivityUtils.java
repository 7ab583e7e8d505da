/*
 * Static helpers shared by the screens. Two dispatchers turn a numeric request id into a
 * WorkerType and pass a result or error Bundle to an OnRequestFinishedListener. One method builds
 * the intent that returns to HomeActivity. Another starts a banner ad load, keeping the ad view
 * hidden until AdVisibilityListener sees the ad arrive.
 */
package com.galvimex.andevian.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.galvimex.andevian.R;
import com.galvimex.andevian.data.OnRequestFinishedListener;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.home.HomeActivity;

public final class ActivityUtils {

    public static void dispatchError(final OnRequestFinishedListener pListener, final int pRequestId, final Bundle pErrorBundle) {
        // pRequestId is used as a WorkerType ordinal, so it must lie in 0..values().length-1; any
        // other value throws ArrayIndexOutOfBoundsException before the listener is called.
        final WorkerType[] workerTypes = WorkerType.values();
        final WorkerType workerType = workerTypes[pRequestId];
        pListener.onRequestFinishedError(workerType, pErrorBundle);
    }

    public static void dispatchSuccess(final OnRequestFinishedListener pListener, final int pRequestId, final Bundle pResultBundle) {
        final WorkerType[] workerTypes = WorkerType.values();
        final WorkerType workerType = workerTypes[pRequestId];
        pListener.onRequestFinishedSuccess(workerType, pResultBundle);
    }

    public static Intent createHomeIntent(final Context pContext) {
        Intent intent = new Intent(pContext, HomeActivity.class);
        // CLEAR_TOP finishes every activity stacked above an existing HomeActivity in the task,
        // and NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static void setupAds(Activity pActivity) {
        // The activity's layout must contain a view with id adView, or the calls below fail on
        // null.
        PublisherAdView adView = (PublisherAdView) pActivity.findViewById(R.id.adView);

        // Hidden first so no blank ad slot shows until onAdLoaded makes it visible.
        adView.setVisibility(View.GONE);
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
        PublisherAdRequest adRequest = adRequestBuilder.build();
        adView.setAdListener(new AdVisibilityListener(adView));
        adView.loadAd(adRequest);
    }
}
