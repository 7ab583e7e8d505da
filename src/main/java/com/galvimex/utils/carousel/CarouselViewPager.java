/*
 * A ViewPager that moves to the next page on a timer, wrapping to the first. A
 * CarouselAutoScroller posted on mHandler turns the page and reposts itself. A
 * CarouselPageForwarder stamps lastPageChanged on each selection and pauses the timer during a
 * drag. Both work on this pager's package-private fields, and setPaused and attach/detach cancel
 * or repost the pending run.
 */
package com.galvimex.utils.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.galvimex.utils.AttrIds;

public class CarouselViewPager extends ViewPager {

    public static final int CARROUSEL_FREQUENCY = 7000;

    long lastPageChanged = -1;
    Handler mHandler;
    boolean isDynamic = true;
    boolean isPaused = false;
    int mFrequency = CARROUSEL_FREQUENCY;
    OnPageChangeListener mExternalListener;

    public CarouselViewPager(Context ctx) {
        super(ctx);
        init();
    }

    public CarouselViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        if (attrs != null) {
            final TypedArray tArray = ctx.obtainStyledAttributes(attrs, AttrIds.carouselAttrs, 0, 0);
            // The attribute is in seconds and defaults to 7, so 4 gives 4000 and an absent value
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
     * Field initializers at the bottom run right after super() and before this, so both the
     * listener and the runnable are set. isDynamic is still true here, so a first run is always
     * posted.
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

    public void initWithPageListener(OnPageChangeListener listener) {
        mExternalListener = listener;
        // The run that init posted is dropped, so only one chain turns the pages.
        mHandler.removeCallbacks(viewPagerChanger);
        mHandler = new Handler();
        if (isDynamic) {
            mHandler.postDelayed(viewPagerChanger, mFrequency);
        }
    }

    public void setPaused(boolean paused) {
        if (paused) {
            mHandler.removeCallbacks(viewPagerChanger);
        }
        // Resuming posts only when the pager was paused, so repeated setPaused(false) calls add no
        // extra runs.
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

    /**
     * This is installed in init. Replacing it through setOnPageChangeListener would stop the
     * stamps the scroller relies on, so a caller's listener goes through initWithPageListener.
     */
    public OnPageChangeListener pageChangeListener = new CarouselPageForwarder(this);
    Runnable viewPagerChanger = new CarouselAutoScroller(this);

}
