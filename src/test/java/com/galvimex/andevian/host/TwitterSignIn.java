package com.galvimex.andevian.host;

import android.content.Context;

import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Signs the user in as the library does (request token, authorize page, access token), against
 * the stub's OAuth endpoints, and stores the token.
 */
public final class TwitterSignIn {

    public static void signIn(Context context) throws Exception {
        b.a.d_2 consumer = new b.a.b.a_2(context.getString(StringRes.consumerKey), context.getString(StringRes.consumerSecret));
        b.a.e_2 provider = new b.a.b.b_2(context.getString(StringRes.requestTokenUrl),
                context.getString(StringRes.accessTokenUrl), context.getString(StringRes.authorizeUrl));
        String authorizeUrl = provider.a(consumer, "x-oauthflow-andevian://callback");
        HttpURLConnection page = (HttpURLConnection) new URL(authorizeUrl).openConnection();
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        provider.b(consumer, callback.substring(callback.indexOf("oauth_verifier=") + "oauth_verifier=".length()));
        OAuthTokenStore.saveOAuthToken(context, consumer.getToken(), consumer.gn());
    }
}
