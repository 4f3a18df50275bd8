/*
 * Keeps one static Context, set by init, and reads strings, colours, drawables and dimensions
 * through it, so code outside views can resolve resources. sContext is null until init has run,
 * and every getter dereferences it.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * Resources read by id from the application context that MainApplication passes to init(), so
 * callers need no Context of their own. Calls before init() fail.
 */
public class ResourceUtil {

    /**
     * Stored as the application context when one exists, so the static field does not hold on to
     * an Activity.
     */
    private static Context sContext;

    public static void init(Context context) {
        // Falls back to the given context itself when it reports no application context.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getString(@StringRes int resId) {
        return sContext.getResources().getString(resId);
    }

    /**
     * The string resource used as a format, e.g. "可用余额%s元" with "12" gives "可用余额12元".
     */
    public static String getString(@StringRes int resId, Object... formatArgs) {
        // formatArgs follow String.format rules, so a %s in the resource with no matching argument
        // throws.
        return sContext.getResources().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        // ContextCompat covers the difference in the colour and drawable APIs across platform
        // levels.
        return ContextCompat.getColor(sContext, resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(sContext, resId);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimen(@DimenRes int resId) {
        // Rounded to whole pixels, and a non-zero dimension comes out as at least 1 px, never 0.
        return sContext.getResources().getDimensionPixelSize(resId);
    }
}
