/*
 * Picasso callback for one load. It records the URL that was asked for and reports the result to
 * the view's listener. On error it also puts back the view's default image, using the same order
 * as AsyncImageView.setUrl.
 */
package com.galvimex.asyncimageview;

import com.squareup.picasso.Callback;

final class ImageLoadCallback implements Callback {

    /**
     * The URL this load was made for, passed to the listener so it can spot stale results.
     */
    final String url;
    final AsyncImageView view;

    ImageLoadCallback(AsyncImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onSuccess() {
        view.mIsLoaded = true;
        if (view.mOnImageLoadedListener != null) {
            view.mOnImageLoadedListener.onImageLoaded(view, url, true);
        }
    }

    @Override
    public final void onError() {
        // A failed load also counts as loaded. The listener runs before the fallback image is set.
        view.mIsLoaded = true;
        if (view.mOnImageLoadedListener != null) {
            view.mOnImageLoadedListener.onImageLoaded(view, url, false);
        }
        if (view.mDefaultResId != 0) {
            view.setImageResource(view.mDefaultResId);
        } else if (view.mDefaultDrawable != null) {
            view.setImageDrawable(view.mDefaultDrawable);
        } else {
            view.setImageDrawable(null);
        }
    }

}
