/*
 * Saves and reads string values in one private preferences file whose name is fixed in FILE_NAME,
 * opening it through whatever Context the caller passes. Writes go through apply, so they are
 * visible in memory at once and reach disk in the background.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's one SharedPreferences file. SharedPrederencesUtils.SharedPrederencesUtil
 * reads and writes the same file through this class.
 */
public class SharePreferenceUtil {

    /**
     * Changing this name points reads at a different, empty file, and earlier values stay behind
     * in the old one.
     */
    private static final String FILE_NAME = "ee.cysalin.com_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * defValue is returned when nothing is stored under key.
     */
    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }
}
