/*
 * Builds the request URL for one page of a user's uploads from the request bundle, then turns the
 * JSON answer into a list of YTVideo. The list is stored under result in that same bundle. The
 * page number counts from 1, as does the feed's start index, so getUrl converts page and limit
 * into that index.
 */
package com.galvimex.ytlib.data.worker;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;
import com.galvimex.ytlib.bo.YTVideo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the uploads of a YouTube user ("UserId", "Filter", "page" from 1, "limit")
 * into "result", beside the request's own extras.
 */
public final class VideosListWorker extends JsonWorker {

    private static final String URL_FORMAT =
            "https://www.youtube.com/feeds/api/users/%s/uploads?alt=json&filter=%s&start-index=%d&max-results=%d";

    public VideosListWorker(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle bundle) {
        int limit = bundle.getInt("limit");
        // Converts the 1-based page into the feed's 1-based start index: page 3 with a limit of 10
        // gives (3 - 1) * 10 + 1 = 21, and page 1 always starts at 1.
        int startIndex = (bundle.getInt("page") - 1) * limit + 1;
        return String.format(URL_FORMAT, bundle.getString("UserId"), bundle.getString("Filter"), startIndex, limit);
    }

    @Override
    public Bundle parseJson(JSONObject json, Bundle bundle) {
        ArrayList<YTVideo> videos = new ArrayList<YTVideo>();
        JSONArray items = json.optJSONArray("videos");
        // When the answer has no videos array the loop does not run, and an empty list is stored
        // under result.
        for (int i = 0; items != null && i < items.length(); i++) {
            videos.add(new YTVideo(items.optJSONObject(i)));
        }
        bundle.putParcelableArrayList("result", videos);
        return bundle;
    }
}
