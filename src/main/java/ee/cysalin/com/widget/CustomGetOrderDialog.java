/*
 * Shows a centered order prompt with an optional title, a message that may hold clickable spans,
 * and up to two buttons split by a divider. Chained setters only store texts, apart from
 * setContentText and setContentGravity, which touch the views at once. show() writes the stored
 * values into the views and hides any part left empty. Button taps dismiss when clickDismiss
 * allows it, then call onSure or onCancle on the listener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;

/**
 * 接单提示弹框
 */
public class CustomGetOrderDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String cancle,sure;
    private SpannableString content;
    private TextView tv_cancle,tv_title,tv_sure,tv_content;
    private OnItemClickListener listener;
    /**
     * Default true: a button tap closes the dialog before the listener runs.
     */
    private boolean clickDismiss = true;
    private View v_center_divider;

    public CustomGetOrderDialog(@NonNull Context context) {
        this(context,R.style.MyDialog);
    }

    public CustomGetOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    private void initview(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_getorder_layout, null);
        setContentView(inflate);
        // Outside taps cancel the dialog, and nothing here turns that off.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 80% of the app screen width, truncated: a 1080 px screen gives 864 px, with the height
        // wrapping the content.
        wl.width = (int) (ScreenUtils.getAppScreenWidth()*0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        v_center_divider = inflate.findViewById(R.id.v_center_divider);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * This writes straight into the views and also stores the texts, so show() keeps them.
     */
    public  CustomGetOrderDialog setContentText(String title,String content,String cancle,String sure){
        this.title=title;
        // null stays null, so show() empties the message instead of wrapping null.
        this.content=content==null?null:new SpannableString(content);
        this.cancle=cancle;
        this.sure=sure;
        if(TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setText(title);
        }
        // TextUtils.isEmpty accepts null, so a null or empty message hides the view.
        if(TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setText(content);
        }
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
        return this;
    }

    public CustomGetOrderDialog setTitle(@NonNull String title) {
        this.title=title;
        return this;
    }

    /**
     * Takes a Gravity value and applies it to the view at once.
     */
    public CustomGetOrderDialog setContentGravity(int textAlignment){
        tv_content.setGravity(textAlignment);
        return this;
    }

    public CustomGetOrderDialog setContent(@NonNull String content) {
        setContent(new SpannableString(content));
        return this;
    }

    public CustomGetOrderDialog setContent(@NonNull SpannableString content) {
        this.content = content;
        return this;
    }

    public CustomGetOrderDialog setCancle(@NonNull String cancle){
        this.cancle=cancle;
        return this;
    }

    public CustomGetOrderDialog setSure(@NonNull String sure){
        this.sure=sure;
        return this;
    }

    public CustomGetOrderDialog setClickDismiss(boolean clickDismiss){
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
            // LinkMovementMethod lets ClickableSpans in the message react to taps, and the
            // highlight colour is what a pressed span is drawn with.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setHighlightColor(Color.parseColor("#ffffffff"));
            tv_content.setText(content);
        }else{
            // With no message, the view is emptied but stays visible.
            tv_content.setText("");
        }
        if(!TextUtils.isEmpty(cancle)){
            tv_cancle.setText(cancle);
        }else{
            // The divider separates the two buttons, so it is hidden whenever either button is;
            // nothing here makes hidden views visible again on later show() calls.
            tv_cancle.setVisibility(View.GONE);
            v_center_divider.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(sure)){
            tv_sure.setText(sure);
        }else{
            tv_sure.setVisibility(View.GONE);
            v_center_divider.setVisibility(View.GONE);
        }

        super.show();
    }

    public CustomGetOrderDialog setListener(OnItemClickListener listener){
        this.listener=listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                // dismiss() runs before the listener, so with clickDismiss true the listener acts
                // on a closed dialog.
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
