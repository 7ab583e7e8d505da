package com.galvimex.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Calendar;

/**
 * An {@code HorizontalScrollView} that can scroll automatically.
 */
public class HorizontalScrollViewAutoScrolling extends HorizontalScrollView {

	private static final int LAYOUT_DIRECTION_RIGHT_TO_LEFT = -1;
	private static final int LAYOUT_DIRECTION_LEFT_TO_RIGHT = 1;
	/**
	 * Declared here but not read within this class.
	 */
	int mOldScrollX = -1;
	/**
	 * Runnable to animate the HorizontalScrollView.
	 */
	Runnable mRunnable = new AutoScrollTask(this);

	/** The handler that manage the animations. */
	Handler mHandler;

	/** The period of the animations */
	private static final int PERIOD_SCROLL = 32;

	/**
	 * During each slidding session of the horizontal scrollview, it will slide
	 * for a maximum duration of MAX_PERIOD_SCROLL ms (10 minutes).
	 */
	private static final int MAX_PERIOD_SCROLL = 10 * 60 * 1000;

	/**
	 * The initial time before the {@code HorizontalScrollViewAutoScrolling}
	 * start to slide to the left.
	 */
	private static final int INITIAL_TIME_BEFORE_SCROLL = 3000;

	/** Indicate if the user is touching the screen or not. */
	private boolean isTouched = false;

	/** Indicate if the user has paused or not the animation. */
	private boolean isPaused = false;

	/** Internal representation of the reading time. */
	long mTimeStart;

	/** The layout direction of the view */
	int direction = LAYOUT_DIRECTION_LEFT_TO_RIGHT;

	/** Simple Constructor. */
	public HorizontalScrollViewAutoScrolling(Context context) {
		super(context);
		init();
	}

	/** Simple Constructor. */
	public HorizontalScrollViewAutoScrolling(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/** Simple Constructor. */
	public HorizontalScrollViewAutoScrolling(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Initialize the {@code HorizontalScrollViewAutoScrolling}. This will
	 * schedule the runnable that manages the slidding and store the time
	 * when this method is called.
	 */
	private void init() {
		mHandler = new Handler();
		mTimeStart = getNow();
		// The first scroll step is delayed 3 s after construction. The task runs on the handler of
		// the thread that built the view.
		mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
	}

	/** @return the current date in milliseconds */
	final long getNow() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/** Manage the visibility of this view and the scrolling runnable. */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		if (visibility == View.VISIBLE) {
			mTimeStart = getNow();

			// Removing first keeps a second pending runnable from doubling the scroll speed when
			// the view is shown again.
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
		} else {
			mHandler.removeCallbacks(mRunnable);
		}
	}

	/**
	 * Pause the animations. To leave a pause state, use the
	 * {@code resume()} method.
	 */
	public void pause() {
		isPaused = true;
		mHandler.removeCallbacks(mRunnable);
	}

	/**
	 * Resume the animations. We assume the {@code pause()} method has been
	 * called before.
	 */
	public void resume() {
		isPaused = false;
		mTimeStart = getNow();

		mHandler.removeCallbacks(mRunnable);
		mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
	}

	/**
	 * Stops the automatic scrolling while the user touches the view and
	 * restarts it after the touch is released.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The pointer index is masked off so multi-touch actions match DOWN and UP; a cancelled
		// gesture ends the touch as UP does.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mHandler.removeCallbacks(mRunnable);
				isTouched = true;

				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isTouched = false;

				// Resetting the start time restarts the 10-minute scroll budget after each touch;
				// a paused view stays paused.
				mTimeStart = getNow();
				mHandler.removeCallbacks(mRunnable);
				if (!isPaused) {
					mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
				}

				break;
		}

		// Return the default behaviour (click)
		return super.onTouchEvent(ev);
	}

	/** Ignores scroll changes. */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	}

}
