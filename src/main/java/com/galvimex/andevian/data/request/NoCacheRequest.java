/*
 * Base for JSON workers whose requests should bypass HTTP caches. It appends a Cache-Control
 * no-cache header to whatever headers the parent supplies, so subclasses only implement parsing
 * and the URL.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

public abstract class NoCacheRequest extends JsonWorker {

    public NoCacheRequest(Context context) {
        super(context);
    }

    @Override
    public final List<Header> getHeaders(String url, Bundle data, List<NameValuePair> headerList) {
        List<Header> list = super.getHeaders(url, data, headerList);
        // The parent may return null, so a fresh list is made and the header can still be added.
        // The method is final, so subclasses cannot drop the header.
        if (list == null) list = new ArrayList<Header>();
        list.add(new BasicHeader("Cache-Control", "no-cache"));
        return list;
    }
}
