/*
 * Handles the compose dialog's send button: reads the current text and broadcasts it locally as
 * EXTRA_TEXT on ACTION_TWEET_COMPOSED, for any receiver registered in the app.
 */
package com.galvimex.andevian.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ComposeSendListener implements DialogInterface.OnClickListener {

    private final ComposeTweetDialog dialog;

    ComposeSendListener(ComposeTweetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(ComposeTweetDialog.ACTION_TWEET_COMPOSED);
        // Reads mEditText directly, so this relies on onCreateDialog having run.
        intent.putExtra(ComposeTweetDialog.EXTRA_TEXT, dialog.mEditText.getText().toString());
        LocalBroadcastManager.getInstance(this.dialog.getActivity()).sendBroadcast(intent);
    }
}
