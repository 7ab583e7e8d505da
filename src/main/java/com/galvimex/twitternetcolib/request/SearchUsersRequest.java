/*
 * Searches user accounts through SignedRequest. getUrl encodes the query and adds page and count
 * from the bundle. parseResponse turns the returned array into TwitterUser objects and stores them
 * in a new Bundle under "result".
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchUsersRequest extends SignedRequest {

    public SearchUsersRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        String query = bundle.getString("query");
        // A null query skips encoding and reaches String.format as is.
        if (query != null) {
            try {
                query = URLEncoder.encode(query, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
            }
        }
        final int limit = bundle.getInt("limit");
        final String uri = "https://api.twitter.com/1.1/users/search.json?q=%s&page=%s&count=%s&include_entities=true";
        // page and limit are 0 when absent. Query "jo smith", page 2 and limit 20 give
        // q=jo+smith&page=2&count=20.
        final String url = String.format(uri, query, bundle.getInt("page"), limit);
        return url;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        final Bundle bund = new Bundle();
        try {
            final JSONArray jTweets = new JSONArray(response);
            // An empty array, a reply that is not an array, or one element that throws
            // JSONException each leave the bundle without "result".
            if (jTweets.length() != 0) {
                final ArrayList<TwitterUser> users = new ArrayList<TwitterUser>();
                for (int i = 0; i < jTweets.length(); i++) {
                    final JSONObject jTweet = jTweets.getJSONObject(i);
                    users.add(new TwitterUser(jTweet));
                }
                bund.putParcelableArrayList("result", users);
            }
        } catch (final JSONException e) {
        }
        return bund;
    }
}
