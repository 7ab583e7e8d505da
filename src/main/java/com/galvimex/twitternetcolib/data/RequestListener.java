/*
 * Callbacks for a finished request, keyed by WorkerType, on success or error.
 */
package com.galvimex.twitternetcolib.data;

import android.os.Bundle;

public interface RequestListener {
    void onRequestFinishedSuccess(WorkerType request, Bundle result);

    void onRequestFinishedError(WorkerType request, Bundle result);
}
