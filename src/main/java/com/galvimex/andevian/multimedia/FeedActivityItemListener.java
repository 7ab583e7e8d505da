/*
 * Passes each feed click from the adapter on to the owning FeedsActivity's onFeedClicked, with the
 * same view and item.
 */
package com.galvimex.andevian.multimedia;

import android.os.Parcelable;
import android.view.View;

final class FeedActivityItemListener implements
        FeedItemClickListener {
    final FeedsActivity activity;
    
    FeedActivityItemListener(FeedsActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    public final void onFeedClicked(View view, Parcelable feed) {
        activity.onFeedClicked(view, feed);
    }
}
