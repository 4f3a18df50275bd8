/*
 * Builds a centered confirmation dialog for an order whose pay is settled straight to an Alipay
 * account. The dialog shows a payer avatar, an authorization status and cancel/confirm buttons.
 * Callers chain the setters (head image, pay name, confirm label, dismiss and cancel behaviour,
 * listener) and then call show(). The avatar, status text, confirm label and styled body text are
 * only applied to the views inside show(). A button tap optionally dismisses the dialog and then
 * reports to OnItemClickListener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.glide.GlideManager;

public class MainTiXianOrderDialog extends Dialog implements View.OnClickListener {

    private OnItemClickListener listener;
    private String sure;
    private boolean clickDismiss = true;
    int mTextAlignment = -1;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_sure;
    /**
     * Defaults to true. setCanCleTouchOut keeps this flag in step with the framework's
     * outside-touch setting, and the key listener reads it to decide whether key events are
     * swallowed.
     */
    boolean cancleTouchOut = true;
    CircleImageView iv_payHead;
    private TextView tv_shouQuanStatus;
    private String headImg;
    private String payName;

    public MainTiXianOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    public MainTiXianOrderDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    private void initview(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_miantixiantorder, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();

        // Width is 90% of the app screen width, truncated to int, so a 1080 px wide screen gives a
        // 972 px dialog. Height wraps the content.
        lp.width = (int) (ScreenUtils.getAppScreenWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_shouQuanStatus = view.findViewById(R.id.tv_shouQuanStatus);
        iv_payHead = view.findViewById(R.id.iv_payHead);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Swallow key events (e.g. back) while the dialog is not cancelable
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return cancleTouchOut ? false : true;
            }
        });
    }

    /**
     * Only stored here, because the avatar is loaded in show(). Changing it while the dialog is
     * showing takes effect on the next show() call.
     */
    public MainTiXianOrderDialog setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    /**
     * Stored for show(), where a null or empty name makes the status text fall back to 未授权.
     */
    public MainTiXianOrderDialog setPayName(String payName) {
        this.payName = payName;
        return this;
    }

    public MainTiXianOrderDialog setCanCleTouchOut(boolean cancleTouchOut) {
        this.cancleTouchOut = cancleTouchOut;
        setCanceledOnTouchOutside(cancleTouchOut);
        return this;
    }

    /**
     * Updates the button at once when its view exists, and show() re-applies the same label. A
     * non-empty value set here therefore wins over the automatic labels.
     */
    public MainTiXianOrderDialog setSure(@NonNull String sure) {
        this.sure = sure;
        if (tv_sure != null)
            tv_sure.setText(sure);
        return this;
    }

    /**
     * When false, button taps only notify the listener, and the caller must dismiss the dialog
     * itself.
     */
    public MainTiXianOrderDialog setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
        return this;
    }

    @Override
    public void show() {
        // The body text is rebuilt on every show(). Each setBold/setForegroundColor pair styles
        // the segment appended just before it, so only the two middle phrases come out bold in the
        // common_color_1e8dff colour.
        SpanUtils.with(tv_content)
                .append("此订单为").append("余时保＆支付宝联合推出").setBold().setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff))
                .append("的免提现订单, 完成后直接结算工资到支付宝, ").append("免去提现流程, 可省2元提现手续费").setBold().setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).append(", 您需要绑定支付宝才能抢单。")
                .create();
        // With no head image the load is skipped, and the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(headImg))
            GlideManager.showCircleImage(getContext(), headImg, iv_payHead, R.mipmap.icon_default_payhead, R.mipmap.icon_default_payhead);
        tv_shouQuanStatus.setText(TextUtils.isEmpty(payName) ? "未授权" : payName);
        // A label set with setSure is kept; otherwise the confirm label depends only on whether
        // headImg is empty, not on payName.
        tv_sure.setText(!TextUtils.isEmpty(sure) ? sure : (TextUtils.isEmpty(headImg) ? "授权并抢单" : "立即抢单"));
        super.show();
    }

    public MainTiXianOrderDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismissal happens before the callback, so when clickDismiss is true the listener
            // runs after the dialog has closed.
            case R.id.tv_cancle:
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onCancle();
                }

                break;
            case R.id.tv_sure:
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSure();
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onCancle();

        void onSure();
    }
}
