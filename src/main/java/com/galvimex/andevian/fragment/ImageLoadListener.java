package com.galvimex.andevian.fragment;

/**
 * Glide request listener for the image viewer that records whether loading worked.
 */
final class ImageLoadListener implements com.bumptech.glide.g.e<String, com.bumptech.glide.d.d.b.b_2> {

    final ImageViewerFragment imageFragment;

    ImageLoadListener(ImageViewerFragment imageViewerFragment) {
        imageFragment = imageViewerFragment;
    }

    @Override
    public final boolean bB() {
        imageFragment.isImageLoaded = false;
        imageFragment.mViewFlipper.setDisplayedChild(1);
        return true;
    }

    @Override
    public final boolean bC() {
        imageFragment.isImageLoaded = true;
        return false;
    }
}
