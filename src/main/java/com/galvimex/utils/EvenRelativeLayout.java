/*
 * Relative layout with a custom even drawable state whose starting value may come from layout XML
 * and can be changed later with setEven; onCreateDrawableState appends the even attribute when
 * set.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EvenRelativeLayout extends RelativeLayout {

    private boolean isEven = false;
    public final static int[] STATE_EVEN = { AttrIds2.stateEven };

    public EvenRelativeLayout(final Context context) {
        super(context);
        init(context, null);
    }

    public EvenRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EvenRelativeLayout(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the flag from the checkableEvenAttrs styleable at evenIndex, default false, then
     * recycles the TypedArray; with null attrs, as from the code-only constructor, the flag stays
     * false.
     */
    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    AttrIds.checkableEvenAttrs, 0, 0);
            isEven = a.getBoolean(AttrIds.evenIndex, false);
            a.recycle();
        }
    }

    public void setEven(final boolean even) {
        if (even != isEven) {
            isEven = even;
            refreshDrawableState();
        }
    }

    public boolean isEven() {
        return isEven;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One reserved slot for the even attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isEven) {
            mergeDrawableStates(drawableState, STATE_EVEN);
        }
        return drawableState;
    }
}
