package com.galvimex.twitternetcolib.listview;

import android.view.ViewGroup;

/**
 * The link of a photo in the text of a tweet row: a tap opens the photo's page.
 */
public class MediaLinkSpan extends UrlLinkSpan {

    /**
     * Adds nothing to UrlLinkSpan: a tap opens url as for any other link.
     */
    public MediaLinkSpan(LinkedTweetAdapter adapter, String url, ViewGroup parent) {
        super(adapter, url, parent);
    }
}
