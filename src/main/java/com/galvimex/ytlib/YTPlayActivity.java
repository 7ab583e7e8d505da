/*
 * Full-screen activity that plays a YouTube video named by its intent data. onCreate builds the
 * layout in code, switches to full screen with the screen kept on, and pulls a video ID out of a
 * ytv:, http: or https: Uri. With no ID it finishes at once. Otherwise it starts a VideoUrlTask,
 * which later fills mVideoView, hides mProgressBar through its listeners, and finishes the
 * activity when playback ends or an error dialog is dismissed.
 */
package com.galvimex.ytlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.List;

public class YTPlayActivity extends Activity {
    /**
     * Fixed user agent that VideoUrlTask sends when it fetches the watch page, in place of the one
     * HttpRequester builds from the package.
     */
    protected static final String HTTP_USER_AGENT = "Mozilla/5.0 (iPhone; CPU iPhone OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3";
    public static final String INTENT_ACTION = "com.galvimex.ytlib.VIEW";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_YOUTUBE_VIDEO = "ytv";
    private static final String LOG_TAG = YTPlayActivity.class.getSimpleName();
    private static final String URL = "url";
    private static final String YOUTUBE_URL_PARAM_V = "v";
    static final String YOUTUBE_VIDEO_INFORMATION_URL = "http://www.youtube.com/get_video_info?&video_id=";
    protected String mVideoId = null;
    /**
     * The running lookup task. It uses mVideoView and mProgressBar, which setupView creates before
     * the task starts.
     */
    protected VideoUrlTask mQueryYouTubeTask;
    protected VideoView mVideoView;
    protected ProgressBar mProgressBar;

    public static void startActivity(final Context context, String url) {
        Intent intent = new Intent(context, YTPlayActivity.class);
        final Uri data = Uri.parse(url);
        intent.setData(data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupView, because window features can only be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setupView();

        // SDK_INT above HONEYCOMB, so API 12 and later, also hides the navigation and status bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Raises the bar above the VideoView that was added before it in the same RelativeLayout,
        // so it shows while the stream loads.
        mProgressBar.bringToFront();
        mProgressBar.setVisibility(View.VISIBLE);

        Uri data = getIntent().getData();
        mVideoId = null;
        if (data != null) {
            String scheme = data.getScheme();
            String ssp = data.getEncodedSchemeSpecificPart();

            if (ssp != null) {
                if (ssp.startsWith("//")) {
                    if (ssp.length() <= 2) {
                        ssp = null;
                    } else {
                        ssp = ssp.substring(2);
                    }
                }
                if (ssp != null) {
                    // For ytv, the whole remaining text is taken as the ID with no further checks.
                    if (scheme != null && scheme.equalsIgnoreCase(YTPlayActivity.SCHEME_YOUTUBE_VIDEO)) {
                        mVideoId = ssp;
                    } else if (scheme != null && (scheme.equalsIgnoreCase(YTPlayActivity.SCHEME_HTTP)
                            || scheme.equalsIgnoreCase(YTPlayActivity.SCHEME_HTTPS))) {
                        // this is YouTube URL. Try to get query parameter link
                        // first
                        String tempId = data.getQueryParameter(YOUTUBE_URL_PARAM_V);
                        // Falls back to the path only when there is no non-empty v query value. A
                        // watch link with v=abc123 gives abc123 straight away.
                        if (TextUtils.isEmpty(tempId)) {
                            // try to parse youtu.be shortcuts
                            String host = data.getHost();
                            // For host youtu.be, the first path segment is the ID; path /abc123
                            // gives abc123.
                            if (host.equals("youtu.be")) {
                                List<String> videoIdPath = data.getPathSegments();
                                if (!videoIdPath.isEmpty()) {
                                    tempId = videoIdPath.get(0);
                                }
                            } else {
                                // assume an embed path such as /embed/<id>
                                List<String> videoIdPath = data.getPathSegments();
                                // Any other host needs at least two segments with embed first;
                                // /embed/abc123 gives abc123, and anything else leaves the ID null
                                // or empty.
                                if (videoIdPath != null && videoIdPath.size() >= 2 && videoIdPath.get(0).equals("embed")) {
                                    tempId = videoIdPath.get(1);
                                }
                            }
                        }
                        mVideoId = tempId;
                    }
                }
            }
        }

        // An empty or null ID closes the activity, with no lookup.
        if (TextUtils.isEmpty(mVideoId)) {
            Log.i(LOG_TAG, "Unable to extract video ID from the intent.  Closing video activity.");
            finish();
            return;
        }
        // launch the YouTube task for the video ID (asynchronously) so we get
        // the real video URL
        mQueryYouTubeTask = (VideoUrlTask) new VideoUrlTask(this).execute(mVideoId);
    }

    /**
     * Builds the view tree in code: a black, full-size LinearLayout holds a RelativeLayout. Inside
     * it, the VideoView fills the space and the progress bar is centered over it.
     */
    private void setupView() {
        LinearLayout main = new LinearLayout(this);
        main.setId(1);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setGravity(Gravity.CENTER);
        main.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        main.setLayoutParams(mainParams);
        setContentView(main);

        RelativeLayout container = new RelativeLayout(this);
        container.setId(2);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
        main.addView(container);

        mVideoView = new VideoView(this);
        mVideoView.setId(3);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(videoParams);
        container.addView(mVideoView);

        mProgressBar = new ProgressBar(this);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setEnabled(true);
        mProgressBar.setId(4);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(progressBarParams);
        container.addView(mProgressBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Called on the UI thread by VideoUrlTask.onProgressUpdate with the first update's message.
     */
    public void updateProgress(String message) {

    }

}
