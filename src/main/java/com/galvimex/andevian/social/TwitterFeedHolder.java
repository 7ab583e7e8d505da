/*
 * Holds one feed row for the RecyclerView, keeping the row's TwitterFeedView and the adapter that
 * created it.
 */
package com.galvimex.andevian.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.views.TwitterFeedView;

public final class TwitterFeedHolder extends RecyclerView.ViewHolder {
    final TwitterFeedAdapter adapter;
    public final TwitterFeedView feedView;

    public TwitterFeedHolder(TwitterFeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The row layout must contain a TwitterFeedView with id feed. Otherwise the cast fails, or
        // feedView is null and binding fails later.
        feedView = (TwitterFeedView) itemView.findViewById(R.id.feed);
    }
}
