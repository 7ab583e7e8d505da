/*
 * TwitterFragment variant built on mSingleTweet whose rows carry action buttons, through a
 * LinkedTweetAdapter bound to a TweetActionHandler. Each request result goes to the base class
 * first and then to the handler.
 */
package com.galvimex.twitternetcolib.fragments;

import android.os.Bundle;

import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.LinkedTweetAdapter;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.tweetactions.TweetActionHandler;

/**
 * A {@link TwitterFragment} that displays a {@link TwitterUpdate} with
 * buttons
 * 
 */
public class TwitterWithButtonsFragment extends TwitterFragment {

    private TweetActionHandler mHelper;

    @Override
    protected TweetAdapter createListAdapter() {
        // mHelper exists only after createListAdapter has run. Both request callbacks below use it
        // without a null check.
        mHelper = new TweetActionHandler(this);
        return new LinkedTweetAdapter(getActivity(), LayoutRes.tweetListItem, mSingleTweet, mHelper);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle args) {
        super.onRequestFinishedSuccess(workerType, args);
        mHelper.onRequestFinishedSuccess(workerType, args);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle args) {
        super.onRequestFinishedError(workerType, args);
        mHelper.handleRequestError(workerType);
    }

}
