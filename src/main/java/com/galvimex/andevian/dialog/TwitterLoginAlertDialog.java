/*
 * Asks the user to confirm a Twitter login with OK and Cancel. OK goes to
 * TwitterLoginClickListener, which sends ACTION_POSITIVE_BUTTON_CLICKED as a local broadcast;
 * Cancel only dismisses.
 */
package com.galvimex.andevian.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvimex.andevian.R;

public class TwitterLoginAlertDialog extends DialogFragment {
    public static final String TAG = TwitterLoginAlertDialog.class.getSimpleName();
    /**
     * Action sent by TwitterLoginClickListener; receivers must filter on this exact value.
     */
    public static final String ACTION_POSITIVE_BUTTON_CLICKED = "com.galvimex.andcorinthians.POSITIVE_BUTTON_CLICKED";

    public static TwitterLoginAlertDialog newInstance() {
        // No arguments are needed, because the dialog's text comes from string resources.
        return new TwitterLoginAlertDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
            .setMessage(R.string.twitter_login_dialog_message)
            .setTitle(R.string.twitter_login_dialog_title)
            .setPositiveButton(android.R.string.ok, new TwitterLoginClickListener(TwitterLoginAlertDialog.this))
            .setNegativeButton(android.R.string.cancel, null)
            .create();
    }

}
