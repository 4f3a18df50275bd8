/*
 * Shows a centered prompt with an optional title, a message that may hold clickable spans, and up
 * to two buttons. Chained setters store texts and show() writes them into the views, except where
 * a setter also updates a view directly. The cancleTouchOut flag is shared by setCanCleTouchOut
 * and the key listener: when it is false, neither outside taps nor any key, back included, close
 * the dialog. Button taps dismiss when clickDismiss allows it, then call the listener's onSure or
 * onCancle.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;

/**
 * 通用提示弹框
 */
public class CustomCommonDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String cancle,sure;
    private SpannableString content;
    private TextView tv_cancle,tv_title,tv_sure,tv_content;
    private OnItemClickListener listener;
    private boolean clickDismiss = true;

    public CustomCommonDialog(@NonNull Context context) {
        // Uses the MyDialog style by default.
        this(context,R.style.MyDialog);
    }
    /**
     * Also turns off cancel on outside touch; the confirm text is white when enabled and grey when
     * disabled. It needs only the views set up by the constructor, so it works before show().
     */
    public CustomCommonDialog setSureEnable(boolean enable){
        setCanceledOnTouchOutside(false);
        tv_sure.setEnabled(enable);
        tv_sure.setTextColor(getContext().getResources().getColor(enable?R.color.white:R.color.text_color_666666));
        return this;
    }

    public CustomCommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }


    private void initview(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 80% of the app screen width, truncated: a 720 px screen gives 576 px.
        wl.width = (int) (ScreenUtils.getAppScreenWidth()*0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // 不可取消时拦截所有按键（包括返回键）
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks the key as handled, so the dialog's own back-key cancel
                // never runs while cancleTouchOut is false.
                if(!cancleTouchOut){
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    /**
     * This writes straight into the views and also stores the texts, so show() keeps them.
     */
    public  CustomCommonDialog setContentText(String title,String content,String cancle,String sure){
        this.title=title;
        // A null message stays null, so show() empties the text instead of wrapping null.
        this.content=content==null?null:new SpannableString(content);
        this.cancle=cancle;
        this.sure=sure;
        if(TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setText(title);
        }
        if(TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setText(content);
        }
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
        return this;
    }

    public CustomCommonDialog setTitle(@NonNull String title) {
        this.title=title;
        return this;
    }

    /**
     * -1 means setContentPosition was never called.
     */
    int mTextAlignment = -1;
    /**
     * Takes a Gravity value and applies it to the view at once, unlike setContentPosition, whose
     * value only matters in show().
     */
    public CustomCommonDialog setContentGravity(int textAlignment){
        tv_content.setGravity(textAlignment);
        return this;
    }
    boolean cancleTouchOut = true;

    /**
     * Sets both outside-touch cancelling and the flag read by the key listener, so false leaves
     * the dialog closable only from its buttons or from code.
     */
    public CustomCommonDialog setCanCleTouchOut(boolean cancleTouchOut){
        this.cancleTouchOut=cancleTouchOut;
        setCanceledOnTouchOutside(cancleTouchOut);
        return this;
    }

    public CustomCommonDialog setContent(@NonNull String content) {
        setContent(new SpannableString(content));
        return this;
    }

    public CustomCommonDialog setContent(@NonNull SpannableString content) {
        this.content = content;
        return this;
    }

    public CustomCommonDialog setContentPosition(int textAlignment){
            this.mTextAlignment=textAlignment;
            return this;
    }

    public CustomCommonDialog setCancle(@NonNull String cancle){
        this.cancle=cancle;
        return this;
    }

    /**
     * Stores the message and also writes it straight into the view, so it can change the text of a
     * dialog that is already showing.
     */
    public CustomCommonDialog setShowContent(@NonNull String show){
        setContent(new SpannableString(show));
        if(tv_content!=null){
            tv_content.setText(show);
        }
        return this;
    }

    /**
     * Also updates the button at once, so it works on a showing dialog.
     */
    public CustomCommonDialog setSure(@NonNull String sure){
        this.sure=sure;
        if(tv_sure!=null){
            tv_sure.setText(sure);
        }
        return this;
    }

    public CustomCommonDialog setClickDismiss(boolean clickDismiss){
        this.clickDismiss=clickDismiss;
        return this;
    }


    @Override
    public void show() {
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setVisibility(View.GONE);
        }

        if(content!=null){
            // LinkMovementMethod makes ClickableSpan regions in the message respond to taps, and
            // the highlight colour is what a pressed span is drawn with.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setHighlightColor(Color.parseColor("#ff67a4ff"));
            // Any stored value other than -1 switches the message to start alignment; the number
            // itself is not applied.
            if (mTextAlignment!=-1){
                tv_content.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            tv_content.setText(content);
        }else{
            // With no message, the text is emptied but the view keeps its visibility.
            tv_content.setText("");
        }

        if(!TextUtils.isEmpty(cancle)){
            tv_cancle.setText(cancle);
        }else{
            // A button without text is hidden and stays hidden on later show() calls, as nothing
            // here makes it visible again.
            tv_cancle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(sure)){
            tv_sure.setText(sure);
        }else{
            tv_sure.setVisibility(View.GONE);
        }

        super.show();
    }

    public CustomCommonDialog setListener(OnItemClickListener listener){
        this.listener=listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                // dismiss() runs first, so the listener is called on a closed dialog when
                // clickDismiss is true; with it false, the listener decides whether to close.
                if(clickDismiss){
                    dismiss();
                }
                if (listener!=null){
                    listener.onCancle();
                }
                break;
            case R.id.tv_sure:
                if(clickDismiss){
                    dismiss();
                }
                if (listener!=null){
                    listener.onSure();
                }
                break;
        }
    }




    public interface OnItemClickListener{
        void onSure();
        void onCancle();
    }
}
