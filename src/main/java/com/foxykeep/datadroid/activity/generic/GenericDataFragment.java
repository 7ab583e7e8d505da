package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

import java.util.HashMap;

/**
 * {@link Fragment} that act as a bridge with a {@link RequestManager}. All the communications made with the
 * {@link RequestManager} should use this {@link Fragment} as a mediator.
 * <p>
 * To use this, you must implements the
 * {@link GenericRequestListener#onRequestFinishedSuccess(Enum, Bundle)} and
 * {@link GenericRequestListener#onRequestFinishedError(Enum, Bundle)} methods.
 */
public abstract class GenericDataFragment<T extends Enum<T>> extends Fragment implements DataRequestListener,
        GenericRequestListener<T> {

    private RequestManager mRequestListener;

    protected Handler mHandler;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through an overridable factory so subclasses can supply their own manager.
        mRequestListener = createRequestListener(savedInstanceState);

        mHandler = new Handler();
        mRunnables = new HashMap<Runnable, Long>();
        mWorkerTypesRunnables = new SparseArray<Runnable>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mRequestListener.onSaveInstanceState(outState);
    }

    protected RequestManager createRequestListener(Bundle savedInstanceState) {
        // Needs the fragment attached, since getActivity() supplies the context.
        return new RequestManager(getActivity(), savedInstanceState, this);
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
        // this type finishes or on resume after a pause.
        // A runnable registered earlier for this type is replaced, so it is no longer posted.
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
        addAutoRefresh(new FragmentRefreshRunnable(this, workerType, bundle), delayMillis, workerType);
    }

    /**
     * Reschedules the given runnable after its stored delay, forming a refresh loop with each
     * finished request.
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
        // duplicates.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Like the Activity's version, helps to write more concise code.
     */
    public View findViewById(int id) {
        // Works only while the fragment has a view, between onCreateView and onDestroyView;
        // otherwise getView() is null and this throws.
        return getView().findViewById(id);
    }

    @Override
    public void onResume() {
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
    public void onPause() {
        super.onPause();
        if (mRunnables != null && mRunnables.size() != 0) {
            // Remove all the runnables set to pause them until the activity is
            // resumed.
            for (Runnable runnable : mRunnables.keySet()) {
                // Pending posts are dropped so no refresh fires while paused; onResume posts them
                // again with their full delay.
                mHandler.removeCallbacks(runnable);
            }
        }
        mIsPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The manager is paused only on destroy, so results still arrive while the fragment is
        // merely paused.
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
}
