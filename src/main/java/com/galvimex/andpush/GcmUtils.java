package com.galvimex.andpush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Static helpers for the Play services check, GCM and server registration, and the update prompt.
 */
public final class GcmUtils {

    /**
     * Registers the application ID with the Alert service.
     *
     * @param context the application context
     */
    public static void startServerRegistration(Context context) {
        // Any failure to start the task is swallowed; the server call is retried by the next
        // checkPlayServicesAndRegister while the flag is not 1.
        try {
            new ServerRegistrationTask(context).execute();
        } catch (Exception exception) {
        }
    }

    /**
     * Get the current version of the package.
     *
     * @param context the context
     * @return the current package version
     */
    public static int getAppVersionCode(Context context) {
        try {
            final PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected; it surfaces as
            // an unchecked exception.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Checks if the GCM Services are available and if yes then registers the app id on GCM.
     *
     * @param activity   the activity context
     * @param senderId   the sender id for GCM
     */
    public static void checkPlayServicesAndRegister(Activity activity, String senderId) {
        try {
            // Check device for Google Play services
            boolean available = true;
            final int resultCode =
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            // Any non-success code, recoverable or not, skips everything below, including the
            // version check.
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    // The error dialog appears at most once per install; nothing here clears this
                    // flag.
                    if (!activity
                            .getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE)
                            .getBoolean(AndpushConstants.GCM_SP_DIALOG_SHOWN, false)) {
                        // The request code lets the activity's onActivityResult identify the
                        // result of this dialog.
                        GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                                AndpushConstants.PLAY_SERVICES_FRAGMENT_ID).show();
                        activity
                                .getSharedPreferences(AndpushConstants.GCM_SP,
                                        Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean(AndpushConstants.GCM_SP_DIALOG_SHOWN, true).commit();
                    }
                }
                available = false;
            }

            if (available) {
                // Determine if the app is already registered with GCM.
                final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity);
                // Null when nothing is stored; TextUtils.isEmpty treats null and an empty string
                // alike.
                String regKey = PushRegistration.getRegistrationId(activity);

                if (!TextUtils.isEmpty(regKey)) {
                    final int savedVersionCode =
                            activity
                                    .getSharedPreferences(AndpushConstants.GCM_SP,
                                            Context.MODE_PRIVATE)
                                    .getInt(AndpushConstants.GCM_SP_REG_ID_VERSION,
                                            AndpushConstants.DEFAULT_PREF_INT);
                    // A token saved under another app version is dropped, and the server flag is
                    // reset to -1 so the new token gets sent.
                    if (savedVersionCode != getAppVersionCode(activity)) {
                        activity
                                .getSharedPreferences(AndpushConstants.GCM_SP,
                                        Context.MODE_PRIVATE).edit()
                                .putInt(AndpushConstants.GCM_SP_IS_REG,
                                        AndpushConstants.DEFAULT_PREF_INT)
                                .commit();
                        // An empty key sends control into the new-token branch below.
                        regKey = "";
                    }
                }

                // GcmRegisterTask starts the server registration itself, so it is not started here
                // as well.
                if (TextUtils.isEmpty(regKey)) {
                    // Register for GCM
                    new GcmRegisterTask(gcm, senderId, activity).execute();
                } else {
                    // Register Alert Server if needed
                    final boolean registered =
                            activity
                                    .getSharedPreferences(AndpushConstants.GCM_SP,
                                            Context.MODE_PRIVATE).getInt(
                                    AndpushConstants.GCM_SP_IS_REG,
                                    AndpushConstants.DEFAULT_PREF_INT)
                                    > 0;
                    // Only 1 counts as registered; 0 and -1 both retry the server call on every
                    // call.
                    if (!registered) {
                        startServerRegistration(activity);
                    }
                }

                // Also trigger version check if it's time to do that
                final long time = DateTimeUtils.now();
                // Example: last saved at 1,000,000 and now 8,300,000 gives 7,300,000, above
                // 7,200,000, so the check runs.
                final long last = activity
                        .getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE)
                        .getLong(AndpushConstants.GCM_SP_LAST_VER_CHECK, -1);
                // The time is saved only after an optional update prompt, so otherwise this check
                // runs on every call.
                if (activity.getResources().getBoolean(BoolResources.versionCheckEnabled)
                        && (time - last > AndpushConstants.MILIS_TWO_HOURS)) {
                    new VersionCheckTask(activity).execute();
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Compares version codes and if required shows the popup which notifies the user about
     * available software update (if the current version is below the minimum version, the app
     * can't be used until the user updates it)
     *
     * @param activity     the activity showing the popup
     * @param minVersion   app instance can't be used less than this version
     * @param nextVersion  next available version
     * @param fadeoutUrl   the store url opened by the update button
     *
     * @return <code>true</code> if the optional update popup was shown, <code>false</code> otherwise.
     */
    static boolean checkForUpdate(final Activity activity, final int minVersion, final int nextVersion, final String fadeoutUrl) {
        // True only for the optional dialog; VersionCheckTask then records the check time.
        boolean optedOut = false;
        try {
            // get current version code
            final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            final int currentVersion = info.versionCode;

            // When the app is at or above nextVersion nothing is shown, even if minVersion is
            // higher.
            if (currentVersion < nextVersion) {
                // Example: current 10, next 13, min 12 gives the forced dialog; min 9 gives the
                // optional one.
                if (minVersion > currentVersion) {
                    showUpdateDialog(activity, true, fadeoutUrl);
                } else {
                    showUpdateDialog(activity, false, fadeoutUrl);
                    optedOut = true;
                }
            }
        } catch (Exception e) {
        }

        return optedOut;
    }

    /**
     * With force there is no Later button and cancelling finishes the activity; in both cases
     * Update opens fadeoutUrl.
     */
    private static void showUpdateDialog(final Activity activity, final boolean force, final String fadeoutUrl) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(StringResources.updateDialogTitle)
                    .setPositiveButton(StringResources.updateButtonLabel,
                            new OpenStoreListener(fadeoutUrl, activity))
                    .setCancelable(true);

            // The dialog stays cancelable either way; for a forced update, cancelling is turned
            // into finishing the activity.
            if (force) {
                builder.setMessage(StringResources.forceUpdateMessage);
                builder.setOnCancelListener(new FinishOnCancelListener(activity));
            } else {
                builder.setMessage(StringResources.optionalUpdateMessage)
                        .setNegativeButton(StringResources.laterButtonLabel, new DismissListener());
            }

            builder.create().show();
        } catch (Exception e) {
        }
    }

}
