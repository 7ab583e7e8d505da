/*
 * Fades a standard button's background while it is pressed, by hooking the drawable-state refresh
 * that Android runs on every press change and setting the background alpha there.
 */
package com.galvimex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class AlphaButton extends Button {

    public AlphaButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlphaButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(final Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // 60 of 255 leaves the background about 24% opaque while held; 255 restores it fully.
        if (isPressed()) {
            getBackground().setAlpha(60);
        } else {
            getBackground().setAlpha(255);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
