/*
 * Shows a payment password dialog with a title, an amount and a PasswordEditText. When the field
 * reports that the password is full through PasswordFullListener, passwordFull passes the entered
 * string on to OnChangeListener.onInputFinish. The dialog stays open after that. The caller
 * decides whether to dismiss it or call cleanPwd to clear the entry.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;

public class CustomPwdInputDialog extends Dialog implements View.OnClickListener, PasswordEditText.PasswordFullListener {
    private PasswordEditText passwordEdt;
    private TextView tv_pay_acount_title;
    private TextView tv_pay_acount;
    private ImageView iv_close;
    private OnChangeListener listener;

    public CustomPwdInputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        initview(context);
    }

    /**
     * The views are bound and the full-input callback is registered before setContentView. An
     * outside touch does not close the dialog; only iv_close does.
     */
    private void initview(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password_layout, null);
        passwordEdt = (PasswordEditText) view.findViewById(R.id.passwordEdt);
        tv_pay_acount_title = (TextView) view.findViewById(R.id.tv_pay_acount_title);
        tv_pay_acount = (TextView) view.findViewById(R.id.tv_pay_acount);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        /* 输入完成监听 */
        passwordEdt.setPasswordFullListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Hides the soft keyboard tied to the password field before dismissing.
                KeyboardUtils.hideSoftInput(passwordEdt);
                dismiss();
                break;

            case R.id.iv_delete:
                passwordEdt.deletePassword();
                break;
        }
    }


    /**
     * Clears the typed digits while the dialog stays showing, so the user can enter the password
     * again.
     */
    public void cleanPwd() {
        passwordEdt.setText("");
    }

    public CustomPwdInputDialog setAccountTitle(String title) {
        tv_pay_acount_title.setText(title);
        return this;
    }

    /**
     * Puts the currency sign at 18dp before the amount. The amount keeps the view's default size
     * because setFontSize applies only to the span before it.
     */
    public CustomPwdInputDialog setAcount(String account) {
        SpanUtils.with(tv_pay_acount)
                .append("￥").setFontSize(ConvertUtils.dp2px(18))
                .append(account)
                .create();
        return this;
    }

    public CustomPwdInputDialog setListener(OnChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called by PasswordEditText when the field is full. Nothing is sent if no listener is set.
     */
    @Override
    public void passwordFull(final String password) {
        if (listener != null) {
            listener.onInputFinish(password);
        }
    }

    public interface OnChangeListener {
        void onInputFinish(String psd);
    }
}
