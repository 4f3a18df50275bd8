/*
 * Stand-in for AndroidAutoSize 1.x (not served): me.jessyan.autosize.AutoSize. The app calls
 * initCompatMultiProcess from Application.onCreate; this stand-in records that the library was
 * started (and with which application context) and adapts nothing: screen density stays the
 * platform's.
 */
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {

    private static Context sApplication;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        sApplication = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }
}
