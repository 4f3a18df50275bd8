/*
 * Shows a centered dialog with a text field for entering a name, plus an optional title and cancel
 * and confirm buttons. The constructor inflates the layout and wires the clicks. The chained
 * setters store texts, and show() pushes them into the views before displaying, so they must be
 * called before show() to take effect; setContentText is the exception and writes into the views
 * at once. A text watcher keeps the clear icon in step with the field. onClick hides the keyboard,
 * dismisses when allowed, then reports the typed text or the cancel to the listener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;

/**
 * 修改名称弹框
 */
public class CustomChangeNameDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String cancle,sure;
    private TextView tv_cancle,tv_title,tv_sure;
    private OnItemClickListener listener;
    /**
     * When true (the default), either button dismisses the dialog before the listener is called;
     * when false, closing is left to the listener.
     */
    private boolean clickDismiss = true;
    private View v_center_divider;
    private EditText et_name;
    private ImageView iv_delete;
    /**
     * hint and content are only applied in show(); content pre-fills the field, and the hint
     * appears while the field is empty.
     */
    private String hint,content;

    public CustomChangeNameDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    private void initview(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_change_name_layout, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 80% of the app screen width, truncated to int: a 1080 px wide screen gives 864
        // px, while the height wraps the content.
        wl.width = (int) (ScreenUtils.getAppScreenWidth()*0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        v_center_divider = inflate.findViewById(R.id.v_center_divider);
        et_name = inflate.findViewById(R.id.et_name);
        iv_delete = inflate.findViewById(R.id.iv_delete);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Runs on every edit, including setText from show() and from the clear icon, so pre-filled
        // content makes the icon visible and clearing hides it.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(et_name.getText().toString().length()>0){
                    iv_delete.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                    // shift as text comes and goes.
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        // This later call overrides the true set above, so taps outside never cancel the dialog;
        // the back key is not intercepted here.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike the other setters, this writes to the views at once, and an empty title hides the
     * title view; the stored values are applied again by show().
     */
    public  CustomChangeNameDialog setContentText(String title,String cancle,String sure){
        this.title=title;
        this.cancle=cancle;
        this.sure=sure;
        if(TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setText(title);
        }
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
        return this;
    }

    public  CustomChangeNameDialog setContent(@NonNull String content){
        this.content=content;
        return this;
    }

    public CustomChangeNameDialog setTitle(@NonNull String title) {
        this.title=title;
        return this;
    }

    public CustomChangeNameDialog setEditHint(@NonNull String hint) {
        this.hint=hint;
        return this;
    }

    public CustomChangeNameDialog setCancle(@NonNull String cancle){
        this.cancle=cancle;
        return this;
    }

    public CustomChangeNameDialog setSure(@NonNull String sure){
        this.sure=sure;
        return this;
    }

    public CustomChangeNameDialog setClickDismiss(boolean clickDismiss){
        this.clickDismiss=clickDismiss;
        return this;
    }


    @Override
    public void show() {
        // Views are only ever switched to GONE here and never back to VISIBLE, so a view hidden on
        // one show() stays hidden on later calls even if a text is set afterwards.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hint)){
           et_name.setHint(hint);
        }

        // An empty content leaves the field's current text alone, so text typed before a re-show
        // survives.
        if (!TextUtils.isEmpty(content)){
          et_name.setText(content);
        }

        if(!TextUtils.isEmpty(cancle)){
            tv_cancle.setText(cancle);
        }else{
            // The divider sits between the two buttons, so it is hidden whenever either button is.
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

    public CustomChangeNameDialog setListener(OnItemClickListener listener){
        this.listener=listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                // The keyboard is hidden while the field's window is still showing; the listener
                // runs after dismiss, so it sees a closed dialog when clickDismiss is true.
                KeyboardUtils.hideSoftInput(et_name);
                if(clickDismiss){
                    dismiss();
                }
                if (listener!=null){
                    listener.onCancle();
                }
                break;
            case R.id.tv_sure:
                KeyboardUtils.hideSoftInput(et_name);
                if(clickDismiss){
                    dismiss();
                }
                if (listener!=null){
                    // Passes the field's current text as typed, untrimmed, and it can be an empty
                    // string.
                    listener.onSure(et_name.getText().toString());
                }
                break;
            case R.id.iv_delete:
                // Clearing fires the text watcher, which hides the clear icon.
                et_name.setText("");
                break;
                default:break;
        }
    }




    public interface OnItemClickListener{
        void onSure(String charSequence);
        void onCancle();
    }
}
