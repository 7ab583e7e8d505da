/*
 * A RatioViewPager that turns its pages on a timer, forward or, when reversed, backward. A
 * RatioAutoScroller posted on mHandler does the turning and reposts itself, and a
 * RatioPageForwarder stamps lastPageChanged on each selection. Both read and write this pager's
 * package-private fields. Touch, setPaused and attach/detach cancel or repost that run, so turning
 * stops while the user holds the pager or the view is out of its window. Each init variant drops
 * the run posted at construction and starts a fresh one on a new handler.
 */
package com.galvimex.utils.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galvimex.utils.AttrIds;
import com.galvimex.utils.RatioViewPager;

public class CarouselRatioViewPager extends RatioViewPager {

    /**
     * Default interval between turns, in milliseconds as handed to postDelayed.
     */
    public static final int CARROUSEL_FREQUENCY = 7000;

    /**
     * Stays -1 until the forwarder records a first selection; RatioAutoScroller treats -1 as no
     * selection yet.
     */
    long lastPageChanged = -1;
    Handler mHandler;
    boolean isDynamic = true;
    boolean isPaused = false;
    boolean isReverse = false;
    int mFrequency = CARROUSEL_FREQUENCY;
    ViewPager.OnPageChangeListener mExternalListener;
    private boolean isStoppedByTouch = false;

    public CarouselRatioViewPager(Context ctx) {
        super(ctx);
        init();
    }

    public CarouselRatioViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        if (attrs != null) {
            final TypedArray tArray = ctx.obtainStyledAttributes(attrs, AttrIds.carouselAttrs, 0, 0);
            // The attribute is in seconds and defaults to 7, so 5 gives 5000 and an absent value
            // gives 7000.
            mFrequency = tArray.getInteger(AttrIds.carouselFrequencyIndex, 7) * 1000;
            tArray.recycle();
        }

        init();
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    /**
     * pageChangeListener and viewPagerChanger are set by their initializers right after super()
     * returns, before this runs, so both are ready here. isDynamic is still true at this point, so
     * construction always posts a first run.
     */
    private void init() {
        setOnPageChangeListener(pageChangeListener);
        mHandler = new Handler();
        if (isDynamic) {
            mHandler.postDelayed(viewPagerChanger, mFrequency);
        }
    }

    public void initWithoutOnPageChangeListener() {
        // The run that init posted is dropped, so only one chain turns the pages.
        mHandler.removeCallbacks(viewPagerChanger);
        // The new Handler binds to the calling thread's Looper.
        mHandler = new Handler();
        if (isDynamic) {
            mHandler.postDelayed(viewPagerChanger, mFrequency);
        }
    }

    public void initWithPageIndicatorAndPageListener(ViewPager.OnPageChangeListener listener) {
        mExternalListener = listener;
        // The run that init posted is dropped, so only one chain turns the pages.
        mHandler.removeCallbacks(viewPagerChanger);
        mHandler = new Handler();
        if (isDynamic) {
            mHandler.postDelayed(viewPagerChanger, mFrequency);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // isStoppedByTouch marks that a touch caused the pause, so a later ACTION_UP resumes only
        // in that case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isStoppedByTouch = true;
            setPaused(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isStoppedByTouch) {
                setPaused(false);
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setPaused(boolean paused) {
        if (paused) {
            mHandler.removeCallbacks(viewPagerChanger);
        }
        // Resuming posts a run only when the pager was paused, so a second setPaused(false) does
        // not start a parallel chain.
        if (isDynamic && isPaused && !paused) {
            mHandler.postDelayed(viewPagerChanger, mFrequency);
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
            mHandler.postDelayed(viewPagerChanger, mFrequency);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(viewPagerChanger);
        super.onDetachedFromWindow();
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    /**
     * This is installed in init; a caller's own listener goes through
     * initWithPageIndicatorAndPageListener, so selections are still stamped.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new RatioPageForwarder(this);
    Runnable viewPagerChanger = new RatioAutoScroller(this);

}
