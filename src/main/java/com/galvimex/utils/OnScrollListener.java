package com.galvimex.utils;

/**
 * Told when a {@link HorizontalListView} starts or stops scrolling.
 */
public interface OnScrollListener {

    void onScrollStateChanged(HorizontalListView view, int scrollState);
}
