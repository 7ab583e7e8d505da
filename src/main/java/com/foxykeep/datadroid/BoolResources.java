/*
 * Exposes the library's debug-logs bool resource id as a constant.
 */
package com.foxykeep.datadroid;

public final class BoolResources {
    public static final int debugLogs = R.bool.datadroid_debug_logs;
}
