/*
 * Ties a fragment's requests to a RequestManager created in onCreate, which restores any kept
 * results from the saved state. onSaveInstanceState writes them back, and onDestroy stops
 * delivery. loadRequest and invalidateRequest rely on the manager, so they belong between onCreate
 * and onDestroy.
 */
package com.foxykeep.datadroid.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A {@link Fragment} that loads its requests through a {@link RequestManager}.
 */
public abstract class DataFragment extends Fragment implements DataRequestListener {

    private RequestManager mRequestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the manager's context, so the request services start from it.
        mRequestManager = new RequestManager(getActivity(), savedInstanceState, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRequestManager.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Clears the listener and the pending requests, so late answers are dropped instead of
        // reaching a destroyed fragment.
        mRequestManager.onPause();
        super.onDestroy();
    }

    public void loadRequest(int workerType, Bundle bundle, boolean force) {
        mRequestManager.load(workerType, bundle, force, saveInSoftMemoryRequest(workerType));
    }

    public void invalidateRequest(int workerType) {
        mRequestManager.invalidate(workerType);
    }

    @Override
    public boolean saveInSoftMemoryRequest(int workerType) {
        // By default no result is kept, so each load starts the service unless one of that type is
        // pending.
        return false;
    }
}
