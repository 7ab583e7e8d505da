/*
 * Gives the touched view focus on press and on release when it does not already have it. It
 * returns false, so the touch still reaches the view's own handling, such as scrolling or
 * following links.
 */
package com.galvimex.twitternetcolib;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {

    final TwitterConnexionActivity activity;

    TouchFocusListener(final TwitterConnexionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }

        return false;
    }
}
