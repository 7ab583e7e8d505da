package com.galvimex.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * Wrapper around android.widget.Scroller; this base version reports no velocity.
 */
class ScrollerWrapper {

    Scroller mScroller;

    ScrollerWrapper(Context context) {
        this.mScroller = new Scroller(context);
    }

    /**
     * Always 0 here; subclasses that can read the scroller's velocity override this.
     */
    public float getCurrVelocity() {
        return 0f;
    }

}
