/*
 * Refreshes one worker type on a GenericDataFragment when run, invalidating its request and then
 * reloading it with the stored bundle.
 */
package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;

final class FragmentRefreshRunnable implements Runnable {
    final GenericDataFragment fragment;
    final Bundle bundle;
    /**
     * The fragment turns this enum into its ordinal to pick the request.
     */
    final Enum workerType;

    FragmentRefreshRunnable(GenericDataFragment fragment, Enum workerType, Bundle bundle) {
        this.fragment = fragment;
        this.workerType = workerType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        fragment.invalidateRequest(workerType);
        fragment.loadRequest(workerType, bundle);
    }
}
