/*
 * Runnable posted by the fragment's auto refresh Handler; once the reloaded request finishes, the
 * fragment posts it again after its registered delay, so refreshes repeat until a pause.
 */
package com.foxykeep.datadroid.activity.builtingeneric;

import android.os.Bundle;

/* package */final class FragmentAutoRefreshTask implements Runnable {
    final GenericDataFragment fragment;
    final Enum workerType;
    /**
     * Null when the task was registered without a Bundle.
     */
    final Bundle bundle;

    /* package */FragmentAutoRefreshTask(GenericDataFragment fragment, Enum workerType, Bundle bundle) {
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
