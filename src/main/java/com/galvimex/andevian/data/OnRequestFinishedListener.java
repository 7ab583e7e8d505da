/*
 * Receives a finished request's worker type and data bundle, on success or on error.
 */
package com.galvimex.andevian.data;

import android.os.Bundle;

public interface OnRequestFinishedListener {
    public void onRequestFinishedSuccess(WorkerType requestWorkerType, Bundle requestData);
    public void onRequestFinishedError(WorkerType requestWorkerType, Bundle requestData);
}
