/*
 * A VerticalViewPager that turns its pages on a fixed timer of CARROUSEL_FREQUENCY. A
 * VerticalAutoScroller posted on mHandler does the turning and reposts itself. A
 * VerticalPageForwarder stamps lastPageChanged on each selection and passes events on to the
 * listener set through setOnVerticalCarouselPageListener. setPaused and attach/detach cancel the
 * pending run or post a new one.
 */
package com.galvimex.utils.carousel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.galvimex.utils.VerticalPageChangeListener;
import com.galvimex.utils.VerticalViewPager;

public class VerticalCarouselViewPager extends VerticalViewPager {

    public static final int CARROUSEL_FREQUENCY = 7000;

    long lastPageChanged = -1;
    Handler mHandler;
    boolean isDynamic = true;
    boolean isPaused = false;
    VerticalPageChangeListener mListener;

    public VerticalCarouselViewPager(Context ctx) {
        super(ctx);
        init();
    }

    public VerticalCarouselViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    /**
     * Field initializers at the bottom run before this, so both fields are set. isDynamic is true
     * here, so a first run is always posted.
     */
    private void init() {
        setOnPageChangeListener(pageChangeListener);
        mHandler = new Handler();
        if (isDynamic) {
            mHandler.postDelayed(viewPagerChanger, CARROUSEL_FREQUENCY);
        }
    }

    public void setPaused(boolean paused) {
        if (paused) {
            mHandler.removeCallbacks(viewPagerChanger);
        }
        // Resuming posts only when the pager was previously paused, so repeated setPaused(false)
        // calls do not add runs.
        if (isDynamic && isPaused && !paused) {
            mHandler.postDelayed(viewPagerChanger, CARROUSEL_FREQUENCY);
        }
        isPaused = paused;
    }

    /**
     * Pages turn while the view is in a window: a closed screen's carousel stops, and one shown
     * again starts over.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(viewPagerChanger);
        if (isDynamic && !isPaused) {
            mHandler.postDelayed(viewPagerChanger, CARROUSEL_FREQUENCY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(viewPagerChanger);
        super.onDetachedFromWindow();
    }

    /**
     * The forwarder calls this listener instead of it being installed on the pager, so selections
     * keep being stamped.
     */
    public void setOnVerticalCarouselPageListener(VerticalPageChangeListener listener) {
        this.mListener = listener;
    }

    public VerticalPageChangeListener pageChangeListener = new VerticalPageForwarder(this);
    Runnable viewPagerChanger = new VerticalAutoScroller(this);

}
