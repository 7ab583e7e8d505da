/*
 * An ImageView that loads a URL through Picasso. Until the load finishes, or when it fails, it
 * shows a default image. A resource id set by setDefaultImageResource wins over a drawable. The
 * url and default drawable can come from XML attributes. While paused, setUrl only stores the URL,
 * cancels any pending request and shows the default. Unpausing loads the stored URL. Each load
 * passes an ImageLoadCallback that marks the view loaded and tells the listener which URL
 * finished.
 */
package com.galvimex.asyncimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class AsyncImageView extends ImageView {

    private String mUrl;
    private Transformation mTransformation;
    private boolean mPaused = false;

    /**
     * Package-private so ImageLoadCallback can read and set them directly.
     */
    OnImageLoadedListener mOnImageLoadedListener;
    boolean mIsLoaded = false;
    int mDefaultResId = 0;
    Drawable mDefaultDrawable;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads defaultDrawable and url at the indexes StyleableAttrs defines for viewStyleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.viewStyleable);

        String url = typedArray.getString(StyleableAttrs.urlAttrIndex);
        if (!TextUtils.isEmpty(url)) {
            setUrl(url);
        }

        // A drawable from XML becomes the fallback and is shown at once, replacing whatever the
        // url branch drew.
        Drawable defaultDrawable = typedArray.getDrawable(StyleableAttrs.drawableAttrIndex);
        if (defaultDrawable != null) {
            mDefaultDrawable = defaultDrawable;
            setImageDrawable(defaultDrawable);
        }

        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * @param url image url
     * @return true if loading of the image was started, false if the view is paused or the url
     * is empty
     */
    public boolean setUrl(String url) {
        return setUrl(url, -1);
    }

    public boolean setUrl(String url, float startDegree) {
        mUrl = url;
        // The URL is stored first, so unpausing later can load it.
        if (mPaused || TextUtils.isEmpty(mUrl)) {
            // A load still running for an earlier URL is dropped, so it cannot replace the default.
            Picasso.with(getContext()).cancelRequest(this);
            // Fallback order: a resource id, then a drawable, then an empty image.
            if (mDefaultResId != 0) {
                setImageResource(mDefaultResId);
            } else if (mDefaultDrawable != null){
                setImageDrawable(mDefaultDrawable);
            } else {
                setImageDrawable(null);
            }
            return false;
        }
        // Cleared here and set again by ImageLoadCallback on success or error.
        mIsLoaded = false;
        RequestCreator creator = Picasso.with(getContext()).load(url);
        if (mTransformation != null) {
            creator = creator.transform(mTransformation);
        }
        creator = addCustomParams(creator);
        // The callback carries this URL, so a listener can ignore results for URLs that were
        // replaced.
        creator.into(this, new ImageLoadCallback(this, url));
        return true;
    }

    /**
     * Hook for subclasses to change the Picasso request; the base version returns it unchanged.
     */
    protected RequestCreator addCustomParams(RequestCreator creator) {
        return creator;
    }

    public void setOnImageLoadedListener(OnImageLoadedListener onImageLoadedListener) {
        mOnImageLoadedListener = onImageLoadedListener;
    }

    public void setTransformation(Transformation transformation) {
        // A null argument leaves any transformation set earlier in place.
        if (transformation != null) {
            mTransformation = transformation;
        }
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        if (!mPaused) {
            // When resumed, the stored URL is loaded again, or the default is shown if the URL is
            // empty.
            setUrl(mUrl);
        }
    }

    public void reset() {
        // Clears the picture and the stored URL; the default image is not shown here.
        setImageBitmap(null);
        mUrl = null;
    }

    public void setDefaultImageResource(int resId) {
        mDefaultResId = resId;
        // Shown at once; setUrl and onError use this resource before any default drawable.
        setImageResource(mDefaultResId);
    }

    public void setDefaultImageDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        setImageDrawable(mDefaultDrawable);
    }

    public String getUrl() {
        return mUrl;
    }
}
