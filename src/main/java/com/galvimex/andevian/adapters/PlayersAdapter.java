package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Player;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.galvimex.andevian.recycler.RecyclerDataAdapter;

import java.util.ArrayList;

/**
 * Lists players in a recycler with a single row type. Every position reports type 42, which is the
 * only type that has a layout. Each item is cast to Player and handed to a PlayerViewHolder to
 * fill.
 */
public final class PlayersAdapter extends RecyclerDataAdapter {

    public PlayersAdapter(final Context context) {
        super(context, new ArrayList<Object>());
    }

    @Override
    protected final void bindItem(final BaseViewHolder holder, final Object item, final int position,
                                        final int viewType) {
        final Player player = (Player) item;
        ((PlayerViewHolder)holder).bind(player);
    }

    @Override
    protected final BaseViewHolder inflateViewHolder(final View view, final int viewType) {
        return new PlayerViewHolder(this, view);
    }

    /**
     * Only type 42 has a layout. A new row type needs a case here, or inflating it throws
     * IllegalArgumentException.
     */
    @Override
    protected final int getItemLayoutId(final int viewType) {
        switch (viewType) {
            case 42: {
                return R.layout.players_list_item;
            }
            default: {
                throw new IllegalArgumentException("Unknown view type");
            }
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        return 42;
    }
}
