package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.d.a_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

/**
 * Base for requests that must not be served from an HTTP cache.
 */
public abstract class NoCacheRequest<T, V, X> extends a_2<T, V, X> {

    public NoCacheRequest(Context context) {
        super(context);
    }

    @Override
    public final List<Header> a(String url, Bundle data, List<NameValuePair> headerList) {
        List<Header> list = super.a(url, data, headerList);
        // The parent may return null, so a fresh list is made before the header is added.
        if (list == null) list = new ArrayList<Header>();
        // The header is appended to whatever the parent returned, not in place of it.
        list.add(new BasicHeader("Cache-Control", "no-cache"));
        return list;
    }
}
