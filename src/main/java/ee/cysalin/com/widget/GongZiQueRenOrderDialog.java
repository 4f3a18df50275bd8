/*
 * Modal wage-confirmation dialog. The constructor inflates the layout, sizes the window and wires
 * three click targets. setGongZiBean then fills the rows from a GongXiSureBean in one of three
 * layouts: a deduction, an addition, or neither. Rendering starts a countdown on a Handler that
 * keeps the confirm button disabled and relabels it each second until it is re-enabled. The
 * countdown state (handle, count) is shared by showDaoJiShi, MyHandle, dismiss and
 * onDetachedFromWindow; the last two stop it and reset it so that a later showDaoJiShi call can
 * start it again.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.util.ResourceUtil;

/**
 * 工资确认单
 */
public class GongZiQueRenOrderDialog extends Dialog implements View.OnClickListener {
    ImageView tv_diss;
    TextView  tv_item1, tv_value1, tv_item1_2, tv_value1_2, tv_item2, tv_value2, tv_item2_2, tv_value2_2, tv_item3, tv_value3, tv_item4, tv_value4;
    TextView  tv_yujidaozhang, tv_miantixianpromit;
    /**
     * Row containers whose children isShowBuGongZi writes by index, so the layout must hold
     * TextViews at indices 0–3 in the first two rows, 0–1 in rows 3 and 4, and 1 in row 5.
     */
    ViewGroup vg_item1, vg_item2, vg_item3, vg_item4, vg_item5;
    /**
     * Dividers between rows; line2 and line3 are hidden by the branches that drop rows 3 and 4.
     */
    View      line1, line2, line3;

    private TextView             tv_cancle;
    private TextView             tv_sure;
    /**
     * When true, the default, each click target dismisses the dialog before the listener is told.
     */
    private boolean              clickDismiss = true;
    private OnItemClickListener  listener;
    GongXiSureBean mGongXiSureBean;
    int mTextAlignment = -1;
    /**
     * Controls both touch-outside cancellation and the key listener set in initview; when false,
     * every key event is consumed, so Back cannot close the dialog either.
     */
    boolean cancleTouchOut = true;

    public GongZiQueRenOrderDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public GongZiQueRenOrderDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // initview runs inside the constructor, so every view reference exists before any chained
        // setter touches it.
        initview(context);
    }

    /**
     * Renders at once; passing null keeps whatever is already shown, because isShowBuGongZi
     * returns early on null.
     */
    public GongZiQueRenOrderDialog setGongZiBean(GongXiSureBean gongXiSureBean) {
        this.mGongXiSureBean = gongXiSureBean;
        isShowBuGongZi();
        return this;
    }

    public GongZiQueRenOrderDialog setSureEnable(boolean enable) {
        // Turns off touch-outside cancel whatever enable is, and leaves cancleTouchOut unchanged,
        // so once the countdown has run, outside touches stay ignored while Back still follows the
        // key listener.
        setCanceledOnTouchOutside(false);
        tv_sure.setEnabled(enable);
        return this;
    }

    private void initview(Context context) {
        // Inflating with a null root drops the root's layout_ attributes, which is why the window
        // width and height are set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gongziquerenorder, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // The window takes 90% of the app screen width, truncated; for example, a 1080 px width
        // gives 972 px.
        p.width = (int) (ScreenUtils.getAppScreenWidth() * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        tv_diss = view.findViewById(R.id.tv_diss);
        tv_miantixianpromit = view.findViewById(R.id.tv_miantixianpromit);

        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        vg_item1 = view.findViewById(R.id.vg_item1);
        vg_item2 = view.findViewById(R.id.vg_item2);
        vg_item3 = view.findViewById(R.id.vg_item3);
        vg_item4 = view.findViewById(R.id.vg_item4);
        vg_item5 = view.findViewById(R.id.vg_item5);

        tv_item1 = view.findViewById(R.id.tv_item1);
        tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
        tv_item1_2 = view.findViewById(R.id.tv_item1_2);
        tv_value1_2 = (TextView) view.findViewById(R.id.tv_value1_2);

        tv_item2 = view.findViewById(R.id.tv_item2);
        tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
        tv_item2_2 = view.findViewById(R.id.tv_item2_2);
        tv_value2_2 = (TextView) view.findViewById(R.id.tv_value2_2);

        tv_item3 = view.findViewById(R.id.tv_item3);
        tv_value3 = (TextView) view.findViewById(R.id.tv_value3);

        tv_item4 = view.findViewById(R.id.tv_item4);
        tv_value4 = view.findViewById(R.id.tv_value4);

        tv_yujidaozhang = (TextView) view.findViewById(R.id.tv_yujidaozhang);
        // This first promo text is rebuilt by every branch of isShowBuGongZi, which also decides
        // its visibility.
        tv_miantixianpromit = (TextView) view.findViewById(R.id.tv_miantixianpromit);
        //免提现提示, 关键字高亮
        SpanUtils.with(tv_miantixianpromit)
                .append("本订单是")
                .append("免提现")
                .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                .append("订单, 你同意结算后, 工资将直接发放到你绑定的支付宝账号, 可能有")
                .append("短暂延时")
                .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                .append(", 请注意查收。")
                .create();

        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_diss.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key; with cancleTouchOut false, the dialog ignores
                // Back and all other keys.
                return !cancleTouchOut;
            }
        });
    }

    /**
     * Picks one layout from the bean: a non-zero deduction shows all five rows, a non-zero
     * addition (with no deduction) drops the reason row, and otherwise rows 3 and 4 are both
     * dropped. Every branch ends by starting the confirm countdown.
     */
    public void isShowBuGongZi() {
        if (mGongXiSureBean == null) {
            return;
        }

        // A value such as "0.00" parses to 0 and falls through to the next check, and a
        // non-numeric string makes parseDouble throw NumberFormatException. When both deduction
        // and addition are non-zero, this branch wins.
        if (!TextUtils.isEmpty(mGongXiSureBean.getBuckle_salary()) && Double.parseDouble(mGongXiSureBean.getBuckle_salary()) != 0) {
            //item1
            SpanUtils.with((TextView) vg_item1.getChildAt(0)).append("打卡工时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(1)).append(mGongXiSureBean.getPunch_duration() + "小时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(2)).append("打卡工资").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(3)).append("¥" + mGongXiSureBean.getPunch_salary()).create();
            //item2
            SpanUtils.with((TextView) vg_item2.getChildAt(0)).append("缺勤工时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(1)).append(mGongXiSureBean.getMissing_time() + "小时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(2)).append("考勤扣款").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(3)).append("¥" + mGongXiSureBean.getMissing_salary()).create();
            //item3
            SpanUtils.with((TextView) vg_item3.getChildAt(0)).append("扣工资").appendLine().append("理由").create();
            SpanUtils.with((TextView) vg_item3.getChildAt(1)).append(mGongXiSureBean.getBuckle_remark()).create();
            //扣款
            SpanUtils.with((TextView) vg_item4.getChildAt(0)).append("扣工资").create();
            // Row 4 doubles as the deduction row here and the addition row in the next branch;
            // only its label and amount differ.
            SpanUtils.with((TextView) vg_item4.getChildAt(1)).append("¥" + mGongXiSureBean.getBuckle_salary()).create();
            //预计到账
            SpanUtils.with((TextView) vg_item5.getChildAt(1)).append("¥" + mGongXiSureBean.getExpect_salary()).create();

            cancleActionType = 1;
            // The no-withdrawal notice is shown only when pay_type is 1 and is hidden for any
            // other value.
            tv_miantixianpromit.setVisibility(mGongXiSureBean.getPay_type() == 1 ? View.VISIBLE : View.GONE);
            SpanUtils.with(tv_miantixianpromit)
                    .append("本订单是")
                    .append("免提现")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append("订单, 你同意结算后, 工资将直接发放到你绑定的支付宝账号, 可能有")
                    .append("短暂延时")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append(", 请注意查收。")
                    .create();
            // The cancel label is two lines: the main text, then a grey hint at 12 dp, the true
            // flag making the size density-independent.
            SpanUtils.with(tv_cancle).append("不同意结算").appendLine().append("(前往补工资)").setFontSize(12, true).setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999)).create();
            showDaoJiShi();
        } else if (!TextUtils.isEmpty(mGongXiSureBean.getAdd_salary()) && Double.parseDouble(mGongXiSureBean.getAdd_salary()) != 0) {
            //item1
            SpanUtils.with((TextView) vg_item1.getChildAt(0)).append("打卡工时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(1)).append(mGongXiSureBean.getPunch_duration() + "小时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(2)).append("打卡工资").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(3)).append("¥" + mGongXiSureBean.getPunch_salary()).create();
            //item2
            SpanUtils.with((TextView) vg_item2.getChildAt(0)).append("缺勤工时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(1)).append(mGongXiSureBean.getMissing_time() + "小时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(2)).append("考勤扣款").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(3)).append("¥" + mGongXiSureBean.getMissing_salary()).create();
            //分割线
            line3.setVisibility(View.GONE);
            vg_item3.setVisibility(View.GONE);
            //加工资
            SpanUtils.with((TextView) vg_item4.getChildAt(0)).append("加工资").create();
            SpanUtils.with((TextView) vg_item4.getChildAt(1)).append("¥" + mGongXiSureBean.getAdd_salary()).create();
            //预计到账
            SpanUtils.with((TextView) vg_item5.getChildAt(1)).append("¥" + mGongXiSureBean.getExpect_salary()).create();

            cancleActionType = 1;

            tv_miantixianpromit.setVisibility(mGongXiSureBean.getPay_type() == 1 ? View.VISIBLE : View.GONE);
            SpanUtils.with(tv_miantixianpromit)
                    .append("本订单是")
                    .append("免提现")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append("订单, 你同意结算后, 工资将直接发放到你绑定的支付宝账号, 可能有")
                    .append("短暂延时")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append(", 请注意查收。")
                    .create();
            SpanUtils.with(tv_cancle).append("不同意结算").appendLine().append("(前往补工资)").setFontSize(12, true).setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999)).create();
            showDaoJiShi();
        } else {
            //item1
            SpanUtils.with((TextView) vg_item1.getChildAt(0)).append("打卡工时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(1)).append(mGongXiSureBean.getPunch_duration() + "小时").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(2)).append("打卡工资").create();
            SpanUtils.with((TextView) vg_item1.getChildAt(3)).append("¥" + mGongXiSureBean.getPunch_salary()).create();
            //item2
            SpanUtils.with((TextView) vg_item2.getChildAt(0)).append("缺勤工时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(1)).append(mGongXiSureBean.getMissing_time() + "小时").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(2)).append("考勤扣款").create();
            SpanUtils.with((TextView) vg_item2.getChildAt(3)).append("¥" + mGongXiSureBean.getMissing_salary()).create();
            //分割线
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            vg_item3.setVisibility(View.GONE);
            vg_item4.setVisibility(View.GONE);
            //预计到账
            SpanUtils.with((TextView) vg_item5.getChildAt(1)).append("¥" + mGongXiSureBean.getExpect_salary()).create();

            cancleActionType = 1;

            tv_miantixianpromit.setVisibility(mGongXiSureBean.getPay_type() == 1 ? View.VISIBLE : View.GONE);
            SpanUtils.with(tv_miantixianpromit)
                    .append("本订单是")
                    .append("免提现")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append("订单, 你同意结算后, 工资将直接发放到你绑定的支付宝账号, 可能有")
                    .append("短暂延时")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff)).setBold()
                    .append(", 请注意查收。")
                    .create();
            SpanUtils.with(tv_cancle).append("不同意结算").appendLine().append("(前往补工资)").setFontSize(12, true).setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999)).create();
            showDaoJiShi();
        }
    }

    //点击外部是否可取消
    public GongZiQueRenOrderDialog setCanCleTouchOut(boolean cancleTouchOut) {
        // Also decides, through the key listener, whether Back can close the dialog.
        this.cancleTouchOut = cancleTouchOut;
        setCanceledOnTouchOutside(cancleTouchOut);
        return this;
    }

    public GongZiQueRenOrderDialog setSure(@NonNull String content) {
        // Guards against calls made before initview has found the view.
        if (tv_sure != null) {
            tv_sure.setText(content);
        }
        return this;
    }

    /**
     * With false, clicks still reach the listener, but the caller must dismiss the dialog.
     */
    public GongZiQueRenOrderDialog setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;

        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors dismiss so that a dialog leaving the window without dismiss does not keep
        // posting countdown messages.
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
            handle = null;
            count = 5;
        }
    }

    public GongZiQueRenOrderDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every branch of isShowBuGongZi sets this to 1.
     */
    int cancleActionType;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismissing first also stops the countdown, before onSure runs.
            case R.id.tv_sure:
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSure();
                }
                break;
            case R.id.tv_cancle://不同意结算
                if (clickDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    // Passes the constant 1, not the field.
                    listener.onCancle(1);
                }
                break;
            // The close icon only dismisses, tells no listener, and does nothing when clickDismiss
            // is false.
            case R.id.tv_diss:
                if (clickDismiss) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the handle here lets a later showDaoJiShi call create a new handler and restart
        // the countdown from 5.
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
            handle = null;
            count = 5;
        }
        super.dismiss();
    }

    /**
     * Click callbacks: onSure for the confirm button, and onCancle for the cancel button with an
     * action code.
     */
    public interface OnItemClickListener {

        void onCancle(int cancleActionType);

        void onSure();
    }

    /**
     * Non-null only while a countdown is active or has just finished and not yet been cleared by
     * dismiss or detach.
     */
    MyHandle handle;
    int count = 5;
    //确认按钮倒计时, 结束前不可点击
    public void showDaoJiShi() {
        // The guard stops a second render from stacking a parallel countdown; because MyHandle
        // never nulls handle, a finished countdown also blocks a restart until dismiss or detach.
        if (handle == null) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            handle = new MyHandle();
            setSureEnable(false);
            count = 5;
            // The first tick comes after one second, so until then the button keeps its layout
            // text while disabled.
            handle.sendEmptyMessageDelayed(0, 1000);
        }
    }

    class MyHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 5: the ticks leave 4, 3, 2, 1, showing "同意结算(4)" down to "(1)"; the fifth
            // tick reaches 0 and enables the button about five seconds after the start.
            count--;
            if (count > 0) {
                setSure("同意结算(" + count + ")");
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                setSureEnable(true);
                setSure("同意结算");
                // Clears pending messages and resets count to 5 but keeps handle set.
                handle.removeCallbacksAndMessages(null);
                count = 5;
            }
        }
    }
}
