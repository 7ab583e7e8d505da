/*
 * Callback fired when an AsyncImageView load succeeds or fails.
 */
package com.galvimex.asyncimageview;

public interface OnImageLoadedListener {
    void onImageLoaded(AsyncImageView imageView, String tempUrl, boolean success);
}
