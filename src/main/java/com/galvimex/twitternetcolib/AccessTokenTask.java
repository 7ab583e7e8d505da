/*
 * Exchanges the OAuth verifier from the callback URI for an access token on a background thread,
 * then closes the connection screen. doInBackground passes the URI to requestAccessToken, which
 * asks the provider for the token. On success it saves the token and secret under "oauth_token"
 * and "oauth_token_secret" and sets mTokenStored. onPostExecute reads that flag on the main thread
 * and reports the result to the activity. The consumer and provider must be the ones that fetched
 * the request token, because retrieveAccessToken signs with the token the consumer already holds.
 */
package com.galvimex.twitternetcolib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

public final class AccessTokenTask extends AsyncTask<Uri, Void, Void> {

    final TwitterConnexionActivity activity;
    final String TAG = this.getClass().getName();
    private OAuthConsumer consumer;
    private OAuthProvider provider;
    private SharedPreferences preferences;
    /**
     * Set only after the preferences commit succeeds, and read in onPostExecute. It stays false if
     * any step in the try throws.
     */
    private boolean mTokenStored;

    public AccessTokenTask(final TwitterConnexionActivity activity,
            final OAuthConsumer consumer,
            final OAuthProvider provider,
            final SharedPreferences preferences) {

        this.activity = activity;
        this.consumer = consumer;
        this.provider = provider;
        this.preferences = preferences;
    }

    private Void requestAccessToken(Uri... params) {

        // Only the first URI is read, and it is taken outside the try; the activity's onCallback
        // passes exactly one.
        Uri uri = params[0];
        // This is null when the callback carries no oauth_verifier parameter; the provider then
        // receives null.
        String oauth_verifier = uri.getQueryParameter("oauth_verifier");

        try {

            provider.retrieveAccessToken(consumer, oauth_verifier);

            final SharedPreferences.Editor edit = preferences.edit();
            edit.putString("oauth_token", consumer.getToken());
            edit.putString("oauth_token_secret", consumer.getTokenSecret());
            // commit writes synchronously, which is acceptable here because this runs off the main
            // thread.
            edit.commit();
            mTokenStored = true;

            Log.i(TAG, "OAuth - Access Token Retrieved");
        } catch (Exception e) {
            Log.e(TAG, "OAuth - Access Token Retrieval Error", e);
        }

        return null;
    }

    @Override
    protected Void doInBackground(Uri... params) {
        return requestAccessToken(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Connected only once the access token is stored; else the screen ends not connected.
        if (mTokenStored) {
            activity.setResult(TwitterConnexionActivity.RESULT_CONNECTED);
            activity.sendBroadcast(new Intent("com.galvimex.andcanal.TwitterUserConnected"));
        }
        // finish runs on both outcomes; without setResult the caller gets the default result 0,
        // RESULT_NOT_CONNECTED.
        activity.finish();
    }
}
