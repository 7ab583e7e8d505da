package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;

/**
 * Listener with the {@link #onRequestFinishedSuccess(Enum, Bundle)} and
 * {@link #onRequestFinishedError(Enum, Bundle)} callbacks, keyed by an enum worker type.
 */
public interface GenericRequestListener<T extends Enum<T>> {

    /**
     * Receives the enum type that the int-keyed callbacks map back from the ordinal.
     */
    public void onRequestFinishedSuccess(T workerType, Bundle resultData);

    public void onRequestFinishedError(T workerType, Bundle resultData);
}
