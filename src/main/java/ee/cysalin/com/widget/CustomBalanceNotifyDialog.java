/*
 * Shows a payment prompt with an amount, an optional tip and two buttons. All views are inflated
 * and wired in the constructor, so the chained setters can run in any order afterwards. Each
 * button dismisses the dialog and then calls the matching listener method if one is set. A touch
 * outside closes the dialog without any callback.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;

public class CustomBalanceNotifyDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener listener;
    private TextView tv_pay_acount;
    private TextView tv_cancle;
    private TextView tv_sure;
    private TextView tv_balance_tip;
    private TextView tv_pay_acount_title;

    public interface OnItemClickListener {
        void onCancle();

        void onSure();

    }

    public CustomBalanceNotifyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

        initview(context);
    }

    private void initview(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_balance_not_enough, null);
        tv_pay_acount_title = view.findViewById(R.id.tv_pay_acount_title);
        tv_pay_acount = view.findViewById(R.id.tv_pay_acount);
        tv_balance_tip = view.findViewById(R.id.tv_balance_tip);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        setContentView(view);
        // Closing by an outside touch skips both listener methods.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // The dialog is dismissed before the callback runs, in both branches.
                dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
                break;
        }
    }

    /**
     * An overload of Dialog.setTitle(CharSequence). A String argument selects this one, which
     * writes to the layout's title view, not the window title.
     */
    public CustomBalanceNotifyDialog setTitle(@NonNull String title) {
        tv_pay_acount_title.setText(title);
        return this;
    }

    public CustomBalanceNotifyDialog setCancle(@NonNull String cancle) {
        tv_cancle.setText(cancle);
        return this;
    }

    public CustomBalanceNotifyDialog setSure(@NonNull String sure) {
        tv_sure.setText(sure);
        return this;
    }

    public CustomBalanceNotifyDialog setAcount(String acount) {
        // setFontSize applies only to the span just appended. The yen sign gets 18 dp converted to
        // pixels, and the amount keeps the view's own size.
        SpanUtils.with(tv_pay_acount)
                .append("￥")
                .setFontSize(ConvertUtils.dp2px(18))
                .append(acount)
                .create();
        return this;
    }

    public CustomBalanceNotifyDialog setBalanceNotify(String notify) {

        // A null or empty tip hides the view. The non-empty branch only sets text and leaves
        // visibility as it is.
        if (TextUtils.isEmpty(notify)) {
            tv_balance_tip.setVisibility(View.GONE);
            return this;
        }
        tv_balance_tip.setText(notify);
        return this;
    }

    public CustomBalanceNotifyDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
