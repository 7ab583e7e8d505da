package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when a button is clicked.
 */
/* package */final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any failure while dismissing is swallowed, so a click never crashes the app.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

}
