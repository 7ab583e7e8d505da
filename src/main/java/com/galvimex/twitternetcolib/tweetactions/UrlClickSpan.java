/*
 * Makes a run of text clickable so that a tap sends an ACTION_VIEW intent for the stored URL, and
 * the system picks the app that opens it.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a tweet's text: a tap opens its URL.
 */
public class UrlClickSpan extends ClickableSpan {

    private final String mUrl;
    private final Activity mActivity;

    public UrlClickSpan(String url, Activity activity) {
        mUrl = url;
        mActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Started from the stored activity, so the intent needs no new-task flag.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
    }
}
