package com.foxykeep.datadroid.activity.builtingeneric;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

/**
 * Generic DialogFragment class that wraps the {@link RequestManager} to automatically manage the
 * connection.
 *
 * @param <T> The workerType ID enum.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class GenericDataDialogFragment<T extends Enum<T>> extends DialogFragment implements DataRequestListener {

    /** The {@link RequestManager} handling the requests. */
    private RequestManager mRequestListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is used as the context, so the fragment must already be attached when
        // onCreate runs.
        mRequestListener = new RequestManager(getActivity(), savedInstanceState, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The RequestManager state is written into the same Bundle that onCreate later passes back
        // to it.
        mRequestListener.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The RequestManager's onPause is called only when the fragment is destroyed, so requests
        // stay connected while the fragment is only paused.
        mRequestListener.onPause();
    }

    /**
     * Loads a request given its workerType ID and the associated params.
     * <p>
     * The equivalent method with the {@link Enum} parameter is recommended.
     * <p>
     * Example of use :
     * <code>
     *      Bundle myParameters = new Bundle();
     *      myParameters.putInt(SumWorker.EXTRA_VALUE_1, 10);
     *      myParameters.putInt(SumWorker.EXTRA_VALUE_2, 13);
     *      loadRequest(MyWorkerType.SUM_WORKER_TYPE.ordinal(), myParameters);
     * </code>
     *
     * @param workerType The workerType ID
     * @param parameters the params associated with the request
     */
    public void loadRequest(int workerType, Bundle parameters) {
        loadRequest(workerType, parameters, false);
    }

    /**
     * Loads a request given its workerType ID and the associated params with the possibility to
     * ignore the cache and force a reloading of the data.
     * <p>
     * The equivalent method with the {@link Enum} parameter is recommended.
     *
     * @see #loadRequest(int, Bundle)
     */
    public void loadRequest(int workerType, Bundle parameters, boolean force) {
        mRequestListener.loadRequest(workerType, parameters, force, saveInSoftMemoryRequest(workerType));
    }

    /**
     * Invalidates the request for a given workerType ID.
     * <p>
     * The equivalent method with the {@link Enum} parameter is recommended.
     *
     * @param workerType The workerType ID
     */
    public void invalidateRequest(int workerType) {
        mRequestListener.invalidateRequest(workerType);
    }

    /**
     * Method used to transform a workerType ID into a {@link Enum}.
     *
     * @param workerType The workerType ID to transform.
     * @return the {@link Enum} equivalent of the workerType.
     */
    protected abstract T getWorkerTypeByOrdinal(int workerType);

    @Override
    public void onRequestFinishedError(int workerType, Bundle resultData) {
        // This fragment has no auto refresh, so the callback only maps the ordinal and ignores the
        // result.
        getWorkerTypeByOrdinal(workerType);
    }

    @Override
    public void onRequestFinishedSuccess(int workerType, Bundle resultData) {
        // Same as the error path: the ordinal is mapped and nothing else happens unless a subclass
        // overrides this.
        getWorkerTypeByOrdinal(workerType);
    }

    public void onCacheRequestFinishedSuccess(int workerType, Bundle resultData) {
        // Nothing. Override this if you need a special behavior.
    }

    /**
     * Returns whether the request should be kept in soft memory.
     * @see DataRequestListener
     */
    @Override
    public boolean saveInSoftMemoryRequest(int workerType) {
        return false;
    }
    
    /**
     * Loads a request given its {@link Enum} and the associated params.
     * <p>
     * Example of use :
     * <code>
     *      Bundle myParameters = new Bundle();
     *      myParameters.putInt(SumWorker.EXTRA_VALUE_1, 10);
     *      myParameters.putInt(SumWorker.EXTRA_VALUE_2, 13);
     *      loadRequest(MyWorkerType.SUM_WORKER_TYPE, myParameters);
     * </code>
     *
     * @param workerType The workerType ID
     * @param parameters the params associated with the request
     */
    public void loadRequest(T workerType, Bundle parameters) {
        loadRequest(workerType, parameters, false);
    }

    /**
     * Loads a request given its {@link Enum} and the associated params with the possibility to
     * ignore the cache and force a reloading of the data.
     *
     * @see #loadRequest(Enum, Bundle)
     */
    public void loadRequest(T workerType, Bundle parameters, boolean force) {
        loadRequest(workerType.ordinal(), parameters, force);
    }

    /**
     * Invalidates the request for a given {@link Enum}.
     *
     * @param workerType The workerType ID
     */
    public void invalidateRequest(T workerType) {
        invalidateRequest(workerType.ordinal());
    }
}
