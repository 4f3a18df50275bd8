/*
 * Shows a dialog that asks for a refusal reason in an EditText, with cancel and confirm buttons.
 * Confirm reads the text and hides the keyboard. If the text is empty it shows a toast and keeps
 * the dialog open; otherwise it may dismiss and then passes the text to
 * OnItemClickListener.onSure. Cancel may dismiss and then calls onCancle.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ToastUtil;

public class CustomRefuseInputDialog extends Dialog implements View.OnClickListener {

    private OnItemClickListener listener;
    /**
     * When true, both buttons close the dialog before the listener is called. It starts true.
     */
    private boolean clickDismiss = true;
    private TextView tv_cancle;
    private TextView tv_sure;
    private EditText et_inputBlack;

    public CustomRefuseInputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        initview(context);
    }

    /**
     * The 80%-of-screen-width window matches the other dialogs. An outside touch cancels it
     * without calling the listener.
     */
    private void initview(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_refuseinput_layout, null);
        et_inputBlack = inflate.findViewById(R.id.et_inputBlack);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        double screenWidth = ScreenUtils.getAppScreenWidth();
        attributes.width = (int) (screenWidth * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onCancle();
                }
                break;

            case R.id.tv_sure:

                // Read before any check, so the reason is sent exactly as typed, with no trimming.
                String inputStr = et_inputBlack.getText().toString();

                // The keyboard is hidden even when the input is rejected below.
                KeyboardUtils.hideSoftInput(et_inputBlack);

                // TextUtils.isEmpty only checks the length, so a single space " " passes and is
                // sent as the reason.
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.show("请输入你拒绝接单的原因");
                    // Returns without dismissing, so the user can type a reason and press confirm
                    // again.
                    return;
                }
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSure(inputStr);
                }
                break;
        }
    }


    public CustomRefuseInputDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onCancle();

        void onSure(String blacklist);
    }
}
