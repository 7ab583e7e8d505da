package com.galvimex.ytlib;

/**
 * Class to store information to update UI thread with while extracting YouTube
 * video URL asynchronously.
 */
final class ProgressUpdate {
    /**
     * Read by VideoUrlTask.onProgressUpdate and passed to YTPlayActivity.updateProgress.
     */
    public String message;
}
