/*
 * Wraps a bottom-anchored Dialog in which the user toggles two work time types, all-day and
 * part-time, and confirms the combination. builder() must run before show(), because it inflates
 * the layout, wires the clicks and creates mDialog, which show() uses directly. Each tap goes
 * through calculateType, which updates the single state field currentType. dealTextShape then
 * redraws both options, the tip and the confirm button from that state. Confirm closes the dialog
 * and passes currentType to the listener, while the close button only dismisses.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;

public class TimeTypeDialog {
    private Dialog mDialog;
    private ImageView mBtnClose;
    /**
     * Captured once in the constructor. Its width sizes both the content view and the dialog
     * window.
     */
    private Display mDisplay;
    private Context context;
    private View view;
    private TextView mBtnConfirm,tv_check_all_day,tv_check_part_time,tv_time_type_tip;
    private ImageView iv_part_time_check,iv_all_day_check;
    //  -1.当前为空，0.全天+兼职，1.当前为全天，2.当前为兼职
    private int currentType = -1;
    private OnTimeTypeChangedListener onTimeTypeChangedListener;

    public TimeTypeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public TimeTypeDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(R.layout.dialog_time_type, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        // 获取自定义Dialog布局中的控件
        mBtnClose = (ImageView) view.findViewById(R.id.btn_close);
        mBtnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        tv_check_all_day = (TextView) view.findViewById(R.id.tv_check_all_day);
        tv_check_part_time = (TextView) view.findViewById(R.id.tv_check_part_time);
        iv_all_day_check = (ImageView) view.findViewById(R.id.iv_all_day_check);
        iv_part_time_check = (ImageView) view.findViewById(R.id.iv_part_time_check);
        tv_time_type_tip = (TextView) view.findViewById(R.id.tv_time_type_tip);
        // 定义Dialog布局和参数
        initData();

        // Returns this so the call can be chained with setOnTimeTypeChangedListener and show().
        return this;
    }

    private void initData() {
        tv_check_all_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateType(1);
            }
        });
        tv_check_part_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateType(2);
            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and then currentType is reported. Nothing resets
                // currentType, so the next show() of the same instance starts from this selection.
                dismiss();
                if(onTimeTypeChangedListener!=null){
                    onTimeTypeChangedListener.onTimeTypeChanged(currentType);
                }
            }
        });
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // Anchored bottom-left with zero offsets and the display's full width, so the sheet spans
        // the screen edge to edge at the bottom.
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.START);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mDisplay.getWidth();
        dialogWindow.setAttributes(lp);
    }

    /**
     * currentType works as a two-flag set, and each tap toggles one option. From 1 (all-day only),
     * tapping part-time (2) gives 0 (both), and tapping all-day (1) gives -1 (none). From 0,
     * tapping all-day leaves 2 and tapping part-time leaves 1. From -1, the tapped option becomes
     * the state.
     */
    private  void calculateType(int selectType){
        switch (currentType){
            case 0://全天+兼职 -> 选中全天
                if(selectType == 2){
                    currentType = 1;
                }else if(selectType == 1){//全天+兼职 -> 选中兼职
                    currentType = 2;
                }
                break;
            case 1://全天
                if(selectType == 2){
                    currentType = 0;
                }else if(selectType == 1){
                    currentType = -1;
                }
                break;
            case 2://兼职
                if(selectType == 2){
                    currentType = -1;
                }else if(selectType == 1){
                    currentType = 0;
                }
                break;
             // Only -1 reaches here, since the other cases cover 0..2. selectType is 1 or 2, as
             // set by the two click handlers.
             default://初始状态-> 选中(全天+兼职其中之一)
                 currentType = selectType;
        }
        dealTextShape();
    }
    private void dealTextShape(){
        // Both options start gray and unchecked, and each case overrides only what differs. An
        // unselected option therefore keeps these defaults.
        int color0, color1,selectBg0 = R.drawable.shape_gray_round_3_border,selectBg1 = R.drawable.shape_gray_round_3_border;
        int checkVisibility0 = View.GONE,checkVisibility1=View.GONE,tipVisibility=View.GONE;
        String tip = "";
        switch (currentType){
            case 0:
                color0 = ResourceUtil.getColor(R.color.common_color_1e8dff);
                color1 = ResourceUtil.getColor(R.color.common_color_1e8dff);
                checkVisibility0 = View.VISIBLE;
                checkVisibility1 = View.VISIBLE;
                selectBg0 = R.drawable.shape_blue_round_3_border;
                selectBg1 = R.drawable.shape_blue_round_3_border;
                tipVisibility = View.VISIBLE;
                tip = "你选择了固定和非固定，点确定优先匹配固定的工作，其次再匹配非固定工作";
                break;
            case 1:
                color0 = ResourceUtil.getColor(R.color.common_color_1e8dff);
                color1 = ResourceUtil.getColor(R.color.text_color_222222);
                checkVisibility0 = View.VISIBLE;
                selectBg0 = R.drawable.shape_blue_round_3_border;
                tipVisibility = View.VISIBLE;
                tip = "需要上满雇主设置的上班时间，按雇主设置的时间段严格上下班打卡";
                break;
            case 2:
                color0 = ResourceUtil.getColor(R.color.text_color_222222);
                color1 = ResourceUtil.getColor(R.color.common_color_1e8dff);
                checkVisibility1 = View.VISIBLE;
                selectBg1 = R.drawable.shape_blue_round_3_border;
                tip = "可以不上满雇主设置的上班时间，自由上下班，以实际上班时间结算工资";
                tipVisibility = View.VISIBLE;
                break;
            default:
                selectBg0 = R.drawable.shape_gray_round_3_border;
                selectBg1 = R.drawable.shape_gray_round_3_border;
                color0 = ResourceUtil.getColor(R.color.text_color_222222);
                color1 = ResourceUtil.getColor(R.color.text_color_222222);
                break;
        }
        tv_check_all_day.setTextColor(color0);
        tv_check_part_time.setTextColor(color1);
        tv_check_all_day.setBackgroundResource(selectBg0);
        tv_check_part_time.setBackgroundResource(selectBg1);
        iv_all_day_check.setVisibility(checkVisibility0);
        iv_part_time_check.setVisibility(checkVisibility1);
        tv_time_type_tip.setText(tip);
        tv_time_type_tip.setVisibility(tipVisibility);
        // Confirm is enabled exactly when a tip was set, which is every state except -1. Before
        // the first tap this method has not run, so the button keeps its layout state.
        mBtnConfirm.setEnabled(!TextUtils.isEmpty(tip));
    }

    public interface OnTimeTypeChangedListener {
        void onTimeTypeChanged(int resetWorkType);
    }

    public TimeTypeDialog setOnTimeTypeChangedListener(OnTimeTypeChangedListener onTimeTypeChangedListener){
        this.onTimeTypeChangedListener = onTimeTypeChangedListener;
        return this;
    }
    /**
     * Does nothing before builder() has created mDialog, or when the dialog is not showing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns early if the dialog is already showing, so repeated calls do not show the window
     * again.
     */
    public void show() {
        if(mDialog.isShowing())
            return;
        mDialog.show();
    }
}
