/*
 * Image button with no background whose image fades while pressed: each constructor clears the
 * background, and each drawable-state refresh sets the image alpha from the pressed state.
 */
package com.galvimex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AlphaImageButton extends ImageButton {

    public AlphaImageButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AlphaImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaImageButton(final Context context) {
        super(context);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // setBackground exists only from Jelly Bean (API 16); older releases use the deprecated
        // setBackgroundDrawable, which does the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(null);
        } else {
            setBackgroundDrawable(null);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (isPressed()) {
            // setImageAlpha also needs API 16; on older releases ImageView's setAlpha(int) changes
            // the image's alpha the same way, so both branches give 60 of 255, about 24% opacity.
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
