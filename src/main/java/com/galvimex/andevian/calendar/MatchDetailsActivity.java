/*
 * Shows one match: a header card with both team logos and scores, and below it a tab strip over a
 * ViewPager of detail pages built by MatchDetailsPagerAdapter. The match arrives as a Parcelable
 * extra set by getLaunchIntent. setScrollY lets the visible page drive the header: it slides the
 * card up, pins the tab strip at the top and fades the strip's colours. syncListPositions
 * broadcasts the last recorded offset together with a page index, for receivers to align their
 * lists when the user switches tab or swipes.
 */
package com.galvimex.andevian.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivity;
import com.galvimex.andevian.bo.Match;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.TeamLogos;
import com.galvimex.andevian.views.MatchProgressView;
import com.galvimex.andevian.views.SlidingTabLayout;
import com.squareup.picasso.Picasso;

public class MatchDetailsActivity extends NetcoDataActivity {
    /**
     * Extra key under which the Match is carried from getLaunchIntent to onCreate.
     */
    private static final String EXTRA_MATCH = "extra_match";

    public static Intent getLaunchIntent(Context context, Match match) {
        return new Intent(context, MatchDetailsActivity.class)
                .putExtra(EXTRA_MATCH, match);
    }

    ViewPager mPager;

    private MatchDetailsPagerAdapter mAdapter;

    /**
     * Last scroll offset reported for the current page, kept for syncListPositions.
     */
    private int mVisibleListScrollY;
    private int mTabEndColor;
    private int mTabStartColor;
    private int mIndicatorHeight;
    private int mMatchCardHeight;
    private Match mMatch;
    private MatchProgressView mMatchProgress;
    private ImageView mLogoA;
    private ImageView mLogoB;
    private TextView mScoreA;
    private TextView mScoreB;
    private TextView mGoalsA;
    private TextView mGoalsB;
    private TextView mLastClashesA;
    private TextView mLastClashesB;
    private Drawable mIndicatorDrawable;
    private View mMatchCard;
    private SlidingTabLayout mIndicator;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_match_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the pager adapter and header are built, because both use it.
        mMatch = getIntent().getParcelableExtra(EXTRA_MATCH);

        // Pixel sizes from resources; the card height is the scroll distance over which the header
        // collapses and the tab colours change.
        mMatchCardHeight = getResources().getDimensionPixelOffset(R.dimen.match_details_header_height);
        mIndicatorHeight = getResources().getDimensionPixelOffset(R.dimen.match_details_indicator_height);

        mMatchCard = findViewById(R.id.match_card);

        mPager = ((ViewPager) findViewById(R.id.pager));
        mAdapter = new MatchDetailsPagerAdapter(this, getSupportFragmentManager(), mMatch);

        mPager.setAdapter(mAdapter);
        // Keeps every page alive while swiping, so no page is destroyed while another is shown.
        mPager.setOffscreenPageLimit(mAdapter.getCount());

        // Kept in a field because setScrollY changes this background's alpha as the header
        // collapses.
        mIndicatorDrawable = new ColorDrawable(getResources().getColor(R.color.color_primary));
        mTabStartColor = getResources().getColor(R.color.rose_evian);
        mTabEndColor = Color.WHITE;
        mIndicator = (SlidingTabLayout) findViewById(R.id.indicator);
        mIndicator.setSelectedIndicatorColors(mTabStartColor);
        mIndicator.setTabTextColor(mTabStartColor);
        mIndicator.setViewPager(mPager);
        mIndicator.setBackgroundDrawable(mIndicatorDrawable);
        mIndicator.setOnTabClickListener(new MatchDetailsTabClickListener(this));
        mIndicator.setOnPageChangeListener(new MatchPageChangeListener(this));

        mMatchProgress = ((MatchProgressView) findViewById(R.id.match_progress));
        mScoreA = ((TextView) findViewById(R.id.score_a));
        mScoreB = ((TextView) findViewById(R.id.score_b));
        mLogoA = ((ImageView) findViewById(R.id.team_a_logo));
        mLogoB = ((ImageView) findViewById(R.id.team_b_logo));

        mGoalsA = ((TextView) findViewById(R.id.goals_a));
        mGoalsB = ((TextView) findViewById(R.id.goals_b));
        mLastClashesA = ((TextView) findViewById(R.id.last_clashes_a));
        mLastClashesB = ((TextView) findViewById(R.id.last_clashes_b));

        updateMatchBox(mMatch);
    }

    private void updateMatchBox(Match match) {
        // The progress bar is always set to full, with the label Full-time.
        mMatchProgress.setProgress(100, "Full-time", false);

        // Picasso shows def_logo until each team logo has loaded.
        Picasso.with(this).load(TeamLogos.teamLogoUrl(match.t1))
                .placeholder(R.drawable.def_logo).into(mLogoA);
        Picasso.with(this).load(TeamLogos.teamLogoUrl(match.t2))
                .placeholder(R.drawable.def_logo).into(mLogoB);

        mScoreA.setText(String.valueOf(match.s1));
        mScoreB.setText(String.valueOf(match.s2));
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle resultData) {

    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {

    }

    /**
     * Only the page currently shown may move the header. Example: with a card height of 300px and
     * scrollY 150, the card and tabs move to -150, mul is 0.5, the text is halfway between rose
     * and white, and the alpha is 128. With scrollY 450, the tabs are pinned at -300, mul is 1 and
     * the alpha is 255.
     */
    public void setScrollY(int page, int scrollY) {
        if (mPager.getCurrentItem() == page) {
            mVisibleListScrollY = scrollY;
            mMatchCard.setTranslationY(-scrollY);
            // Clamped so the tab strip stops at the top once the card has scrolled away.
            mIndicator.setTranslationY(Math.max(-scrollY, -mMatchCardHeight));

            // Fraction of the card scrolled away, clamped to 0..1 so that overscroll or negative
            // offsets cannot push colours or alpha out of range.
            float mul = Math.max(Math.min((1.0f * scrollY) / mMatchCardHeight, 1.0f), 0.0f);

            // Each channel is a linear blend, from the start colour at 0 to white at 1.
            mIndicator.setTabTextColor(Color.rgb(
                    (int) (Color.red(mTabEndColor) * mul +
                            Color.red(mTabStartColor) * (1 - mul)),
                    (int) (Color.green(mTabEndColor) * mul +
                            Color.green(mTabStartColor) * (1 - mul)),
                    (int) (Color.blue(mTabEndColor) * mul +
                            Color.blue(mTabStartColor) * (1 - mul))));

            mIndicatorDrawable.setAlpha(Math.round(255 * mul));
        }
    }

    final void syncListPositions(int page) {
        // Sent through LocalBroadcastManager, so it stays within this app's process; receivers get
        // the page index and the stored offset.
        Intent intent = new Intent("com.galvimex.andevian.SYNC_LIST_POSITION")
                .putExtra("extra_list_position", mVisibleListScrollY)
                .putExtra("extra_position", page);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
