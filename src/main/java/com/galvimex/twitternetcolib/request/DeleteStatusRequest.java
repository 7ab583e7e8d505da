/*
 * Deletes one of the user's tweets through AuthRequest. No extra parameters are sent; the
 * statuses/destroy URL is built from the tweet id, and the reply is turned into a TwitterUpdate.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteStatusRequest extends AuthRequest {

    public DeleteStatusRequest(final Context context) {
        super(context);
    }

    @Override
    protected final List<NameValuePair> getParameters(final Bundle bundle) {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        return nameValuePairs;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // The id is formatted in as a long: id 12345 gives .../statuses/destroy/12345.json, and
        // with no "id" stored getLong yields 0.
        final String uri = "https://api.twitter.com/1.1/statuses/destroy/%s.json";
        final String url = String.format(uri, bundle.getLong("id"));
        return url;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        // On success the bundle holds "status" and "result" true. On a JSONException it holds only
        // "result" false.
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
