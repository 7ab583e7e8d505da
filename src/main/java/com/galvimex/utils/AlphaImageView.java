/*
 * Image view whose image drops to partial opacity while pressed, applied each time Android
 * refreshes the view's drawable state, which happens on every press change.
 */
package com.galvimex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    public AlphaImageView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlphaImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(final Context context) {
        super(context);
    }

    @Override
    @SuppressLint("NewApi")
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (isPressed()) {
            // setImageAlpha arrived in API 16, so older releases fall back to ImageView's
            // setAlpha(int), which alters the image the same way; 60 of 255 is about 24% opacity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setImageAlpha(60);
            } else {
                setAlpha(60);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setImageAlpha(255);
            } else {
                setAlpha(255);
            }
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
