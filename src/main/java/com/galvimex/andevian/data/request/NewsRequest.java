/*
 * Fetches the club's post feed, which is a top-level JSON array, and returns each element as a
 * News object under "result" in a new bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsRequest extends BaseWorker {

    private final String newsUrl = "http://www.club.example/flux.php?type=post";

    public NewsRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();

        ArrayList<News> news = new ArrayList<News>();

        try {
            // This response is parsed directly as an array, unlike the feeds wrapped in a "flux"
            // object. A response that is an object throws here and yields an empty list.
            JSONArray newsList = new JSONArray(response);

            for (int i = 0; i < newsList.length(); i++) {
                JSONObject newsJson = newsList.getJSONObject(i);
                News p = new News(newsJson);
                news.add(p);
            }
        } catch (JSONException e) {
            // JSON errors are logged, and whatever was parsed before the failure is still
            // returned.
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", news);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        int page = data.getInt("page");
        int limit = data.getInt("limit");
        return String.format(newsUrl, limit, page);
    }

}
