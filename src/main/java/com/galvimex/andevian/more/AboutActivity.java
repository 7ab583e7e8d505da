/*
 * Shows a fixed credits layout under the drawer, with its own ribbon entry and toolbar title. It
 * starts no requests, so both result callbacks are empty.
 */
package com.galvimex.andevian.more;

import android.os.Bundle;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.WorkerType;

/**
 * The credits screen.
 */
public class AboutActivity extends NetcoDataActivityWithDrawer {

    @Override
    public int getLayoutResId() {
        return R.layout.layout_about;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_credits;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.credits;
    }

    /**
     * Empty, since this screen loads nothing that could answer.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
    }
}
