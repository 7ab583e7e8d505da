/*
 * Holds the default layout that AsyncImageViewWithLoader inflates.
 */
package com.galvimex.asyncimageview;

public final class LayoutIds {

    public static final int defaultLayoutId = R.layout.view_async_image_loader;

}
