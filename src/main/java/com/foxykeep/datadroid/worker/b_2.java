package com.foxykeep.datadroid.worker;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * {@link PostWorker} under the names its requests use: {@link #b(Bundle)} executes,
 * {@link #c(Bundle)} gives the URL, {@link #a(String, Bundle)} parses the answer and
 * {@link #dA()} gives the POST parameters.
 */
public abstract class b_2 extends PostWorker {

    public b_2(Context context) {
        super(context);
    }

    public Bundle b(Bundle bundle) {
        return super.execute(bundle);
    }

    public abstract String c(Bundle bundle);

    public abstract Bundle a(String response, Bundle bundle);

    public abstract List<NameValuePair> dA();

    @Override
    public final String getUrl(Bundle bundle) {
        return c(bundle);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        return a(response, bundle);
    }

    @Override
    public final List<NameValuePair> getParams() {
        return dA();
    }
}
