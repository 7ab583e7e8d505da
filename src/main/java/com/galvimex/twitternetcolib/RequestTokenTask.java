/*
 * Performs the first OAuth step. It fetches a request token in the background, then on the main
 * thread loads the returned authorize URL into the activity's WebView, or shows an error and
 * closes the activity. retrieveRequestToken leaves the request token inside the shared consumer.
 * So the later AccessTokenTask must run with this same consumer and provider. The activity's
 * loading dialog is dismissed after either outcome.
 */
package com.galvimex.twitternetcolib;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

public final class RequestTokenTask extends AsyncTask<Void, Void, String> {

    final TwitterConnexionActivity activity;
    final String TAG = this.getClass().getName();
    private OAuthConsumer consumer;
    private OAuthProvider provider;
    private String callbackUrl;

    public RequestTokenTask(final TwitterConnexionActivity activity,
            final OAuthConsumer consumer,
            final OAuthProvider provider,
            final String callbackUrl) {


        this.activity = activity;
        this.consumer = consumer;
        this.provider = provider;
        this.callbackUrl = callbackUrl;
    }

    private String requestRequestToken() {
        // Retrieves a request token for our consumer and returns the
        // authorization URL to show, or null on failure
        String authorizeUrl = null;
        try {
            Log.i(TAG, "Retrieving request token from Google servers");

            // The callback URL is sent with the request so the sign-in page redirects to it;
            // AuthWebViewClient then recognises that redirect by its scheme.
            authorizeUrl = provider.retrieveRequestToken(consumer, callbackUrl);

            Log.i(TAG, "Popping a browser with the authorize URL : " + authorizeUrl);

        } catch (Exception e) {
            Log.e(TAG, "Error during OAUth retrieve request token", e);
            e.printStackTrace();
        }

        return authorizeUrl;
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestRequestToken();
    }

    @Override
    protected void onPostExecute(String url) {
        super.onPostExecute(url);

        // Without an authorize URL there is no page to show: the error is told and the screen
        // ends not connected.
        if (url != null) {
            activity.mWebView.loadUrl(url);
        } else {
            Toast.makeText(activity, StringRes.errorMessage, Toast.LENGTH_LONG).show();
            activity.finish();
        }

        // Any exception from dismissing is ignored, so a missing or already-closed dialog cannot
        // break this step after the page has loaded or the activity has finished.
        try {
            activity.mDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
