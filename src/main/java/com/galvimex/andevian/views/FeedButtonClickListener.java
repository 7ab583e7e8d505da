/*
 * Turns a click on one of a tweet view's action buttons into an action constant through the view
 * id map, and reports it with the tweet that view shows.
 */
package com.galvimex.andevian.views;

import android.view.View;

final class FeedButtonClickListener implements View.OnClickListener {
    final TwitterFeedView feedView;

    FeedButtonClickListener(TwitterFeedView twitterFeedView) {
        feedView = twitterFeedView;
    }

    @Override
    public final void onClick(View v) {
        if (feedView.mListener != null) {
            feedView.mListener.onButtonClick(TwitterFeedView.sIdMap.get(v.getId()), feedView.mUpdate);
        }
    }
}
