package com.foxykeep.datadroid.activity;

import android.os.Bundle;

/**
 * Receives, on the main thread, the results of the requests loaded through a
 * {@link RequestManager}.
 */
public interface DataRequestListener {

    /**
     * Also called with a kept result, without any new request.
     */
    void onRequestFinishedSuccess(int workerType, Bundle resultData);

    /**
     * resultData is null for the failures WorkerService sends.
     */
    void onRequestFinishedError(int workerType, Bundle resultData);

    /**
     * Whether the result of this worker type is kept, so that a later load gets it at once.
     */
    boolean saveInSoftMemoryRequest(int workerType);
}
