/*
 * Pages through news articles in a ViewPager. Callers build the launch intent with getIntent,
 * which cuts a window of articles around the chosen index. It stores each field as a parallel
 * string list, plus the starting page. onCreate finishes at once if any of those extras is
 * missing. Otherwise it reads the lists back, hands them to NewsDetailsPagerAdapter, shows the
 * starting page and sets up ads.
 */
package com.galvimex.andevian.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoNewsActivity;
import com.galvimex.andevian.adapters.NewsDetailsPagerAdapter;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsActivity extends NetcoNewsActivity {

    private static final String NEWS_DETAILS = "NewsDetails";
    private ViewPager mPager;
    private NewsDetailsPagerAdapter mAdapter;

    public static final String EXTRA_TITLES = "newsTitles";
    public static final String EXTRA_TEXTS = "newsTexts";
    public static final String EXTRA_IMAGE_URLS = "newsImages";
    public static final String EXTRA_DATES = "newsDates";
    public static final String EXTRA_LINKS = "newsLinks";
    public static final String EXTRA_INDEX = "index";

    private int mDefaultIndex;
    private ArrayList<String> mTitles;
    private ArrayList<String> mTexts;
    private ArrayList<String> mImages;
    private ArrayList<String> mLinks;
    private ArrayList<String> mDates;

    /**
     * Linear search for the first entry equal to title. Duplicate titles resolve to the earliest
     * match, and a title that is not found gives 0.
     */
    public static int getActualPosition(final String title, final ArrayList<String> list) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(title)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Centres a window of size articles on index where it can, shifting the window left near the
     * end and clamping it at 0 near the start. For example, with 10 articles, index 8 and size 5,
     * 5 - 2 + 8 = 11 exceeds 10, so the window is 5 to 9 and the start page is 3. With index 1,
     * the start is -1, clamped to 0, giving 0 to 4 and page 1. A null or empty list yields an
     * intent with no extras.
     */
    public static Intent getIntent(final Context context, final List<News> list, final int index,
            int size) {
        final Intent intent = new Intent(context, NewsDetailsActivity.class);
        if (list != null && !list.isEmpty()) {
            // A list shorter than the window is shown whole.
            size = Math.min(size, list.size());
            int listStart;
            // True when the half of the window from the index onward would run past the end of the
            // list.
            if (size - (size / 2) + index > list.size()) {
                listStart = list.size() - size;
            } else {
                listStart = index - (size / 2);
                if (listStart < 0) {
                    listStart = 0;
                }
            }
            // Extras are written only when the whole window fits inside the list; otherwise the
            // intent carries none, and the started activity finishes in onCreate.
            if (listStart < list.size() && (listStart + size - 1 < list.size())) {
                final ArrayList<String> titles = new ArrayList<String>();
                final ArrayList<String> texts = new ArrayList<String>();
                final ArrayList<String> images = new ArrayList<String>();
                final ArrayList<String> links = new ArrayList<String>();
                final ArrayList<String> dates = new ArrayList<String>();
                for (int i = listStart; i < (size + listStart); i++) {
                    final News news = list.get(i);
                    titles.add(news.news_title);
                    texts.add(news.news_description);
                    images.add(news.news_image);
                    links.add(news.news_link);
                    // Each date entry joins the article's date and time with " - ".
                    dates.add(news.news_date + " - " + news.news_heure);
                }
                intent.putExtra(EXTRA_TITLES, titles);
                intent.putExtra(EXTRA_TEXTS, texts);
                intent.putExtra(EXTRA_IMAGE_URLS, images);
                intent.putExtra(EXTRA_LINKS, links);
                intent.putExtra(EXTRA_DATES, dates);
                // The start page is found by title within the window rather than by offset, so two
                // articles with the same title open at the first of them.
                intent.putExtra(EXTRA_INDEX, getActualPosition(list.get(index).news_title, titles));
            }
        }
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra written by getIntent must be present; an intent built from an empty list
        // fails this check.
        if (!hasKeys(getIntent(), EXTRA_DATES, EXTRA_IMAGE_URLS, EXTRA_INDEX, EXTRA_LINKS,
                EXTRA_TEXTS, EXTRA_TITLES)) {
            finish();
        } else {
            mPager = (ViewPager) findViewById(R.id.webNewsViewPager);
            // The default of 0 is not reached in practice, since hasKeys has already confirmed the
            // index extra.
            mDefaultIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
            mTitles = getIntent().getStringArrayListExtra(EXTRA_TITLES);
            mTexts = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
            mImages = getIntent().getStringArrayListExtra(EXTRA_TEXTS);
            mLinks = getIntent().getStringArrayListExtra(EXTRA_LINKS);
            mDates = getIntent().getStringArrayListExtra(EXTRA_DATES);
            mAdapter = new NewsDetailsPagerAdapter(getSupportFragmentManager(), mTitles, mTexts,
                    mImages, mLinks, mDates);
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(mDefaultIndex);
            initAdds();
        }
    }

    /**
     * Returns false at the first missing key and true only when every key is present; with no keys
     * it returns true.
     */
    private boolean hasKeys(final Intent intent, final String... keys) {
        boolean exist = false;
        for (final String string : keys) {
            if (!intent.hasExtra(string)) {
                return exist;
            }
        }
        exist = true;
        return exist;
    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle result) {
    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle result) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_webnews;
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return NEWS_DETAILS;
    }

}
