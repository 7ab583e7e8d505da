package com.galvimex.twitternetcolib.tweetactions;

import android.app.Activity;

/**
 * The link of a photo in a tweet's text: a tap opens the photo's page.
 */
public class MediaClickSpan extends UrlClickSpan {

    /**
     * Adds nothing to UrlClickSpan: a tap opens url as for any other link.
     */
    public MediaClickSpan(String url, Activity activity) {
        super(url, activity);
    }
}
