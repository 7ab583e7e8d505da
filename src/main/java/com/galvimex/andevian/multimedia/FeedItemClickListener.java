/*
 * Callback that receives the clicked view and the feed item bound to it.
 */
package com.galvimex.andevian.multimedia;

import android.os.Parcelable;
import android.view.View;

public abstract interface FeedItemClickListener<T extends Parcelable> {
    public abstract void onFeedClicked(View view, T t);
}
