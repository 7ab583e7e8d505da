package com.galvimex.andevian.abstracts;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the swipes on a view into {@link #onSwipeLeft()}, {@link #onSwipeRight()},
 * {@link #onSwipeTop()} and {@link #onSwipeBottom()}; each does nothing until overridden.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        // Swipes are detected in SwipeGestureListener, which calls back the methods below.
        mGestureDetector = new GestureDetector(context, new SwipeGestureListener(this, (byte) 0));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The view gets the rest of a gesture only when this returns true for its down event.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * The four callbacks do nothing; override only the needed ones.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
