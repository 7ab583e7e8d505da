/*
 * An AsyncImageView whose three constructors all install the rounded-corner transformation, so
 * every image loaded into it is drawn with the resource-defined corner radius.
 */
package com.galvimex.twitternetcolib.image;

import android.content.Context;
import android.util.AttributeSet;

import com.galvimex.asyncimageview.AsyncImageView;

/**
 * The TwitterAsyncImageView class.<br>
 * <br>
 * This AsyncImageView provides a rounded transformation to generate rounded corners images
 * for Twitter.
 */
public class TwitterAsyncImageView extends AsyncImageView {

    public TwitterAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initImageProcessor(attrs);
    }

    public TwitterAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageProcessor(attrs);
    }


    public TwitterAsyncImageView(Context context) {
        super(context);
        initImageProcessor(null);
    }

    /**
     * Runs from the constructors, so an override in a subclass executes before that subclass's
     * field initialisers; attrs is null from the one-argument constructor and unused here.
     */
    protected void initImageProcessor(AttributeSet attrs){
        setTransformation(new RoundedCornersTransformation(getContext()));
    }

}
