/*
 * Background task that turns a YouTube video ID into a stream Uri and starts it in the owning
 * YTPlayActivity's VideoView. doInBackground runs on a worker thread: it fetches the watch page
 * through HttpRequester, cuts the stream-map JSON out of the page text and takes the first entry's
 * url. onPostExecute runs on the UI thread and attaches the completion, media-controller and
 * prepared listeners before starting playback. A null Uri or a setup error shows an OK dialog that
 * finishes the activity. isCancelled() is checked between steps so a cancelled task stops early.
 */
package com.galvimex.ytlib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.MediaController;

import org.json.JSONArray;

/**
 * A task to retrieve the actual URL of the underlying YouTube resource for a
 * specified YouTube video ID, and then passes that to a video player.
 */
final class VideoUrlTask extends AsyncTask<String, ProgressUpdate, Uri> {
    /**
     * The owning activity; the listeners read its VideoView and progress bar and call finish() on
     * it.
     */
    final YTPlayActivity activity;

    /** Whether to suppress the error dialog. */
    private boolean errorDialogSuppressed = false;

    VideoUrlTask(final YTPlayActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    protected final Uri doInBackground(final String... params) {

        return resolveVideoUri(params);
    }

    @Override
    protected final void onPostExecute(final Uri videoUrl) {
        super.onPostExecute(videoUrl);
        try {
            // only start if we're not cancelled
            if (!this.isCancelled()) {
                if (videoUrl != null) {
                    this.activity.mVideoView.setVideoURI(videoUrl);
                } else {
                    // Sends a missing Uri through the catch below, so it gets the same log line
                    // and error dialog as a playback failure.
                    throw new RuntimeException("Invalid NULL Url.");
                }
                if (!this.isCancelled()) {
                    // configure a listener to finish the Activity when playback
                    // completes...
                    this.activity.mVideoView.setOnCompletionListener(new CompletionListener(this));

                    if (!this.isCancelled()) {
                        // Setup the media controller...
                        final MediaController mediaController = new MediaController(this.activity);
                        this.activity.mVideoView.setMediaController(mediaController);
                        // A timeout of 0 keeps the controller visible until PreparedListener hides
                        // it once the stream is prepared.
                        mediaController.show(0);

                        this.activity.mVideoView.setOnPreparedListener(new PreparedListener(this, mediaController));

                        if (!this.isCancelled()) {
                            this.activity.mVideoView.requestFocus();
                            this.activity.mVideoView.start();
                        }
                    }
                }
            }
        } catch (Exception e) {

            Log.e(this.getClass().getSimpleName(), "Error playing video!", e);

            // Unless suppressed, an OK dialog is shown whose button finishes the activity through
            // DismissClickListener. If showing the dialog fails too, only a log line remains.
            if (!errorDialogSuppressed) {
                try {
                    final Dialog errorDialog = (new AlertDialog.Builder(this.activity)).setPositiveButton("OK",
                            new DismissClickListener(this)).create();
                    errorDialog.show();
                } catch (Exception e2) {
                    Log.e(this.getClass().getSimpleName(), "Problem showing error dialog.", e2);
                }
            }

        }
    }

    @Override
    protected final void onProgressUpdate(final ProgressUpdate... values) {
        super.onProgressUpdate(values);

        // Only the first update in the batch is passed on.
        this.activity.updateProgress(values[0].message);
    }

    private Uri resolveVideoUri(final String[] params) {
        // only extract video Uri if we're not cancelled
        final Uri videoUri;
        // A task cancelled before it runs returns null without any network access.
        if (this.isCancelled()) {
            videoUri = null;
        } else {
            Uri tmpUri = null;
            try {

                final WifiManager wifiManager = (WifiManager) this.activity.getSystemService(Context.WIFI_SERVICE);
                final TelephonyManager telephonyManager = (TelephonyManager) this.activity
                        .getSystemService(Context.TELEPHONY_SERVICE);

                final String videoId = params[0];

                String downloadUrl;
                if ((!wifiManager.isWifiEnabled() || wifiManager.getConnectionInfo() == null
                        || wifiManager.getConnectionInfo().getIpAddress() == 0)
                        && ((telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS)
                                || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA)
                                || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA)
                                || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA)
                                || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0)
                                || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A))) {
                    telephonyManager.getDataState();
                }
                // A null ID skips the request and yields a null Uri, which onPostExecute reports
                // as an error.
                if (videoId != null) {
                    final String videoUrl = "http://www.youtube.com/watch?v=" + videoId;
                    final String encodedVideoInfo = HttpUtils.readResponseBody(
                            HttpRequester.getInstance(this.activity).executeGet(videoUrl, YTPlayActivity.HTTP_USER_AGENT),
                            this.activity);
                    // This is the key text as it appears in the page: quote, key, backslash,
                    // quote, colon, space.
                    final String tryString = "\"fmt_stream_map\\\": ";
                    final int ix = encodedVideoInfo.indexOf(tryString) + tryString.length();
                    final String afterKey = encodedVideoInfo.substring(ix);
                    // Adding 2 to the index of "}]," keeps the closing "}]" and drops the comma,
                    // so the slice is a whole JSON array such as [{...},{...}].
                    final String encodedLinks = afterKey.substring(0, afterKey.indexOf("}],") + 2);

                    // Turns backslash-quote back into plain quotes so the slice parses as JSON.
                    final String links = encodedLinks.replace("\\\"", "\"").replace("\\\"", "'");
                    final JSONArray file = new JSONArray(links);
                    if (file.length() != 0) {
                        // Only the first stream entry is used. The escaped ampersand and escaped
                        // slashes in its url become & and / before parsing.
                        downloadUrl = HttpUtils.getJsonString(file.getJSONObject(0), "url").replace(
                                "\\u0026", "&").replace("\\/", "/");
                    } else {
                        downloadUrl = null;
                    }
                } else {
                    downloadUrl = null;
                }

                // only extract video Uri if we're not cancelled
                if (this.isCancelled()) {
                    tmpUri = null;
                } else {
                    if (downloadUrl != null) {
                        tmpUri = Uri.parse(downloadUrl);
                    }

                }

            } catch (Exception e) {
                // A failure in the request or parsing, such as a null body or bad JSON, is only
                // logged and leaves the Uri null.
                Log.e(this.getClass().getSimpleName(),
                        "Error occurred while retrieving information from YouTube.", e);
            }

            videoUri = tmpUri;
        }
        return videoUri;
    }

}
