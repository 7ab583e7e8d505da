/*
 * A drawer screen with no bottom bar that supplies its layout, toolbar title, ribbon menu entry
 * and analytics page name to its base class. It receives request results and view clicks but does
 * nothing with them.
 */
package com.galvimex.andevian.history;

import android.os.Bundle;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.WorkerType;

public class HistoryActivity extends NetcoDataActivityWithDrawer implements View.OnClickListener {

    /**
     * Page name handed out through getGoogleAnalyticsPageName.
     */
    private static final String GA_PAGENAME = "historique";

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_history;
    }

    /**
     * Both request callbacks are empty, so any result the base class delivers here is dropped.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {

    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {

    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_history;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.historique;
    }
}
