package com.foxykeep.datadroid.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * Receives the answer of one request of a {@link RequestManager} and hands it on on the main
 * thread, whatever thread the service answers on.
 */
final class RequestReceiver extends ResultReceiver {

    final RequestManager mManager;
    final int mWorkerType;
    final boolean mSaveInSoftMemory;
    /**
     * getMainLooper() works from any thread, so the receiver can be built anywhere.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    RequestReceiver(RequestManager manager, int workerType, boolean saveInSoftMemory) {
        // With no handler, onReceiveResult runs on the sender's thread.
        super(null);
        mManager = manager;
        mWorkerType = workerType;
        mSaveInSoftMemory = saveInSoftMemory;
    }

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        // The post moves onResult to the main thread, the thread that uses RequestManager's maps,
        // which take no locks.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mManager.onResult(RequestReceiver.this, resultCode, resultData);
            }
        });
    }
}
