/*
 * A ListView that loads its content page by page as the user scrolls. When the last row becomes
 * visible, onScroll raises the loading flag and populateList builds a page and limit Bundle, which
 * the subclass completes before handing it to the ItemLoader. Results come back through
 * onRequestFinished, which appends them, or prepends them during a reload, to the
 * ExtensibleAdapter and decides whether the end of the list has been reached. The flags
 * mIsLoading, mIsExtensible and isReloading are shared by these steps and gate new requests.
 * Scroll state changes also pause AsyncImageViews during flings and report when the top is
 * reached.
 */
package com.galvimex.twitternetcolib.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.TopReachedListener;
import com.galvimex.twitternetcolib.data.WorkerType;

import java.util.ArrayList;

public abstract class IListView extends ListView implements AbsListView.OnScrollListener {
    @Deprecated
    public static final int LIMIT = 20;
    protected static final String SAVE_IS_LOADING = "saveIsLoading";
    protected static final String SAVE_IS_EXTENSIBLE = "saveIsExtensible";
    protected volatile boolean mIsLoading = false;
    protected volatile boolean mIsExtensible = true;
    /**
     * -1 means the total is unknown; only the first onRequestFinished call can replace it.
     */
    protected int totalItems = -1;
    protected volatile boolean isReloading = false;
    private TopReachedListener mOnTopReached;
    protected ItemLoader mListViewLoader;

    public MenuItem.OnMenuItemClickListener itemClickListener;

    public IListView(Context context) {
        super(context);
    }

    public IListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The loader is set before the scroll listener because registering the listener can trigger
     * onScroll, which calls populateList and therefore needs the loader.
     */
    public void initListView(ExtensibleAdapter adapter, AdapterView.OnItemClickListener listener, ItemLoader loader) {
        setAdapter(adapter);
        initializeListViewListeners(listener);
        setListViewLoader(loader);
        setOnScrollListener(this);
    }

    public void setListViewLoader(ItemLoader listViewLoader) {
        this.mListViewLoader = listViewLoader;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setOnTopReachedListener(TopReachedListener onTopReached) {
        mOnTopReached = onTopReached;
    }

    public void setExtensible(boolean extensible) {
        mIsExtensible = extensible;
    }

    protected void populateList(int scrollPosition) {
        Bundle bundle = new Bundle();

        // Pages are 1-based and use integer division. With a limit of 20, position 20 gives page 2
        // and position 39 also gives page 2, while position 40 gives page 3.
        int page = (int) (scrollPosition / getLimit()) + 1;

        bundle.putInt("page", page);
        bundle.putInt("limit", getLimit());
        mListViewLoader.loadItems(getWorkerType(), getRequestBundle(bundle));
    }

    public int getLimit() {
        return LIMIT;
    }

    protected abstract WorkerType getWorkerType();

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // If the list already knows there is nothing more to load, a newly set adapter is marked
        // as ended straight away. The adapter must be an ExtensibleAdapter for this cast.
        if (!mIsExtensible) {
            ((ExtensibleAdapter) adapter).markEndReached();
        }
    }

    public abstract Bundle getRequestBundle(Bundle bundle);

    public void initializeListViewListeners(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Only the flags are cleared; totalItems and the adapter's items stay as they are.
     */
    public void reset() {
        mIsExtensible = true;
        mIsLoading = false;
    }

    public void reload() {
        // A reload is ignored while another is pending, because isReloading is cleared only in
        // onRequestFinished.
        if(!isReloading) {
            isReloading = true;
            populateList(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is visible when first plus visible equals total, and the adapter's footer
        // counts as a row. mIsLoading is set before the request so that repeated scroll callbacks
        // do not send duplicates.
        if (!mIsLoading && mIsExtensible && getVisibility() == View.VISIBLE && firstVisibleItem + visibleItemCount == totalItemCount) {
            mIsLoading = true;
            // The footer row is excluded. For example, 20 items plus the footer gives 21 rows, so
            // position 20 is passed, which means page 2. An empty list passes 0, which means page
            // 1.
            populateList(totalItemCount == 0 ? 0 : totalItemCount - 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading is paused only while flinging and resumed for any other scroll state.
        searchAsyncImageViews(view, scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view != null && view.getFirstVisiblePosition() == 0 && mOnTopReached != null) {
            mOnTopReached.onTopReached();
        }
    }

    /**
     * Only the children currently attached are visited. Each child's IdRes.image view is cast to
     * AsyncImageView, and a child without one returns null and is skipped.
     */
    private void searchAsyncImageViews(ViewGroup view, boolean paused) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AsyncImageView child = (AsyncImageView) view.getChildAt(i).findViewById(IdRes.image);
            if (child != null) {
                child.setPaused(paused);
            }
        }
    }

    /**
     * -1 for the total means it is unknown, so the end is detected only by a short page.
     */
    public boolean onRequestFinished(ArrayList itemsList) {
        return onRequestFinished(itemsList, -1, getLimit());
    }

    public boolean onRequestFinished(ArrayList itemsList, int limit) {
        return onRequestFinished(itemsList, -1, limit);
    }

    public boolean onRequestFinished(ArrayList itemsList, int totalItems, int limit) {
        try {
            boolean needRepopulate = false;
            if (this.totalItems == -1) {
                this.totalItems = totalItems;
            }
            ExtensibleAdapter adapter = (ExtensibleAdapter) getAdapter();
            // Handle empty result
            if (!isReloading && (itemsList == null || itemsList.size() == 0)) {
                // An empty page that is not a reload ends paging, leaving only the end footer when
                // the adapter has no items.
                adapter.markEndReached();
                // Don't try to enlarge the adapter anymore
                mIsExtensible = false;
                mIsLoading = false;
                if (isReloading) {
                    isReloading = false;
                }
            } else {
                // During a reload, a full page (size equal to limit) replaces the current items:
                // with a limit of 20, 20 results clear the list first, while 5 results are
                // prepended above the existing ones. true is returned in that case.
                if (isReloading) {
                    if (itemsList == null) {
                        isReloading = false;
                    } else {
                        if (limit != -1 && itemsList.size() == limit) {
                            adapter.clear();
                        }
                        isReloading = false;
                        adapter.addAllFirst((ArrayList) itemsList);
                        adapter.finishLoading(false);
                        needRepopulate = true;
                    }
                } else {
                    // Add items to adapter
                    adapter.addAll((ArrayList) itemsList);
                    // Don't try to enlarge the adapter if we know we are at the end
                    // of the list
                    // The items are counted without the loading footer.
                    if (this.totalItems != -1 && adapter.getItems().size() >= this.totalItems) {
                        // The adapter's item count excludes the footer, so reaching totalItems
                        // stops further loads.
                        adapter.markEndReached();
                        mIsExtensible = false;
                    } else if (limit != -1 && itemsList.size() < limit) {
                        adapter.markEndReached();
                        mIsExtensible = false;
                    } else {
                        // finishLoading keeps the loading footer so that the next scroll to the
                        // bottom fetches another page.
                        adapter.finishLoading(false);
                    }
                }
            }
            mIsLoading = false;
            return needRepopulate;

        } catch (Exception e) {
            // Any failure ends paging, so a failing request is not retried on every scroll.
            e.printStackTrace();
            ExtensibleAdapter adapter = (ExtensibleAdapter) getAdapter();
            adapter.markEndReached();

            // Don't try to enlarge the adapter anymore
            mIsExtensible = false;
            mIsLoading = false;
        }
        return false;
    }
}
