package ee.cysalin.com.widget.panel;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import ee.cysalin.com.R;

/**
 * A panel that slides up from the bottom of the screen over the activity. The subclass supplies
 * the content (onCreateContentView, built on the first showPanel) and may fill it in onShow
 * before calling super.onShow, which puts the panel on screen.
 */
public abstract class BasePanel {

    protected Activity mContext;
    private final boolean isAnim;
    private Dialog mDialog;

    public BasePanel(Activity activity) {
        this(activity, true);
    }

    /**
     * @param isAnim false shows and hides the panel without the slide animation
     */
    public BasePanel(Activity activity, boolean isAnim) {
        this.mContext = activity;
        this.isAnim = isAnim;
    }

    protected abstract View onCreateContentView();

    public void showPanel() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(onCreateContentView());
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!isAnim) {
                    lp.windowAnimations = 0;
                }
                window.setAttributes(lp);
            }
        }
        onShow();
    }

    /**
     * Puts the panel on screen; subclasses that override it call super last.
     */
    protected void onShow() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hidePanel() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
