/*
 * Shows a signing-consent dialog with fixed notice text and a checkbox. Confirming only goes ahead
 * when the checkbox is ticked; otherwise a toast asks for consent and the dialog stays open. The
 * checkbox's background drawable is swapped on every change to match its checked state. Cancel
 * only closes the dialog.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ToastUtil;

public class CustomQianshuDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String cancle;
    private String sure;
    private OnItemClickListener listener;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_sure;
    private TextView tv_content;
    private CheckBox mCheckBox;
    /**
     * Fixed notice text that initview puts into tv_content.
     */
    private String content = "您即将跳转至由薪龙网和E签保提供的签约服务页面，平台将向签约服务商传输您的相关身份信息用于完成协议签约（包含身份证正反面、协议文件，身份证号）。请注意个人隐私的保护。";

    public CustomQianshuDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public CustomQianshuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    /**
     * Not chainable, unlike the other dialogs' setListener. It returns void.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The window is 80% of the app screen width with wrapped height. A touch outside cancels it.
     */
    private void initview(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_qianshu_xieyi, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        double screenWidth = ScreenUtils.getAppScreenWidth();
        attributes.width = (int) (screenWidth * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        mCheckBox = inflate.findViewById(R.id.mCheckBox);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        tv_content.setText(content);

        // The checkbox is drawn through its background, so each toggle sets ic_select when checked
        // and ic_select_no when unchecked.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mCheckBox.setBackground(context.getResources().getDrawable(isChecked ? R.mipmap.ic_select : R.mipmap.ic_select_no)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;

            case R.id.tv_sure:

                // onSure is called before dismiss, and only once consent is ticked.
                if (mCheckBox.isChecked()) {
                    if (listener != null) {
                        listener.onSure();
                    }
                    dismiss();
                } else {
                    ToastUtil.show("请同意并授权平台采集相关信息用于协议签约");
                }

                break;
        }
    }

    public interface OnItemClickListener {
        void onCancle();

        void onSure();
    }
}
