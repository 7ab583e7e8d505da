/*
 * Builds HomeActivity through its full lifecycle and lets its requests finish. It then checks the
 * home news list, that the device registered for push on the stub server, and that a news row and
 * the drawer open the expected screens.
 */
package com.galvimex.andevian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.galvimex.andevian.R;
import com.galvimex.andevian.adapters.HomeNewsAdapter;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.StubState;
import com.galvimex.andevian.news.NewsDetailsActivity;
import com.galvimex.andevian.ranking.RankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity mActivity;

    @Before
    public void setUp() {
        // Set before the activity is built, because the first test finds this id as a key in the
        // stub's push registrations.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "home-test-device");
        mActivity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until no service starts and the main looper stays idle for 1.5 seconds, so the
        // news and match requests have answered.
        ServiceHost.settle();
    }

    @Test
    public void showsNewsAndMatchesAndRegistersForPush() throws Exception {
        RecyclerView list = (RecyclerView) mActivity.findViewById(R.id.recyclerView);
        HomeNewsAdapter adapter = (HomeNewsAdapter) list.getAdapter();
        assertEquals(6, adapter.getItems().size());
        // Header pager, matches pager, the six news and no loader row.
        assertEquals(8, adapter.getItemCount());
        assertTrue(StubState.read().contains("\"home-test-device\":\"gcm-"));

        // Position 2 is the first news row after the two pagers; clicking it must start
        // NewsDetailsActivity.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(NewsDetailsActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensTheRankingScreen() {
        NavigationView drawer = (NavigationView) mActivity.findViewById(R.id.navigationView);
        assertEquals(15, drawer.getMenu().size());
        MenuItem ranking = drawer.getMenu().findItem(R.id.ribbon_menu_ranking);
        // The selection must be reported as handled and must start RankingActivity.
        assertTrue(mActivity.onNavigationItemSelected(ranking));
        assertEquals(RankingActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
