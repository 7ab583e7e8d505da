/*
 * Turns a tweet's HTML text into a Spannable whose mentions, hashtags and web addresses are
 * clickable spans reporting to a HashNameClickListener. Linkify first adds plain URLSpans. Then
 * each URLSpan, including links already in the HTML, is replaced by a CustomTwitterURLSpan over
 * the same range.
 */
package com.galvimex.andevian.helpers;

import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;

import com.galvimex.andevian.views.CustomTwitterURLSpan;
import com.galvimex.andevian.views.HashNameClickListener;

import java.util.regex.Pattern;

public final class TweetTextFormatter {

    private static Pattern sMentionPattern = Pattern.compile("@([\\w-]+)");

    private static Pattern sHashtagPattern = Pattern.compile("#([\\w-]+)");

    private static Pattern sWebUrlPattern = Patterns.WEB_URL;

    private static Linkify.TransformFilter sTransformFilter = new MatchAllTransformFilter();

    public static Spannable formatTweetText(final String pHtmlText, final HashNameClickListener pHashNameClickListener) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(pHtmlText));

        Linkify.addLinks(spannable, sMentionPattern, "twitter_mention://", null, sTransformFilter);
        Linkify.addLinks(spannable, sHashtagPattern, "twitter_hashtag://", null, sTransformFilter);
        Linkify.addLinks(spannable, sWebUrlPattern, null, null, sTransformFilter);

        // strip existing url spans to apply our custom span
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        // This must run after all three Linkify passes so their spans are collected too; each
        // replacement reuses the old span's URL, start and end.
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new CustomTwitterURLSpan(span.getURL(), pHashNameClickListener), start, end, 0);
        }
        return spannable;
    }
}
