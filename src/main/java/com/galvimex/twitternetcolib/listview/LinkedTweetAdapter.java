/*
 * Binds tweets like TweetAdapter but also turns photo and URL entities in the text into clickable
 * spans and shows the first photo in a media image view. bindItemView builds or reuses a
 * LinkedTweetViewHolder, fills the fields from the retweeted status when there is one, and tags
 * the action buttons with the position. It then hands the decoded text to buildLinkedText. The
 * media icon, flag, sensitive icon, media image and action buttons are null-checked, so the layout
 * may leave them out.
 */
package com.galvimex.twitternetcolib.listview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.abstracts.TwitterUpdateListener;
import com.galvimex.twitternetcolib.model.MediaEntity;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.UrlEntity;

public final class LinkedTweetAdapter extends TweetAdapter {

	// defines if we want to upper case the names
	private boolean upperCaseNames = true;

	public LinkedTweetAdapter(Context context, int layoutId, TwitterUpdateListener listener) {
		super(context, layoutId, listener);
	}

	public LinkedTweetAdapter(Context context, int layoutId, boolean isSingle, TwitterUpdateListener listener) {
		super(context, layoutId, isSingle, listener);
	}

	@Override
	protected final View bindItemView(final int position, View view, final ViewGroup parent) {
		// Reuse a View if possible
		final TwitterUpdate tUpdate = getItem(position);
		final LinkedTweetViewHolder holder;
		// Click listeners are attached only when a view is inflated, because they read the
		// position from the button tag at click time; recycled views only need retagging.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(LayoutRes.tweetItem, parent, false);

			holder = new LinkedTweetViewHolder(this);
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
			holder.mediaImage = (AsyncImageView) view.findViewById(IdRes.mediaImage);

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

			// The row view's tag holds the holder, while each button's own tag holds the position,
			// so the two uses do not clash.
			view.setTag(holder);
		} else {
			// Otherwise re-use the converted view
			holder =(LinkedTweetViewHolder) view.getTag();
		}

		// For a retweet the row shows the original author's name, avatar, time and media, and the
		// retweeter appears only in the "retweeted by" line.
		if(tUpdate.retweetedStatus != null) {
			holder.screenNameView.setText( "@" + tUpdate.retweetedStatus.user.screenName);

			String time = DateTimeUtils.getRelativeTime(parent.getContext(), tUpdate.retweetedStatus.createdAt);
			holder.time.setText(time);
			holder.avatarView.setUrl(tUpdate.retweetedStatus.user.profileImageUrl);
			if (!TextUtils.isEmpty(tUpdate.retweetedStatus.user.name)) {
				if (upperCaseNames) {
					holder.nameView.setText(tUpdate.retweetedStatus.user.name.toUpperCase());
				}
				else {
					holder.nameView.setText(tUpdate.retweetedStatus.user.name);
				}
			}
			// The resource format string receives the retweeting user's name.
			holder.retweetedByView.setText(String.format(retweetedByFormat, tUpdate.user.name));
			holder.retweetedByView.setVisibility(View.VISIBLE);
			if (holder.mediaIcon != null) {
				// The icon shows whenever the media list is non-null, even if it is empty.
				holder.mediaIcon.setVisibility(tUpdate.retweetedStatus.media == null ? View.GONE : View.VISIBLE);
			}
		} else {
			holder.screenNameView.setText( "@" + tUpdate.user.screenName);

			String time = DateTimeUtils.getRelativeTime(parent.getContext(), tUpdate.createdAt);
			holder.time.setText(time);
			holder.avatarView.setUrl(tUpdate.user.profileImageUrl);
			holder.retweetedByView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(tUpdate.user.name)){
				if (upperCaseNames) {
					holder.nameView.setText(tUpdate.user.name.toUpperCase());
				}
				else {
					holder.nameView.setText(tUpdate.user.name);
				}
			}
			if (holder.mediaIcon != null) {
				holder.mediaIcon.setVisibility(tUpdate.media == null ? View.GONE : View.VISIBLE);
			}
		}

		if (holder.flagIcon != null) {
			holder.flagIcon.setVisibility( tUpdate.isRetweet() ? View.VISIBLE : View.GONE);
		}
		if (holder.sensitiveIcon != null) {
			holder.sensitiveIcon.setVisibility( tUpdate.favorited ? View.VISIBLE : View.GONE);
		}

		// Retagged on every bind because a recycled view may now show a different position.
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

		// Linked text always comes from the original tweet when this is a retweet.
		TwitterUpdate update = tUpdate.retweetedStatus == null ? tUpdate : tUpdate.retweetedStatus;
		// HTML in the text is decoded to a plain string before links are searched for in it; empty
		// or null text becomes an empty string.
		String text = TextUtils.isEmpty(update.text) ? "" : Html.fromHtml(update.text).toString();
		SpannableStringBuilder spannableStringBuilder = buildLinkedText(parent, update, holder, text);
		holder.text.setText(spannableStringBuilder);
		// Lets the TextView pass taps to the spans that buildLinkedText set.
		holder.text.setMovementMethod(LinkMovementMethod.getInstance());

		return view;
	}

	/**
	 * Copies the text into a builder, swaps the first photo URL found in the text for its display
	 * URL with a MediaLinkSpan, and fills the media image from the first photo entity. It then
	 * does the same for each http URL entity with a UrlLinkSpan, and hides the media image if no
	 * photo was shown.
	 */
	private SpannableStringBuilder buildLinkedText(ViewGroup parent, TwitterUpdate update, LinkedTweetViewHolder holder, String source) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(source);
		// Records whether the media image view got a photo, so it can be cleared at the end
		// otherwise.
		boolean isMediaDone = false;
		if (update.media != null && update.media.size() != 0) {
			for (MediaEntity me : update.media) {
				if (me.isPhoto()) {
					String expandedUrl = me.expandedUrl;
					if (!isMediaDone && holder.mediaImage != null) {
						isMediaDone = true;
						holder.mediaImage.setUrl(me.mediaUrl);
						holder.mediaImage.setVisibility(View.VISIBLE);
					}
					// The source string is still unchanged here, so its offsets match the builder
					// for this single replacement.
					int start = source.indexOf(me.url);
					if (start != -1) {
						MediaLinkSpan span = new MediaLinkSpan(this, expandedUrl, parent);
						spannableStringBuilder.replace(start, start + me.url.length(), me.displayUrl);
						spannableStringBuilder.setSpan(span, start, start + me.displayUrl.length(), 0);
						// The loop stops after the first photo URL replaced in the text; later
						// photos get no span.
						break;
					}
				}
			}
		}
		if (update.urls != null && update.urls.size() != 0) {
			for (UrlEntity ue : update.urls) {
				// Expanded URLs that do not start with "http" are left as plain text.
				if (!ue.expandedUrl.startsWith("http")) continue;
				String expandedUrl = ue.expandedUrl;
				int start = source.indexOf(ue.url);
				if (start != -1) {
					UrlLinkSpan span = new UrlLinkSpan(this, expandedUrl, parent);
					// Applying the same replacement to source keeps later indexOf results in line
					// with the builder: a 14-character url at index 5 replaced by a 7-character
					// display URL shifts everything after it by −7 in both strings.
					source = source.replaceFirst(ue.url, ue.displayUrl);
					spannableStringBuilder.replace(start, start + ue.url.length(), ue.displayUrl);
					spannableStringBuilder.setSpan(span, start, start + ue.displayUrl.length(), 0);
				}
			}
		}
		// Clears and hides the image so a recycled row does not keep the previous tweet's photo.
		if (!isMediaDone && holder.mediaImage != null) {
			holder.mediaImage.setUrl(null);
			holder.mediaImage.setVisibility(View.GONE);
		}
		return spannableStringBuilder;
	}
}
