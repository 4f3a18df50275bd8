/*
 * Stand-in for the Bugly crash-report service (its servers can't be had; the served SDK uploads to them
 * as soon as it starts): keeps the settings the app starts it with and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static boolean debug;

    /**
     * No uncaught-exception handler is installed here, unlike Bugly.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}
