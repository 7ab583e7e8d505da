/*
 * Pages through a list of photo URLs passed in the intent, titled and opening at the tapped index.
 * startActivity packs the position, URLs and title as extras. onCreate reads them back, feeds the
 * URLs to the pager adapter and jumps to the position. The viewer requests no data, so both result
 * callbacks are empty.
 */
package com.galvimex.andevian.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoMultimediaActivity;
import com.galvimex.andevian.adapters.ImageViewerPagerAdapter;
import com.galvimex.andevian.data.WorkerType;

import java.util.ArrayList;

/**
 * Shows the photos of an album one by one, starting at the one that was tapped; each can be
 * shared from the menu.
 */
public class ImageViewerActivity extends NetcoMultimediaActivity {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_TITLE = "title";

    /**
     * Opens the viewer on the photo at position; the tapped view is not used.
     */
    public static void startActivity(Activity activity, int position, ArrayList<String> urls,
            String title, ImageView imageView) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setToolbarTitle(title);
        // The adapter gets the title as well, for each page it builds.
        ImageViewerPagerAdapter adapter = new ImageViewerPagerAdapter(getSupportFragmentManager(), this, title);
        adapter.setImageUrls(getIntent().getStringArrayListExtra(EXTRA_URLS));
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        // The adapter is set first so the index has pages to land on; with no position extra the
        // viewer opens on the first photo.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_image_viewer;
    }

    /**
     * Empty, since the viewer starts no request.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
    }
}
