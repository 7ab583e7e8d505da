/*
 * Lays out a list of Parcelable feed items as one full-width header row holding the first item,
 * followed by rows of two items each. Subclasses fill a NewsViewHolder through bindItem and put
 * the item in the click view's tag. One shared FeedClickListener reads that tag and forwards it to
 * itemClickListener. setItems copies the caller's list into the adapter's own list and redraws
 * everything.
 */
package com.galvimex.andevian.multimedia;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedAdapter<T extends Parcelable> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list. setItems refills it, so later changes to the caller's list are not
     * seen until setItems runs again.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * A single listener instance is attached to every click view; it finds the item through the
     * view's tag.
     */
    private View.OnClickListener mClickListener = new FeedClickListener(this);
    FeedItemClickListener<T> itemClickListener;

    protected FeedAdapter() {
    }

    protected abstract void bindItem(NewsViewHolder holder, T t);

    /**
     * Clears before copying, so a null argument leaves the adapter empty with zero rows.
     */
    public final void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder result;
        switch (viewType) {
        case 0:
            View header = inflater.inflate(R.layout.list_item_news_header, parent, false);
            result = new NewsViewHolder(header, header.findViewById(R.id.news));
            ((NewsViewHolder) result).clickView.setOnClickListener(mClickListener);
            break;
        default:
            result = new NewsRowViewHolder(inflater.inflate(R.layout.list_item_news, parent, false));
            // TODO: what is the correlation between grid view type of first position and "0", and
            // get item view type for bigger then 0 position
            ((NewsRowViewHolder) result).newsLeft.clickView
                    .setOnClickListener(mClickListener);
            ((NewsRowViewHolder) result).newsRight.clickView
                    .setOnClickListener(mClickListener);
            break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps rows to items: row 0 shows item 0, and row p shows items 2p-1 and 2p. With five
        // items, row 1 shows items 1 and 2, and row 2 shows items 3 and 4.
        switch (getItemViewType(position)) {
        case 0:
            bindItem((NewsViewHolder) holder, items.get(position));
            break;
        case 1:
            NewsRowViewHolder holder1 = (NewsRowViewHolder) holder;
            bindItem(holder1.newsLeft, items.get(Math.max(position * 2 - 1, 0)));
            // With four items, row 2 has left item 3 and a right index of 4, which is past the
            // end. The right half is then made invisible but keeps its space in the row.
            if (position * 2 < items.size()) {
                holder1.newsRight.itemView.setVisibility(View.VISIBLE);
                bindItem(holder1.newsRight, items.get(position * 2));
            } else {
                holder1.newsRight.itemView.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus a row for every two remaining items. Five items give 5/2+1 = 3 rows,
        // four items give 3 rows with a half-empty last row, and one item gives only the header.
        return items.isEmpty() ? 0 : items.size() / 2 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public final void setItemClickListener(FeedItemClickListener<T> listener) {
        itemClickListener = listener;
    }

}
