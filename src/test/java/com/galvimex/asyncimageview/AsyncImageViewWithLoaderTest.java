package com.galvimex.asyncimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewWithLoaderTest {

    @Test
    public void showsTheImageOnlyForTheCurrentUrl() {
        AsyncImageViewWithLoader loader = new AsyncImageViewWithLoader(RuntimeEnvironment.getApplication());
        assertTrue(loader.getChildAt(0) instanceof ProgressBar);
        AsyncImageView image = (AsyncImageView) loader.findViewById(R.id.imageView);
        assertEquals(loader.getChildAt(1), image);

        loader.setPaused(true);
        loader.setUrl("http://img.example/new.png");
        assertEquals(0, loader.getDisplayedChild());

        loader.onImageLoaded(image, "http://img.example/old.png", true);
        assertEquals(0, loader.getDisplayedChild());
        loader.onImageLoaded(image, "http://img.example/new.png", false);
        assertEquals(1, loader.getDisplayedChild());
    }
}
