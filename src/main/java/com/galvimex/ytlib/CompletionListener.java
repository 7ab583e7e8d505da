package com.galvimex.ytlib;

import android.media.MediaPlayer;

/**
 * The listener we are using to know when the playing of a video in the
 * VideoView is complete.  We use it to finish the activity when
 * viewing is complete.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoUrlTask task;

    CompletionListener(final VideoUrlTask theTask) {

        this.task = theTask;
    }

    /**
     * Closes the player when playback ends. If the resolving task was cancelled, the activity
     * stays open.
     */
    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {

        // only finish if we're not cancelled
        if (!this.task.isCancelled()) {
            this.task.activity.finish();
        }
    }
}
