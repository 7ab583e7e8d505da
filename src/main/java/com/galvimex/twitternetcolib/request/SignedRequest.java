/*
 * Base for GET requests that carry all their data in the URL. execute asks the subclass for the
 * URL and signs the fetch with the app's consumer key and secret, adding the stored OAuth token
 * only when a user is logged in. It hands the reply to the subclass's parseResponse and adds the
 * raw reply under "json". Any exception, or a null from parseResponse, yields null.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

public abstract class SignedRequest extends BaseWorker {
    private OAuthConsumer consumer;

    public SignedRequest(final Context context) {
        super(context);
    }

    /**
     * Declared final, so subclasses shape a request only through getUrl and parseResponse.
     */
    @Override
    public final Bundle execute(final Bundle bundle) {
        final String url = getUrl(bundle);
        // A new consumer is made on each call, so a token set during an earlier call never carries
        // into a logged-out one.
        consumer = new DefaultOAuthConsumer(mContext.getString(StringRes.consumerKey), mContext.getString(StringRes.consumerSecret));
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // Without a login no token is set on the consumer.
        if (TwitterUtils
            .isLoggedIn(preferences)) {
            consumer.setTokenWithSecret(OAuthTokenStore.getOAuthToken(mContext),
                    OAuthTokenStore.getOAuthTokenSecret(mContext));
        }
        try {
            final String json = TwitterUtils.fetchGet(mContext, consumer, url);
            final Bundle result = parseResponse(json, bundle);
            if (result != null) {
                result.putString("json", json);
                return result;
            }
        } catch (final Exception e) {
            // Any failure ends in a null result
        }
        return null;
    }
}
