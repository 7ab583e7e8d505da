/*
 * Pages through news stories as inflated views rather than fragments. setNews swaps the list and
 * notifies the pager. Each page shows an image loaded by Glide, an upper-cased title and the date.
 * Each page also gets a NewsPageClickListener holding its position. The page view itself is the
 * key object returned by instantiateItem, which isViewFromObject and destroyItem rely on.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.News;

import java.util.ArrayList;
import java.util.List;

public final class NewsPagerAdapter extends PagerAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before setNews is first called.
     */
    List<News> news = new ArrayList<News>();

    public NewsPagerAdapter() {
    }

    public final void setNews(final List<News> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return news.size();
    }

    @Override
    public final int getItemPosition(final Object object) {
        // Every page is built again from the news now held, so none shows an earlier list.
        return POSITION_NONE;
    }

    public final List<News> getNews() {
        return news;
    }

    /**
     * Matches because instantiateItem returns the page view itself as the key.
     */
    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    /**
     * The container is cast to ViewPager, so this adapter must only be set on a ViewPager.
     */
    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * The page is inflated without a parent, then added to the container at index 0. Its click
     * listener keeps the position, so a tap opens details at this same index.
     */
    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final News current = news.get(position);
        final Context context = container.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
        container.addView(view, 0);

        final ImageView image = (ImageView) view.findViewById(R.id.home_news_logo);
        Glide.with(context).load(current.news_image).centerCrop().crossFade().fitCenter().into(image);

        ((TextView) view.findViewById(R.id.title)).setText(current.news_title.toUpperCase());
        ((TextView) view.findViewById(R.id.home_tv_date)).setText(current.news_date);

        view.setOnClickListener(new NewsPageClickListener(this, context, position));
        return view;
    }
}
