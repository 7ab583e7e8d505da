/*
 * TwitterFragment variant that shows tweets for a hashtag. The fragment's mTwitterName serves as
 * both the title and the search query. Rows come from a LinkedTweetAdapter bound to a
 * TweetActionHandler, and the view is inflated from the hashtag layout.
 */
package com.galvimex.twitternetcolib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.LinkedTweetAdapter;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.tweetactions.TweetActionHandler;

/**
 * A {@link TwitterFragment} that displays buttons next to a {@link TwitterUpdate}
 *
 */
public class TwitterHashTagWithButtonsFragment extends TwitterFragment {

    private TweetActionHandler mHelper;

    @Override
    protected TweetAdapter createListAdapter() {
        // The action handler is created along with the adapter, so mHelper stays null until the
        // base class asks for its list adapter.
        mHelper = new TweetActionHandler(this);
        return new LinkedTweetAdapter(getActivity(), LayoutRes.tweetListItem, mSingleTweet, mHelper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitle = mTwitterName;
    }

    @Override
    public void loadItems(WorkerType workerType, Bundle args) {
        // Whatever worker type the caller passes, the request always goes out as
        // GET_TWEETS_FOR_HASHTAG, with the name stored under "query".
        args.putString("query", mTwitterName);

        loadRequest(WorkerType.GET_TWEETS_FOR_HASHTAG, args);
        setLoading(true);
    }


    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.hashtagFragment, container, false);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle args) {
        super.onRequestFinishedError(workerType, args);
    }

}
