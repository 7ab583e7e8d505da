/*
 * Fetches one user's tweets, chosen by screen name, through SignedRequest. getUrl picks paging
 * below max_id, above since_id, or by page number, always with entities and retweets included and
 * "limit" as the count. parseResponse puts the parsed tweets on the caller's bundle under
 * "result". When the reply is not an array, it reads it as an error object and copies out the
 * first error's message and code instead, so callers can tell an API error from an empty timeline.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserTimelineRequest extends SignedRequest {

    public UserTimelineRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // The screen name goes into the URL as given, without encoding.
        final String twitterName = bundle.getString("twitterName");
        final int limit = bundle.getInt("limit");
        final int page = bundle.getInt("page");
        // Start just below the given max_id
        final long maxId = bundle.getLong("max_id", -1) - 1;
        // A stored max_id of 300 gives max_id=299. An absent max_id (-2) with since_id 150 gives
        // since_id=150. With neither, the page form is used, with page 0 when absent.
        final long sinceId = bundle.getLong("since_id", -1);
        String url;
        if (maxId > 0) {
            final String uri = "https://api.twitter.com/1.1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=%s&max_id=%s&count=%s";
            url = String.format(uri, twitterName, maxId, limit);
            return url;
        } else if (sinceId > 0) {
            final String uri = "https://api.twitter.com/1.1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=%s&since_id=%s&count=%s";
            url = String.format(uri, twitterName, sinceId, limit);
            return url;
        } else {
            final String uri = "https://api.twitter.com/1.1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=%s&page=%s&count=%s";
            url = String.format(uri, twitterName, page, limit);
            return url;
        }
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        try {
            final JSONArray jTweets = new JSONArray(response);
            // An empty array leaves the bundle without "result".
            if (jTweets.length() != 0) {
                final ArrayList<TwitterUpdate> statuses = new ArrayList<TwitterUpdate>();
                for (int i = 0; i < jTweets.length(); i++) {
                    // A JSONException from any tweet jumps to the catch below. Reading the array
                    // as an object then fails too, so the bundle is returned unchanged.
                    final JSONObject jTweet = jTweets.getJSONObject(i);
                    statuses.add(new TwitterUpdate(jTweet));
                }
                bundle.putParcelableArrayList("result", statuses);
            }
        } catch (final JSONException e) {
            // Not an array: read the first error of an error response
            try {
                final JSONObject error = new JSONObject(response);
                // A reply that is neither an array nor an object holding "errors" returns the
                // caller's bundle unchanged.
                if (error.has("errors")) {
                    final JSONArray errors = error.getJSONArray("errors");
                    if (errors != null && errors.length() > 0) {
                        final JSONObject errorObject = errors.getJSONObject(0);
                        final String message = JsonUtils.getString(errorObject, "message");
                        final int code = JsonUtils.getInt(errorObject, "code");
                        bundle.putString("message", message);
                        bundle.putInt("code", code);
                    }
                }
            } catch (final JSONException ex) {
            }
        }

        return bundle;
    }
}
