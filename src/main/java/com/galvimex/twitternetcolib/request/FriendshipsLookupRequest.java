/*
 * Looks up the logged-in user's relationship to several accounts in one signed GET. getUrl joins
 * the names in the "screenNames" list into a single comma-separated query value, and SignedRequest
 * fetches it. parseResponse turns the returned array into TwitterRelationship objects and stores
 * them on the caller's bundle.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterRelationship;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendshipsLookupRequest extends SignedRequest {

    /**
     * %1$s takes the joined list, and the names are inserted as given, without URL encoding.
     */
    private final String URL = "https://api.twitter.com/1.1/friendships/lookup.json?screen_name=%1$s";
    /**
     * Puts a comma before each name after the first.
     */
    private final String screenNameSeparatorFormat = ",%1$s";

    public FriendshipsLookupRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        try {
            final JSONArray jFriendships = new JSONArray(response);
            final ArrayList<TwitterRelationship> friendships = new ArrayList<TwitterRelationship>();
            for (int i = 0; i < jFriendships.length(); i++) {
                final JSONObject jsonObj = jFriendships.optJSONObject(i);
                final TwitterRelationship relationship = new TwitterRelationship(jsonObj);
                friendships.add(relationship);
            }
            // The list is written into the caller's bundle, which is also the one returned.
            bundle.putParcelableArrayList("result", friendships);
        } catch (final JSONException e) {
            // On a parse error the stack trace is printed and the bundle goes back without a
            // "result" entry.
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // Comma-separated list of the requested screen names
        final StringBuilder snList = new StringBuilder();
        final ArrayList<String> screenNamesStringList = bundle.getStringArrayList("screenNames");
        // A null or empty list leaves the screen_name value empty. For [a, b, c] the loop appends
        // a, then ,b and ,c, giving screen_name=a,b,c.
        if (screenNamesStringList != null && screenNamesStringList.size() > 0) {
            snList.append(screenNamesStringList.get(0));
            for (int i = 1; i < screenNamesStringList.size(); i++) {
                snList.append(String.format(screenNameSeparatorFormat, screenNamesStringList.get(i)));
            }
        }
        return String.format(URL, snList.toString());
    }
}
