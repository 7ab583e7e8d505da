/*
 * Fragment counterpart of the data activity: request results are handed to the ActivityUtils
 * dispatch helpers, and requests named by WorkerType are sent on as the enum's ordinal.
 */
package com.galvimex.andevian.abstracts;

import android.os.Bundle;
import android.view.View;

import com.foxykeep.datadroid.activity.DataFragment;
import com.galvimex.andevian.data.OnRequestFinishedListener;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

/**
 * All fragments sub classes must extend this fragment to use Datadroid
 */
public abstract class NetcoDataFragment extends DataFragment
        implements OnRequestFinishedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestFinishedError(final int requestType, final Bundle data) {
        // Both outcomes are delegated with this fragment as the target, so subclasses that
        // override them skip that dispatch unless they call super.
        ActivityUtils.dispatchError(this, requestType, data);
    }

    @Override
    public void onRequestFinishedSuccess(final int requestType, final Bundle data) {
        ActivityUtils.dispatchSuccess(this, requestType, data);
    }

    public View findViewById(int id) {
        // Only works once the fragment's view exists, between onCreateView and onDestroyView;
        // before that getView() returns null and this call throws.
        return getView().findViewById(id);
    }

    public void loadRequest(final WorkerType requestType, final Bundle data) {
        this.loadRequest(requestType, data, false);
    }

    public void loadRequest(final WorkerType requestType, final Bundle data,
                            final boolean force) {
        this.loadRequest(requestType.ordinal(), data, force);
    }

    public void invalidateRequest(final WorkerType requestType) {
        this.invalidateRequest(requestType.ordinal());
    }

    @Override
    public boolean saveInSoftMemoryRequest(final int requestType) {
        // requestType must be a valid WorkerType ordinal; types needing login return true here, as
        // in the activity base.
        return WorkerType.values()[requestType].getRequiresLogin();
    }

    /**
     * Called if no results are returned.
     */
    protected void displayNoResults() {
        // Do nothing by default
    }
}
