/*
 * Feeds a RecyclerView with tweets, binding each one to a TwitterFeedView inside a
 * TwitterFeedHolder. One action handler and one hashtag/mention handler are built per adapter and
 * attached to every holder it creates. Both handlers keep a back-reference to the adapter. They
 * reach the activity and call notifyDataSetChanged through it. setUpdates replaces the whole list
 * and redraws it.
 */
package com.galvimex.andevian.social;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;
import com.galvimex.andevian.views.HashNameClickListener;
import com.galvimex.andevian.views.TweetActionListener;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

import java.util.ArrayList;
import java.util.List;

final class TwitterFeedAdapter extends RecyclerView.Adapter {

    final TwitterActivity activity;
    /**
     * The adapter owns this list. setUpdates copies elements into it, so items the caller adds to
     * or removes from its own list later do not show up here.
     */
    private List<TwitterUpdate> updates = new ArrayList<>();

    TwitterFeedAdapter(TwitterActivity activity) {
        this.activity = activity;
    }

    /**
     * Field initializers run before the constructor body, so activity is still null when these
     * handlers are built. This works because the handlers read adapter.activity only when a click
     * arrives.
     */
    private TweetActionListener mListener = new TweetActionHandler(this);

    private HashNameClickListener mOnNameHashTagClickListener = new HashNameClickHandler(this);

    /**
     * The cast holds because onCreateViewHolder only ever returns TwitterFeedHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TwitterFeedHolder) holder).feedView.setTwitterFeed(updates.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_twitter, parent, false);
        final TwitterFeedHolder feedHolder = new TwitterFeedHolder(this, v);
        // Listeners are set once per created holder, not on each bind, because the same two
        // instances serve every row.
        feedHolder.feedView.setOnButtonClickListener(mListener);
        feedHolder.feedView.setOnHashNamesClickListener(mOnNameHashTagClickListener);
        return feedHolder;
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears the feed.
     */
    public final void setUpdates(List<TwitterUpdate> updates) {
        if (updates != null) {
            this.updates.clear();
            this.updates.addAll(updates);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return updates.size();
    }

}
