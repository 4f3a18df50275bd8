/*
 * Shows a PopupWindow below an anchor view, sized to reach from the anchor down to the bottom of
 * the activity's decor view.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class PopWindowUtil {

    public static void showAsDropDown(Activity context, PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        FrameLayout root = (FrameLayout) context.getWindow().getDecorView();
        int rootHeight = root.getMeasuredHeight();
        int rootHeightSpec = View.MeasureSpec.makeMeasureSpec(rootHeight, View.MeasureSpec.AT_MOST);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // 弹窗高度为锚点下方剩余的高度
        int height = View.MeasureSpec.getSize(rootHeightSpec) - location[1];
        popupWindow.setHeight(height);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
