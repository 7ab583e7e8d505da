/*
 * Builds an intent that plays a YouTube video in the standalone player, taking the video id from
 * the "v" query parameter of the video's link.
 */
package com.galvimex.andevian.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.galvimex.andevian.R;
import com.galvimex.ytlib.bo.YTVideo;

public final class YouTubeIntents {

    public static Intent youtubeVideoIntent(final Activity pActivity, final YTVideo pVideo) {
        Uri videoLink = Uri.parse(pVideo.link);
        String videoId = videoLink.getQueryParameter("v");
        // Playback starts at 0 ms and autoplays, and the false lightbox flag opens the player
        // full-screen.
        return YouTubeStandalonePlayer.createVideoIntent(pActivity, pActivity.getString(R.string.youtube_api_key), videoId, 0, true, false);
    }
}
