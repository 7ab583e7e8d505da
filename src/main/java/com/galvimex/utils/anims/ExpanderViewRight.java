package com.galvimex.utils.anims;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A layout that slides its content out to the right and unfolds it again, moved by a spring.
 */
public class ExpanderViewRight extends FrameLayout {

    private static final float STIFFNESS = 300f;

    /** The horizontal offset of the content: 0 shown, the width hidden. */
    final SpringAnimator childTop = new SpringAnimator(STIFFNESS);
    private final Runnable mUpdater = new ExpanderRightUpdater(this);
    private boolean mExpanded = true;

    public ExpanderViewRight(Context context) {
        super(context);
    }

    public ExpanderViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Target 0 shows the content and the width slides it out. The spring is timed on the
        // animation clock. The width is 0 before the first layout, so hiding then has no effect.
        childTop.setTarget(expanded ? 0 : getWidth(), AnimationUtils.currentAnimationTimeMillis());
        // Removing before posting keeps a single updater queued, however often this is called.
        removeCallbacks(mUpdater);
        post(mUpdater);
    }

    public void toggle() {
        setExpanded(!mExpanded);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The spring's position is in pixels. Layout puts each child back at its place, so the
        // offset is applied again after every layout.
        int offset = Math.round(childTop.getPosition());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(offset);
        }
    }
}
