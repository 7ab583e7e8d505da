package com.foxykeep.datadroid.activity.generic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

import java.util.HashMap;

/**
 * {@link AppCompatActivity} linked to an {@link RequestManager}.
 */
public abstract class GenericDataActivityCompat<T extends Enum<T>> extends AppCompatActivity implements DataRequestListener, GenericRequestListener<T> {

    /**
     * Requests are routed through this manager, which reports back to this activity as its
     * listener.
     */
    private RequestManager mRequestListener;

    private Handler mHandler;
    protected boolean mIsPaused;
    /**
     * Maps each auto-refresh runnable to its delay; the runnables are the keys, so each one is
     * posted at most once per cycle.
     */
    private HashMap<Runnable, Long> mRunnables;
    /**
     * Keyed by the worker type ordinal, so one worker type holds one runnable and a later
     * registration replaces the earlier one.
     */
    private SparseArray<Runnable> mWorkerTypesRunnables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Given the saved state so that request tracking carries over a recreation; it must exist
        // before any load or invalidate call.
        mRequestListener = new RequestManager(this, savedInstanceState, this);

        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mRequestListener.onSaveInstanceState(outState);
    }

    /**
     * This methods calls sets a runnable to be posted each time the request with the given workerType has finished.
     * <p>
     * The task will be removed when the activity is paused and re-added when it is resumed.
     * 
     * @param runnable the {@link Runnable} ot post
     * @param delayMillis The delay (in milliseconds) until the Runnable will be executed
     * @param workerType the workerType ot the worker to register the task against
     */
    protected void addAutoRefresh(Runnable runnable, long delayMillis, T workerType) {

        // The runnable is only recorded here, not posted; it is first posted when a request of
        // this type finishes or when the activity resumes from a pause.
        // Registering a second runnable for the same type replaces the first one, which is no
        // longer posted.
        mRunnables.remove(mWorkerTypesRunnables.get(workerType.ordinal()));
        mRunnables.put(runnable, delayMillis);
        mWorkerTypesRunnables.put(workerType.ordinal(), runnable);
    }

    /**
     * This methods calls sets a runnable to be posted each time the request with the given workerType has finished.
     * <p>
     * The task will be removed when the activity is paused and re-added when it is resumed.
     * 
     * @param delayMillis The delay (in milliseconds) until the Runnable will be executed
     * @param workerType the workerType ot the worker to register the task against
     */
    protected void addAutoRefresh(long delayMillis, T workerType) {
        // The cast picks the Bundle overload; a bare null would match the Runnable overload too
        // and not compile.
        addAutoRefresh((Bundle) null, delayMillis, workerType);
    }

    /**
     * This methods calls sets a runnable to be posted each time the request with the given workerType has finished.
     * <p>
     * The task will be removed when the activity is paused and re-added when it is resumed.
     * 
     * @param bundle The {@link Bundle} to send to the request
     * @param delayMillis The delay (in milliseconds) until the Runnable will be executed
     * @param workerType the workerType ot the worker to register the task against
     */
    protected void addAutoRefresh(final Bundle bundle, long delayMillis, final T workerType) {

        addAutoRefresh(new ActivityCompatRefreshRunnable(this, workerType, bundle), delayMillis, workerType);
    }

    /**
     * Reschedules the given runnable after its stored delay, which starts a refresh loop: the
     * runnable reloads, and that request finishing calls back here.
     */
    private void onRequestFinished(Runnable runnable) {
        if (mIsPaused) {
            // Do nothing;
            return;
        }
        if (mRunnables == null || mRunnables.size() == 0 || !mRunnables.containsKey(runnable)) {
            return;
        }
        long delayMillis = mRunnables.get(runnable);
        // Removing first keeps a single pending post, so several finishes in a row never stack
        // duplicate refreshes.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a pause reposts; the first resume after onCreate posts
        // nothing.
        if (mIsPaused) {
            // Re-add all the runnables previously removed.
            if (mRunnables != null && mRunnables.size() != 0) {
                for (Runnable runnable : mRunnables.keySet()) {
                    mHandler.postDelayed(runnable, mRunnables.get(runnable));
                }
            }
        }
        mIsPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRunnables != null && mRunnables.size() != 0) {
            // Remove all the runnables set to pause them until the activity is resumed.
            for (Runnable runnable : mRunnables.keySet()) {
                // Pending posts are dropped so that no refresh fires while paused; onResume posts
                // them again with their full delay.
                mHandler.removeCallbacks(runnable);
            }
        }
        mIsPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The manager is told to pause on destroy rather than on pause, so requests keep reporting
        // back while the activity is only paused.
        mRequestListener.onPause();
    }

    /**
     * @see {@link #loadRequest(int, Bundle, boolean)}.
     */
    public void loadRequest(int workerType, Bundle bundle) {
        loadRequest(workerType, bundle, false);
    }

    /**
     * @see {@link RequestManager#load(int, Bundle, boolean, boolean)}.
     */
    public void loadRequest(int workerType, Bundle bundle, boolean invalidateOldRequest) {
        // The soft-memory flag is asked per worker type at each load, so subclasses can override
        // it by type.
        mRequestListener.load(workerType, bundle, invalidateOldRequest, saveInSoftMemoryRequest(workerType));
    }

    /**
     * @see {@link RequestManager#invalidate(int)}.
     */
    public void invalidateRequest(int workerType) {
        mRequestListener.invalidate(workerType);
    }

    /**
     * Converts the workerType as an ordinal number to its enum value and call
     * onRequestFinishedError(T, Bundle).
     * <p>
     * This method shouldn't be called elsewhere than by the RequestManager.
     */
    @Override
    public void onRequestFinishedError(int workerType, Bundle resultData) {
        T workerTypeEnum = getWorkerTypeByOrdinal(workerType);

        onRequestFinishedError(workerTypeEnum, resultData);

        // Errors also reschedule the refresh, so a failing request keeps being retried at the same
        // delay.
        if (mWorkerTypesRunnables == null || mWorkerTypesRunnables.size() == 0) {
            return;
        }
        if (mWorkerTypesRunnables.get(workerType) == null) {
            return;
        }

        onRequestFinished(mWorkerTypesRunnables.get(workerType));
    }

    /**
     * Converts the workerType as an ordinal number to its enum value and call
     * onRequestFinishedSuccess(T, Bundle).
     * <p>
     * This method shouldn't be called elsewhere than by the RequestManager.
     */
    @Override
    public void onRequestFinishedSuccess(int workerType, Bundle resultData) {
        T workerTypeEnum = getWorkerTypeByOrdinal(workerType);

        onRequestFinishedSuccess(workerTypeEnum, resultData);

        if (mWorkerTypesRunnables == null || mWorkerTypesRunnables.size() == 0) {
            return;
        }
        if (mWorkerTypesRunnables.get(workerType) == null) {
            return;
        }

        onRequestFinished(mWorkerTypesRunnables.get(workerType));
    }

    public void onCacheRequestFinishedSuccess(int workerType, Bundle resultData) {
    }

    /**
     * By default, return always false.
     * <p>
     * This method shouldn't be called elsewhere than by the RequestManager.
     */
    @Override
    public boolean saveInSoftMemoryRequest(int workerType) {
        return false;
    }

    /**
     * Must be the inverse of Enum.ordinal() for T, since every typed call is sent as
     * workerType.ordinal().
     */
    protected abstract T getWorkerTypeByOrdinal(int ordinal);

    /**
     * @see {@link #loadRequest(T, Bundle, boolean)}).
     */
    public void loadRequest(T workerType, Bundle bundle) {
        loadRequest(workerType, bundle, false);
    }

    /**
     * @see {@link RequestManager#load(int, Bundle, boolean, boolean)}.
     */
    public void loadRequest(T workerType, Bundle bundle, boolean invalidateOldRequest) {
        loadRequest(workerType.ordinal(), bundle, invalidateOldRequest);
    }

    /**
     * @see {@link RequestManager#invalidate(int)}.
     */
    public void invalidateRequest(T workerType) {
        invalidateRequest(workerType.ordinal());
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the failed intent names that exact dispatcher component, the component is cleared
            // so the system resolves the intent again; any other failure is retried unchanged.
            if (intent.getComponent() != null
                    && ".HtcLinkifyDispatcherActivity".equals(intent.getComponent().getShortClassName())) {
                intent.setComponent(null);
            }
            super.startActivity(intent);
        }
    }
}
