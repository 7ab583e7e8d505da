/*
 * Shows one news article whose title, image URL, HTML text, date and link come from the fragment
 * arguments under the NEWS_* keys. The view shows a header image loaded with Glide, hidden when
 * there is no URL, along with the title and an optional date. It also holds a WebView that renders
 * the HTML, prefixed with WEBVIEW_STYLE, against the article link. The options menu either shares
 * the article as plain text or steps the text zoom through four levels. The zoom level is stored
 * with PrefsHelper, so it carries over to the next article.
 */
package com.galvimex.andevian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvimex.andevian.R;
import com.galvimex.andevian.helpers.PrefsHelper;
import com.galvimex.utils.ShareHelper;

@SuppressLint("SetJavaScriptEnabled")
public class NewsDetailsFragment extends Fragment {

	public static final String NEWS_TITLE = "newsTitle";
	public static final String NEWS_IMAGE_URL = "newsImage";
	public static final String NEWS_TEXT = "newsText";
	public static final String NEWS_DATE = "newsDate";
	public static final String NEWS_LINK = "newsLink";
	private static final String COM_GALVIMEX_NEWSLIB_ZOOM_PLUS = "com.galvimex.newslib.ZOOM_PLUS";
	private static final String COM_GALVIMEX_NEWSLIB_ZOOM_MINUS = "com.galvimex.newslib.ZOOM_MINUS";
	/**
	 * This CSS caps figures, images and iframes at the WebView's width and strips their margins,
	 * so article media fits the screen.
	 */
	private static final String WEBVIEW_STYLE = "<style>\n" +
                "figure {\n" +
                "    margin: 0 !important;\n" +
                "    max-width: 100% !important;\n}\n" +
                "\n" +
                "img {\n" +
                "    width: auto;\n" +
                "    height: auto;\n" +
                "    margin: 0 !important;\n" +
                "    max-width: 100% !important;\n}\n" +
                "\n" +
                "iframe {\n" +
                "    margin: 0 !important;\n" +
                "    max-width: 100% !important;\n}\n" +
                "</style>";

	private String mTitle;
	private String mImageUrl;
	private String mText;
	private String mDate;
	private String mLink;
	private WebView mContent;
	private TextView mTitleTextView;
	private boolean mListenersRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The fragment needs arguments; without them these reads fail.
		mTitle = getArguments().getString(NEWS_TITLE);
		mImageUrl = getArguments().getString(NEWS_IMAGE_URL);
		mText = getArguments().getString(NEWS_TEXT);
		mDate = getArguments().getString(NEWS_DATE);
		mLink = getArguments().getString(NEWS_LINK);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListenersRegistered = true;
	}

	public void shareNews()
	{
		// The share text is the article as plain text, if any, then the link, then the store page.
		final Intent i = ShareHelper.createShareIntent(Html.fromHtml(mText == null ? "" : mText).toString() + "\n\n" + mLink + "\n\nhttps://play.google.com/store/apps/details?id=com.galvimex.andevian", mTitle, getActivity().getString(R.string.share_article));
		startActivity(i);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_news_details, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		mTitleTextView = (TextView) view.findViewById(R.id.title);
		mContent = (WebView) view.findViewById(R.id.description);
		// The base size of 12 set here is overwritten at once by initTextSize, using the same
		// base.
		WebSettings settings = mContent.getSettings();
		settings.setDefaultFontSize(12);
		settings.setJavaScriptEnabled(true);
		// initTextSize must run after mTitleTextView and mContent are assigned. It also runs
		// before the title text is set, so it records the layout's own title size.
		initTextSize();

		if(!TextUtils.isEmpty(mImageUrl))
		{
			Glide.with(inflater.getContext()).load(mImageUrl).crossFade().into(imageView);
		}
		else
		{
			imageView.setVisibility(View.GONE);
		}
		mTitleTextView.setText(mTitle);
		if(mText != null) {
            // The link serves as base URL, so relative image and link paths in the HTML resolve
            // against the article page.
            mContent.loadDataWithBaseURL(mLink, WEBVIEW_STYLE + mText, "text/html", "UTF-8", null);
		}

		if(!TextUtils.isEmpty(mDate))
		{
			TextView mDateTextView = (TextView) view.findViewById(R.id.date);
			if(mDateTextView != null)
			{
				mDateTextView.setText(mDate);
			}
		}
		return view;
	}

    /**
     * Zoom step, kept between 0 and 3 by toggleTextSize.
     */
    private int currentZoomTimes;
    /**
     * The title size in pixels is captured once as a baseline, so each step is added to it rather
     * than stacking.
     */
    private float mDefaultTextSizeTitle;

	private void initTextSize() {
        currentZoomTimes = PrefsHelper.getTextZoom(getActivity());
        mDefaultTextSizeTitle = mTitleTextView.getTextSize();
        setTextSize();
	}
    
    private void toggleTextSize() {
        // Cycles 0 → 1 → 2 → 3 → 0.
        currentZoomTimes++;
        if (currentZoomTimes >= 4) {
            currentZoomTimes = 0;
        }
        setTextSize();
    }

    private void setTextSize() {
        // Each step adds 2. Example: step 3 gives zoom 6, a WebView base font of 18, and a title
        // size of baseline + 6 px.
        int zoom = (int) (currentZoomTimes * 2.f);
        mContent.getSettings().setDefaultFontSize(zoom + 12);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSizeTitle + zoom);
        // The step is saved on every change, including the initial one from initTextSize.
        PrefsHelper.setTextZoom(getActivity(), currentZoomTimes);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case R.id.share_btn:
                shareNews();
                return true;
            case R.id.news_font:
                toggleTextSize();
                return true;
            default:
                return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Converts pixels to sp by dividing by the display's scaledDensity. Example: 30 px at
	 * scaledDensity 1.5 gives 20 sp.
	 */
	public static float pixelsToSp(Context context, Float pixels) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return pixels/scaledDensity;
	}

}
