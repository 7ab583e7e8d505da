/*
 * Runs a recent-tweets search through SignedRequest. getUrl URL-encodes the query and pages either
 * below max_id or above since_id. parseResponse reads the reply object and turns its "statuses"
 * array into TwitterUpdate objects under "result". When the object has no "statuses" but has
 * "errors", the first error's message and code are copied out instead, so callers can tell an API
 * error from an empty search.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchTweetsRequest extends SignedRequest {

    public SearchTweetsRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        String query = bundle.getString("query");
        try {
            // UTF-8 form encoding turns spaces into + and # into %23, so hashtags keep their
            // meaning in the q parameter.
            query = URLEncoder.encode(query, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
        }
        final int limit = bundle.getInt("limit");
        // max_id is stepped down by one, so 800 gives max_id=799. An absent value gives -2 and
        // selects the since_id form.
        final long maxId = bundle.getLong("max_id", -1) - 1;
        // since_id defaults to 0, which the second form then sends as since_id=0.
        final long sinceId = bundle.getLong("since_id", 0);
        String url;
        if (maxId > 0) {
            final String uri = "https://api.twitter.com/1.1/search/tweets.json?q=%s&include_entities=true&include_rts=true&max_id=%s&count=%s&result_type=recent";
            url = String.format(uri, query, maxId, limit);
        } else {
            final String uri = "https://api.twitter.com/1.1/search/tweets.json?q=%s&include_entities=true&include_rts=true&since_id=%s&count=%s&result_type=recent";
            url = String.format(uri, query, sinceId, limit);
        }

        return url;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        final Bundle bund = new Bundle();
        try {
            final JSONObject obj = new JSONObject(response);
            if (obj.has("statuses")) {
                final JSONArray jTweets = new JSONObject(response).getJSONArray("statuses");
                if (jTweets != null && jTweets.length() != 0) {
                    final ArrayList<TwitterUpdate> statuses = new ArrayList<TwitterUpdate>();
                    for (int i = 0; i < jTweets.length(); i++) {
                        final JSONObject jTweet = jTweets.getJSONObject(i);
                        statuses.add(new TwitterUpdate(jTweet));
                    }
                    bund.putParcelableArrayList("result", statuses);
                }
            } else if (obj.has("errors")) {
                // Only the first error is read. For example, {"errors":[{"message":"Rate limit
                // exceeded","code":88}]} puts that text under "message" and 88 under "code".
                final JSONArray errors = obj.getJSONArray("errors");
                if (errors != null && errors.length() > 0) {
                    final JSONObject errorObject = errors.getJSONObject(0);
                    final String message = JsonUtils.getString(errorObject, "message");
                    final int code = JsonUtils.getInt(errorObject, "code");
                    bund.putString("message", message);
                    bund.putInt("code", code);
                }
            }
        } catch (final JSONException e1) {
        }
        // A reply that is not a JSON object, or a tweet that throws JSONException, returns the
        // bundle without "result".
        return bund;
    }
}
