/*
 * Shows the stadium screen as swipeable pages with matching tabs, inside the drawer activity base.
 * The base class receives the layout, ribbon menu item and toolbar title through the three
 * getters. onCreate wires a StadiumPagerAdapter into the ViewPager and links the tab strip to it.
 */
package com.galvimex.andevian.stadium;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.StadiumPagerAdapter;
import com.galvimex.andevian.data.WorkerType;

public class NewStadiumActivity extends NetcoDataActivityWithDrawer {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.new_stadium_activity;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_stadium;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.stade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after super.onCreate, which is where the base class is
        // handed control before any view access here.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new StadiumPagerAdapter(getSupportFragmentManager(), this));

        mTabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // The tabs are linked after the adapter is set, so they are built from the pager's current
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Request results are not handled on this screen; both callbacks exist only to meet the base
     * class contract.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {

    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle resultData) {

    }
}
