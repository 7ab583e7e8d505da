package com.galvimex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An item of a {@link TopScrollingMenu}: the selected one is shown selected and in bold.
 */
public class TopMenuTextView extends TextView {

    public TopMenuTextView(Context context) {
        super(context);
    }

    public TopMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the selected state and the weight together. With a null family, the default typeface is
     * used in that style.
     */
    public void setMenuSelected(boolean selected) {
        setSelected(selected);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
