/*
 * Drives the photo, video and player screens against the requests that ServiceHost lets run. Each
 * test builds a screen, settles its loads, taps a row, and follows the started intent to the next
 * screen with next(). tap lays a list out at a fixed size first, because a list that was never
 * laid out has no view holders. tapNews then reaches a button inside a feed row. app() makes an
 * entry that the package manager can resolve, so a test can make an app look installed for a given
 * intent.
 */
package com.galvimex.andevian.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.more.ImageViewerActivity;
import com.galvimex.ytlib.YTPlayActivity;
import com.galvimex.ytlib.bo.YTVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MultimediaScreensTest {

    /** Taps the row at a position of a laid-out list, as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // An exact 1080 by 1920 size gives the list room to bind its first rows. Without measure
        // and layout, findViewHolderForAdapterPosition finds nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A negative position only lays the list out. tapNews relies on this before it reaches
        // into a row itself.
        if (position >= 0) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /** Taps the first video of a row of a feed. */
    private static void tapNews(RecyclerView list, int row) {
        tap(list, -1);
        // Row 0 holds its button under R.id.news and every other row under R.id.news1. So
        // tapNews(list, 0) clicks news, and tapNews(list, 1) clicks news1 of the second row.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(row == 0 ? R.id.news : R.id.news1).performClick();
    }

    private static ResolveInfo app(String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        // Gives the resolved entry a component name. For example, app("com.example.messages")
        // yields the activity com.example.messages.Main.
        app.activityInfo.name = packageName + ".Main";
        return app;
    }

    /**
     * Takes the intent the screen started, checks that it names the expected class, and builds
     * that class from it.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Settling here lets the new screen's own loads finish before the test reads its lists.
        ServiceHost.settle();
        return activity;
    }

    @Test
    public void photosOpenAnAlbumThenTheViewerOnTheTappedPhotoAndShareIt() {
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        ServiceHost.settle();
        RecyclerView albums = (RecyclerView) photos.findViewById(R.id.recyclerView);
        // Three albums in the stub data. tap(albums, 1) then opens the second one.
        assertEquals(3, albums.getAdapter().getItemCount());
        tap(albums, 1);

        AlbumItemActivity album = next(photos, AlbumItemActivity.class);
        // The album screen takes its title from the tapped album.
        assertEquals("Entraînement ouvert", album.getTitle().toString());
        RecyclerView grid = (RecyclerView) album.findViewById(R.id.recyclerView);
        assertEquals(5, grid.getAdapter().getItemCount());
        tap(grid, 2);

        ImageViewerActivity viewer = next(album, ImageViewerActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        // The viewer opens on the tapped photo: grid position 2 becomes pager item 2.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());

        // instantiateItem hands back the fragment for item 3, the current one, so its options
        // handler can be called directly below.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        // Sharing needs the picture to be loaded. The test waits for the ImageView to get a
        // drawable, then settles whatever work remains.
        ServiceHost.runUntil(() -> ((ImageView) page.getView().findViewById(R.id.image_view)).getDrawable() != null);
        ServiceHost.settle();
        // One app that takes shared text and images.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app("com.example.messages"));
        // The page fragment handles the share item and returns true. Its intent is caught on the
        // viewer, which hosts the fragment.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.share_btn)));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream extra must point to a file that exists and is not empty. Its path is the
        // failure message.
        assertTrue(image.getPath(), new java.io.File(image.getPath()).length() > 0);
        // The share subject is the album title, carried from the album screen through to the
        // viewer.
        assertEquals("Entraînement ouvert", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void albumGridsGiveTheirFirstCellTheWholeRow() {
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        GridLayoutManager.SpanSizeLookup albums = new PhotosSpanSizeLookup(photos);
        // The first cell spans two columns and the others span one, so the first album fills a
        // whole row above pairs of albums.
        assertEquals(2, albums.getSpanSize(0));
        assertEquals(1, albums.getSpanSize(1));
        assertEquals(1, albums.getSpanSize(2));
    }

    @Test
    public void videosPageOnScrollAndATapOpensThePlayerOnThatVideo() {
        // Built without a scroll, so only the first page loads before settle.
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        ServiceHost.settle();
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.recycler_view);
        // A header row, then two videos a row.
        assertEquals(11, videos.mAdapter.getItemCount());
        // The second page holds the six others, and a repeated page adds nothing.
        list.scrollBy(0, 100);
        // The small scroll reaches the end of the short first page, which is enough to ask for the
        // next one.
        ServiceHost.settle();
        // Three more rows: 11 + 3 = 14, the six videos of the second page at two a row.
        assertEquals(14, videos.mAdapter.getItemCount());
        // Asking again after the last page must leave the count at 14: items already shown are not
        // added twice.
        videos.loadMore();
        ServiceHost.settle();
        assertEquals(14, videos.mAdapter.getItemCount());

        // With the YouTube app installed, its player opens on the video.
        Intent player = new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.youtube");
        // Registers the app for a view intent carrying that one video id, so only the tap on that
        // video resolves to it.
        shadowOf(videos.getPackageManager()).addResolveInfoForIntent(player
                .setData(Uri.parse("vnd.youtube:AndV026")), app("com.google.android.youtube"));
        tapNews(list, 0);
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals("com.google.android.youtube", intent.getPackage());
        // The app intent names the package explicitly and carries the id as the scheme-specific
        // part of its URI.
        assertEquals("AndV026", intent.getData().getSchemeSpecificPart());

        // Without it, the video's page opens.
        tapNews(list, 1);
        // The registered entry matches only the first video's URI. For this video nothing
        // resolves, so the screen falls back to a view intent on the video's web page.
        intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=AndV025", intent.getDataString());
    }

    @Test
    public void playerTakesTheVideoIdFromEachFormOfLinkAndPlaysTheStreamOfItsPage() {
        // Four link forms carry the same id, and each must lead to the same stream.
        String[] links = {"ytv://AndV003", "http://www.youtube.com/watch?v=AndV003",
                "https://youtu.be/AndV003", "https://www.youtube.com/embed/AndV003"};
        for (String link : links) {
            YTPlayActivity player = Robolectric.buildActivity(YTPlayActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
            // The player's VideoView is looked up by the id 3.
            VideoView video = (VideoView) player.findViewById(3);
            // The stream URI is set only after the player has looked up the video's page, so the
            // test waits for it.
            ServiceHost.runUntil(() -> shadowOf(video).getVideoURIString() != null);
            // The link is the failure message, so a failure names the form that broke.
            assertEquals(link, "http://r1.googlevideo.example/videoplayback?id=AndV003",
                    shadowOf(video).getVideoURIString());
        }

        // A short link without an id closes the player, which looks nothing up.
        YTPlayActivity player = Robolectric.buildActivity(YTPlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/"))).setup().get();
        // With no id in the link, the player is already finishing right after setup.
        assertTrue(player.isFinishing());
        ServiceHost.settle();
        // Even after settling, no stream was set, so no lookup was made.
        assertNull(shadowOf((VideoView) player.findViewById(3)).getVideoURIString());
    }
}
