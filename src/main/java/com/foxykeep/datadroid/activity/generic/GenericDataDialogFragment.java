package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;

/**
 * {@link DialogFragment} that act as a bridge with a {@link RequestManager}. All the communications made with the
 * {@link RequestManager} should use this {@link DialogFragment} as a mediator.
 * <p>
 * To use this, you must implements the
 * {@link GenericRequestListener#onRequestFinishedSuccess(Enum, Bundle)} and
 * {@link GenericRequestListener#onRequestFinishedError(Enum, Bundle)} methods.
 */
public abstract class GenericDataDialogFragment<T extends Enum<T>> extends DialogFragment implements DataRequestListener,
        GenericRequestListener<T> {

    private RequestManager mRequestListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the host activity, so this needs an attached fragment; the saved state
        // carries request tracking over a recreation.
        mRequestListener = new RequestManager(getActivity(), savedInstanceState, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mRequestListener.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The manager is paused only on destroy, so results still arrive while the dialog is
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
        // The ordinal must be one the subclass enum can map back; this dialog has no auto-refresh,
        // so it only forwards.
        T workerTypeEnum = getWorkerTypeByOrdinal(workerType);

        onRequestFinishedError(workerTypeEnum, resultData);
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
