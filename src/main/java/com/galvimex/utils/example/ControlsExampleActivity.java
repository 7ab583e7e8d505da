/*
 * Builds the controls example screen in onCreate. It fills the ratio carousel with one plain
 * colored page per entry of COLORS, gives the camembert three slices, and feeds the header-section
 * list four sections of six rows each, all of them opened. It then adds the sliding menu fragment.
 * The menu's setters are only called in onStart, after the fragment has been committed
 * synchronously, and its click callback marks the tapped entry as the current one.
 */
package com.galvimex.utils.example;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import com.galvimex.andevian.R;
import com.galvimex.utils.CamembertView;
import com.galvimex.utils.HeaderSectionListView;
import com.galvimex.utils.carousel.CarouselRatioViewPager;
import com.slidingmenu.lib.fragment.SlidingExpandableListFragment;
import com.slidingmenu.lib.fragment.SlidingExpandableMenuCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The README's example of the in-house controls: a title that shrinks to its width, a carousel
 * sized by its ratio that turns every three seconds, a camembert of three slices, a text that
 * scrolls by itself, a list of sections whose header stays on top, and the sliding menu.
 */
public class ControlsExampleActivity extends FragmentActivity {

    /**
     * Shared by the carousel pages and the first two camembert slices; the carousel's page count
     * is this array's length, so a color added here adds a page.
     */
    private static final int[] COLORS = {0xFFE2007A, 0xFF1E2A5A, 0xFFA3AD0B};

    private SlidingExpandableListFragment mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_controls);
        ((CarouselRatioViewPager) findViewById(R.id.pager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setBackgroundColor(COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        CamembertView camembert = (CamembertView) findViewById(R.id.image);
        // The slice values 50, 30 and 20 add up to 100; the third slice is gray rather than the
        // third entry of COLORS.
        camembert.addValue(50, COLORS[0]);
        camembert.addValue(30, COLORS[1]);
        camembert.addValue(20, Color.GRAY);

        // Two parallel lists for SimpleExpandableListAdapter: sections holds one map per group,
        // and rows holds, at the same index, the child maps of that group; every map uses the key
        // text, which from and to bind to text1.
        List<Map<String, String>> sections = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> rows = new ArrayList<List<Map<String, String>>>();
        for (int section = 1; section <= 4; section++) {
            sections.add(Collections.singletonMap("text", "Section " + section));
            List<Map<String, String>> items = new ArrayList<Map<String, String>>();
            for (int row = 1; row <= 6; row++) {
                // Child labels join section and row, so section 2, row 3 reads 2.3.
                items.add(Collections.singletonMap("text", section + "." + row));
            }
            rows.add(items);
        }
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        HeaderSectionListView list = (HeaderSectionListView) findViewById(R.id.list);
        list.setAdapter(new SimpleExpandableListAdapter(this, sections, R.layout.example_section,
                from, to, rows, android.R.layout.simple_list_item_1, from, to));
        // Opening every group shows all 24 rows at once instead of only the four section rows.
        for (int section = 0; section < sections.size(); section++) {
            list.expandGroup(section);
        }

        mMenu = new SlidingExpandableListFragment();
        // commitNow adds the fragment synchronously, so mMenu is attached to the activity before
        // onStart calls its setters.
        getSupportFragmentManager().beginTransaction().add(R.id.menu_container, mMenu).commitNow();
    }

    /** The menu's list exists once the activity has started. */
    @Override
    protected void onStart() {
        super.onStart();
        mMenu.setDisplayArrows(true);
        mMenu.setMenuItems(R.menu.example_menu, true);
        mMenu.setMenuClickCallback(new SlidingExpandableMenuCallback() {
            @Override
            public boolean slidingMenuItemClick(int id) {
                // A tapped entry becomes the checked one.
                mMenu.setCurrentItem(id);
                return true;
            }
        });
    }
}
