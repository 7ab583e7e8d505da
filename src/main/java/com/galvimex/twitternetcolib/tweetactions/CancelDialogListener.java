package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when a button is clicked.
 */
/* package */final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismisses the dialog; any failure here is swallowed.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

}
