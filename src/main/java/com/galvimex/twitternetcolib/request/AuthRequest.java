/*
 * Base for requests that act for the logged-in user with the user's own OAuth token. When the
 * stored preferences show a login, execute builds a consumer from the app's key and secret and
 * gives it the saved token and secret. It then sends the subclass's URL and parameter list through
 * TwitterUtils.fetchGetWithParams, and the subclass turns the reply into a Bundle. Without a login
 * the call falls through to BaseWorker's own execute.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterUtils;

import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

import org.apache.http.NameValuePair;

public abstract class AuthRequest extends BaseWorker {
    protected OAuthConsumer consumer;

    public AuthRequest(final Context context) {
        super(context);
    }

    @Override
    public Bundle execute(Bundle bundle) {
        Bundle result = null;
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        final boolean isLoggedIn = TwitterUtils.isLoggedIn(prefs);
        if (isLoggedIn) {
            final String url = getUrl(bundle);
            // A new consumer is built on every call and kept by this request alone, so requests
            // running at the same time never sign with each other's consumer.
            consumer = new DefaultOAuthConsumer(mContext.getString(StringRes.consumerKey), mContext.getString(StringRes.consumerSecret));
            // Missing token entries read as empty strings, so the consumer is always given a token
            // pair on this path.
            consumer.setTokenWithSecret(prefs.getString("oauth_token", ""),
                    prefs.getString("oauth_token_secret", ""));
            final String json = TwitterUtils
                    .fetchGetWithParams(mContext, consumer, url, getParameters(bundle));
            // The raw reply is added under "json" only when parseResponse returns a bundle; a null
            // result is returned as is.
            result = parseResponse(json, bundle);
            if (result != null) {
                result.putString("json", json);
            }
        } else {
            result = super.execute(bundle);
        }
        return result;
    }

    /**
     * Called once per execute, after getUrl; each subclass returns the name-value pairs sent with
     * the request.
     */
    protected abstract List<NameValuePair> getParameters(final Bundle bundle);
}
