/*
 * Shows a semi-transparent loading dialog with an optional message, using a custom style. The
 * message is fixed at construction and applied once in onCreate, so it cannot change afterwards.
 * The back key is handled in onKeyDown instead of the framework's cancel path.
 */
package ee.cysalin.com.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ee.cysalin.com.R;

public class MyProgressdialog extends AlertDialog {

    private Context mContext;
    private View v;
    private TextView tipTextView;
    private String msg;
    public MyProgressdialog(Context context, String msg) {
        super(context, R.style.loading_dialog);// 设置一个背景样式
        mContext = context;
        this.msg = msg;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed by returning true. Back dismisses only while the dialog is
        // showing, and it closes through dismiss rather than cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 0.8 makes the whole dialog window 80% opaque. It is set before
        // super.onCreate.
        lp.alpha = 0.8f;
        window.setAttributes(lp);
        setCancelable(false);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v= inflater.inflate(R.layout.my_progressdialog, null);
        setContentView(v);
        tipTextView = findViewById(R.id.tipTextView);
        // A null or empty message hides the text view entirely instead of leaving an empty gap.
        if(TextUtils.isEmpty(msg)) {
            tipTextView.setVisibility(View.GONE);
        }else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(msg);
        }
    }
}
