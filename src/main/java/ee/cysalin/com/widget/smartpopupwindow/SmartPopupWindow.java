package ee.cysalin.com.widget.smartpopupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of a content view placed next to an anchor view: VerticalPosition and
 * HorizontalPosition say where, relative to the anchor. It does not take focus; touches outside
 * pass through.
 */
public class SmartPopupWindow extends PopupWindow {

    private SmartPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the popup at the anchor, e.g. (anchor, VerticalPosition.BELOW,
     * HorizontalPosition.ALIGN_RIGHT): under it, right edges lined up.
     */
    public void showAtAnchorView(View anchor, @VerticalPosition int verticalPos, @HorizontalPosition int horizontalPos) {
        View contentView = getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup.
        int x;
        switch (horizontalPos) {
            case HorizontalPosition.LEFT:
                x = -width;
                break;
            case HorizontalPosition.RIGHT:
                x = anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
                x = 0;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x = anchor.getWidth() - width;
                break;
            case HorizontalPosition.CENTER:
            default:
                x = (anchor.getWidth() - width) / 2;
                break;
        }
        int y;
        switch (verticalPos) {
            case VerticalPosition.ABOVE:
                y = -(anchor.getHeight() + height);
                break;
            case VerticalPosition.BELOW:
                y = 0;
                break;
            case VerticalPosition.ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y = -height;
                break;
            case VerticalPosition.CENTER:
            default:
                y = -(anchor.getHeight() + height) / 2;
                break;
        }
        PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
    }

    public static class Builder {

        private final View mContentView;

        private Builder(View contentView) {
            mContentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(contentView);
        }

        public SmartPopupWindow createPopupWindow() {
            return new SmartPopupWindow(mContentView);
        }
    }
}
