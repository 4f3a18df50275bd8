/*
 * Shows a centered order dialog with an optional title, optional cancel and confirm buttons, four
 * selectable items and a guide button that starts hidden. The text setters only store strings;
 * show() then applies them, so they must be called before show(). setGuideBtnVisiable changes the
 * view at once instead. Clicks arrive in onClick, which restyles the item buttons or dismisses the
 * dialog and then forwards the event to the OnItemClickListener.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;

/**
 * Chainable dialog. The setters return this, so a caller can configure it and then call show() in
 * one chain.
 */
public class CustomNextOrderDialog extends Dialog implements View.OnClickListener {
    private String title;
    /**
     * Label for the cancel button. If it is null or empty when show() runs, the button and the
     * center divider are hidden.
     */
    private String cancle;
    private String sure;
    private OnItemClickListener listener;
    /**
     * When true, the cancel, confirm and guide clicks close the dialog before the listener is
     * called. Item clicks never close it.
     */
    private boolean clickDismiss = true;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_sure;
    private TextView tv_item1;
    private TextView tv_item2;
    private TextView tv_item3;
    private TextView tv_item4;
    private TextView tv_yindao0;
    /**
     * Line between the cancel and confirm buttons. It is hidden if either button is hidden, so it
     * never stands beside a single button.
     */
    private View v_center_divider;

    public CustomNextOrderDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);

    }

    public CustomNextOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    /**
     * Inflates the layout, sizes the window, binds the views and routes every click to this
     * dialog's onClick. The width is 80% of the app screen width, truncated by the int cast (1081
     * px × 0.8 = 864.8, so 864). Height wraps the content. A touch outside the dialog cancels it.
     */
    private void initview(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_nextorder_layout, null);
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
        tv_item1 = inflate.findViewById(R.id.btn_item1);
        tv_item2 = inflate.findViewById(R.id.btn_item2);
        tv_item3 = inflate.findViewById(R.id.btn_item3);
        tv_item4 = inflate.findViewById(R.id.btn_item4);
        tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        v_center_divider = inflate.findViewById(R.id.v_center_divider);
        tv_yindao0 = inflate.findViewById(R.id.tv_yindao0);
        // The guide button starts hidden, whatever the layout declares. Callers show it with
        // setGuideBtnVisiable.
        tv_yindao0.setVisibility(View.GONE);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_item4.setOnClickListener(this);
        tv_yindao0.setOnClickListener(this);
    }

    /**
     * Takes effect on the view immediately, so it works before or after show(), unlike the title
     * and button setters.
     */
    public CustomNextOrderDialog setGuideBtnVisiable(boolean visiable){
        if(tv_yindao0 !=null){
            tv_yindao0.setVisibility(visiable?View.VISIBLE:View.GONE);
        }
        return this;
    }

    public CustomNextOrderDialog setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    public CustomNextOrderDialog setCancle(@NonNull String cancle) {
        this.cancle = cancle;
        return this;
    }

    public CustomNextOrderDialog setSure(@NonNull String sure) {
        this.sure = sure;
        return this;
    }

    public CustomNextOrderDialog setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
        return this;
    }

    /**
     * Applies the stored strings before the window appears. Each empty or null value hides its
     * view instead of setting blank text.
     */
    @Override
    public void show() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancle)) {
            tv_cancle.setText(cancle);
        } else {
            tv_cancle.setVisibility(View.GONE);
            // Hidden with the cancel button. The confirm branch below hides it too, so one missing
            // button is enough.
            v_center_divider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        } else {
            tv_sure.setVisibility(View.GONE);
            v_center_divider.setVisibility(View.GONE);
        }
        // Called last so the dialog first appears with the final texts and visibility.
        super.show();
    }

    public CustomNextOrderDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Cancel, confirm and guide may close the dialog. The four item cases act as a
        // single-choice group that stays open.
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (clickDismiss) {
                    // Dismissed before the callback, so a listener that opens another dialog does
                    // not have it stacked over this one.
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

            case R.id.btn_item1:
                // Marks item 1 as selected with the blue border and text color and resets the
                // other three to gray. Only one item looks selected at a time.
                setBg(tv_item1, R.drawable.shape_blue_round_3_border, R.color.common_color_1e8dff);
                setBg(tv_item2, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item3, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item4, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);

                if (listener != null) {
                    // Item indexes are 1-based and match the button numbers 1 to 4.
                    listener.onCLickIndex(1);
                }
                break;

            case R.id.btn_item2:
                setBg(tv_item2, R.drawable.shape_blue_round_3_border, R.color.common_color_1e8dff);
                setBg(tv_item1, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item3, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item4, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                if (listener != null) {
                    listener.onCLickIndex(2);
                }
                break;

            case R.id.btn_item3:
                setBg(tv_item3, R.drawable.shape_blue_round_3_border, R.color.common_color_1e8dff);
                setBg(tv_item1, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item2, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item4, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                if (listener != null) {
                    listener.onCLickIndex(3);
                }
                break;

            case R.id.btn_item4:
                setBg(tv_item4, R.drawable.shape_blue_round_3_border, R.color.common_color_1e8dff);
                setBg(tv_item1, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item2, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                setBg(tv_item3, R.drawable.shape_gray_round_3_border, R.color.text_color_222222);
                if (listener != null) {
                    listener.onCLickIndex(4);
                }
                break;
            case R.id.tv_yindao0:
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onShowGuide();
                }
                break;
        }
    }

    /**
     * Sets the border drawable and looks up the text color resource through ResourceUtil, so the
     * caller passes resource ids rather than color values.
     */
    private void setBg(TextView view, int bgRID, int clolorRID) {
        view.setBackgroundResource(bgRID);
        view.setTextColor(ResourceUtil.getColor(clolorRID));
    }

    /**
     * Callbacks for the dialog's clicks. onCLickIndex receives 1 to 4 for the item buttons.
     */
    public interface OnItemClickListener {
        void onCancle();

        void onSure();

        void onCLickIndex(int index);

        void onShowGuide();
    }
}
