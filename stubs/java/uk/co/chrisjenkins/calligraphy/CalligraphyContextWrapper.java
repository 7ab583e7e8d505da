/*
 * Stand-in for Calligraphy's context wrapper (not served): views keep the fonts their styles
 * give them.
 */
package uk.co.chrisjenkins.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public final class CalligraphyContextWrapper {

    public static ContextWrapper wrap(Context base) {
        return new ContextWrapper(base);
    }
}
