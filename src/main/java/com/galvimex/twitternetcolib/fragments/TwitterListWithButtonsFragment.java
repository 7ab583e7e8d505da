/*
 * List fragment whose rows carry action buttons. The adapter is a LinkedTweetAdapter bound to a
 * TweetActionHandler. Each request result goes to the list logic first and then to the handler.
 */
package com.galvimex.twitternetcolib.fragments;

import android.os.Bundle;

import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.LinkedTweetAdapter;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.tweetactions.TweetActionHandler;

/**
 * A {@link TwitterListFragment} that displays buttons next to each {@link TwitterUpdate}
 *
 */
public class TwitterListWithButtonsFragment extends TwitterListFragment {

    private TweetActionHandler mHelper;

    @Override
    protected TweetAdapter getTwitterListAdapter() {
        // The handler is created inside the adapter factory that onCreateView calls. mHelper is
        // therefore null before the first view is built, yet both callbacks use it unchecked.
        mHelper = new TweetActionHandler(this);
        return new LinkedTweetAdapter(getActivity(), LayoutRes.tweetListItem, mHelper);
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
