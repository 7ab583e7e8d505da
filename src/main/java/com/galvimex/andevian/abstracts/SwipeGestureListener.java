/*
 * Turns a finished fling into one of four swipe callbacks on an OnSwipeTouchListener. The axis
 * with the larger travel wins, and a swipe fires only if travel and speed on that axis both pass
 * 100.
 */
package com.galvimex.andevian.abstracts;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final OnSwipeTouchListener swipeListener;

	private SwipeGestureListener(OnSwipeTouchListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/**
	 * The byte argument is not read; this constructor only forwards to the private one.
	 */
	SwipeGestureListener(OnSwipeTouchListener swipeListener, byte unused) {
		this(swipeListener);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		final int SWIPE_MIN_DISTANCE = 100;
		final int SWIPE_THRESHOLD_VELOCITY = 100;
		try {
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			// Ties go to the vertical branch. Example: diffX 150, diffY -40, velocityX 300 gives
			// onSwipeRight.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (diffX > 0) {
						swipeListener.onSwipeRight();
					} else {
						swipeListener.onSwipeLeft();
					}
				}
			} else {
				if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					if (diffY > 0) {
						swipeListener.onSwipeBottom();
					} else {
						swipeListener.onSwipeTop();
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}
}
