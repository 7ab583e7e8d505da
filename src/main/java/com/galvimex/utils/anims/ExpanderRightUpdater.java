/*
 * Frame task for ExpanderViewRight: advances its spring to now, reposts every 16 ms until settled,
 * and requests layout each frame.
 */
package com.galvimex.utils.anims;

import android.view.animation.AnimationUtils;

final class ExpanderRightUpdater implements Runnable {
	final ExpanderViewRight view;
	ExpanderRightUpdater(ExpanderViewRight v){
		view = v;
	}
	@Override
    public final void run() {
		view.childTop.advance(AnimationUtils.currentAnimationTimeMillis());
        if (!view.childTop.isSettled()) {
            view.postDelayed(this, 16);
        }
        view.requestLayout();
    }
}
