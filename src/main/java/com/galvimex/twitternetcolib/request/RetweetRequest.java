/*
 * Retweets a tweet for the logged-in user through AuthRequest. The id goes into the
 * statuses/retweet path, include_entities=true is the only parameter, and the reply becomes a
 * TwitterUpdate.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class RetweetRequest extends AuthRequest {

    public RetweetRequest(final Context context) {
        super(context);
    }

    @Override
    protected final List<NameValuePair> getParameters(final Bundle bundle) {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("include_entities", "true"));
        return nameValuePairs;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        final String uri = "https://api.twitter.com/1.1/statuses/retweet/%s.json";
        // Id 987 gives .../statuses/retweet/987.json; a missing id becomes 0.
        final String url = String.format(uri, bundle.getLong("id"));
        return url;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        final Bundle bund = new Bundle();
        try {
            final JSONObject json = new JSONObject(response);
            final TwitterUpdate update = new TwitterUpdate(json);
            bund.putParcelable("status", update);
            bund.putBoolean("result", true);
        } catch (final JSONException e) {
            bund.putBoolean("result", false);
        }
        return bund;
    }

}
