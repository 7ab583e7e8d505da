/*
 * Turns the login dialog's OK click into a local broadcast of ACTION_POSITIVE_BUTTON_CLICKED, so a
 * receiver registered in the app reacts to it instead of the dialog itself.
 */
package com.galvimex.andevian.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class TwitterLoginClickListener implements DialogInterface.OnClickListener {
    private final TwitterLoginAlertDialog dialog;

    TwitterLoginClickListener(TwitterLoginAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Uses the fragment's activity to get the manager, so the fragment must still be attached
        // when the click arrives.
        LocalBroadcastManager.getInstance(dialog.getActivity()).sendBroadcast(new Intent(TwitterLoginAlertDialog.ACTION_POSITIVE_BUTTON_CLICKED));
    }
}
