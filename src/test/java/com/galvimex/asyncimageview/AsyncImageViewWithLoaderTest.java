/*
 * Checks under Robolectric that the loader flips from its progress bar (child 0) to its image
 * (child 1) only for a load of the URL it was last given, and that an image view keeps its default
 * drawable when its URL is cleared while a load is still pending.
 */
package com.galvimex.asyncimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.galvimex.andevian.host.ServiceHost;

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

        // A result for a URL other than the current one is expected to be ignored, even with the
        // flag set to true.
        loader.onImageLoaded(image, "http://img.example/old.png", true);
        assertEquals(0, loader.getDisplayedChild());
        loader.onImageLoaded(image, "http://img.example/new.png", false);
        assertEquals(1, loader.getDisplayedChild());

        // No URL, no load: the default image shows.
        loader.setUrl("");
        assertEquals(1, loader.getDisplayedChild());
    }

    @Test
    public void anEmptyUrlKeepsTheDefaultImageWhileAnEarlierLoadRuns() {
        AsyncImageView image = new AsyncImageView(RuntimeEnvironment.getApplication());
        ColorDrawable empty = new ColorDrawable(Color.GRAY);
        image.setDefaultImageDrawable(empty);
        image.setUrl("http://static.club.example/joueurs/1.png");
        image.setUrl("");
        // settle gives the earlier load time to finish before the check, so the check covers a
        // result that arrives after the URL was cleared.
        ServiceHost.settle();
        assertSame(empty, image.getDrawable());
    }
}
