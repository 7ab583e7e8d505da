/*
 * Shared click handler for every feed cell. It reads the item stored in the clicked view's tag and
 * hands it to the adapter's itemClickListener, and does nothing while none is set.
 */
package com.galvimex.andevian.multimedia;

import android.os.Parcelable;
import android.view.View;

final class FeedClickListener implements
        View.OnClickListener {
    final FeedAdapter feedAdapter;
    
    FeedClickListener(FeedAdapter outer) {
        super();
        this.feedAdapter = outer;
    }
    @Override
    public final void onClick(View v) {
        if (feedAdapter.itemClickListener != null) {
            feedAdapter.itemClickListener.onFeedClicked(v,
                    (Parcelable) v.getTag());
        }
    }
}
