/*
 * Extends the base activity with a navigation drawer: on create it finds the drawer and navigation
 * views, marks the current screen's entry from getRibbonMenuId, and listens for entry taps. A tap
 * on another entry builds an intent for that screen or web page and starts it, while tapping the
 * current entry does nothing. The toolbar home button and the back key open or close the drawer
 * first, and the drawer is closed whenever the activity pauses.
 */
package com.galvimex.andevian.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.alerts.AlertsActivity;
import com.galvimex.andevian.calendar.CalendarAndResultActivity;
import com.galvimex.andevian.helpers.ActivityUtils;
import com.galvimex.andevian.helpers.WebIntents;
import com.galvimex.andevian.history.HistoryActivity;
import com.galvimex.andevian.more.AboutActivity;
import com.galvimex.andevian.more.ShareActivity;
import com.galvimex.andevian.more.ShareActivity_new;
import com.galvimex.andevian.multimedia.PhotosActivity;
import com.galvimex.andevian.multimedia.VideosActivity;
import com.galvimex.andevian.news.NewsActivity;
import com.galvimex.andevian.players.NewPlayersActivity;
import com.galvimex.andevian.ranking.RankingActivity;
import com.galvimex.andevian.social.TwitterActivity;
import com.galvimex.andevian.stadium.NewStadiumActivity;

public abstract class NetcoDataActivityWithDrawer extends NetcoDataActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;

    @Override
    public void onClick(final View v) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout set by the superclass must contain drawer_layout, a navigationView holding a
        // logo_menu view, and a toolbar, since all of them are used here without null checks.
        super.onCreate(savedInstanceState);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.statusbar_color));

        mDrawerLayout.setDrawerListener(null);

        toolbar.setNavigationIcon(R.drawable.menu_white);
        // Subclasses return a string resource id from getToolbarTitleId to set the title.
        setToolbarTitle(getToolbarTitleId());

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.findViewById(R.id.logo_menu).setOnClickListener(
                new DrawerHomeClickListener(this));

        // check the ribbon menu item of the current screen
        checkMenuItem(getRibbonMenuId(), true);
        // define listener for each item
        navigationView.setNavigationItemSelectedListener(this);

    }

    protected int getToolbarTitleId() {
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Starts as true so the home button counts as handled here, after the drawer was toggled,
        // and never reaches the superclass, where it would act as back.
        boolean result = true;

        // The static helper always returns false, so the switch below always runs.
        if (!onOptionsItemSelected(mDrawerLayout, item)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return result;
    }

    /**
     * Same toggle as the superclass helper but without the indicator check, so home always opens a
     * closed drawer or closes a visible one.
     */
    protected static boolean onOptionsItemSelected(final DrawerLayout drawerLayout,
                                                   final MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
        return false;
    }

    protected void checkMenuItem(int itemId, boolean checked) {
        // An id missing from the menu, such as the default 0, gives null and leaves the menu
        // untouched.
        MenuItem menuItem = navigationView.getMenu().findItem(itemId);
        if (menuItem != null) {
            // The item is made checkable before being checked, since a non-checkable item does not
            // show the checked state.
            menuItem.setCheckable(checked);
            menuItem.setChecked(checked);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Tapping the current screen's entry is reported as handled without starting anything.
        if (itemId == getRibbonMenuId()) {
            return true;
        }
        try {
            Intent intent = null;
            switch (itemId) {
                case R.id.ribbon_menu_home:
                    intent = ActivityUtils.createHomeIntent(this);
                    break;
                case R.id.ribbon_menu_squad:
                    intent = new Intent(this, NewPlayersActivity.class);
                    break;
                case R.id.ribbon_menu_history:
                    intent = new Intent(this, HistoryActivity.class);
                    // CLEAR_TOP brings back an existing instance of the target from the task
                    // stack, dropping the screens above it, and NO_ANIMATION skips the transition.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_stadium:
                    intent = new Intent(this, NewStadiumActivity.class);
                    break;
                case R.id.ribbon_menu_calendar:
                    intent = new Intent(this, CalendarAndResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_ranking:
                    intent = new Intent(this, RankingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_news:
                    intent = new Intent(this, NewsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_multimedia_videos:
                    intent = new Intent(this, VideosActivity.class);
                    break;
                case R.id.ribbon_menu_multimedia_photos:
                    intent = new Intent(this, PhotosActivity.class);
                    break;
                case R.id.ribbon_menu_alerts:
                    intent = new Intent(this, AlertsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_social_twitter:
                    intent = new Intent(this, TwitterActivity.class);
                    break;
                case R.id.ribbon_menu_social_facebook:
                    // Some entries open web content through WebIntents rather than an activity of
                    // this app.
                    intent = WebIntents.facebookIntent(this);
                    break;
                case R.id.ribbon_menu_share:
                    // The share screen is given the g_analytics_ua string, a callback URI and its
                    // scheme, the website URL and the developer name.
                    intent = ShareActivity.getIntent(this, ShareActivity_new.class,
                            getString(R.string.g_analytics_ua),
                            "x-oauthflow-twitter-andevian://callback",
                            "x-oauthflow-twitter-andevian",
                            getString(R.string.website_url),
                            getString(R.string.market_developer_name));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_credits:
                    intent = new Intent(this, AboutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case R.id.ribbon_menu_tickets:
                    intent = WebIntents.billetterieIntent(this);
                    break;
                default:
                    // Ids not listed here are reported as not handled.
                    return false;
            }
            if (intent != null) {
                getRibbonMenuId();
                startActivity(intent);
            } else {
                Log.e("andevian", "Intent is null in ActivityHelper");
            }
        } catch (Exception e) {
            // A failure, such as no activity able to handle the intent, is logged, the drawer is
            // closed and false is returned so the tap is not shown as handled.
            Log.d("DEBUG", "error => " + e);
            closeDrawer();
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause means the drawer is shut when the user comes back to this screen.
        closeDrawer();
    }

    protected void closeDrawer() {
        // Only closes when the start drawer is fully open; the null check covers calls made before
        // onCreate found the layout.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible drawer, even one only partly open, and only then leaves the
        // screen.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
