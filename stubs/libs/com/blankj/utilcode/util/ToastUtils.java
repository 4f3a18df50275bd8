/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): toasts with a gravity that, once set, applies to every later toast shown
 * through this class.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    private static final int NO_GRAVITY = -1;
    private static int sGravity = NO_GRAVITY;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /** Position of the toasts shown from now on (android.view.Gravity constants). */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(final CharSequence text) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call makes a new toast and leaves any earlier one showing; the library
                // cancels the earlier one first.
                Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
                if (sGravity != NO_GRAVITY) {
                    toast.setGravity(sGravity, sXOffset, sYOffset);
                }
                toast.show();
            }
        });
    }
}
