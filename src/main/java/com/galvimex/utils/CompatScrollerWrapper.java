/*
 * Overrides the base wrapper's fixed zero velocity by returning the wrapped Scroller's current
 * velocity.
 */
package com.galvimex.utils;

import android.content.Context;

final class CompatScrollerWrapper extends ScrollerWrapper{
    public CompatScrollerWrapper(Context context) {
        super(context);
    }

    @Override
    public final float getCurrVelocity() {
        return mScroller.getCurrVelocity();
    }
}
