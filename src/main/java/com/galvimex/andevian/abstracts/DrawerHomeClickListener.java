/*
 * Click handler for the drawer logo that opens the home screen from the drawer activity it was
 * given.
 */
package com.galvimex.andevian.abstracts;

import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.helpers.ActivityUtils;

final class DrawerHomeClickListener implements View.OnClickListener {

    final NetcoDataActivityWithDrawer activity;


    DrawerHomeClickListener(NetcoDataActivityWithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Skipped when the current screen's ribbon id is already home, so no second home screen is
        // started.
        if (activity.getRibbonMenuId() != R.id.ribbon_menu_home) {
            activity.startActivity(ActivityUtils.createHomeIntent(activity));
        }
    }
}
