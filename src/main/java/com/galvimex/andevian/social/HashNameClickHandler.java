/*
 * Opens the compose-tweet dialog when a hashtag or mention in a feed item is tapped. The tapped
 * text is passed as it arrives to the dialog factory, and the adapter's activity supplies the
 * fragment manager.
 */
package com.galvimex.andevian.social;

import com.galvimex.andevian.dialog.ComposeTweetDialog;
import com.galvimex.andevian.views.HashNameClickListener;

final class HashNameClickHandler implements HashNameClickListener {
    final TwitterFeedAdapter adapter;

    HashNameClickHandler(TwitterFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onHashtagClick(String hashtag) {
        showComposeDialog(hashtag);
    }

    @Override
    public final void onMentionClick(String mention) {
        showComposeDialog(mention);
    }

    /**
     * Hashtags and mentions both arrive here despite the parameter name. The activity is read
     * through the adapter at click time, not when the handler is built.
     */
    private void showComposeDialog(String hashtag) {
        ComposeTweetDialog.newInstance(hashtag).show(adapter.activity.getSupportFragmentManager(),
                ComposeTweetDialog.TAG);
    }
}
