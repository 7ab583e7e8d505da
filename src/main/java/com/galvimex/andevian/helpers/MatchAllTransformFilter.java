/*
 * Linkify filter that returns the whole matched text, so a leading @ or # stays in the link.
 */
package com.galvimex.andevian.helpers;

import android.text.util.Linkify;

import java.util.regex.Matcher;

final class MatchAllTransformFilter implements Linkify.TransformFilter {
    @Override
    public String transformUrl(Matcher pMatcher, String pUrl) {
        return pMatcher.group();
    }
}
