/*
 * Shows one image loaded by URL with Glide, and offers a share action in the options menu.
 * onViewCreated reads the URL and title from the arguments and starts the load, registering an
 * ImageLoadListener built with this fragment. When share is chosen, getLocalBitmapUri writes the
 * displayed bitmap as a PNG to the public Downloads directory. A chooser is then offered with one
 * send intent pinned to each app that accepts the share. Sharing only proceeds once isImageLoaded
 * is true, which this class itself never sets.
 */
package com.galvimex.andevian.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galvimex.andevian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerFragment extends Fragment implements View.OnClickListener {

    //region Properties
    private static final String URL = "url";
    private static final String TITLE = "title";
    private String mImageUrl;
    private ImageView mImageView;
    private String title;

    /**
     * Gate checked by getLocalBitmapUri; this class only resets it to false, and it is
     * package-private, so code in the same package must set it true before sharing works.
     */
    boolean isImageLoaded;
    ViewFlipper mViewFlipper;
    //endregion

    //region Public methods
    public static ImageViewerFragment newInstance(String url, String title) {
        // The URL and title go into the arguments bundle so they survive fragment recreation;
        // onViewCreated reads them back.
        ImageViewerFragment f = new ImageViewerFragment();

        // Add arguments
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);

        f.setArguments(args);

        return f;
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_btn) {
            Context context = getActivity();

            // location starts as null, so the Play Store link built below is always the text that
            // is sent.
            String location = null;
            String attribution = mImageUrl;
            String attributionName = title;

            // Writes a file as a side effect; null means the image is not ready or the write
            // failed, and then the tap is consumed without sharing.
            Uri uri = getLocalBitmapUri(mImageView);

            if (uri != null) {
                if (TextUtils.isEmpty(location)) {
                    location = String.format("%s/details?id=%s",
                            "https://play.google.com/store/apps",
                            context.getApplicationContext().getPackageName());
                }

                if (TextUtils.isEmpty(attributionName)) {
                    // Falls back to the app name when no title was passed.
                    attributionName = context.getString(R.string.app_name);
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, location);
                if (!TextUtils.isEmpty(attributionName)) {
                    intent.putExtra(Intent.EXTRA_TITLE, attributionName);
                    intent.putExtra(Intent.EXTRA_SUBJECT, attributionName);
                }
                // The image travels as a file URI stream beside the store link text.
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                if (uri == null) {
                    intent.putExtra(Intent.EXTRA_TEXT, location + "\n" + attribution);
                }

                PackageManager pm = context.getPackageManager();

                // Lists every activity that accepts this text/plain send intent; each one gets its
                // own copy, pinned to its package.
                List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);

                List<Intent> targetedShareIntents = new ArrayList<Intent>();

                for (ResolveInfo info : resInfos) {
                    Intent targetedShare = null;
                    String packageName = info.activityInfo.packageName;
                    // The Facebook app gets a separate intent carrying only the image URL as text,
                    // with no stream and no store link.
                    if (TextUtils.equals(packageName, "com.facebook.katana")) {
                        targetedShare = new Intent(Intent.ACTION_SEND);
                        targetedShare.setType("text/plain");
                        targetedShare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        targetedShare.putExtra(Intent.EXTRA_TEXT, attribution);
                    } else {
                        targetedShare = new Intent(intent);
                    }
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }
                // The first target becomes the chooser's main intent and the rest are added as
                // initial intents, so each app is listed once with its own intent. At least one
                // activity must match, because remove(0) on an empty list throws.
                Intent chooser = Intent.createChooser(targetedShareIntents.remove(0), context.getString(R.string.menu_share));
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                startActivity(chooser);
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns a file URI for a PNG copy of the shown image, or null when loading has not finished,
     * the drawable is not a Glide bitmap, or the write fails.
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Uri bmpUri = null;
        // Only a finished load is used. Glide fades the image in over the previous drawable in a
        // TransitionDrawable whose layer 1 holds the loaded image, or shows it alone when there
        // was none.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        if (isImageLoaded && drawable instanceof GlideBitmapDrawable) {
            Bitmap bmp = ((GlideBitmapDrawable) drawable).getBitmap();

            if (bmp == null) {
                return null;
            }

            // Store image in the public downloads directory
            FileOutputStream out = null;
            try {
                // The current time in milliseconds is part of the name, so each share writes a new
                // file.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                // The result of mkdirs is not checked; if the directory is still missing, opening
                // the stream throws FileNotFoundException, which the IOException catch handles.
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                // Set only after the stream opened and compress returned, so an earlier failure
                // leaves the result null.
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    // flush and close each have their own try, so a failed flush still lets the
                    // stream close.
                    try {
                        out.flush();
                    } catch (IOException ignored) {
                        // ignored
                    }
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // ignored
                    }
                }
            }
        }
        return bmpUri;
    }

    //region Fragment lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for this fragment to get the share menu item in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_image_viewer_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts unloaded, so sharing waits for this view's load.
        isImageLoaded = false;
        view.findViewById(R.id.activity_background).setOnClickListener(this);

        mImageUrl = getArguments().getString(URL);
        title = getArguments().getString(TITLE);

        mViewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        mImageView = (ImageView) view.findViewById(R.id.image_view);
        // Both the image view's drawable and the listener's callbacks come from this request;
        // getLocalBitmapUri later unwraps that drawable.
        Glide.with(this)
            .load(mImageUrl)
            .listener(new ImageLoadListener(ImageViewerFragment.this))
            .centerCrop()
            .crossFade()
            .fitCenter()
            .into(mImageView);

        mImageView.setOnClickListener(this);
        mImageView.setSoundEffectsEnabled(false);

    }
    //endregion

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
