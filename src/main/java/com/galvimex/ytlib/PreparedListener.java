package com.galvimex.ytlib;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

/**
 * The listener we are using to know when the VideoView has finished preparing
 * for playback, so we know when to hide the progress bar.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoUrlTask task;

    final MediaController controller;

    PreparedListener(final VideoUrlTask theTask, final MediaController theMediaController) {
        this.task = theTask;
        this.controller = theMediaController;
    }

    /**
     * Once the media is ready, this hides the spinner and the controller that was shown with
     * show(0). A cancelled task leaves both visible.
     */
    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {

        // only hide the progress bar if we're not cancelled
        if (!this.task.isCancelled()) {

            this.task.activity.mProgressBar.setVisibility(View.GONE);
            this.controller.hide();
        }
    }
}
