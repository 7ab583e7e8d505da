/*
 * Click handler that finishes the item activity it was given, whatever view was clicked, closing
 * that screen.
 */
package com.galvimex.andevian.abstracts;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final NetcoDataItemActivity activity;

    FinishOnClickListener(NetcoDataItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
