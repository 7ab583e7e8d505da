/*
 * Fetches one page of news from a paged feed and returns the "flux" entries as FilActus objects
 * under "result" in a new bundle. The caller chooses the page through the "page" and "limit" ints
 * of the request bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.FilActus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsPageRequest extends BaseWorker {

    private final String newsUrlFormat = "http://www.feeds.example/partenairesexport/etg_get_news/false/%s/%s.ijson";

    private final String fluxKey = "flux";

    public NewsPageRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();

        ArrayList<FilActus> filactuses = new ArrayList<FilActus>();

        try {
            JSONObject wrapper = new JSONObject(response);
            JSONArray newsList = wrapper.getJSONArray(fluxKey);

            for (int i = 0; i < newsList.length(); i++) {
                JSONObject filactusJson = newsList.getJSONObject(i);
                FilActus filactus = new FilActus(filactusJson);
                filactuses.add(filactus);
            }
        } catch (JSONException e) {
            // A parse error mid-array keeps the items already read, so a page can come back short
            // rather than failing.
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", filactuses);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        int page = data.getInt("page");
        int limit = data.getInt("limit");
        // Limit goes into the URL before page: limit 10 and page 2 give the segments 10 then 2. A
        // missing key reads as 0.
        return String.format(newsUrlFormat, limit, page);
    }

}
