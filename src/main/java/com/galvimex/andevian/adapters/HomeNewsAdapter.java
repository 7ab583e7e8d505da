/*
 * Builds the home screen recycler list. Position 0 is a paged news header (type 3) and position 1
 * is a matches pager (type 4). The inherited news rows start at position 2. Every position-based
 * call subtracts two before reaching the superclass, so the superclass only ever sees news
 * indexes. setNewsList and setMatches store data for the two fixed rows and refresh the whole
 * list.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.bo.PrevNextMatch;
import com.galvimex.andevian.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class HomeNewsAdapter extends NewsRecyclerAdapter {

    private List<News> headerNews;
    private ArrayList<PrevNextMatch> matches;

    /**
     * Shifts the position by the two fixed rows: position 2 maps to news index 0. Positions 0 and
     * 1 map to negative indexes, so they must not be passed here.
     */
    @Override
    public final News getItem(final int position) {
        return (News) super.getItem(position - 2);
    }

    public HomeNewsAdapter(final Context context, final OnMoreNewsListener listener) {
        super(context, listener);
    }

    /**
     * Adds the header row and the matches row to the superclass news count. An empty news list
     * still yields two rows.
     */
    @Override
    public final int getItemCount() {
        return super.getItemCount() + 2;
    }

    /**
     * The first two positions are fixed. Every later position is shifted by two and typed by the
     * superclass, so the fixed types 3 and 4 must not clash with the types the superclass returns.
     */
    @Override
    public final int getItemViewType(final int position) {
        switch (position) {
            case 0: {
                return 3;
            }
            case 1: {
                return 4;
            }
            default: {
                return super.getItemViewType(position - 2);
            }
        }
    }

    @Override
    protected final BaseViewHolder inflateViewHolder(final View view, final int viewType) {
        switch (viewType) {
            case 3: {
                return new NewsHeaderViewHolder(this, view);
            }
            case 4: {
                return new MatchesViewHolder(this, view);
            }
            // View type 0 gets a NewsMatchViewHolder built with true. Any other unknown type falls
            // through to the superclass.
            case 0: {
                return new NewsMatchViewHolder(view, true);
            }
            default: {
                return super.inflateViewHolder(view, viewType);
            }
        }
    }

    @Override
    protected final int getItemLayoutId(final int viewType) {
        switch (viewType) {
            case 3: {
                return R.layout.home_activity_header_news;
            }
            case 4: {
                return R.layout.home_activity_matches;
            }
            default: {
                return super.getItemLayoutId(viewType);
            }
        }
    }

    /**
     * Keeps the list given, without copying it, for the header row, then rebinds every row. A null
     * list makes the header show its first switcher child.
     */
    public final void setNewsList(final List<News> newsList) {
        headerNews = newsList;
        notifyDataSetChanged();
    }

    public final void setMatches(final ArrayList<PrevNextMatch> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    /**
     * The header and matches rows ignore the news item and bind the stored lists. Other rows go to
     * the superclass with the same minus-two offset used by getItem and getItemViewType.
     */
    @Override
    protected final void bindItem(final BaseViewHolder holder, final News n, final int position,
            final int viewType) {
        switch (viewType) {
            case 3: {
                ((NewsHeaderViewHolder) holder).bindNews(headerNews);
                break;
            }
            case 4: {
                ((MatchesViewHolder) holder).bindMatches(matches);
                break;
            }
            default: {
                super.bindItem(holder, n, position - 2, viewType);
                break;
            }
        }
    }
}
