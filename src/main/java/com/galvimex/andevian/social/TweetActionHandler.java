/*
 * Handles the per-tweet buttons in the feed: reply, retweet, favorite toggle and share. Each click
 * first checks the login state stored in the default shared preferences. A logged-out user only
 * gets the login alert. Retweet and favorite send a request through the activity and change the
 * tweet's local counters at once. The adapter is then told to redraw, so the list shows the new
 * state before any result comes back.
 */
package com.galvimex.andevian.social;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.galvimex.andevian.R;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.dialog.ComposeTweetDialog;
import com.galvimex.andevian.dialog.TwitterLoginAlertDialog;
import com.galvimex.andevian.views.TweetActionListener;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.utils.ShareHelper;

final class TweetActionHandler implements TweetActionListener {
    final TwitterFeedAdapter adapter;

    TweetActionHandler(TwitterFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onButtonClick(int actionId, TwitterUpdate update) {
        // The login check runs on every click, so logging in or out takes effect on the next tap
        // without rebuilding the handler.
        boolean isLoggedIn = TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(adapter.activity));
        if (isLoggedIn) {
            // Action ids 0 to 3 are handled; any other id does nothing, and no login prompt is
            // shown for it.
            switch (actionId) {
                // Reply opens the compose dialog prefilled with "@" plus the user's handle.
                case 0: // reply
                    ComposeTweetDialog.newInstance("@" + update.user.screenName).show(adapter.activity.getSupportFragmentManager(), ComposeTweetDialog.TAG);
                    break;
                // The retweet request takes a bundle from createIdBundle, while star and unstar
                // use createIdStringBundle. The counter goes up by one on every tap here, whatever
                // the current retweeted flag.
                case 1: // retweet
                    adapter.activity.loadRequest(WorkerType.RETWEET_TWEET, BundleFactory.createIdBundle(update.id));
                    update.retweeted = true;
                    update.retweetCount++;
                    adapter.notifyDataSetChanged();
                    break;
                case 2: // favorite toggle
                    // The branch reads the old favorited flag, so the flip must come after it. For
                    // example, with favorited false and favoriteCount 5, a STAR request is sent,
                    // the count becomes 6 and the flag becomes true. A second tap sends UNSTAR and
                    // returns the count to 5.
                    if (!update.favorited) {
                        adapter.activity.loadRequest(WorkerType.STAR_TWEET, BundleFactory.createIdStringBundle(update.id));
                        update.favoriteCount++;
                    } else {
                        adapter.activity.loadRequest(WorkerType.UNSTAR_TWEET, BundleFactory.createIdStringBundle(update.id));
                        update.favoriteCount--;
                    }
                    update.favorited = !update.favorited;
                    adapter.notifyDataSetChanged();
                    break;
                case 3: // share
                    // The subject is formatted from the user's display name and handle.
                    final String shareSubject = adapter.activity.getString(R.string.twitter_share_title, update.user.name, update.user.screenName);
                    // The signature resource is formatted with the app's package name and appended
                    // directly to the tweet text.
                    final String text = update.text + adapter.activity.getString(R.string.twitter_share_signature, adapter.activity.getPackageName());
                    Intent shareIntent = ShareHelper.createShareIntent(text, shareSubject, adapter.activity.getString(R.string.twitter_dialog_partager));
                    adapter.activity.startActivity(shareIntent);
                    break;
            }

        } else {
            TwitterLoginAlertDialog.newInstance().show(adapter.activity.getSupportFragmentManager(), TwitterLoginAlertDialog.TAG);
        }
    }
}
