/*
 * Runs the OAuth sign-in screen. onCreate builds a consumer and provider from string resources,
 * starts RequestTokenTask and shows a loading dialog, and the WebView then shows the authorize
 * page. A callback URL can arrive through AuthWebViewClient, the launch intent or onNewIntent. In
 * each case onCallback starts AccessTokenTask, which stores the tokens and finishes with
 * RESULT_CONNECTED or the default result.
 */
package com.galvimex.twitternetcolib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

public class TwitterConnexionActivity extends Activity {

    private final String LOG_TAG = TwitterConnexionActivity.class.getSimpleName();
    private static final String TWITTER_CONNEXION = "TwitterConnexion";

    /**
     * Result code when the Twitter account is not connected
     */
    public static final int RESULT_NOT_CONNECTED = 0;

    /**
     * Result code when the Twitter account is connected
     */
    public static final int RESULT_CONNECTED = 1;

    /**
     * Static so that a new instance started by the callback intent reuses the consumer that holds
     * the request token.
     */
    private static OAuthConsumer consumer;
    private static OAuthProvider provider;

    ProgressDialog mDialog;
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(StringRes.connectTitle);
        setContentView(LayoutRes.webViewLayout);

        mWebView = (WebView) findViewById(IdRes.webView);
        mWebView.setWebViewClient(new AuthWebViewClient(this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setOnTouchListener(new TouchFocusListener(this));

        Uri uri = getIntent().getData();

        // A callback URI in the launch data skips the request-token step and goes straight to the
        // access-token exchange.
        if (uri != null && uri.toString().startsWith(TwitterUtils.getCallbackScheme(this))) {

            onCallback(uri);
        } else {

            try {

                consumer = new DefaultOAuthConsumer(getString(StringRes.consumerKey), getString(StringRes.consumerSecret));
                provider = new DefaultOAuthProvider(getString(StringRes.requestTokenUrl),
                        getString(StringRes.accessTokenUrl),
                        getString(StringRes.authorizeUrl));
            } catch (Exception e) {

                e.printStackTrace();
            }

            RequestTokenTask requestTokenTask = new RequestTokenTask(this, consumer,
                    provider, TwitterUtils.getCallbackScheme(this) + "://" + getString(StringRes.callbackPath));

            requestTokenTask.execute();

            showLoadingDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Uri uri = intent.getData();

        if(uri != null && uri.getScheme().equals(TwitterUtils.getCallbackScheme(this))) {

            onCallback(uri);
        }

        // This finish runs whether or not the URI matched; an access-token task already started
        // still completes and calls finish again.
        finish();
    }

    final void onCallback(Uri uri) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AccessTokenTask accessTokenTask = new AccessTokenTask(this, consumer, provider, preferences);

        accessTokenTask.execute(uri);
    }

    final void showLoadingDialog() {

        mDialog = ProgressDialog.show(this, "", getString(StringRes.loadingMessage), true);
    }
}
