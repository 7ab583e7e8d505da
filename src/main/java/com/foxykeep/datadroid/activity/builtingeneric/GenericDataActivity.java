package com.foxykeep.datadroid.activity.builtingeneric;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

import java.util.HashMap;

/**
 * Generic Activity class that wraps the {@link RequestManager} to automatically manage the
 * connection.
 *
 * @param <T> The workerType ID enum.
 */
public abstract class GenericDataActivity<T extends Enum<T>> extends Activity implements DataRequestListener {

    /** The {@link RequestManager} handling the requests. */
    private RequestManager mRequestListener;
    /** The handler for the auto refresh mechanism. */
    private Handler mHandler;
    /** The map of handler's runnables. */
    private HashMap<Runnable, Long> mRunnables;
    /** The map of handler's runnables keyed by workerType ID. */
    private SparseArray<Runnable> mWorkerTypesRunnables;
    /** The status of the activity. */
    private boolean mIsPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RequestManager is built before anything else so it can restore its state from
        // savedInstanceState; this activity is passed as the listener for request callbacks.
        mRequestListener = new RequestManager(this, savedInstanceState, this);
        // The Handler is bound to the thread running onCreate, the main thread, so the auto
        // refresh runnables run there too.
        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mRequestListener.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Add a Runnable to be executed at a given delay and associated with the workerType ID.
     * 
     * @param runnable the Runnable to execute at the given delay.
     * @param delay the time in milliseconds after which the Runnable will be executed.
     * @param workerType the workerType ID
     */
    protected void addAutoRefresh(Runnable runnable, long delay, T workerType) {
        // Keyed by the Runnable itself, so adding the same Runnable again only replaces its delay.
        // A task is not posted here: it first runs when onResume follows a pause, or after a
        // request for its workerType finishes.
        // Only one Runnable is kept per workerType ordinal, so a second auto refresh for the same
        // workerType replaces the first Runnable, which is no longer posted.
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
        // The cast picks the Bundle overload; a bare null would be ambiguous with the Runnable
        // overload.
        addAutoRefresh((Bundle)null, delay, workerType);
    }

    /**
     * Add an auto refresh task for a given Bundle, delay and workerType ID.
     * <p>
     * This method creates a {@link ActivityAutoRefreshTask} as a {@link Runnable} to be executed at a
     * given delay.
     * 
     * @param bundle the Bundle passed with the request.
     * @param delay the time between two auto refresh.
     * @param workerType the workerType ID
     * @see #addAutoRefresh(Runnable, long, Enum)
     */
    protected void addAutoRefresh(Bundle bundle, long delay, T workerType) {
        addAutoRefresh(new ActivityAutoRefreshTask(this, workerType, bundle), delay, workerType);
    }

    /**
     * Register a Runnable for the next execution defined by the executionDelay.
     * 
     * @param runnable the Runnable to schedule.
     */
    private void onRequestFinished(Runnable runnable) {
        // Rescheduling happens only while resumed, so a request that finishes during a pause does
        // not restart the timer. onResume posts the task again instead.
        if (!mIsPaused && mRunnables != null && mRunnables.size() != 0 && mRunnables.containsKey(runnable)) {
            long executionDelay = mRunnables.get(runnable);

            // Remove any pending execution so the same workerType is not scheduled twice.
            mHandler.removeCallbacks(runnable);

            // We add the workerType for an execution in executionDelay milliseconds
            mHandler.postDelayed(runnable, executionDelay);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // We add the handlers when the activity is resumed
        if (mIsPaused && mRunnables != null && mRunnables.size() != 0) {
            for (Runnable runnable : mRunnables.keySet()) {
                // Each task gets its full delay again from the moment of resume; the time that
                // passed before the pause is not counted.
                mHandler.postDelayed(runnable, mRunnables.get(runnable));
            }
        }

        // mIsPaused starts false, so the first resume posts nothing; tasks only start after a
        // request for their workerType finishes.
        mIsPaused = false;
    }

    @Override
    protected void onPause() {
        // We remove the handlers when the activity is paused.
        if (mRunnables != null && mRunnables.size() != 0) {
            // Removing callbacks stops the pending runs but keeps the registrations, so onResume
            // can post them all again.
            for (Runnable runnable : mRunnables.keySet()) {
                mHandler.removeCallbacks(runnable);
            }
        }

        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The RequestManager's onPause is called only when the activity is destroyed, not in
        // onPause, so requests stay connected while the activity is only paused.
        mRequestListener.onPause();
        super.onDestroy();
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
        // The return value is ignored; an implementation may throw here for an ordinal it does not
        // map.
        getWorkerTypeByOrdinal(workerType);
        if (mWorkerTypesRunnables != null && mWorkerTypesRunnables.size() != 0 && mWorkerTypesRunnables.get(workerType) != null) {
            // The refresh chain continues after both success and error, so a failed request does
            // not stop auto refresh.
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

    /*
     * If no activity is found and the intent targets the HTC linkify dispatcher,
     * the component is cleared and the intent is started again.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The component is cleared only when it is that dispatcher; any other intent is
            // started again unchanged and throws the same exception.
            if ((intent.getComponent() != null) && ".HtcLinkifyDispatcherActivity".equals(intent.getComponent().getShortClassName())) {
                intent.setComponent(null);
            }
            // With the component cleared, the system resolves the intent from its action and data
            // alone.
            super.startActivity(intent);
        }
    }
}
