/*
 * Shows toasts through the application context from MainApplication.getInstance(). Plain text
 * reuses one cached Toast, so a new message replaces the visible one instead of queueing behind
 * it. showCenter keeps a second cached Toast built from layout_toast, while show(View) creates a
 * new Toast on every call.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;

public class ToastUtil {

    private static Toast toast;
    private static Toast toast2;
    private static TextView tvMessage;

    /**
     * Resolves the string resource through the application's resources, then takes the
     * CharSequence path.
     */
    public static void show(@StringRes int resId) {
        show( MainApplication.getInstance().getResources().getString(resId));
    }

    public static void show(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void show(View v){
        Toast viewToast = new Toast(MainApplication.getInstance());
        viewToast.setView(v);
        viewToast.setDuration(Toast.LENGTH_SHORT);
        viewToast.show();
    }

    public static void showCenter(CharSequence text){
        Context context = MainApplication.getInstance();
        if (toast2 == null) {
            toast2 = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            // tvMessage is cached together with toast2, so later calls only change its text.
            tvMessage = view.findViewById(R.id.tv_toast_message);
            toast2.setGravity(Gravity.CENTER_VERTICAL, 0,0);
            toast2.setView(view);
            toast2.setDuration(Toast.LENGTH_SHORT);
        }
        tvMessage.setText(text);
        toast2.show();
    }
}
