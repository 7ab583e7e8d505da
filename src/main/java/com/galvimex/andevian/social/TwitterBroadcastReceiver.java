/*
 * Routes local broadcasts for the Twitter screen to actions on the activity. A connected user
 * triggers a credentials check, a positive button click opens the Twitter login screen for a
 * result, and a composed tweet is sent with its text.
 */
package com.galvimex.andevian.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andevian.data.WorkerType;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;

final class TwitterBroadcastReceiver extends BroadcastReceiver {

    final TwitterActivity activity;

    TwitterBroadcastReceiver(TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Action strings must match those in TwitterActivity's IntentFilter and
        // sendConnectedBroadcast; any other action falls through unhandled.
        switch (intent.getAction()) {
            case "com.galvimex.andcanal.TwitterUserConnected":
                activity.loadRequest(WorkerType.VERIFY_TWITTER_CREDS, null);
                break;
            case "com.galvimex.andcorinthians.POSITIVE_BUTTON_CLICKED":
                final Intent i = new Intent(activity, TwitterConnexionActivity.class);
                // 12321 must equal TwitterActivity.REQUEST_CODE_TWITTER so that the login result
                // is recognized.
                activity.startActivityForResult(i, 12321);
                break;
            case "com.galvimex.andcan2015.TWEET_COMPOSED":
                // A missing extra gives null text, which is passed to createTextBundle as it is.
                final String text = intent.getStringExtra("extra_text");
                final Bundle sendTwitter = BundleFactory.createTextBundle(text);
                activity.loadRequest(WorkerType.SEND_TWEET, sendTwitter);
                break;
        }
    }

}
