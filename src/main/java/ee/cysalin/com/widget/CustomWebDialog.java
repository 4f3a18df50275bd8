/*
 * Shows a bottom-anchored web page dialog whose confirm button stays disabled through a
 * five-second countdown before it can be pressed. The constructor inflates the layout, sizes the
 * window and loads mUrl, adding the login token and user id when a user is logged in. show()
 * starts a handler that ticks once a second and rewrites the confirm label until it enables the
 * button. dismiss() and detachment destroy the web view and stop the handler, so the next show()
 * rebuilds the views through initview and re-applies the stored WebCallback. Button taps dismiss
 * first and then report to the OnItemClickListener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.web.WebCallback;
import ee.cysalin.com.base.web.X5WebView;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.UserUtil;

/**
 * 两边有选择的dialog提示
 */
public class CustomWebDialog extends Dialog implements View.OnClickListener {
    private View tv_delete;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_sure;
    private View v_center_divider;
    private SpannableString content;
    private OnItemClickListener listener;
    /**
     * Checked in onClick before dismissing; no method here changes it, so every tap dismisses.
     */
    private boolean clickDismiss=true;
    private String title, cancle, sure;
    /**
     * Created by show() and cleared only by dismiss() or detachment; while it is non-null, show()
     * starts no new countdown.
     */
    MyHandle handle;
    /**
     * Seconds left in the confirm countdown; reset to 5 whenever the handler is created, released
     * or finishes.
     */
    int count=5;
    protected X5WebView mWebView;
    protected String mUrl;
    private WebCallback mWebCallback;

    public CustomWebDialog(@NonNull Context context, @StyleRes int theme,String mUrl) {
        super(context, theme);
        this.mUrl = mUrl;
        initview(context);
    }

    public CustomWebDialog(@NonNull Context context,String url) {
        this(context, R.style.MyDialog,url);
    }

    /**
     * Called from the constructor and again from show() after dismiss() has nulled mWebView, so it
     * must be safe to repeat: it replaces the content view, re-finds every view and reloads mUrl.
     */
    private void initview(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_web_layout, null);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Full app width and 60% of screen height; a 1920 px tall screen gives a 1152 px dialog,
        // held at the bottom by the gravity above.
        lp.width = (int) (ScreenUtils.getAppScreenWidth() * 1);
        lp.height = (int) (ScreenUtils.getScreenHeight()*0.6);
        window.setAttributes(lp);



        tv_delete = view.findViewById(R.id.tv_delete);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        v_center_divider = view.findViewById(R.id.v_center_divider);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        mWebView = (X5WebView) view.findViewById(R.id.webview);
        loadUrl();
    }
    /**
     * Called with false when a countdown starts and with true when it ends; the colour switches
     * between the active and grey resources so the state is visible as well as enforced.
     */
    public CustomWebDialog setSureEnable(boolean enable) {
        setCanceledOnTouchOutside(false);
        tv_sure.setEnabled(enable);
        tv_sure.setTextColor(getContext().getResources().getColor(enable?R.color.common_color_1e8dff:R.color.text_color_666666));
        return this;
    }
    @Override
    public void show() {
        if (mWebView == null) {
            initview(getContext());
            setWebCallback(mWebCallback);
        }
        // With count 5 the first tick comes after one second, so the button stays disabled for
        // about five seconds.
        if (handle == null) {
            handle = new MyHandle();
            setSureEnable(false);
            count=5;
            handle.sendEmptyMessageDelayed(0, 1000);
        }
        // Visibility follows only the fields set by setTitle, setCancle, setSure and
        // setContentText. Views are hidden here but never made visible again.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancle)) {
            tv_cancle.setText(cancle);
        } else {
            tv_cancle.setVisibility(View.GONE);
            v_center_divider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        } else {
            tv_sure.setVisibility(View.GONE);
            v_center_divider.setVisibility(View.GONE);
        }
        super.show();
    }

    /**设置文字
     * @param title 标题
     * @param cancel 取消
     * @param sure 确定
     */
    public CustomWebDialog setContentText(String title,String url, String cancel, String sure,WebCallback callback) {
         // Writes the views directly and also stores the fields, so show() keeps them.
         this.title = title;
         this.cancle = cancel;
         this.sure = sure;
         tv_title.setText(title);
         tv_cancle.setText(cancel);
         tv_sure.setText(sure);
         // Stores the callback even when the web view is gone, so show() can re-apply it after a
         // rebuild.
         setWebCallback(callback);
        // Reloads at once, replacing the page loaded from the constructor's URL.
        setUrl(url);
        return this;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history; only when there is none does it fall through to
        // the dialog's default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param title 标题
     * @return 返回dialog
     */
    public CustomWebDialog setTitle(@NonNull String title) {
        this.title = title;

        return this;
    }


    /**
     * @param cancle 取消文字
     * @return 返回dialog
     */
    public CustomWebDialog setCancle(@NonNull String cancle) {

        this.cancle = cancle;
        return this;
    }

    /**
     * @param sure 确认按钮文字
     * @return 返回dialog
     */
    public CustomWebDialog setSure(@NonNull String sure) {
        this.sure = sure;
        // Writing the view directly is how each countdown tick updates the button; the field also
        // keeps the text for show().
        if (tv_sure!=null){
            tv_sure.setText(sure);
        }

        return this;
    }

    public CustomWebDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The close view and cancel button share this path. Dismissal runs before the
            // listener, so the web view is already destroyed when onCancle or onSure is called.
            case R.id.tv_delete:
            case R.id.tv_cancle:
                if (clickDismiss){
                    this.dismiss();
                }                if (listener != null) {

                    listener.onCancle();
                }
                break;
            case R.id.tv_sure:
                if (clickDismiss){
                    this.dismiss();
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



    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
        loadUrl();
    }

    public void loadUrl() {
        if (!NetworkUtils.isConnected() || mWebView == null)
            return;

        StringBuffer newUrl = new StringBuffer(mUrl);
        if (newUrl.indexOf("http") < 0) {
            newUrl.insert(0, "https://");
        }
        if (UserUtil.getInstance().isLogin()) {
            if (!newUrl.toString().contains("?")) {
                newUrl.append("?");
            } else if (newUrl.lastIndexOf("?") < newUrl.length() - 1) {
                newUrl.append("&");
            }
            newUrl.append("token=").append(UserUtil.getInstance().getToken());
            newUrl.append("&id=").append(UserUtil.getInstance().getUser().getId());
        }

        // 只记录原始地址，避免把token写进日志
        LogUtil.i(mUrl);
        mWebView.disableLocalJsInterface(newUrl.toString());
        mWebView.loadUrl(newUrl.toString());
    }

    public void setWebCallback(WebCallback callback) {
        this.mWebCallback = callback;
        // Attached only when both exist; otherwise the field waits for show() to apply it after
        // initview.
        if (mWebView != null && mWebCallback != null) {
            mWebView.setWebCallback(mWebCallback);
        }
    }

    /**
     * Same cleanup as dismiss(), for when the window goes away without dismiss(); nulling handle
     * lets the next show() start a fresh countdown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
            handle = null;
            count=5;
        }
    }

    @Override
    public void dismiss() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
            handle = null;
            count=5;
        }
        super.dismiss();
    }

    /**
     * Ticks on the looper of the thread that called show(). From count 5 the ticks show the
     * countdown label with 4, 3, 2, 1, then the fifth tick reaches 0, enables the button and sets
     * the final label. handle stays set afterward, so later show() calls do not restart the
     * countdown until dismiss or detach clears it.
     */
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count--;
            if (count > 0) {
                setSure("倒计时" + count);
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                setSureEnable(true);
                setSure("同意本订单规则并抢单");
                handle.removeCallbacksAndMessages(null);
                count=5;

            }
        }
    }

}
