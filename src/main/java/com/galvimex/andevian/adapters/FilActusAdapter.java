/*
 * Renders the news feed list in a plain ListView-style adapter. Each news row shows a title, a
 * relative time and plain description text. The inherited items list and showNoResults flag drive
 * the view type of each position.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.ItemListAdapter;
import com.galvimex.andevian.bo.FilActus;
import com.galvimex.andevian.helpers.TimeAgoHelper;

public final class FilActusAdapter extends ItemListAdapter<FilActus> {

    public FilActusAdapter(final Context context) {
        super(context);
    }

    /**
     * Row types: any position past the last item gives 2 when showNoResults is set, else 1. Item
     * rows alternate between 3 for odd positions and 4 for even ones. With three items, positions
     * 0 to 2 give 4, 3 and 4, and position 3 gives 1 or 2.
     */
    @Override
    public final int getItemViewType(final int position) {
        return position == items.size() ? (showNoResults ? 2 : 1) : (position % 2 == 1 ? 3 : 4);

    }

    /**
     * Five types cover every value getItemViewType can return, 0 through 4.
     */
    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    @Override
    protected final View getItemView(final int position, final View reuseableView, final ViewGroup parent) {
        // A recycled row view is reused as is, so every text field below must be set again on each
        // call.
        final View view = reuseableView != null ? reuseableView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fil_actus_list, null, false);

        final FilActus act = getItem(position);

        ((TextView) view.findViewById(R.id.actus_title)).setText(act.news_title);
        ((TextView) view.findViewById(R.id.actus_date)).setText(TimeAgoHelper.timeAgoFromSeconds(view.getContext(),
                act.news_timestamp));
        ((TextView) view.findViewById(R.id.actus_text)).setText(act.news_description_clear);

        return view;
    }
}
