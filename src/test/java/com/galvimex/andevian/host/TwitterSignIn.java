package com.galvimex.andevian.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;

/**
 * Signs the user in through the library's login screen, doing the web view's part: the authorize
 * page that it is sent to answers with a redirect to the callback, which the page's client takes.
 */
public final class TwitterSignIn {

    /** Runs the login screen of the given intent to its end; the finished screen is returned. */
    public static TwitterConnexionActivity signIn(Intent login) throws Exception {
        // setup() starts the screen, which begins loading the authorize page into its web view.
        TwitterConnexionActivity screen = Robolectric.buildActivity(TwitterConnexionActivity.class, login).setup().get();
        String callback = authorize(screen);
        WebView page = (WebView) screen.findViewById(IdRes.webView);
        // Hands the callback to the page's client, as the web view would on the redirect. The
        // screen then ends the login from that URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
        // The result code is only final once the screen is finishing, so callers can read it right
        // after this returns.
        ServiceHost.runUntil(screen::isFinishing);
        return screen;
    }

    /** The callback that the authorize page, once loaded in the login screen, redirects to. */
    public static String authorize(TwitterConnexionActivity screen) throws Exception {
        WebView page = (WebView) screen.findViewById(IdRes.webView);
        // The load is not immediate, so this waits until the web view has been given a URL.
        ServiceHost.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // The redirect must not be followed: following it would load the callback, and its URL
        // would be lost from the Location header.
        authorize.setInstanceFollowRedirects(false);
        return authorize.getHeaderField("Location");
    }

    /**
     * Builds a plain login intent for callers that need no result from the screen.
     */
    public static void signIn(Context context) throws Exception {
        signIn(new Intent(context, TwitterConnexionActivity.class));
    }
}
