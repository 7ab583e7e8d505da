/*
 * Checks the layout, drawing and timing rules of the custom controls under Robolectric with native
 * graphics, so text is measured with real font metrics. Views are measured and laid out at exact
 * sizes through layout, and time-driven behaviour is tested by advancing the main looper's clock
 * with idleFor. Several tests build ControlsExampleActivity and inspect the carousel,
 * auto-scrolling text, pinned section header and sliding menu it holds; the others build a single
 * control on a bare activity.
 */
package com.galvimex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.utils.carousel.CarouselRatioViewPager;
import com.galvimex.utils.carousel.CarouselViewPager;
import com.galvimex.utils.example.ControlsExampleActivity;
import com.slidingmenu.lib.fragment.SlidingExpandableListFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsRulesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity; its
     * context builds the controls and its content view hosts the carousel.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * EXACTLY specs force the given size whatever the view asks for; the layout pass after measure
     * runs any size-dependent work in onLayout.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void camembertSlicesShareTheCircleByValueOrEquallyWhenAllAreZero() {
        CamembertView camembert = new CamembertView(mActivity);
        camembert.addValue(1, Color.RED);
        camembert.addValue(3, Color.BLUE);
        layout(camembert, 200, 200);
        // Each slice takes value / sum of 360 degrees: 1 / (1 + 3) gives 0 to 90, and the second
        // slice runs from 90 to 90 + 270 = 360. Reading mValues directly works because the test
        // shares the view's package.
        assertEquals(0, camembert.mValues.get(0).startAngle);
        assertEquals(90, camembert.mValues.get(0).endAngle);
        assertEquals(90, camembert.mValues.get(1).startAngle);
        assertEquals(360, camembert.mValues.get(1).endAngle);

        // With all values zero the sum is zero, and equal slices are expected instead: 360 / 3 =
        // 120 each, the second from 120 to 240. No layout call follows here, so the angles must
        // already be current after addValue.
        camembert.reset();
        for (int i = 0; i < 3; i++) {
            camembert.addValue(0, Color.GREEN);
        }
        assertEquals(120, camembert.mValues.get(1).startAngle);
        assertEquals(240, camembert.mValues.get(1).endAngle);
        assertEquals(360, camembert.mValues.get(2).endAngle);
    }

    @Test
    public void fitFontTextShrinksALongTextToItsWidthAndKeepsAShortOne() {
        // The size that the layout gives is the largest.
        AttributeSet size = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "40px").build();
        // Both views are built from the same attribute set, so each starts at 40 px.
        FitFontSizeTextView text = new FitFontSizeTextView(mActivity, size);
        text.setText("Un titre bien trop long pour la largeur");
        layout(text, 200, 100);
        // Measured with the view's own paint, the long title must now fit within the 200 px width.
        assertTrue(text.getTextSize() < 40);
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 200);

        FitFontSizeTextView shortText = new FitFontSizeTextView(mActivity, size);
        shortText.setText("OK");
        layout(shortText, 200, 100);
        // Two letters fit at 40 px, so the size must be unchanged, within a float tolerance of
        // 0.01.
        assertEquals(40, shortText.getTextSize(), 0.01);

        // With no width limit, as in a horizontal scroll, the text keeps its own width.
        shortText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // An UNSPECIFIED width must neither shrink nor clip the text: the measured width is at
        // least the width of the text.
        assertTrue(shortText.getMeasuredWidth() >= shortText.getPaint().measureText("OK"));
    }

    @Test
    public void carouselTurnsOnItsTimerFromTheLastPageBackToTheFirst() {
        CarouselViewPager carousel = new CarouselViewPager(mActivity);
        // Three plain pages; isViewFromObject compares identity because instantiateItem returns
        // the page view itself.
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        carousel.setAdapter(pages);
        carousel.initWithoutOnPageChangeListener();
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(carousel);
        // Attached to the activity's content view and then laid out at 300 by 200, so the pager
        // has a size before pages change.
        layout(carousel, 300, 200);
        // At once: no drawing ends a smooth scroll here, and the carousel waits while one runs.
        carousel.setCurrentItem(2, false);
        // CARROUSEL_FREQUENCY - 1500 ms stops short of one period, so page 2 is kept; 2000 ms more
        // passes the period, and from the last of three pages the turn wraps to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CarouselViewPager.CARROUSEL_FREQUENCY - 1500));
        assertEquals(2, carousel.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, carousel.getCurrentItem());

        // Paused after its re-init, a carousel stays on its page: the run that its constructor
        // posted is gone too.
        CarouselViewPager paused = new CarouselViewPager(mActivity);
        paused.setAdapter(pages);
        paused.initWithoutOnPageChangeListener();
        paused.setPaused(true);
        // One full period plus 1000 ms gives any surviving timer run time to fire before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CarouselViewPager.CARROUSEL_FREQUENCY + 1000));
        assertEquals(0, paused.getCurrentItem());
    }

    @Test
    public void exampleCarouselStopsWithItsScreenAndItsTextScrollsAgainAfterACancelledTouch() {
        // The controller is kept, not just the activity, so the test can later drive pause, stop
        // and destroy.
        ActivityController<ControlsExampleActivity> controller = Robolectric.buildActivity(ControlsExampleActivity.class).setup();
        View image = controller.get().findViewById(R.id.image);
        // The text is taken as the second child of the image's parent, so this test depends on
        // that order in the example's layout.
        VerticalScrollViewAutoScrolling text = (VerticalScrollViewAutoScrolling) ((ViewGroup) image.getParent()).getChildAt(1);
        // A down followed by a cancel rather than an up: the scrolling is expected to resume after
        // a cancelled touch as well.
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // It waits, finds itself at the top, waits again, then scrolls down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertTrue(text.getScrollY() > 0);
        // Paused, a touch does not start it again.
        text.pause();
        int scrollY = text.getScrollY();
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // 4000 ms with no change in scrollY shows that neither the touch nor time started it
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(scrollY, text.getScrollY());

        CarouselRatioViewPager carousel = (CarouselRatioViewPager) controller.get().findViewById(R.id.pager);
        controller.pause().stop().destroy();
        // The page is read after destroy, so a turn during teardown does not count; 10000 ms of
        // idling must then leave it unchanged.
        int page = carousel.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(page, carousel.getCurrentItem());
    }

    @Test
    public void sectionListPinsTheHeaderOfTheSectionOnTop() {
        Activity example = Robolectric.buildActivity(ControlsExampleActivity.class).setup().get();
        HeaderSectionListView list = (HeaderSectionListView) example.findViewById(R.id.list);
        // Each section of the example is its header and six rows; the list is scrolled by steps
        // until the second row of the section is on top.
        for (int section = 2; section <= 3; section++) {
            // Section n has its header at position (n - 1) * 7 and rows after it, so + 2 is its
            // second row: position 9 for section 2 and 16 for section 3.
            while (list.getFirstVisiblePosition() < (section - 1) * 7 + 2) {
                // Small steps of 10 px, each followed by idling the main looper so that scroll
                // callbacks run and the sticky header updates before the position is read again.
                list.scrollListBy(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // mStickyView is read directly from the same package; its text1 holds the text of the
            // pinned header.
            TextView pinned = (TextView) list.mStickyView.findViewById(android.R.id.text1);
            assertEquals("Section " + section, pinned.getText().toString());
        }
        // A list with fewer sections pins its last one.
        list.setAdapter(new SimpleExpandableListAdapter(example, Collections.singletonList(Collections.singletonMap("text", "Seule")),
                R.layout.example_section, new String[] {"text"}, new int[] {android.R.id.text1},
                Collections.singletonList(Collections.<Map<String, String>>emptyList()), android.R.layout.simple_list_item_1,
                new String[] {"text"}, new int[] {android.R.id.text1}));
        // The new adapter has one group and no children, and the pinned text is expected to follow
        // the adapter change without any scrolling.
        assertEquals("Seule", ((TextView) list.mStickyView.findViewById(android.R.id.text1)).getText().toString());

        // With the first section collapsed, the third starts at its fourth row.
        example = Robolectric.buildActivity(ControlsExampleActivity.class).setup().get();
        list = (HeaderSectionListView) example.findViewById(R.id.list);
        // Collapsed, section 1 takes only position 0 and section 2 takes 1 to 7, so section 3's
        // header is at 8 and its second row at 1 + 7 + 2 = 10.
        list.collapseGroup(0);
        // Idling lets the collapse take effect before the scrolling starts.
        shadowOf(Looper.getMainLooper()).idle();
        while (list.getFirstVisiblePosition() < 1 + 7 + 2) {
            list.scrollListBy(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Section 3", ((TextView) list.mStickyView.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void exampleMenuOpensItsGroupsOnlyWhenAskedTo() {
        ControlsExampleActivity example = Robolectric.buildActivity(ControlsExampleActivity.class).setup().get();
        SlidingExpandableListFragment menu = (SlidingExpandableListFragment) example.getSupportFragmentManager()
                .findFragmentById(R.id.menu_container);
        ExpandableListView groups = (ExpandableListView) menu.getView().findViewById(R.id.rbm_listview);
        // The example menu starts with its first group expanded; setMenuItems with false is
        // expected to leave that group collapsed.
        assertTrue(groups.isGroupExpanded(0));
        menu.setMenuItems(R.menu.example_menu, false);
        assertFalse(groups.isGroupExpanded(0));
    }

    @Test
    public void ratioPagerTakesItsHeightFromItsWidth() {
        RatioViewPager pager = new RatioViewPager(mActivity);
        pager.setRatio(2f);
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Height is width divided by ratio: 400 / 2 = 200, with the UNSPECIFIED height spec
        // leaving the pager free to choose its height.
        assertEquals(200, pager.getMeasuredHeight());
    }
}
