/*
 * A URL span that routes clicks on mention and hashtag links to a listener, with any other URL
 * left to the standard URLSpan click behavior.
 */
package com.galvimex.andevian.views;

import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

public class CustomTwitterURLSpan extends URLSpan {
    private HashNameClickListener listener;

    public CustomTwitterURLSpan(String url, HashNameClickListener listener) {
        super(url);
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(getURL());
        switch (uri.getScheme()) {
            case "twitter_mention":
                String mention = uri.toString().substring(uri.getScheme().length() + 3);
                // Without a listener, a mention or hashtag click does nothing, and it never falls
                // back to opening the URL.
                if (this.listener != null) {
                    this.listener.onMentionClick(mention);
                }
                break;
            case "twitter_hashtag":
                String hashtag = uri.toString().substring(uri.getScheme().length() + 3);
                if (this.listener != null) {
                    this.listener.onHashtagClick(hashtag);
                }
                break;
            default:
                // URLSpan's default opens the URL with a view intent.
                super.onClick(widget);
        }
    }
}
