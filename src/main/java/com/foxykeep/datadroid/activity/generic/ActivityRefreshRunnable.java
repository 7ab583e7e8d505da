/*
 * Refreshes one worker type on a GenericDataActivity when run by invalidating its request, then
 * loading it again.
 */
package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;

final class ActivityRefreshRunnable implements Runnable {
    final GenericDataActivity activity;
    final Bundle bundle;
    final Enum workerType;

    ActivityRefreshRunnable(GenericDataActivity activity, Enum workerType, Bundle bundle) {
        this.activity = activity;
        this.workerType = workerType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // Runs before the load, so each refresh starts from an invalidated request.
        activity.invalidateRequest(workerType);
        activity.loadRequest(workerType, bundle);
    }
}
