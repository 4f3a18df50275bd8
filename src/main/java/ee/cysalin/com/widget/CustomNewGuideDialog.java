/*
 * Shows a centered new-user guide with a message and two buttons that cannot be closed by tapping
 * outside. Unlike the other dialogs here, the setters write straight into the views, so show()
 * adds nothing and texts can change while the dialog is showing. setSureEnable turns the confirm
 * button on or off and gives it a matching colour. Button taps dismiss when clickDismiss allows
 * it, then call the listener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;

/**
 * 新手引导弹框
 */
public class CustomNewGuideDialog extends Dialog implements View.OnClickListener {

    private String cancle,sure;
    private SpannableString content;
    private TextView tv_cancle,tv_sure,tv_content;
    private OnItemClickListener listener;
    private boolean clickDismiss = true;

    public CustomNewGuideDialog(@NonNull Context context) {
        this(context,R.style.MyDialog);
    }

    public CustomNewGuideDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    /**
     * Enabled uses the accent colour and disabled uses grey; a disabled button sends no clicks, so
     * onSure cannot fire.
     */
    public CustomNewGuideDialog setSureEnable(boolean enable){
        tv_sure.setEnabled(enable);
        tv_sure.setTextColor(getContext().getResources().getColor(enable?R.color.common_color_1e8dff:R.color.text_color_666666));
        return this;
    }

    private void initview(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_newguide_layout, null);
        setContentView(inflate);
        // Outside taps never cancel the dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 80% of the app screen width, truncated: a 720 px screen gives 576 px.
        wl.width = (int) (ScreenUtils.getAppScreenWidth()*0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Writes the message and button texts into the views at once; an empty message hides its view,
     * and no setter here makes it visible again.
     */
    public  CustomNewGuideDialog setContentText(String title,String content,String cancle,String sure){
        if(TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setText(content);
        }
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
        return this;
    }

    public CustomNewGuideDialog setTitle(@NonNull String title) {
        return this;
    }

    public CustomNewGuideDialog setContentGravity(int textAlignment){
        tv_content.setGravity(textAlignment);
        return this;
    }

    public CustomNewGuideDialog setContent(@NonNull String content) {
        setContent(new SpannableString(content));
        return this;
    }

    /**
     * The message is stored and shown at once, so it can change while the dialog is open.
     */
    public CustomNewGuideDialog setContent(@NonNull SpannableString content) {
        this.content = content;
        tv_content.setText(content);
        return this;
    }

    public CustomNewGuideDialog setCancle(@NonNull String cancle){
        this.cancle=cancle;
        tv_cancle.setText(cancle);
        return this;
    }

    public CustomNewGuideDialog setSure(@NonNull String sure){
        this.sure=sure;
        tv_sure.setText(sure);
        return this;
    }

    public CustomNewGuideDialog setClickDismiss(boolean clickDismiss){
        this.clickDismiss=clickDismiss;
        return this;
    }
    @Override
    public void show() {
        super.show();
    }

    public CustomNewGuideDialog setListener(OnItemClickListener listener){
        this.listener=listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                if(clickDismiss){
                    dismiss();
                }
                if (listener!=null){
                    listener.onCancle();
                }
                break;
            case R.id.tv_sure:
                // dismiss() comes before the listener call; with clickDismiss false, the dialog
                // stays open after the tap.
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
