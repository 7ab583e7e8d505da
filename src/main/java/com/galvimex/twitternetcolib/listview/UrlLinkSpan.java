package com.galvimex.twitternetcolib.listview;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

/**
 * A link in the text of a tweet row of a {@link LinkedTweetAdapter}: a tap opens its URL.
 */
public class UrlLinkSpan extends ClickableSpan {

    final LinkedTweetAdapter adapter;
    private final String mUrl;
    private final ViewGroup mParent;

    public UrlLinkSpan(LinkedTweetAdapter adapter, String url, ViewGroup parent) {
        this.adapter = adapter;
        mUrl = url;
        mParent = parent;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        // The parent's context need not be an Activity, and starting an activity from another
        // context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the row's parent for the context, not the clicked widget.
        mParent.getContext().startActivity(intent);
    }
}
