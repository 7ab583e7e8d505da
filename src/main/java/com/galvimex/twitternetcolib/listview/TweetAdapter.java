/*
 * Binds tweets into list rows through a TweetViewHolder and sends taps on four per-row action
 * buttons to a TwitterUpdateListener. One click listener per button kind is shared by all rows;
 * the position written into each button's tag at bind time tells it which tweet to pass on. In
 * single-tweet mode the adapter reports exactly one row. LinkedTweetAdapter overrides bindItemView
 * to add link spans.
 */
package com.galvimex.twitternetcolib.listview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.abstracts.ExtensibleAdapter;
import com.galvimex.twitternetcolib.abstracts.TwitterUpdateListener;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

public class TweetAdapter extends ExtensibleAdapter<TwitterUpdate> {

	/**
	 * Loaded from a string resource by every constructor and filled in with the retweeter's name.
	 */
	protected String retweetedByFormat; 
	/**
	 * When true, getCount reports one row however many items are held.
	 */
	protected boolean mSingleTweet = false;
	/**
	 * Left null by two constructors; the click listeners then do nothing.
	 */
	protected TwitterUpdateListener actionListener;

	/**
	 * Created during instance initialisation, before the constructor body, and each keeps a
	 * reference to this adapter.
	 */
	protected OnClickListener firstActionListener = new FirstActionClickListener(this);
	protected OnClickListener secondActionListener = new SecondActionClickListener(this);
	protected OnClickListener thirdActionListener = new ThirdActionClickListener(this);
	protected OnClickListener fourthActionListener = new FourthActionClickListener(this);

	public TweetAdapter(Context context, int layoutId) {
		super(context, layoutId);
		retweetedByFormat =  context.getString(StringRes.retweetedBy);
	}
	
	public TweetAdapter(Context context, int layoutId, TwitterUpdateListener listener) {
		super(context, layoutId);
		retweetedByFormat =  context.getString(StringRes.retweetedBy);
		actionListener = listener;
	}
	
	public TweetAdapter(Context context, int layoutId, boolean isSingle) {
		super(context, layoutId);
		retweetedByFormat =  context.getString(StringRes.retweetedBy);
		mSingleTweet = isSingle;
	}
	
	public TweetAdapter(Context context, int layoutId, boolean isSingle, TwitterUpdateListener listener) {
		super(context, layoutId);
		retweetedByFormat =  context.getString(StringRes.retweetedBy);
		mSingleTweet = isSingle;
		actionListener = listener;
	}
	
	@Override
	public int getCount() {
		if(mSingleTweet) {
			return 1;
		}
		
		return super.getCount();
	}

	/**
	 * Matches by id rather than identity and removes only the first match; breaking right after
	 * the removal keeps the for-each loop from continuing over a modified list.
	 */
	public final void removeTweet(final TwitterUpdate tweet ) {
		for(TwitterUpdate update: items) {
			if(tweet.id == update.id) {
				items.remove(update);
				break;
			}
		}
		// Notifies even when no tweet matched.
		notifyDataSetChanged();
	}

	/**
	 * Inflates LayoutRes.tweetItem rather than the layout id given to the constructor. The media
	 * icon, flag icon and sensitive icon are used without null checks, so that layout must contain
	 * them.
	 */
	@Override
	protected View bindItemView(final int position, View view, final ViewGroup parent) {
		// Reuse a View if possible
		final TwitterUpdate tUpdate = getItem(position);
		final TweetViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(LayoutRes.tweetItem, parent, false);

			holder = new TweetViewHolder(this);
			holder.avatarView = (AsyncImageView) view.findViewById(IdRes.image);
			holder.nameView = (TextView) view.findViewById(IdRes.title);
			holder.time = (TextView) view.findViewById(IdRes.time);
			holder.text = (TextView) view.findViewById(IdRes.text);
			holder.screenNameView = (TextView) view.findViewById(IdRes.screenName);
			holder.retweetedByView = (TextView) view.findViewById(IdRes.retweetedBy);
			holder.mediaIcon = (ImageView) view.findViewById(IdRes.mediaIcon);
			holder.flagIcon = (ImageView) view.findViewById(IdRes.flagIcon);
			holder.sensitiveIcon = (ImageView) view.findViewById(IdRes.sensitiveIcon);
			holder.firstActionButton = view.findViewById(IdRes.firstAction);
			holder.secondActionButton = view.findViewById(IdRes.secondAction);
			holder.thirdActionButton = view.findViewById(IdRes.thirdAction);
			holder.fourthActionButton = view.findViewById(IdRes.fourthAction);

			if(holder.firstActionButton != null) {
				holder.firstActionButton.setOnClickListener(firstActionListener);
			}

			if(holder.secondActionButton != null) {
				holder.secondActionButton.setOnClickListener(secondActionListener);
			}

			if(holder.thirdActionButton != null) {
				holder.thirdActionButton.setOnClickListener(thirdActionListener);
			}

			if(holder.fourthActionButton != null) {
				holder.fourthActionButton.setOnClickListener(fourthActionListener);
			}

			view.setTag(holder);
		} else {
			// Otherwise re-use the converted view
			holder =(TweetViewHolder) view.getTag();
		}

		if(tUpdate.retweetedStatus != null) {
			holder.screenNameView.setText( "@" + tUpdate.retweetedStatus.user.screenName);

			// Setting null clears text left behind by a recycled row.
			if(!TextUtils.isEmpty(tUpdate.retweetedStatus.text)) {
				holder.text.setText(Html.fromHtml(tUpdate.retweetedStatus.text));
			} else {
				holder.text.setText(null);
			}

			String time = DateTimeUtils.getRelativeTime(parent.getContext(), tUpdate.retweetedStatus.createdAt);
			holder.time.setText(time);
			holder.avatarView.setUrl(tUpdate.retweetedStatus.user.profileImageUrl);
			if (!TextUtils.isEmpty(tUpdate.retweetedStatus.user.name)) {
                // Names are always upper-cased here; an empty name leaves the view's text
                // unchanged.
                holder.nameView.setText(tUpdate.retweetedStatus.user.name.toUpperCase());
			}
			holder.retweetedByView.setText(String.format(retweetedByFormat, tUpdate.user.name));
			holder.retweetedByView.setVisibility(View.VISIBLE);
			holder.mediaIcon.setVisibility(tUpdate.retweetedStatus.media == null? View.GONE : View.VISIBLE);
		} else {
			holder.screenNameView.setText( "@" + tUpdate.user.screenName);
			if (!TextUtils.isEmpty(tUpdate.text)) {
				holder.text.setText(Html.fromHtml(tUpdate.text));
			}
			else {
				holder.text.setText(null);
			}

			String time = DateTimeUtils.getRelativeTime(parent.getContext(), tUpdate.createdAt);
			holder.time.setText(time);
			holder.avatarView.setUrl(tUpdate.user.profileImageUrl);
			holder.retweetedByView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(tUpdate.user.name)) {
                holder.nameView.setText(tUpdate.user.name.toUpperCase());
			}
			// The icon shows whenever the media list is non-null.
			holder.mediaIcon.setVisibility(tUpdate.media == null ? View.GONE : View.VISIBLE);
		}

		holder.flagIcon.setVisibility( tUpdate.isRetweet() ? View.VISIBLE : View.GONE);
		holder.sensitiveIcon.setVisibility( tUpdate.favorited ? View.VISIBLE : View.GONE);

		// Retagged on every bind because recycled views move between positions.
		if(holder.firstActionButton != null) {
			holder.firstActionButton.setTag(position);
		}

		if(holder.secondActionButton != null) {
			holder.secondActionButton.setTag(position);
		}

		if(holder.thirdActionButton != null) {
			holder.thirdActionButton.setTag(position);
		}

		if(holder.fourthActionButton != null) {
			holder.fourthActionButton.setTag(position);
		}

		return view;
	}

}
