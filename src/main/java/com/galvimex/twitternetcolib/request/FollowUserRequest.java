/*
 * Follows a user for the logged-in account. It sends either a screen name or a numeric user id,
 * plus follow=true, to the fixed friendships/create URL through AuthRequest, and turns the reply
 * into a TwitterUser.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowUserRequest extends AuthRequest {

    public FollowUserRequest(final Context context) {
        super(context);
    }

    @Override
    protected final List<NameValuePair> getParameters(final Bundle bundle) {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The screen name wins whenever the key is present. Otherwise the long under "id" is sent:
        // 42 becomes user_id=42, and a missing id becomes 0.
        if (bundle.containsKey("screenName")) {
            nameValuePairs.add(new BasicNameValuePair("screen_name",
                    bundle.getString("screenName")));
        } else {
            nameValuePairs.add(new BasicNameValuePair("user_id", String
                    .valueOf(bundle.getLong("id"))));
        }
        nameValuePairs.add(new BasicNameValuePair("follow", "true"));
        return nameValuePairs;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        final String uri = "https://api.twitter.com/1.1/friendships/create.json";
        // The URL is fixed; the target user is named only in the parameters.
        return uri;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        final Bundle bund = new Bundle();
        try {
            final JSONObject json = new JSONObject(response);
            bund.putParcelable("result", new TwitterUser(json));
        } catch (final JSONException e) {
        }
        return bund;
    }

}
