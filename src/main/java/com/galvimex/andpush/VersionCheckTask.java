/*
 * Fetches the minimum and latest version numbers in the background, then, back on the main thread,
 * has GcmUtils show an update dialog if one is needed. The last-check time is saved only when
 * checkForUpdate returns true, and the two-hour interval in GcmUtils counts from that time.
 */
package com.galvimex.andpush;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.galvimex.andpush.model.Versions;
import com.galvimex.andpush.request.VersionsRequest;

final class VersionCheckTask extends AsyncTask<Object, Object, Object> {

    final Activity activity;

    VersionCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        final VersionsRequest request = new VersionsRequest(activity);
        Versions versions = null;
        final Bundle data = request.execute(new Bundle());
        if (data != null) {
            versions = data.getParcelable("result");
        }
        return versions;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Matches doInBackground, which returns a Versions, or null when the request returns no
        // Bundle.
        final Versions versions = (Versions) result;
        super.onPostExecute(versions);

        if (versions != null) {
            // currentVersion is passed as nextVersion, the latest release that the installed build
            // is compared with.
            boolean optedOut =
                    GcmUtils.checkForUpdate(activity, versions.minVersion, versions.currentVersion,
                            "https://play.google.com/store/apps/details?id="
                                    + activity.getPackageName());

            if (optedOut) {
                final long time = DateTimeUtils.now();
                activity.getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE).edit()
                        .putLong(AndpushConstants.GCM_SP_LAST_VER_CHECK, time).commit();
            }
        }
    }
}
