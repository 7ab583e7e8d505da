package com.galvimex.twitternetcolib.tweetactions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvimex.twitternetcolib.ConnexionMarker;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;

/**
 * Starts the Twitter connexion screen (unless the activity is already a
 * connexion screen), then dismisses the dialog.
 */
/* package */final class ConnexionDialogListener implements DialogInterface.OnClickListener {

    /** The activity. */
    final Activity activity;

    /**
     * Instantiates a new connexion dialog listener.
     * 
     * @param activity
     *            the activity
     */
    /* package */ConnexionDialogListener(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // An activity that is already a connexion screen is not asked to open another one.
        if (!(activity instanceof ConnexionMarker)) {
            final Intent intent = new Intent(activity, TwitterConnexionActivity.class);
            // The result comes back to this activity's onActivityResult under request code 42.
            activity.startActivityForResult(intent, 42);
        }
        // The dialog is always dismissed, whether or not the screen was started, and any error is
        // ignored.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

}
