package com.galvimex.utils.anims;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A layout that folds its content up out of sight and unfolds it again, moved by a spring.
 */
public class ExpanderViewTop extends FrameLayout {

    private static final float STIFFNESS = 300f;

    /** The vertical offset of the content: 0 unfolded, minus the height folded. */
    final SpringAnimator childTop = new SpringAnimator(STIFFNESS);
    private final Runnable mUpdater = new ExpanderTopUpdater(this);
    private boolean mExpanded = true;

    public ExpanderViewTop(Context context) {
        super(context);
    }

    public ExpanderViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Target 0 unfolds the content, and minus the height moves it up by its full height. The
        // height is 0 before the first layout, so folding then has no effect.
        childTop.setTarget(expanded ? 0 : -getHeight(), AnimationUtils.currentAnimationTimeMillis());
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
        // Layout puts each child back at its place, so the spring's offset is applied again after
        // every layout.
        int offset = Math.round(childTop.getPosition());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(offset);
        }
    }
}
