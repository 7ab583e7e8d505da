package com.galvimex.twitternetcolib.tweetactions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The Class OAuthTokenStore.
 */
public final class OAuthTokenStore {

    /**
     * Save oauth token.
     * 
     * @param ctx
     *            the ctx
     * @param oauth_token
     *            the oauth_token
     * @param oauth_token_secret
     *            the oauth_token_secret
     */
    public static void saveOAuthToken(final Context ctx, final String oauth_token, final String oauth_token_secret) {
        // The token and its secret are kept in the app's default preferences under fixed keys; the
        // readers below must use the same keys.
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString("oauth_token_secret", oauth_token_secret);
        editor.putString("oauth_token", oauth_token);
        // commit writes synchronously, so the token can be read straight after this returns.
        editor.commit();
    }

    /**
     * Gets the oauth token.
     * 
     * @param ctx
     *            the ctx
     * @return the oauth token
     */
    public static String getOAuthToken(final Context ctx) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns an empty string, never null, when no token has been saved.
        return settings.getString("oauth_token", "");
    }

    /**
     * Gets the oauth token secret.
     * 
     * @param ctx
     *            the ctx
     * @return the oauth token secret
     */
    public static String getOAuthTokenSecret(final Context ctx) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns an empty string when no secret has been saved.
        return settings.getString("oauth_token_secret", "");
    }
}
