package com.foxykeep.datadroid.d;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;

/**
 * {@link BaseWorker} under the names its requests use: {@link #b(Bundle)} executes,
 * {@link #c(Bundle)} gives the URL and {@link #a(String, Bundle)} parses the answer.
 */
public abstract class c_2<T, V, X> extends BaseWorker {

    public c_2(Context context) {
        super(context);
    }

    /**
     * Runs the request; subclasses may run it their own way.
     */
    public Bundle b(Bundle bundle) {
        return super.execute(bundle);
    }

    public abstract String c(Bundle bundle);

    public abstract Bundle a(String response, Bundle bundle);

    @Override
    public final Bundle execute(Bundle bundle) {
        return b(bundle);
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return c(bundle);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        return a(response, bundle);
    }
}
