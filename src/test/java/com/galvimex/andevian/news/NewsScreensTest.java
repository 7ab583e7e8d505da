/*
 * Covers the news list, the paged news feed, the swipeable details screen and the single-news
 * screens, with data from the requests ServiceHost runs. Lists load by building a screen and
 * settling. Taps are followed through the started intent, whose extras hand the details screen an
 * index into a list of titles. The share tests read the subject and text of the intent wrapped in
 * the chooser. The last test builds a News from JSON to check sharing when there is no body text.
 */
package com.galvimex.andevian.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.adapters.NewsRecyclerAdapter;
import com.galvimex.andevian.bo.FilActus;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.helpers.PrefsHelper;
import com.galvimex.andevian.host.ServiceHost;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * Builds a list screen only to take its loaded items, which the details and item tests pass on
     * as input.
     */
    private static ArrayList<News> loadNews() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ServiceHost.settle();
        return ((NewsRecyclerAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getItems();
    }

    @Test
    public void newsListOpensTheTappedNewsInTheDetails() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ServiceHost.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The six news of the club, without the loader row once loaded.
        assertEquals(6, list.getAdapter().getItemCount());

        // Tapping row 2 starts the details screen with index 2 and the titles of all six news.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, details.getIntExtra(NewsDetailsActivity.EXTRA_INDEX, -1));
        assertEquals(6, details.getStringArrayListExtra(NewsDetailsActivity.EXTRA_TITLES).size());

        // A list shorter than the window of the details is shown whole.
        details = NewsDetailsActivity.getIntent(activity, activity.mAdapter.getItems(), 1, 10);
        // With a window of 10 over six news, nothing is cut: the index stays 1 and all six titles
        // are sent.
        assertEquals(1, details.getIntExtra(NewsDetailsActivity.EXTRA_INDEX, -1));
        assertEquals(6, details.getStringArrayListExtra(NewsDetailsActivity.EXTRA_TITLES).size());
    }

    @Test
    public void aFailedRefreshStopsItsSpinner() {
        // Offline from the start, so no earlier answer is kept to fall back on.
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ServiceHost.settleOffline();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        // The spinner is started by hand, so the assertion shows the listener stopping it.
        refresh.setRefreshing(true);
        // The listener is called directly instead of through a pull gesture.
        new NewsRefreshListener(activity).onRefresh();
        ServiceHost.settleOffline();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void detailsSwipeShareAndKeepTheFontSize() {
        ArrayList<News> news = loadNews();
        // A window of news.size() sends the whole list, so index 1 maps straight to pager item 1.
        Intent intent = NewsDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), news, 1, news.size());
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.webNewsViewPager);
        assertEquals(1, pager.getCurrentItem());
        // Not finishing shows the screen accepted the intent it was given.
        assertFalse(activity.isFinishing());
        pager.setCurrentItem(2);
        // Running the main looper lets the page change take effect before the share menu reads the
        // current item.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Sharing uses the current page, item 2, so the subject and link must be those of
        // news.get(2).
        shadowOf(activity).clickMenuItem(R.id.share_btn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(news.get(2).news_title, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(news.get(2).news_link));

        // The font size cycles through four values kept in the preferences. For example, zoom 3
        // becomes (3 + 1) % 4 = 0.
        int zoom = PrefsHelper.getTextZoom(activity);
        shadowOf(activity).clickMenuItem(R.id.news_font);
        assertEquals((zoom + 1) % 4, PrefsHelper.getTextZoom(activity));
    }

    @Test
    public void newsFeedPagesByTwentyFiveAndOpensItsItems() {
        FilActusActivity activity = Robolectric.buildActivity(FilActusActivity.class).setup().get();
        ServiceHost.settle();
        // One page holds 25 items, and the loader row sits at position 25.
        ListView list = (ListView) activity.findViewById(R.id.actus_list);
        // The first page and the loader row.
        assertEquals(26, list.getAdapter().getCount());

        // Scrolls down to the loader row, as the user does.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < 25; i++) {
            // Scrolls half a list at a time until position 25, the loader row, is visible. The cap
            // of 50 steps ends the loop if the row is never reached.
            list.scrollListBy(list.getHeight() / 2);
        }
        // Lets the second page load; its request was made when the loader row came into view.
        ServiceHost.settle();
        // The second page holds the last five items, after which nothing more loads.
        assertEquals(30, list.getAdapter().getCount());

        // Position 3 holds Brève n°27: the feed starts at n°30 and counts down, so positions 0 to
        // 3 hold 30, 29, 28 and 27.
        shadowOf(list).performItemClick(3);
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The title is looked up at the intent's index, so the index and the title list must
        // agree.
        assertEquals("Brève n°27", details.getStringArrayListExtra(NewsDetailsActivity.EXTRA_TITLES)
                .get(details.getIntExtra(NewsDetailsActivity.EXTRA_INDEX, -1)));
    }

    @Test
    public void newsFeedItemShowsTheItem() {
        FilActusActivity feed = Robolectric.buildActivity(FilActusActivity.class).setup().get();
        ServiceHost.settle();
        // The first feed item is passed under the "actus" key, which the item screen reads back.
        FilActus actus = (FilActus) ((ListView) feed.findViewById(R.id.actus_list)).getAdapter().getItem(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilActusItemActivity.class).putExtra("actus", actus);
        FilActusItemActivity activity = Robolectric.buildActivity(FilActusItemActivity.class, intent).setup().get();
        assertEquals("Brève n°30", ((TextView) activity.findViewById(R.id.news_title)).getText().toString());
        // The date is shown relative to now, beginning with "il y a".
        assertTrue(((TextView) activity.findViewById(R.id.date)).getText().toString().startsWith("il y a"));
    }

    @Test
    public void singleNewsShowsAndSharesIt() {
        News news = loadNews().get(0);
        // NewsItemActivity reads the same "actus" key, here holding a News instead of a FilActus.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsItemActivity.class).putExtra("actus", news);
        NewsItemActivity activity = Robolectric.buildActivity(NewsItemActivity.class, intent).setup().get();
        assertEquals(news.news_title, ((TextView) activity.findViewById(R.id.news_title)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.share_btn);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(news.news_title, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void newsWithoutTextIsSharedWithItsLink() throws Exception {
        ArrayList<News> list = new ArrayList<News>();
        // The JSON gives an id, a title and a URL, but no body text.
        list.add(new News(new JSONObject().put("id", 1).put("titre", "Sans texte").put("url", "http://www.club.example/sans-texte")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsItemActivity.class).putExtra("actus", list.get(0));
        NewsItemActivity item = Robolectric.buildActivity(NewsItemActivity.class, intent).setup().get();
        shadowOf(item).clickMenuItem(R.id.share_btn);
        Intent share = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no body, the shared text starts with the two line breaks that would follow the
        // body, then the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\nhttp://www.club.example/sans-texte"));

        // The details screen must share a news without text the same way. A window of 5 over a
        // one-item list sends that item alone.
        intent = NewsDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), list, 0, 5);
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        shadowOf(details).clickMenuItem(R.id.share_btn);
        share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\nhttp://www.club.example/sans-texte"));

        // Built with no extras at all: the share item then starts nothing, so an absent news is
        // never shared.
        item = Robolectric.buildActivity(NewsItemActivity.class).setup().get();
        shadowOf(item).clickMenuItem(R.id.share_btn);
        assertNull(shadowOf(item).getNextStartedActivity());
    }
}
