/*
 * Robolectric tests of four club screens. Each test builds its activity through setup and, where
 * the screen loads data, calls ServiceHost.settle before reading any view, so the loaded content
 * is in place. They check that the ranking selects and colors the club's row, and that the squad
 * pager splits eleven players by position across four tabs and rebinds hidden fields. They also
 * check that the stadium's directions start from a simulated network location, and that the
 * history screen shows its text and title.
 */
package com.galvimex.andevian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andevian.bo.Player;
import com.galvimex.andevian.bo.Rank;
import com.galvimex.andevian.history.HistoryActivity;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.players.NewPlayersActivity;
import com.galvimex.andevian.ranking.RankingActivity;
import com.galvimex.andevian.recycler.RecyclerDataAdapter;
import com.galvimex.andevian.stadium.NewStadiumActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    @Test
    public void rankingHighlightsAndOpensOnTheClubsRow() {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ServiceHost.settle();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The legend, then the nine teams; the club is fourth.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Andevian FC", ((Rank) list.getAdapter().getItem(3)).rank_team_name);
        // The club's Rank is returned by getItem(3), while the selected row and the highlighted
        // view are at position 4, so in this adapter the item index and the row position differ by
        // one.
        assertEquals(4, list.getSelectedItemPosition());
        int rose = activity.getResources().getColor(R.color.rose_evian);
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(rose, ((ColorDrawable) row.findViewById(R.id.team_rank).getBackground()).getColor());
        row = list.getAdapter().getView(3, null, list);
        // Checking the neighboring row as well makes the test fail if every row were given the
        // rose background.
        assertTrue(((ColorDrawable) row.findViewById(R.id.team_rank).getBackground()).getColor() != rose);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void squadListsEachPositionsPlayersOnItsTab() throws Exception {
        NewPlayersActivity activity = Robolectric.buildActivity(NewPlayersActivity.class).setup().get();
        ServiceHost.settle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The expected tab order: tab i must hold only players whose player_position equals
        // positions[i].
        String[] positions = {"gardien", "defenseur", "milieu", "attaquant"};
        int total = 0;
        for (int tab = 0; tab < positions.length; tab++) {
            // The test reads the fragment's view directly, so each page's view must already exist
            // once setup and settle have run.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            RecyclerDataAdapter<?, ?> adapter = (RecyclerDataAdapter<?, ?>)
                    ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
            assertTrue(adapter.getItemCount() > 0);
            for (Object player : adapter.getItems()) {
                assertEquals(positions[tab], ((Player) player).player_position);
            }
            total += adapter.getItemCount();
        }
        // The counts of the four tabs must sum to eleven.
        assertEquals(11, total);

        // A card first shown for a player without height or weight shows them for the next one.
        RecyclerView keepers = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0))
                .getView().findViewById(R.id.recyclerView);
        RecyclerDataAdapter adapter = (RecyclerDataAdapter) keepers.getAdapter();
        RecyclerView.ViewHolder card = keepers.findViewHolderForAdapterPosition(0);
        // Swaps the first goalkeeper for a player built from a name and a nationality only,
        // keeping the original in player; the same holder is then bound again for each of the two
        // players.
        Object player = adapter.getItems().set(0, new Player(new JSONObject().put("nom", "Sans").put("nationalite", "fr")));
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.height_field).getVisibility());
        // Putting the original player back and binding the same card again checks that the height
        // and weight are made visible on each bind, not only left hidden from the previous one.
        adapter.getItems().set(0, player);
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.height_field).getVisibility());
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.weight).getVisibility());
    }

    @Test
    public void stadiumDirectionsRunFromTheGivenLocationToTheStadium() {
        NewStadiumActivity activity = Robolectric.buildActivity(NewStadiumActivity.class).setup().get();
        TextView map = (TextView) activity.findViewById(R.id.map);
        assertTrue(map.getText().toString().startsWith(activity.getString(R.string.parc_annecy)));

        // The shadow of the location manager lets the test switch providers on and off and feed a
        // position.
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With location off, there is nothing to wait for.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        activity.findViewById(R.id.stadium_place).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // A coarse location, from the network alone.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity.findViewById(R.id.stadium_place).performClick();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(45.9);
        here.setLongitude(6.12);
        // The simulated position 45.9, 6.12 is delivered through the main looper, and idling the
        // looper lets the activity receive it and start the directions intent before the
        // assertions.
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        String url = directions.getDataString();
        assertTrue(url, url.startsWith("http://maps.google.com/maps?f=d"));
        // The saddr pair is the simulated position, so the start comes from the fix; the daddr
        // pair is the stadium's position.
        assertTrue(url, url.contains("&saddr=45.9,6.12&daddr=45.9164,6.11821&"));
    }

    @Test
    public void historyShowsItsText() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The text is the first child of the first child of baseContainer, so a change in the
        // screen's nesting breaks this lookup.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.baseContainer)).getChildAt(0);
        TextView text = (TextView) page.getChildAt(0);
        assertEquals(activity.getString(R.string.history_text), text.getText().toString());
        assertEquals(activity.getString(R.string.historique), activity.getTitle().toString());
    }
}
