/*
 * Marks a tweet as a favourite for the logged-in user. It sends the tweet id and
 * include_entities=true to the fixed favorites/create URL through AuthRequest, and reads the
 * returned tweet back into a TwitterUpdate.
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

public final class CreateFavoriteRequest extends AuthRequest {

    public CreateFavoriteRequest(final Context context) {
        super(context);
    }

    @Override
    protected final List<NameValuePair> getParameters(final Bundle bundle) {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The id is read with getString, so it is sent exactly as the caller stored it.
        nameValuePairs.add(new BasicNameValuePair("id", bundle.getString("id")));
        nameValuePairs.add(new BasicNameValuePair("include_entities", "true"));
        return nameValuePairs;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        final String uri = "https://api.twitter.com/1.1/favorites/create.json";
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
            return bund;
        } catch (final JSONException e) {
            bund.putBoolean("result", false);
        }
        return bund;
    }
}
