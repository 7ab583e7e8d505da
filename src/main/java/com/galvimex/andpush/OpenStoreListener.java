/*
 * Update-button handler that opens the given URL with a view intent, then finishes the activity so
 * the user leaves the app to install the update.
 */
package com.galvimex.andpush;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenStoreListener implements DialogInterface.OnClickListener {

    final String url;

    final Activity activity;

    OpenStoreListener(String url, Activity a) {
        this.url = url;
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(openStore);
        activity.finish();
    }
}
