package com.galvimex.ytlib;

import android.content.DialogInterface;

/**
 * The listener we are using to know when the error dialog has been dismissed.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    final VideoUrlTask task;

    DismissClickListener(final VideoUrlTask theTask) {
        this.task = theTask;
    }

    /**
     * Any press on the error dialog's button closes the player, since there is nothing to play.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.task.activity.finish();
    }
}
