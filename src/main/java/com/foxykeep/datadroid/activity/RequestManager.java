package com.foxykeep.datadroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.foxykeep.datadroid.service.WorkerService;

/**
 * Starts the requests of a screen in their service and hands each result to the screen's
 * {@link DataRequestListener}: a request flagged with {@link #EXTRA_TWITTER} runs in the Twitter
 * library's service, any other in the application's DataService.
 * <p>
 * A worker type runs once at a time; the first answer of a request is delivered, later ones and
 * those of invalidated requests are dropped.
 */
public final class RequestManager {

    public static final String EXTRA_TWITTER = "com.foxykeep.datadroid.extras.Twitter";

    /**
     * setClassName(Context, ...) takes the package from mContext, so both services must be
     * declared in this app.
     */
    private static final String TWITTER_SERVICE = "com.galvimex.twitternetcolib.data.TwitterService";
    /**
     * The leading dot joins onto the package name, e.g. "com.example.app" gives
     * "com.example.app.data.DataService".
     */
    private static final String DATA_SERVICE = ".data.DataService";
    private static final String SAVED_RESULTS = "com.foxykeep.datadroid.extras.savedResults";

    private final Context mContext;
    private DataRequestListener mListener;
    private final SparseArray<RequestReceiver> mPending = new SparseArray<RequestReceiver>();
    private final SparseArray<Bundle> mResults = new SparseArray<Bundle>();

    public RequestManager(Context context, Bundle savedInstanceState, DataRequestListener listener) {
        mContext = context;
        mListener = listener;
        // The saved keys are worker types written as decimal strings by onSaveInstanceState;
        // parseInt turns them back into ints.
        Bundle saved = savedInstanceState != null ? savedInstanceState.getBundle(SAVED_RESULTS) : null;
        if (saved != null) {
            for (String key : saved.keySet()) {
                mResults.put(Integer.parseInt(key), saved.getBundle(key));
            }
        }
    }

    /**
     * Loads a request, unless one of this worker type is already running.
     *
     * @param force forgets the running request and the kept result first.
     * @param saveInSoftMemory keeps the result for the next loads of this worker type.
     */
    public void load(int workerType, Bundle params, boolean force, boolean saveInSoftMemory) {
        // Runs first, so that neither a kept result nor a running request blocks the new one.
        if (force) {
            invalidate(workerType);
        }
        // A kept result is delivered at once, before load returns, and no service is started.
        Bundle kept = mResults.get(workerType);
        if (kept != null) {
            if (mListener != null) {
                mListener.onRequestFinishedSuccess(workerType, kept);
            }
            return;
        }
        // While this worker type is running, the call is dropped, together with its params.
        if (mPending.get(workerType) != null) {
            return;
        }
        // onResult goes by this receiver's identity, so the answer of a replaced or invalidated
        // receiver is ignored.
        RequestReceiver receiver = new RequestReceiver(this, workerType, saveInSoftMemory);
        mPending.put(workerType, receiver);

        // A missing flag reads as false.
        boolean twitter = params != null && params.getBoolean(EXTRA_TWITTER);
        Intent intent = new Intent();
        intent.setClassName(mContext, twitter ? TWITTER_SERVICE : mContext.getPackageName() + DATA_SERVICE);
        intent.putExtra(WorkerService.EXTRA_WORKER_TYPE, workerType);
        intent.putExtra(WorkerService.EXTRA_BUNDLE, params);
        intent.putExtra(WorkerService.EXTRA_RECEIVER, receiver);
        mContext.startService(intent);
    }

    public void loadRequest(int workerType, Bundle params, boolean force, boolean saveInSoftMemory) {
        load(workerType, params, force, saveInSoftMemory);
    }

    /**
     * Forgets the running request and the kept result of this worker type.
     */
    public void invalidate(int workerType) {
        // The service is not stopped; its answer only stops matching a pending receiver.
        mPending.remove(workerType);
        mResults.remove(workerType);
    }

    public void invalidateRequest(int workerType) {
        invalidate(workerType);
    }

    /**
     * Only the kept results are saved; running requests are not.
     */
    public void onSaveInstanceState(Bundle outState) {
        Bundle saved = new Bundle();
        for (int i = 0; i < mResults.size(); i++) {
            saved.putBundle(String.valueOf(mResults.keyAt(i)), mResults.valueAt(i));
        }
        outState.putBundle(SAVED_RESULTS, saved);
    }

    /**
     * The screen is gone: the answers still to come are dropped.
     */
    public void onPause() {
        // After this, onResult drops every answer before it reaches the null listener.
        mListener = null;
        mPending.clear();
    }

    void onResult(RequestReceiver receiver, int resultCode, Bundle resultData) {
        int workerType = receiver.mWorkerType;
        // The answer comes from an invalidated, replaced or cleared request.
        if (mPending.get(workerType) != receiver) {
            return;
        }
        // Removed before the listener runs, so the listener can load the same worker type again.
        mPending.remove(workerType);
        if (resultCode == WorkerService.SUCCESS_CODE) {
            if (receiver.mSaveInSoftMemory) {
                // Only successes are kept; an error leaves no result behind.
                mResults.put(workerType, resultData);
            }
            mListener.onRequestFinishedSuccess(workerType, resultData);
        } else {
            mListener.onRequestFinishedError(workerType, resultData);
        }
    }
}
