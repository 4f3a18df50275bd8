/*
 * Watches every touch that passes through the layout and reports the first vertical drag of each
 * gesture that goes beyond the system touch slop to an IMoveBack listener. The down event records
 * the start point and resets the once-per-gesture flag. Every event still reaches the children
 * unchanged.
 */
package ee.cysalin.com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The root of every BaseActivity page. It watches touches on their way to the children (without
 * taking them) and reports each vertical drag beyond the touch slop once per gesture, through
 * IMoveBack.
 */
public class TouchFrameLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownY;
    private boolean mReported;
    private IMoveBack mIMoveBack;

    public TouchFrameLayout(Context context) {
        this(context, null);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIMoveBack(IMoveBack iMoveBack) {
        mIMoveBack = iMoveBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mReported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not from the last move, so a slow drag
                // is reported once its total passes the slop. For example, with a slop of 24 px, a
                // down at y 500 and a move to y 470 give dy -30, which reports moveUp true.
                float dy = ev.getY() - mDownY;
                if (!mReported && Math.abs(dy) > mTouchSlop && mIMoveBack != null) {
                    mReported = true;
                    mIMoveBack.moveBack(dy < 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface IMoveBack {
        /**
         * @param moveUp true when the finger moves up
         */
        void moveBack(boolean moveUp);
    }
}
