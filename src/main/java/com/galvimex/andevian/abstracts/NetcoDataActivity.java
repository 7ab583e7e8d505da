/*
 * Base activity that builds its screen from a shared base layout with the subclass layout inflated
 * into its container, sets the toolbar as action bar, and sends data requests through the generic
 * data activity keyed by WorkerType. Requests are passed on as the enum's ordinal and turned back
 * with getWorkerTypeByOrdinal, so both sides rely on the enum order. Page views go through an
 * optional analytics tracker, which is stopped on destroy.
 */
package com.galvimex.andevian.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.activity.generic.GenericDataActivityCompat;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.galvimex.andevian.R;
import com.galvimex.andevian.data.OnRequestFinishedListener;
import com.galvimex.andevian.data.WorkerType;

import uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper;

/**
 * All activity sub classes must extend this activity to use Datadroid
 */
public abstract class NetcoDataActivity extends GenericDataActivityCompat<WorkerType>
        implements View.OnClickListener, OnRequestFinishedListener {

    protected GoogleAnalyticsTracker mAppTrack;

    protected Toolbar toolbar;

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wraps the new base context with Calligraphy's wrapper, so views inflated through this
        // activity get that library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // The toolbar's up/home button acts like the back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public abstract int getLayoutResId();

    /**
     * Subclasses may swap the outer layout; it must hold a ViewGroup with id baseContainer, which
     * setContentView fills.
     */
    protected @LayoutRes
    int getBaseContentLayoutId() {
        return R.layout.layout_base;
    }

    protected void setToolbarTitle(@StringRes int id) {
        setToolbarTitle(getResources().getText(id, null));
    }

    protected void setToolbarTitle(final CharSequence title) {
        setTitle(title);
    }

    public final void setContentView() {
        // The base layout is set first so findViewById can find the container; the subclass layout
        // is then attached inside it.
        setContentView(getBaseContentLayoutId());
        ViewGroup container = (ViewGroup) findViewById(R.id.baseContainer);
        LayoutInflater.from(this).inflate(getLayoutResId(), container, true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A layout without a toolbar view is allowed; the action bar is then left as it is.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public boolean hasBottomBar() {
        return false;
    }

    public String getGoogleAnalyticsPageName() {
        return null;
    }

    /**
     * Zero matches no generated resource id, so a screen that keeps this default has no drawer
     * entry of its own.
     */
    public int getRibbonMenuId() {
        return 0;
    }

    public void gaTrackPage(final String key) {
        // Skips a missing tracker and keys of fewer than two characters; the page name is the last
        // segment of the app package plus the key, so package a.b.app with key news sends
        // app/news.
        if (mAppTrack != null && key != null && key.length() > 1) {
            StringBuilder builder =
                    new StringBuilder(getPackageName().substring(getPackageName().lastIndexOf('.')
                                                                         + 1));
            builder.append("/").append(key);
            mAppTrack.trackPageView(builder.toString());
        }
    }

    @Override
    public void onClick(final View v) {

    }

    @Override
    public void onRequestFinishedError(final int requestType, final Bundle data) {
        // The base class also schedules the next auto refresh of this request's type.
        super.onRequestFinishedError(requestType, data);
    }

    @Override
    public void onRequestFinishedSuccess(final int requestType, final Bundle data) {
        super.onRequestFinishedSuccess(requestType, data);
    }

    @Override
    public void loadRequest(final WorkerType requestType, final Bundle data) {
        loadRequest(requestType, data, false);
    }

    @Override
    public void loadRequest(final WorkerType requestType, final Bundle data,
                            final boolean force) {
        loadRequest(requestType.ordinal(), data, force);
    }

    @Override
    public void invalidateRequest(final WorkerType requestType) {
        invalidateRequest(requestType.ordinal());
    }

    @Override
    public boolean saveInSoftMemoryRequest(final int requestType) {
        // requestType must be a valid WorkerType ordinal or the array lookup throws; it returns
        // true, keeping the result in soft memory, for types whose getRequiresLogin is true.
        return WorkerType.values()[requestType].getRequiresLogin();
    }

    @Override
    public void onDestroy() {
        // make sure to close the session
        super.onDestroy();
        if (mAppTrack != null) {
            mAppTrack.stopSession();
        }
    }

    public static boolean onOptionsItemSelected(final ActionBarDrawerToggle actionBarDrawerToggle,
                                                final DrawerLayout drawerLayout,
                                                final MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        if (item != null && item.getItemId() == android.R.id.home && actionBarDrawerToggle
                        .isDrawerIndicatorEnabled()) {
            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
        return false;
    }

    @Override
    protected WorkerType getWorkerTypeByOrdinal(int ordinal) {
        return WorkerType.values()[ordinal];
    }


}
