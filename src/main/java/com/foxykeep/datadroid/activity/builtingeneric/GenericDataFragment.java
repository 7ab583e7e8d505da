package com.foxykeep.datadroid.activity.builtingeneric;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

import java.util.HashMap;

/**
 * Generic Fragment class that wraps the {@link RequestManager} to automatically manage the auto
 * refresh and the connection.
 *
 * @param <T> The workerType ID enum.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class GenericDataFragment<T extends Enum<T>> extends Fragment implements DataRequestListener {

    /** The {@link RequestManager} handling the requests. */
    private RequestManager mRequestListener;
    /** The handler for the auto refresh mechanism. */
    protected Handler mHandler;
    /** The map of handler's runnables. */
    private HashMap<Runnable, Long> mRunnables;
    /** The map of handler's runnables keyed by workerType ID. */
    private SparseArray<Runnable> mWorkerTypesRunnables;
    /** The status of the fragment. */
    protected boolean mIsPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is the context, so the fragment must be attached to its activity before
        // onCreate.
        mRequestListener = new RequestManager(getActivity(), savedInstanceState, this);
        // The Handler is bound to the thread running onCreate, the main thread, and is protected
        // so subclasses can post to it.
        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mRequestListener.onSaveInstanceState(outState);
    }

    protected LayoutInflater getActivityLayoutInflater() {
        // The inflater comes straight from the activity's system service rather than the
        // fragment's own inflater.
        return (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Add a Runnable to be executed at a given delay and associated with the workerType ID.
     *
     * @param runnable the Runnable to execute at the given delay.
     * @param delay the time in milliseconds after which the Runnable will be executed.
     * @param workerType the workerType ID
     */
    protected void addAutoRefresh(Runnable runnable, long delay, T workerType) {
        // Keyed by the Runnable itself, so adding the same Runnable again only replaces its delay;
        // nothing is posted until a resume after a pause or a finished request.
        // One Runnable per workerType ordinal; registering again for the same workerType replaces
        // the old Runnable, which is no longer posted.
        mRunnables.remove(mWorkerTypesRunnables.get(workerType.ordinal()));
        mRunnables.put(runnable, delay);
        mWorkerTypesRunnables.put(workerType.ordinal(), runnable);
    }

    /**
     * Add an auto refresh task for a given delay and workerType ID.
     *
     * @param delay the time between two auto refresh.
     * @param workerType the workerType ID
     * @see #addAutoRefresh(android.os.Bundle, long, Enum)
     */
    protected void addAutoRefresh(long delay, T workerType) {
        // The cast selects the Bundle overload instead of the Runnable one.
        addAutoRefresh((Bundle)null, delay, workerType);
    }

    /**
     * Add an auto refresh task for a given Bundle, delay and workerType ID.
     * <p>
     * This method creates a {@link FragmentAutoRefreshTask} as a {@link Runnable} to be executed at a
     * given delay.
     *
     * @param bundle the Bundle passed with the request.
     * @param delay the time between two auto refresh.
     * @param workerType the workerType ID
     * @see #addAutoRefresh(Runnable, long, Enum)
     */
    protected void addAutoRefresh(Bundle bundle, long delay, T workerType) {
        addAutoRefresh(new FragmentAutoRefreshTask(this, workerType, bundle), delay, workerType);
    }

    /**
     * Register a Runnable for the next execution defined by the executionDelay.
     *
     * @param runnable the Runnable to schedule.
     */
    private void onRequestFinished(Runnable runnable) {
        // Nothing is posted while paused; onResume posts every task again with its full delay.
        if (!mIsPaused && mRunnables != null && mRunnables.size() != 0 && mRunnables.containsKey(runnable)) {
            long executionDelay = mRunnables.get(runnable);

            // Remove any pending execution so the same workerType is not scheduled twice.
            mHandler.removeCallbacks(runnable);

            // We add the workerType for an execution in executionDelay milliseconds
            mHandler.postDelayed(runnable, executionDelay);
        }
    }

    public View findViewById(int id) {
        // getView() is null before onCreateView and after onDestroyView, so calling this at those
        // times throws.
        return getView().findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();

        // We add the handlers when the fragment is resumed
        if (mIsPaused && mRunnables != null && mRunnables.size() != 0) {
            for (Runnable runnable : mRunnables.keySet()) {
                // Each task restarts its whole delay from resume time.
                mHandler.postDelayed(runnable, mRunnables.get(runnable));
            }
        }

        // mIsPaused is false at the start, so the first resume posts nothing until a request
        // finishes.
        mIsPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // We remove the handlers when the fragment is paused.
        if (mRunnables != null && mRunnables.size() != 0) {
            for (Runnable runnable : mRunnables.keySet()) {
                // Only pending posts are removed; the registrations stay for the next onResume.
                mHandler.removeCallbacks(runnable);
            }
        }

        mIsPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The RequestManager is released only on destroy, not when the fragment is paused.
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
        getWorkerTypeByOrdinal(workerType);
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0 && mWorkerTypesRunnables.get(workerType) != null) {
            // Both error and success keep the refresh loop going.
            onRequestFinished(mWorkerTypesRunnables.get(workerType));
        }
    }

    @Override
    public void onRequestFinishedSuccess(int workerType, Bundle resultData) {
        getWorkerTypeByOrdinal(workerType);
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0 && mWorkerTypesRunnables.get(workerType) != null) {
            onRequestFinished(mWorkerTypesRunnables.get(workerType));
        }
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
