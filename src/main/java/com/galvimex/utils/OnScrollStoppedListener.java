package com.galvimex.utils;

/**
 * Told where a {@link HorizontalScrollViewWithScrollListener} stopped: the bounds it was last laid
 * out with.
 */
public interface OnScrollStoppedListener {

    void onScrollStopped(int left, int top, int right, int bottom);
}
