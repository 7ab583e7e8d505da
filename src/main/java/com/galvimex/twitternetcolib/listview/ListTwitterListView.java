/*
 * A list view that loads tweets through the GET_TWEETS_LIST worker. populateList builds the
 * request: when the adapter has rows it asks for older items with max_id from the last row or
 * newer items with since_id from the first row, and it always adds the limit. The bundle then
 * passes through getRequestBundle to mListViewLoader.
 */
package com.galvimex.twitternetcolib.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.twitternetcolib.abstracts.ExtensibleAdapter;
import com.galvimex.twitternetcolib.abstracts.IListView;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

/**
 * The ListTwitterListView class.<br>
 * <br>
 * Loads its tweets with the GET_TWEETS_LIST worker.
 */
public class ListTwitterListView extends IListView {

    public ListTwitterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListTwitterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListTwitterListView(Context context) {
        super(context);
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_TWEETS_LIST;
    }

    /**
     * Hook for subclasses to add request parameters; here the bundle is sent as is.
     */
    @Override
    public Bundle getRequestBundle(Bundle params) {
        return params;
    }

    @Override
    protected void populateList(int direction) {
        Bundle params = new Bundle();

        // With no adapter or no rows there are no id bounds, so the request carries only the
        // limit.
        if (getAdapter() != null && getAdapter().getCount() != 0) {
            // Requires the adapter to be an ExtensibleAdapter of TwitterUpdate, or the cast
            // throws.
            ExtensibleAdapter<TwitterUpdate> adapter = (ExtensibleAdapter<TwitterUpdate>) getAdapter();

            // Example: rows with ids 900 first and 700 last give max_id=700 for any nonzero
            // direction and since_id=900 for direction 0.
            if (direction != 0) {
                params.putLong("max_id", adapter.getLast().id);
            } else {
                TwitterUpdate update = adapter.getFirst();
                if (update != null) {
                    params.putLong("since_id", update.id);
                }
            }
        }

        params.putInt("limit", getLimit());
        mListViewLoader.loadItems(getWorkerType(), getRequestBundle(params));
    }

}
