/*
 * Glide callbacks that record on the image fragment whether its image loaded and, on failure,
 * switch its view flipper to the second child.
 */
package com.galvimex.andevian.fragment;

final class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final ImageViewerFragment imageFragment;

    ImageLoadListener(ImageViewerFragment imageViewerFragment) {
        imageFragment = imageViewerFragment;
    }

    @Override
    public final boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        imageFragment.isImageLoaded = false;
        imageFragment.mViewFlipper.setDisplayedChild(1);
        // Returning true tells Glide the failure is handled, so the target gets no error callback.
        return true;
    }

    @Override
    public final boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        imageFragment.isImageLoaded = true;
        // False lets Glide go on to set the drawable on the target.
        return false;
    }
}
