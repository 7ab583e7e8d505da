package com.foxykeep.datadroid.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

/**
 * Receives on the main thread the answer of one request of a {@link RequestManager}.
 */
final class RequestReceiver extends ResultReceiver {

    final RequestManager mManager;
    final int mWorkerType;
    final boolean mSaveInSoftMemory;

    RequestReceiver(RequestManager manager, int workerType, boolean saveInSoftMemory) {
        super(new Handler(Looper.getMainLooper()));
        mManager = manager;
        mWorkerType = workerType;
        mSaveInSoftMemory = saveInSoftMemory;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        mManager.onResult(this, resultCode, resultData);
    }
}
