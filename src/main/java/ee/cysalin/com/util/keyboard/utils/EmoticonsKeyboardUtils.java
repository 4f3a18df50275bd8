/*
 * Static helpers for an Activity's window: a bit test of its full-screen flag, and hiding the soft
 * keyboard through the InputMethodManager. Neither keeps any state.
 */
package ee.cysalin.com.util.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class EmoticonsKeyboardUtils {

    /**
     * Whether the activity's window hides the status bar (full screen).
     */
    public static boolean isFullScreen(Activity activity) {
        // The flag bit is masked out of the window's flags; any other flags set alongside it do
        // not affect the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void closeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token that the input
            // method needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
