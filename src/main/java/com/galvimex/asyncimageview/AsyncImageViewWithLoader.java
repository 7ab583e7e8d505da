/*
 * A ViewSwitcher that inflates a layout holding an AsyncImageView and a ProgressBar. It flips
 * between its two children as an image loads. setUrl shows child 0, then calls the inner view's
 * setUrl. When the load finishes, onImageLoaded switches to child 1, but only if the finished URL
 * is still the current one. Pausing and default images are passed straight to the inner image
 * view.
 */
package com.galvimex.asyncimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

public class AsyncImageViewWithLoader extends ViewSwitcher
        implements OnImageLoadedListener {

    private AsyncImageView mImage;
    private ProgressBar mProgress;

    /**
     * Can be replaced by the loaderLayout attribute in the two-argument constructor.
     */
    private int mLayoutId = LayoutIds.defaultLayoutId;

    public AsyncImageViewWithLoader(Context context) {
        super(context);
        init(context);
    }

    public AsyncImageViewWithLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.layoutStyleable);
        // The layout id must be known before init inflates it, which is why init runs after this
        // read.
        mLayoutId = typedArray.getResourceId(StyleableAttrs.layoutAttrIndex, LayoutIds.defaultLayoutId);
        typedArray.recycle();
        init(context);

        typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.viewStyleable);
        typedArray.recycle();
    }

    private void init(Context context) {
        // Inflated into this switcher. The layout must contain the ids imageView and progressBar,
        // or the casts and the listener call fail.
        View view = LayoutInflater.from(context).inflate(mLayoutId, this, true);
        mImage = (AsyncImageView) view.findViewById(ViewIds.imageViewId);
        mImage.setOnImageLoadedListener(this);
        mProgress = (ProgressBar) view.findViewById(ViewIds.progressBarId);
    }

    public void setUrl(String url) {
        if (mImage != null) {
            // Shows child 0 while loading; with no URL nothing loads, and the default image shows.
            setDisplayedChild(0);
            // A paused view with a non-empty URL stays on child 0, because setUrl returned false
            // but the URL is not empty.
            if (!mImage.setUrl(url) && TextUtils.isEmpty(url)) {
                setDisplayedChild(1);
            }
        }
    }

    public void setImageResource(int resId) {
        if (mImage != null) {
            mImage.setImageResource(resId);
            // A direct resource is shown at once, with no load to wait for.
            setDisplayedChild(1);
        }
    }

    @Override
    public void onImageLoaded(AsyncImageView imageView, String tempUrl, boolean success) {
        // A load for an older URL does not flip the view. An empty current URL flips it
        // regardless, as after reset.
        if (TextUtils.isEmpty(mImage.getUrl()) || mImage.getUrl().equals(tempUrl)) {
            setDisplayedChild(1);
        }
    }

    public void setPaused(boolean paused) {
        mImage.setPaused(paused);
    }

    public void setDefaultImageResource(int resId) {
        mImage.setDefaultImageResource(resId);
    }

    public void setDefaultImageDrawable(Drawable drawable) {
        mImage.setDefaultImageDrawable(drawable);
    }
}
