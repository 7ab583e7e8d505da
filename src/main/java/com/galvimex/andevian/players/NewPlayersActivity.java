/*
 * Shows the squad screen: a ViewPager filled by PlayersPagerAdapter, with its page titles shown as
 * tabs in a TabLayout. The overridden getters give the drawer base class its layout, toolbar title
 * and ribbon menu id. Both request callbacks are empty, so no loaded data reaches this screen
 * through them.
 */
package com.galvimex.andevian.players;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.PlayersPagerAdapter;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

public class NewPlayersActivity extends NetcoDataActivityWithDrawer {

    private PagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    @Override
    protected int getToolbarTitleId() {
        return R.string.effectif;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mPagerAdapter = new PlayersPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Must run after setAdapter, because the tabs are built from the pager's adapter and its
        // page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        initAdds();
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_squad;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.new_player_activity;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType requestType, Bundle response) {

    }

    @Override
    public void onRequestFinishedError(WorkerType requestType, Bundle response) {

    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    /**
     * Delegates to the adapter, so it works only after onCreate has assigned mPagerAdapter.
     */
    public CharSequence getPageTitle(int position) {
        return mPagerAdapter.getPageTitle(position);
    }
}
