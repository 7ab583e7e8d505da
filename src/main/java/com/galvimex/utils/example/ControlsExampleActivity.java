package com.galvimex.utils.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;
import com.galvimex.utils.CamembertView;
import com.galvimex.utils.carousel.CarouselRatioViewPager;

/**
 * The README's example of the in-house controls: a title that shrinks to its width, a carousel
 * sized by its ratio that turns every three seconds, and a camembert of three slices.
 */
public class ControlsExampleActivity extends Activity {

    private static final int[] COLORS = {0xFFE2007A, 0xFF1E2A5A, 0xFFA3AD0B};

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
        camembert.addValue(50, COLORS[0]);
        camembert.addValue(30, COLORS[1]);
        camembert.addValue(20, Color.GRAY);
    }
}
