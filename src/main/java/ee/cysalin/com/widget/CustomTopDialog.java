/*
 * Shows a caller-supplied view at the top of the screen in the MyDialog style. The window is as
 * wide as the display in pixels, and touching outside the dialog cancels it.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ee.cysalin.com.R;

public class CustomTopDialog extends Dialog {
    public CustomTopDialog(@NonNull Context context, View contentView) {
        super(context, R.style.MyDialog);
        initView(context,contentView);
    }

    private void initView(Context context ,View contentView) {
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is overridden; the height keeps whatever value the window attributes
        // already had.
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.TOP);
    }
}
