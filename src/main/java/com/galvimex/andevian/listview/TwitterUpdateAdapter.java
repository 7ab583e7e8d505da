/*
 * Adapter that renders TwitterUpdate items as tweet rows, built on ExtensibleAdapter with
 * list_item_loader given to its constructor. bindItemView caches each row's views in a
 * TweetViewHolder and fills them from either the retweeted status or the tweet itself. removeTweet
 * drops an item by id and refreshes the list.
 */
package com.galvimex.andevian.listview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.galvimex.andevian.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.twitternetcolib.abstracts.ExtensibleAdapter;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

public final class TwitterUpdateAdapter extends ExtensibleAdapter<TwitterUpdate> {

    /**
     * When true, getCount reports a single row however many items the adapter holds.
     */
    private boolean mSingleTweet = false;

    /**
     * Filled with the retweeting user's name through String.format; read once from resources in
     * the constructor.
     */
    private String retweetFormat;

    public TwitterUpdateAdapter(Context context) {
        super(context, R.layout.list_item_loader);
        retweetFormat = context.getString(R.string.twitter_item_retweet_par);
    }

    @Override
    public final int getCount() {
        return mSingleTweet ? 1 : super.getCount();
    }

    public final void removeTweet(TwitterUpdate tweet) {
        // Matches by id rather than by object identity and removes only the first match. Breaking
        // right after the remove keeps the for-each loop from advancing its iterator past the
        // structural change.
        for (TwitterUpdate item : items) {
            if (tweet.id == item.id) {
                items.remove(item);
                break;
            }
        }

        // Runs even when no id matched, so the list is redrawn either way.
        notifyDataSetChanged();
    }

    private static String formatTime(Context context, long mills) {
        DateTimeUtils.getDateTime(context, mills);
        return "TIME";
    }

    @Override
    protected final View bindItemView(int position, View convertView, ViewGroup parent) {
        TwitterUpdate update = getItem(position);

        TweetViewHolder holder;
        // A null convertView means there is no row to recycle, so the views are inflated and
        // looked up once. Otherwise the holder stored as the tag at inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twitter, null);

            holder = new TweetViewHolder(this);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.account = (TextView) convertView.findViewById(R.id.account);
            holder.retweetedBy = (TextView) convertView.findViewById(R.id.retweeted_by);
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.retweetedIcon = (ImageView) convertView.findViewById(R.id.retweeted);
            holder.favoritedIcon = (ImageView) convertView.findViewById(R.id.favorited);

            convertView.setTag(holder);
        } else {
            holder = (TweetViewHolder) convertView.getTag();
        }

        // For a retweet, the account, text, time, avatar, name and photo come from the original
        // status, and only the retweeted-by line names the retweeting user.
        if (update.retweetedStatus != null) {
            holder.account.setText("@" + update.retweetedStatus.user.screenName);
            holder.text.setText(Html.fromHtml(update.retweetedStatus.text));

            String time = formatTime(parent.getContext(), update.retweetedStatus.createdAt);
            holder.time.setText(time);

            holder.image.setUrl(update.retweetedStatus.user.profileImageUrl);

            // An empty or null name leaves the title untouched, so a recycled row keeps whatever
            // title it showed before.
            if (!TextUtils.isEmpty(update.retweetedStatus.user.name)) {
                holder.title.setText(update.retweetedStatus.user.name.toUpperCase());
            }

            holder.retweetedBy.setText(String.format(retweetFormat, update.user.name));
            holder.retweetedBy.setVisibility(View.VISIBLE);

            if (update.retweetedStatus.media != null) {
                holder.photo.setVisibility(View.VISIBLE);
            } else {
                holder.photo.setVisibility(View.GONE);
            }
        } else {
            holder.account.setText("@" + update.user.screenName);

            holder.text.setText(Html.fromHtml(update.text));

            String time = formatTime(parent.getContext(), update.createdAt);
            holder.time.setText(time);

            holder.image.setUrl(update.user.profileImageUrl);

            // Hidden here because a recycled row may still show this line from an earlier retweet.
            holder.retweetedBy.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(update.user.name)) {
                holder.title.setText(update.user.name.toUpperCase());
            }

            if (update.media != null) {
                holder.photo.setVisibility(View.VISIBLE);
            } else {
                holder.photo.setVisibility(View.GONE);
            }
        }
        // Both icons follow the outer update's own flags, not those of the retweeted status.
        holder.retweetedIcon.setVisibility(update.isRetweet() ? View.VISIBLE : View.GONE);
        holder.favoritedIcon.setVisibility(update.favorited ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
