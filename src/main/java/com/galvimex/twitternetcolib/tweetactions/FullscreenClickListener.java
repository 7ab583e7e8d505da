package com.galvimex.twitternetcolib.tweetactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the page of a tweet's link in full screen, in the browser.
 */
public class FullscreenClickListener implements View.OnClickListener {

    private final String mUrl;
    private final Activity mActivity;

    public FullscreenClickListener(String url, Activity activity) {
        mUrl = url;
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW hands the URL to whichever app handles it; started from an Activity, it
        // needs no NEW_TASK flag.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
    }
}
