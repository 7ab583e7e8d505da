package com.galvimex.andevian.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.List;

/**
 * This abstract ListView used to easily add a list view in an
 * activity after set a content list and a ListViewLoader
 *
 */
public abstract class IListView extends ListView implements AbsListView.OnScrollListener {

    public static final int LIMIT = 25;

    protected static final String SAVE_IS_LOADING = "saveIsLoading";
    protected static final String SAVE_IS_EXTENSIBLE = "saveIsExtensible";

    public MenuItem.OnMenuItemClickListener itemClickListener;

    protected ListViewLoader mListViewLoader;

    protected volatile boolean mIsLoading = false;
    protected volatile boolean mIsExtensible = true;

    protected int totalItems = -1;
    protected volatile boolean isReloading = false;

    /*
     * (non-Javadoc)
     * @see android.widget.ListView#ListView(android.content.Context, android.util.AttributeSet, int)
     */
    public IListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ListView#ListView(android.content.Context, android.util.AttributeSet)
     */
    public IListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ListView#ListView(android.content.Context)
     */
    public IListView(Context context) {
        super(context);
    }

    public void initListView(ItemListAdapter adapter,
                             AdapterView.OnItemClickListener onItemClickListener,
                             ListViewLoader loader) {
        this.setAdapter(adapter);
        this.initializeListViewListeners(onItemClickListener);
        this.setListViewLoader(loader);

        this.setOnScrollListener(this);
    }

    public void setListViewLoader(ListViewLoader listViewLoader) {
        this.mListViewLoader = listViewLoader;
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    public void setExtensible(final boolean isExten) {
        this.mIsExtensible = isExten;
    }

    protected void populateList(final int offset) {
        final Bundle b = new Bundle();
        // Page numbers are 1-based, so LIMIT 25 maps an offset of 0 to 24 to page 1 and an offset
        // of 24 to page 1 as well.
        b.putInt("page", offset / LIMIT + 1);

        b.putInt("limit", LIMIT);

        this.mListViewLoader.loadItems(getWorkerType(), getRequestBundle(b));
    }

    /**
     * Return the worker type used to load the items
     */
    protected abstract WorkerType getWorkerType();

    public abstract Bundle getRequestBundle(Bundle b);

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A cast of the adapter passed here, so it must be an ItemListAdapter whenever the list
        // has been marked non-extensible.
        if (!mIsExtensible) {
            ((ItemListAdapter) adapter).markNoMoreItems();
        }
    }

    /**
     * Initialize listeners
     */
    public void initializeListViewListeners(AdapterView.OnItemClickListener onItemClickListener) {
        this.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Reset the loading state so that more items can be loaded
     */
    public void reset() {
        this.mIsExtensible = true;
        this.mIsLoading = false;
    }

    /**
     * Reload the list without clear the adapter, wait for loading
     * then clear the adapter and add new data
     */
    public void reload() {
        // A reload already in flight is not restarted; isReloading is cleared only once a response
        // arrives.
        if (this.isReloading) {
            return;
        }
        this.isReloading = true;
        populateList(0);
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        // mIsLoading is set before the request goes out, so repeated scroll callbacks cannot queue
        // a second page until onRequestFinished clears it.
        if (!this.mIsLoading && this.mIsExtensible && getVisibility() == View.VISIBLE) {
            // Fires when the last visible row is the last adapter row, which while extensible is
            // the loader row.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                this.mIsLoading = true;
                // The offset is the number of items held, whatever rows the loader or headers
                // add: with 25 items the offset is 25, which maps to page 2.
                populateList(getCustomAdapter().getItems().size());
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Search for AsynImageViews which must be paused/unpaused
        searchAsyncImageViews(view, scrollState == OnScrollListener.SCROLL_STATE_FLING);
    }

    private void searchAsyncImageViews(final ViewGroup parent, final boolean pause) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only children containing a view with id image are affected, and that view must be an
            // AsyncImageView or the cast fails.
            final AsyncImageView imageView = (AsyncImageView) parent.getChildAt(i)
                    .findViewById(R.id.image);
            if (imageView != null) {
                imageView.setPaused(pause);
            }
        }
    }

    /**
     * Called when a request is finished.
     */
    public void onRequestFinished(List list) {
        // A total of -1 leaves paging to be decided by the page-size rule alone.
        onRequestFinished(list, -1, LIMIT);
    }

    /**
     * Called when a request is finished.
     * @param limit :  set the limit of items to display by page if
     * total number of items is not set in the response
     */
    public void onRequestFinished(List list, int limit) {
        onRequestFinished(list, -1, limit);
    }

    /**
     * Unwraps the adapter when header or footer views have been added; either way the adapter is
     * expected to be an ItemListAdapter.
     */
    private ItemListAdapter<?> getCustomAdapter() {
        return (getAdapter() instanceof HeaderViewListAdapter) ?
               (ItemListAdapter<?>) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() :
               (ItemListAdapter<?>) getAdapter();
    }

    /**
     * Called when a request is finished.
     * @param totalItems : the total number of items
     * @param limit :  set the limit of items to display by page if
     * total number of items is not set in the response
     */
    public void onRequestFinished(List list, int totalItems, int limit) {
        try {
            // The total is captured from the first response that reports one and is then kept; -1
            // means it is unknown.
            if (this.totalItems == -1) {
                this.totalItems = totalItems;
            }
            ItemListAdapter<?> adapterList = getCustomAdapter();
            if (list != null && list.size() != 0) {
                // The old items are cleared only once non-empty new data arrives, so the list
                // keeps showing stale rows until then.
                if (this.isReloading) {
                    // If reloading, clear the list
                    adapterList.clear();
                    this.isReloading = false;
                }
                adapterList.addItems(list);
                // The items are counted without the loader, header or footer rows.
                if (this.totalItems != -1 && adapterList.getItems().size() >= this.totalItems) {
                    adapterList.markNoMoreItems();
                    this.mIsExtensible = false;
                } else if (limit != -1 && list.size() < limit) {
                    // remove the footer when the last page is reached
                    // The limit have to be set yo know when no more items will come from server
                    // which happen when list.size() < limit
                    adapterList.markNoMoreItems();
                    this.mIsExtensible = false;
                }
                this.mIsLoading = false;
            } else {
                adapterList.markNoMoreItems();
                this.mIsExtensible = false;
                this.mIsLoading = false;
                if (this.isReloading) {
                    this.isReloading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCustomAdapter().markNoMoreItems();
            this.mIsExtensible = false;
            this.mIsLoading = false;
        }
    }
}
