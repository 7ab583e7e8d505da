/*
 * Shows one tweet: it inflates its layout and fills in the avatar, names, formatted text, relative
 * age, action-button states and the first attached photo, and it reports action-button taps. All
 * four buttons share one FeedButtonClickListener. That listener reads the tweet and the action
 * listener from package-visible fields, so each tap reports whichever tweet setTwitterFeed last
 * bound. The hashtag and mention listener is handed to the text formatter when a tweet is bound,
 * so it must be set before setTwitterFeed to take effect.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.helpers.TweetTextFormatter;
import com.galvimex.twitternetcolib.model.MediaEntity;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TwitterFeedView extends FrameLayout {

    public static final int ANSWER = 0;
    public static final int RETWEET = 1;
    public static final int FAVORITE = 2;
    public static final int MORE = 3;

    /**
     * Maps each action button's view id to the action constant reported to TweetActionListener;
     * filled once in the static block.
     */
    static final Map<Integer, Integer> sIdMap = new HashMap<>();

    static {
        sIdMap.put(R.id.answer_btn, ANSWER);
        sIdMap.put(R.id.retweet_button, RETWEET);
        sIdMap.put(R.id.favorite_btn, FAVORITE);
        sIdMap.put(R.id.more_btn, MORE);
    }

    /**
     * Tweet last bound by setTwitterFeed; it is null until then and is passed as it stands with
     * every button click.
     */
    TwitterUpdate mUpdate;

    TweetActionListener mListener;

    private ImageView mLogo;

    private TextView mName;
    private TextView mAccountName;
    private TextView mText;
    private TextView mTime;

    private ImageView mImage;

    private View mAnswer;
    private View mRetweet;
    private View mFavorite;
    private View mMore;

    /**
     * Created by the field initializer, which runs before any constructor body, so it is ready
     * when the buttons are wired.
     */
    private View.OnClickListener mClickListener = new FeedButtonClickListener(this);
    private HashNameClickListener mOnNameHashTagClickListener;

    public TwitterFeedView(Context context) {
        super(context);
        // All three constructors do the same inflate and lookups; the layout must contain every id
        // looked up here, because the button views are used at once.
        LayoutInflater.from(getContext()).inflate(R.layout.view_twitter, this);
        mLogo = (ImageView) findViewById(R.id.logo);
        mImage = (ImageView) findViewById(R.id.image);
        mName = (TextView) findViewById(R.id.name);
        mAccountName = (TextView) findViewById(R.id.account_name);
        mTime = (TextView) findViewById(R.id.time);
        mText = (TextView) findViewById(R.id.text);

        mAnswer = findViewById(R.id.answer_btn);
        mAnswer.setOnClickListener(mClickListener);

        mRetweet = findViewById(R.id.retweet_button);
        mRetweet.setOnClickListener(mClickListener);

        mFavorite = findViewById(R.id.favorite_btn);
        mFavorite.setOnClickListener(mClickListener);

        mMore = findViewById(R.id.more_btn);
        mMore.setOnClickListener(mClickListener);
    }

    public TwitterFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_twitter, this);
        mLogo = (ImageView) findViewById(R.id.logo);
        mImage = (ImageView) findViewById(R.id.image);
        mName = (TextView) findViewById(R.id.name);
        mAccountName = (TextView) findViewById(R.id.account_name);
        mTime = (TextView) findViewById(R.id.time);
        mText = (TextView) findViewById(R.id.text);

        mAnswer = findViewById(R.id.answer_btn);
        mAnswer.setOnClickListener(mClickListener);

        mRetweet = findViewById(R.id.retweet_button);
        mRetweet.setOnClickListener(mClickListener);

        mFavorite = findViewById(R.id.favorite_btn);
        mFavorite.setOnClickListener(mClickListener);

        mMore = findViewById(R.id.more_btn);
        mMore.setOnClickListener(mClickListener);
    }

    public TwitterFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_twitter, this);
        mLogo = (ImageView) findViewById(R.id.logo);
        mImage = (ImageView) findViewById(R.id.image);
        mName = (TextView) findViewById(R.id.name);
        mAccountName = (TextView) findViewById(R.id.account_name);
        mTime = (TextView) findViewById(R.id.time);
        mText = (TextView) findViewById(R.id.text);

        mAnswer = findViewById(R.id.answer_btn);
        mAnswer.setOnClickListener(mClickListener);

        mRetweet = findViewById(R.id.retweet_button);
        mRetweet.setOnClickListener(mClickListener);

        mFavorite = findViewById(R.id.favorite_btn);
        mFavorite.setOnClickListener(mClickListener);

        mMore = findViewById(R.id.more_btn);
        mMore.setOnClickListener(mClickListener);
    }

    public void setTwitterFeed(TwitterUpdate update) {
        mUpdate = update;

        // Loads the avatar with Picasso from the profile URL after deleting every occurrence of
        // "_normal" from it.
        Picasso.with(getContext()).load(update.user.profileImageUrl.replaceAll("_normal", "")).into(mLogo);
        mName.setText(update.user.name);
        mAccountName.setText("@" + update.user.screenName);
        mText.setText(TweetTextFormatter.formatTweetText(update.text, mOnNameHashTagClickListener));
        // Without a LinkMovementMethod, clickable spans in the text would not react to taps.
        mText.setMovementMethod(LinkMovementMethod.getInstance());
        mTime.setText(timeAgo(update.createdAt));

        // A retweeted tweet shows its retweet button activated and disabled, while the favorite
        // button only reflects its state and stays enabled.
        mRetweet.setActivated(update.retweeted);
        mRetweet.setEnabled(!update.retweeted);

        mFavorite.setActivated(update.favorited);

        if (update.media != null) {
            // Show the first photo attached to the tweet, if any
            Iterator<MediaEntity> iterator = update.media.iterator();
            while (iterator.hasNext()) {
                MediaEntity media = iterator.next();
                // Only photo entities count, matched case-insensitively; returning here skips the
                // hide below, which is the last step of the method.
                if ("photo".equalsIgnoreCase(media.type)) {
                    Picasso.with(getContext()).load(media.mediaUrl).into(mImage);
                    mImage.setVisibility(View.VISIBLE);
                    return;
                }
            }
            mImage.setVisibility(View.GONE);
        } else {
            mImage.setVisibility(View.GONE);
        }
    }

    public void setOnButtonClickListener(TweetActionListener listener) {
        mListener = listener;
    }

    public void setOnHashNamesClickListener(HashNameClickListener nameClickListener) {
        mOnNameHashTagClickListener = nameClickListener;
    }

    /**
     * Turns a creation time in epoch milliseconds into the largest whole unit that stays under its
     * limit, truncating at each division: 5,000,000 ms ago becomes 5000 s, then 83 m, then 1 h,
     * which is under 24, giving "1 h"; 100 hours gives "4 d".
     */
    private String timeAgo(long createdAt) {
        long current = System.currentTimeMillis();

        long second = 1000;

        long ago = current - createdAt;
        if ((ago = ago / second) < 60) {
            return ago + " s";
        } else if ((ago = ago / 60) < 60) {
            return ago + " m";
        } else if ((ago = ago / 60) < 24) {
            return ago + " h";
        }
        return (ago / 24) + " d";
    }
}
