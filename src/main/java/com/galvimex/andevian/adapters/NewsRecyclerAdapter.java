/*
 * Shows news rows followed by one extra row. That row is a loader while more may come, or a
 * placeholder when the list is empty. Binding the loader row asks OnMoreNewsListener for more,
 * passing the current count. addItems appends a load and turns the loader off, so each later count
 * reflects only loaded news. View types: 0 is news, 1 is loader, 2 is empty placeholder.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.galvimex.andevian.recycler.RecyclerDataAdapter;

import java.util.ArrayList;

public class NewsRecyclerAdapter extends RecyclerDataAdapter<News, BaseViewHolder> {

	private boolean hasMore = true;

	private OnMoreNewsListener newsListener;

	public NewsRecyclerAdapter(Context context, OnMoreNewsListener listener) {
		super(context, new ArrayList<News>());
		// Required because binding the loader row calls this listener.
		if (listener == null) {
			throw new IllegalArgumentException("NewsListener must not be null");
		}
		newsListener = listener;
	}

	@Override
	public int getItemCount() {
		int size = 0;
		if (!items.isEmpty()) {
			size += items.size();
		}
		// One extra row for the loader or the empty placeholder
		if (hasMore || items.isEmpty()) {
			// Example: 5 news with hasMore gives 6 rows. After addItems, the same 5 give 5 rows.
			// An empty list always gives 1 row.
			size += 1;
		}
		return size;
	}

	@Override
	protected void bindItem(BaseViewHolder holder, News item, int position, int type) {
		switch (type) {
			case 0:
				((NewsMatchViewHolder) holder).setData(position, items.size() - 1, item);
				break;
			case 1:
				if (hasMore) {
					newsListener.onMoreNewsRequested(items.size());
				}
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// Only the row just past the news can be a loader or placeholder. With an empty list that
		// is row 0.
		if (position == items.size()) {
			viewType = hasMore ? 1 : 2;
		}
		return viewType;
	}

	@Override
	protected BaseViewHolder inflateViewHolder(View v, int type) {
		BaseViewHolder viewHolder = null;
		switch (type) {
			// Unknown types fall through to a news row holder.
			default:
			case 0:
				// The card effect is off here, so setData never changes row backgrounds.
				viewHolder = new NewsMatchViewHolder(v, false);
				break;
			case 1:
				viewHolder = new NewsLoaderViewHolder(this, v);
				break;
			case 2:
				viewHolder = new NewsNoResultsViewHolder(this, v);
				break;
		}
		return viewHolder;
	}

	@Override
	protected int getItemLayoutId(int type) {
		int layoutId = R.layout.item_home_news_list;
		switch (type) {
			case 1:
				layoutId = R.layout.list_item_loader;
				break;
			case 2:
				layoutId = R.layout.list_item_no_results;
				break;
		}
		return layoutId;
	}

	/**
	 * Once off, getItemCount adds the extra row only when the list is empty, and it is then a
	 * placeholder.
	 */
	public final void disableMoreLoading() {
		hasMore = false;
		notifyDataSetChanged();
	}

	/**
	 * Empties the list, before the news of a new load are added.
	 */
	public final void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Shows the news of a load: the loader row goes, or the empty placeholder takes its place.
	 */
	public final void addItems(ArrayList<News> news) {
		if (news != null) {
			items.addAll(news);
		}
		disableMoreLoading();
	}

	public class NewsMatchViewHolder extends BaseViewHolder {
		private final boolean mCardViewEffectEnabled;
		private final TextView mNewsTitle;
		private final TextView mNewsDate;
		private final TextView mNewsText;
		private final ImageView mImageView;
		private final View mContainer;

		public NewsMatchViewHolder(View view, boolean isCardViewEffectEnabled) {
			super(view);
			mCardViewEffectEnabled = isCardViewEffectEnabled;
			mContainer = view;
			mNewsTitle = (TextView) view.findViewById(R.id.news_title);
			mNewsDate = (TextView) view.findViewById(R.id.news_date);
			mNewsText = (TextView) view.findViewById(R.id.news_text);
			mImageView = (ImageView) view.findViewById(R.id.image);
		}

		public void setData(int position, int positionLast, News item) {
			// The title is shown in upper case. The date and time are joined with " - ".
			mNewsTitle.setText(item.news_title.toUpperCase());
			mNewsDate.setText(item.news_date + " - " + item.news_heure);
			mNewsText.setText(item.excerpt);
			Glide.with(NewsRecyclerAdapter.this.getContext())
					.load(item.news_image)
					.fitCenter()
					.crossFade()
					.centerCrop()
					.into(mImageView);
			if (mCardViewEffectEnabled) {
				// Position 0 is checked first, so a single row gets the top background.
				if (position == 0) {
					mContainer.setBackgroundResource(R.drawable.news_item_background_top);
				} else if (position == positionLast) {
					mContainer.setBackgroundResource(R.drawable.news_item_background_bottom);
				} else {
					mContainer.setBackgroundResource(R.drawable.news_item_background_middle);
				}
			}
		}
	}
}
