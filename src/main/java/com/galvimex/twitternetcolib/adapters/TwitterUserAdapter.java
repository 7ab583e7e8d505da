/*
 * Binds TwitterUser objects to rows of a fixed layout, showing the screen name with an "@" prefix,
 * the profile image and the upper-cased name. A row is checked when the user's extraData1 equals
 * the selected value. That value starts as the stored OAuth token read in the constructor and can
 * be replaced through setSelectedName.
 */
package com.galvimex.twitternetcolib.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.foxykeep.datadroid.adapter.SimpleLayoutAdapter;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.model.TwitterUser;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;
import com.galvimex.utils.CheckableRelativeLayout;

import java.util.ArrayList;

public final class TwitterUserAdapter extends SimpleLayoutAdapter {
    private String selectedName;

    public TwitterUserAdapter(Context context, ArrayList<TwitterUser> twitterUsers) {
        super(twitterUsers);
        // Rows are compared against the stored token until setSelectedName supplies another value,
        // which may be null.
        selectedName = OAuthTokenStore.getOAuthToken(context);
    }

    public final void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.twitterUserItem;
    }

    @Override
    public final View bindView(int position, View rowView, Object o) {
        // Every item must be a TwitterUser and every row a CheckableRelativeLayout, otherwise the
        // casts below throw.
        TwitterUser item = (TwitterUser) o;
        ((TextView) rowView.findViewById(IdRes.screenName)).setText("@" + item.screenName);
        ((AsyncImageView) rowView.findViewById(IdRes.image)).setUrl(item.profileImageUrl);
        if (!TextUtils.isEmpty(item.name)) ((TextView) rowView.findViewById(IdRes.title)).setText(item.name.toUpperCase());
        // The row is checked when the user's token matches the stored one
        ((CheckableRelativeLayout) rowView).setChecked(!TextUtils.isEmpty(item.extraData1) && item.extraData1.equals(selectedName));
        return rowView;
    }
}
