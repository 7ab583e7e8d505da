package com.galvimex.twitternetcolib.abstracts;

import android.os.Bundle;
import android.view.View;

import com.foxykeep.datadroid.activity.DataFragment;
import com.galvimex.twitternetcolib.data.RequestListener;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.tweetactions.RequestResultDispatcher;

public abstract class TwitterDataFragment extends DataFragment implements RequestListener {
    /**
     * Update the UI when a request has succeeded.
     * This method is called on the UI thread.
     *
     * @param requestType the request type for this request. The request type allows you to differentiate
     *                    different requests sent to the same callback.
     * @param resultData  the data requested.
     */
    @Override
    public void onRequestFinishedSuccess(int requestType, Bundle resultData) {
        // Results are routed by request type via RequestResultDispatcher.
        RequestResultDispatcher.dispatchSuccess(this, requestType, resultData);
    }

    /**
     * Update the UI when a request has failed.
     * This method is called on the UI thread.
     *
     * @param requestType the request type for this request. The request type allows you to differentiate
     *                    different requests sent to the same callback.
     * @param resultData  the error data of the request.
     */
    @Override
    public void onRequestFinishedError(int requestType, Bundle resultData) {
        RequestResultDispatcher.dispatchError(this, requestType, resultData);
    }

    /**
     * A custom implementation of Fragment.findViewById() that will call the View.findViewById from the fragment view
     *
     * @param id id of the view we search
     * @return the search view
     */
    public View findViewById(int id) {
        // Throws if called before the fragment view exists or after it is destroyed.
        return getView().findViewById(id);
    }

    /**
     * Helper method to process a request.
     *
     * @param type   WorkerType of the request
     * @param bundle this bundle must be sent to the request (EXTRA_*)
     */
    public void loadRequest(WorkerType type, Bundle bundle) {
        loadRequest(type, bundle, false);
    }

    /**
     * Helper method to process a request.
     *
     * @param type                WorkerType of the request
     * @param bundle              this bundle must be sent to the request (EXTRA_*)
     * @param invalidateIfPresent if true, the request will be replaced by the new one
     */
    public void loadRequest(WorkerType type, Bundle bundle, boolean invalidateIfPresent) {
        // Mark the request as a Twitter one
        bundle.putBoolean("com.foxykeep.datadroid.extras.Twitter", true);

        // The enum ordinal is the request type, so reordering WorkerType changes the ids of all
        // requests.
        loadRequest(type.ordinal(), bundle, invalidateIfPresent);
    }

    /**
     * Helper method to recall a request. Will force the canceling of the actual request and yse the bundle set by {@link #loadRequest(com.galvimex.twitternetcolib.data.WorkerType, Bundle)}
     *
     * @param type WorkerType of the request
     */
    public void invalidateRequest(WorkerType type) {
        invalidateRequest(type.ordinal());
    }

    /**
     * Tells if a request should be stored in memory
     *
     * @param requestType the request type for this request. The request type allows you to differentiate
     *                    different requests sent to the same callback.
     * @return true if the result must be saved
     */
    @Override
    public boolean saveInSoftMemoryRequest(int requestType) {
        // requestType must be a valid WorkerType ordinal, else the array access throws.
        return WorkerType.values()[requestType].isEnabled();
    }

    protected void displayNoResults() {
        // OVERRIDE if needed
    }
}
