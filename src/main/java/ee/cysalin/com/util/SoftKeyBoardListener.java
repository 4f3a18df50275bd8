/*
 * Watches the decor view's global layouts and compares each visible frame height with the last
 * stable one, reporting a large drop as the keyboard showing and a large rise as it hiding. The
 * baseline moves only when an event is reported, so small changes are always measured against the
 * same value. The listener is set separately and may come after construction. Events before
 * setListener are lost, but the baseline still updates.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, from the height of the visible
 * part of its window: it shrinks by the keyboard's height while the keyboard is up.
 */
public class SoftKeyBoardListener {

    /**
     * The window's visible height when no keyboard was up; 0 until first measured.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        // The layout listener is added once here and stays attached for as long as the decor view
        // lives.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Fills r with the part of the window left visible, which shrinks while the
                // keyboard covers it.
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline, and no event is sent even if the
                // keyboard is already up at that moment.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A change of more than 200 px is the keyboard; smaller ones (status bar) are not.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // Example: baseline 1800 and visible 1000 give keyBoardShow(800), and the
                        // baseline becomes 1000, so a later rise back to 1800 is reported as
                        // keyBoardHide(800).
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    // Only these two branches move the baseline; a change of 200 px or less in
                    // either direction leaves it as it was for the next comparison.
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and null silences the events.
     */
    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * @param height the keyboard's height in px
         */
        void keyBoardShow(int height);

        /**
         * height is the visible height regained, in px.
         */
        void keyBoardHide(int height);
    }
}
