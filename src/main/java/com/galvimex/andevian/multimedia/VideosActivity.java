/*
 * Feed of YouTube videos built on FeedsActivity, using the GET_VIDEOS_LIST worker type and
 * VideoFeedAdapter.
 */
package com.galvimex.andevian.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.YouTubeIntents;
import com.galvimex.ytlib.bo.YTVideo;

public class VideosActivity extends FeedsActivity<YTVideo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FeedAdapter<YTVideo> createAdapter() {
        return new VideoFeedAdapter(this);
    }

    @Override
    protected void onFeedClicked(View view, YTVideo feed) {
        Intent videoIntent = YouTubeIntents.youtubeVideoIntent(this, feed);
        // Opens the video in an app that handles the YouTube intent when one is installed.
        // Otherwise it views the video's link instead. Any failure there, such as no app able to
        // open the link, is caught and ignored, so the click does nothing.
        if (getPackageManager().resolveActivity(videoIntent, 0) != null) {
            startActivity(YouTubeIntents.youtubeVideoIntent(this, feed));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.link)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_VIDEOS_LIST;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_multimedia_videos;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.videos;
    }
}
