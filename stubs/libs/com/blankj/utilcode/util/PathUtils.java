/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): storage paths.
 */
package com.blankj.utilcode.util;

import android.os.Environment;

public final class PathUtils {

    private PathUtils() {
    }

    /** Absolute path of the external storage root, or "" when it is not mounted. */
    public static String getExternalStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
