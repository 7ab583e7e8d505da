/*
 * Fetches the tweets of a list, named by its slug and its owner's screen name, through
 * SignedRequest. getUrl chooses between paging below max_id, paging above since_id, or the newest
 * page. Every form sets per_page from "limit" and includes retweets and entities. parseResponse
 * collects the tweets in a new Bundle under "result".
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListTimelineRequest extends SignedRequest {

    public ListTimelineRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // The slug and the owner name go into the URL as given, without encoding.
        final String listSlug = bundle.getString("LIST_SLUG");
        final String screenOwnerName = bundle.getString("LIST_OWNER_SCREEN_NAME");
        final int limit = bundle.getInt("limit");
        // Start just below the given max_id
        final long maxId = bundle.getLong("max_id", -1) - 1;
        final long sinceId = bundle.getLong("since_id", -1);
        String url;
        // A stored max_id of 1000 gives max_id=999. An absent max_id gives -2 and moves on to
        // since_id. An absent since_id (-1) leads to the last form, which carries no paging key.
        if (maxId > 0) {
            final String uri = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&max_id=%s&per_page=%s&include_entities=true&include_rts=true";
            url = String.format(uri, listSlug, screenOwnerName, maxId, limit);
            return url;
        } else if (sinceId > 0) {
            final String uri = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&since_id=%s&per_page=%s&include_entities=true&include_rts=true";
            url = String.format(uri, listSlug, screenOwnerName, sinceId, limit);
            return url;
        } else {
            final String uri = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&per_page=%s&include_entities=true&include_rts=true";
            url = String.format(uri, listSlug, screenOwnerName, limit);
            return url;
        }
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        // A fresh Bundle is returned, not the caller's, and an empty array leaves it empty.
        final Bundle bund = new Bundle();
        try {
            final JSONArray jTweets = new JSONArray(response);
            if (jTweets.length() != 0) {
                final ArrayList<TwitterUpdate> statuses = new ArrayList<TwitterUpdate>();
                for (int i = 0; i < jTweets.length(); i++) {
                    // One tweet that throws JSONException ends the whole loop, and the bundle
                    // comes back without "result".
                    final JSONObject jTweet = jTweets.getJSONObject(i);
                    statuses.add(new TwitterUpdate(jTweet));
                }
                bund.putParcelableArrayList("result", statuses);
            }
        } catch (final JSONException e) {
        }
        return bund;
    }
}
