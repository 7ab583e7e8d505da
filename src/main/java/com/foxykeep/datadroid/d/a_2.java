package com.foxykeep.datadroid.d;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * {@link JsonWorker} under the names its requests use: {@link #b(Bundle)} executes,
 * {@link #c(Bundle)} gives the URL, {@link #a(JSONObject, Bundle)} parses the answer and
 * {@link #a(String, Bundle, List)} gives the headers.
 */
public abstract class a_2<T, V, X> extends JsonWorker {

    public a_2(Context context) {
        super(context);
    }

    public Bundle b(Bundle bundle) {
        return super.execute(bundle);
    }

    public abstract String c(Bundle bundle);

    public abstract Bundle a(JSONObject json, Bundle bundle);

    public List<Header> a(String url, Bundle bundle, List<NameValuePair> params) {
        return super.getHeaders(url, bundle, params);
    }

    @Override
    public final Bundle execute(Bundle bundle) {
        return b(bundle);
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return c(bundle);
    }

    @Override
    public final Bundle parseJson(JSONObject json, Bundle bundle) {
        return a(json, bundle);
    }

    @Override
    public final List<Header> getHeaders(String url, Bundle bundle, List<NameValuePair> params) {
        return a(url, bundle, params);
    }
}
