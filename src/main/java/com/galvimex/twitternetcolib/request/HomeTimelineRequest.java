/*
 * Builds the signed home timeline query and reads its tweets. getUrl picks one of three paging
 * modes from the bundle: older tweets below max_id, newer tweets above since_id, or a plain page
 * number. Every mode sets include_entities and include_my_retweet and uses "limit" as the count.
 * parseResponse adds the parsed tweets to the caller's bundle under "result".
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeTimelineRequest extends SignedRequest {

    public HomeTimelineRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // limit and page are 0 when absent.
        final int limit = bundle.getInt("limit");
        final int page = bundle.getInt("page");
        // Start just below the given max_id
        final long maxId = bundle.getLong("max_id", -1) - 1;
        final long sinceId = bundle.getLong("since_id", -1);
        String url;
        // max_id takes precedence over since_id. A stored max_id of 500 gives max_id=499. An
        // absent max_id gives -2 and a stored 1 gives 0, and both fall through to the since_id
        // check.
        if (maxId > 0) {
            final String uri = "https://api.twitter.com/1.1/statuses/home_timeline.json?include_entities=true&include_my_retweet=1&max_id=%s&count=%s";
            url = String.format(uri, maxId, limit);
            return url;
        } else if (sinceId > 0) {
            final String uri = "https://api.twitter.com/1.1/statuses/home_timeline.json?include_entities=true&include_my_retweet=1&since_id=%s&count=%s";
            url = String.format(uri, sinceId, limit);
            return url;
        } else {
            final String uri = "https://api.twitter.com/1.1/statuses/home_timeline.json?include_entities=true&include_my_retweet=1&page=%s&count=%s";
            url = String.format(uri, page, limit);
            return url;
        }
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        try {
            final JSONArray jTweets = new JSONArray(response);
            // An empty array leaves the bundle without a result list
            if (jTweets.length() != 0) {
                final ArrayList<TwitterUpdate> statuses = new ArrayList<TwitterUpdate>();
                for (int i = 0; i < jTweets.length(); i++) {
                    try {
                        // A tweet whose parsing throws anything is dropped, so the list can be
                        // shorter than the array. If every tweet fails, an empty list is still
                        // stored.
                        final JSONObject jTweet = jTweets.getJSONObject(i);
                        statuses.add(new TwitterUpdate(jTweet));
                    } catch (final Exception e) {
                        // Skip tweets that fail to parse
                    }
                }
                bundle.putParcelableArrayList("result", statuses);
            }
        } catch (final JSONException e) {
        }
        // If the reply is not a JSON array, the caller's bundle is returned unchanged.
        return bundle;
    }
}
