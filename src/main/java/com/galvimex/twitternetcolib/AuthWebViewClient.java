/*
 * Routes page loads in the sign-in WebView. When a URL's scheme equals the callback scheme, the
 * URI goes to the activity's onCallback and a loading dialog is shown. Any other non-empty URL is
 * loaded in the same view.
 */
package com.galvimex.twitternetcolib;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AuthWebViewClient extends WebViewClient {

    final TwitterConnexionActivity activity;

    public AuthWebViewClient(final TwitterConnexionActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        boolean result;

        // Returning false for an empty URL leaves it to the WebView's own handling.
        if (!TextUtils.isEmpty(url)) {

            result = true;

            Uri uri = Uri.parse(url);
            if (uri != null && uri.getScheme().equals(TwitterUtils.getCallbackScheme(activity))) {

                this.activity.onCallback(uri);
                this.activity.showLoadingDialog();
            } else {

                view.loadUrl(url);
            }
        } else {

            result = false;
        }

        return result;
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler,
            final SslError error) {
    }
}
