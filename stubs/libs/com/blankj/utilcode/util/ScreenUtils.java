/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): screen sizes in pixels, from the default display of the application
 * (Utils.init).
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Display display() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /** Full physical width, system bars included. */
    public static int getScreenWidth() {
        Point point = new Point();
        display().getRealSize(point);
        return point.x;
    }

    /** Full physical height, system bars included. */
    public static int getScreenHeight() {
        Point point = new Point();
        display().getRealSize(point);
        return point.y;
    }

    /** Width available to the app (without system decorations). */
    public static int getAppScreenWidth() {
        Point point = new Point();
        display().getSize(point);
        return point.x;
    }
}
