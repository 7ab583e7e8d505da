/*
 * Closes the dialog when its button is pressed, and does nothing else.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;

final class TwitterMultiAccountDismissListener implements DialogInterface.OnClickListener {
    final TwitterMultiAccountFragment twitterMultiAccountFragment;

    TwitterMultiAccountDismissListener(
            final TwitterMultiAccountFragment twitterMultiAccountFragment) {
        this.twitterMultiAccountFragment = twitterMultiAccountFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any exception from dismiss is swallowed, so the click handler never throws.
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // do nothing
        }
    }
}
