/*
 * Runnable posted by the activity's auto refresh Handler; once the reloaded request finishes, the
 * activity posts it again after its registered delay, so refreshes repeat until a pause.
 */
package com.foxykeep.datadroid.activity.builtingeneric;

import android.os.Bundle;

/* package */final class ActivityAutoRefreshTask implements Runnable {
    final GenericDataActivity activity;
    final Enum workerType;
    /**
     * Null when the task was registered without a Bundle.
     */
    final Bundle bundle;

    /* package */ActivityAutoRefreshTask(GenericDataActivity activity, Enum workerType, Bundle bundle) {
        this.activity = activity;
        this.workerType = workerType;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        activity.invalidateRequest(workerType);
        activity.loadRequest(workerType, bundle);
    }
}
