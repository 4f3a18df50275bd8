/*
 * Hosts a view built by the caller in a dialog with the MyDialog style that closes on an outside
 * tap.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import ee.cysalin.com.R;

/**
 * 自定义弹框
 */
public class CustomDialog extends Dialog {
    /**
     * The given view is used as is and becomes the dialog's whole content.
     */
    public CustomDialog(@NonNull Context context,View v) {
        super(context, R.style.MyDialog);
        initView(context,v);

    }

    private void initView(Context mContext,View dialogContetnt) {
        setContentView(dialogContetnt);
        setCanceledOnTouchOutside(true);
    }
}
