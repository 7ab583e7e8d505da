package com.galvimex.asyncimageview;

/**
 * Default layout inflated by AsyncImageViewWithLoader.
 */
public final class LayoutIds {

    public static final int defaultLayoutId = 2130968607;

}
