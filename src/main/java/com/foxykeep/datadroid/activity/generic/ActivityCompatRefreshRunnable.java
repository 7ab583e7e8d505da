/*
 * Refreshes one worker type on a GenericDataActivityCompat when run: its request is invalidated,
 * then loaded again with the stored bundle.
 */
package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;

final class ActivityCompatRefreshRunnable implements Runnable {
    final GenericDataActivityCompat activityCompat;
    /**
     * Null when registered through addAutoRefresh(long, T).
     */
    final Bundle bundle;
    final Enum workerType;

    ActivityCompatRefreshRunnable(GenericDataActivityCompat activityCompat, Enum workerType, Bundle bundle) {
        this.activityCompat = activityCompat;
        this.workerType = workerType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        activityCompat.invalidateRequest(workerType);
        activityCompat.loadRequest(workerType, bundle);
    }
}
