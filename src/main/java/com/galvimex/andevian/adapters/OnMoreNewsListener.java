package com.galvimex.andevian.adapters;

/**
 * Callback through which a news adapter asks for more news, given a count.
 */
public interface OnMoreNewsListener {

    void onMoreNewsRequested(int newsCount);
}
