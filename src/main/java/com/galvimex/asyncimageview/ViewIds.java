/*
 * View ids that the loader layout must give its image and progress bar.
 */
package com.galvimex.asyncimageview;

public final class ViewIds {

    public static final int progressBarId = R.id.progressBar;
    public static final int imageViewId = R.id.imageView;

}
