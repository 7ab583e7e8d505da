/*
 * Posts a new tweet, optionally as a reply, through AuthRequest. getParameters sends the text from
 * "text" with include_entities=true and can add a reply target from "id". parseResponse sets
 * "result" to false when the reply is an error object or cannot be parsed. Otherwise it stores the
 * created tweet under "status" and sets "result" to true.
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

public class UpdateStatusRequest extends AuthRequest {

    public UpdateStatusRequest(final Context context) {
        super(context);
    }

    @Override
    protected final List<NameValuePair> getParameters(final Bundle bundle) {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("status", bundle.getString("text")));
        nameValuePairs.add(new BasicNameValuePair("include_entities", "true"));
        final long replyTo = bundle.getLong("id");
        // Only -1 leaves out the reply target, so a plain tweet needs -1 stored explicitly,
        // because a missing key reads as 0. Any other value is sent: 555 gives
        // in_reply_to_status_id=555.
        if (replyTo != -1) {
            nameValuePairs.add(new BasicNameValuePair("in_reply_to_status_id", String
                    .valueOf(replyTo)));
        }
        return nameValuePairs;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // The URL is fixed; the text and the reply target travel only in the parameters.
        final String uri = "https://api.twitter.com/1.1/statuses/update.json";
        final String url = String.format(uri, bundle.getLong("id"));
        return url;
    }

    @Override
    public final Bundle parseResponse(final String response, final Bundle bundle) {
        final Bundle bund = new Bundle();
        try {
            final JSONObject json = new JSONObject(response);
            // Only an "errors" member of the answer marks a failure, not the word in a tweet.
            if (json.has("errors")) {
                bund.putBoolean("result", false);
            } else {
                final TwitterUpdate update = new TwitterUpdate(json);
                bund.putParcelable("status", update);
                bund.putBoolean("result", true);
            }
            return bund;
        } catch (final JSONException e) {
            // A reply that is not a JSON object, or a JSONException from TwitterUpdate, also
            // reports "result" false.
            bund.putBoolean("result", false);
        }
        return bund;
    }
}
