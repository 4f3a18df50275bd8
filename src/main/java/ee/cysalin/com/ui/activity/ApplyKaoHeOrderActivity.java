/*
 * Shows an assessment-order rule page in a web view and lets the user claim the order passed in
 * the intent extra "CLASSNAME". A 15-second countdown must run out before the page button opens a
 * confirmation dialog filled from that bean. The dialog's confirm button has its own 5-second
 * countdown and then sends the accept request. Both countdowns share one Handler, the count field
 * and count_type, which picks the button each tick updates. onStart restarts the page countdown
 * and onStop clears it, so every return to the screen waits the full 15 seconds again.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BaseWebActivity;
import ee.cysalin.com.bean.CommitKaohedanBean;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomDialog;

import java.util.Map;

@Route(path = "/app/applyKaoHeOrder")
public class ApplyKaoHeOrderActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * Created on the first dialog request and reused after that; its views are cached in the tv_
     * fields and d_tv_commit.
     */
    private CustomDialog check_kaohedan_dialog;
    @BindView(R.id.btn_item1)
    Button btn_item1;
    private TextView tv_title, tv_desc, tv_price, tv_date, tv_time, tv_distance;
    private TextView d_tv_commit;
    MyHandle handle;
    /**
     * Seconds left in whichever countdown count_type selects; set to 15 for the page button and 5
     * for the dialog button.
     */
    int count = 15;
    private int oid;
    private CommitKaohedanBean bean;
    /**
     * 0 means ticks drive btn_item1, 1 means they drive the dialog's commit button.
     */
    private int count_type = 0;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout statusView) {
        super.initView(savedInstanceState, statusView);
        // Read once here; both the dialog contents and the accept request come from this bean, and
        // a missing extra leaves it null.
        bean = (CommitKaohedanBean) getIntent().getSerializableExtra("CLASSNAME");
        handle = new MyHandle();
        setUrlTitle(ResourceUtil.getString(R.string.applyRule_2022_09_19),"申请考核单");
    }

    int id;

    @OnClick({R.id.btn_item1})
    @Override
    public void onClick(View v) {
        // The dialog's cancel and commit views also reach this switch, because
        // showCheckKaohedanDialog registers this activity as their listener.
        switch (v.getId()) {
            case R.id.btn_item1:
                showCheckKaohedanDialog(bean);
                break;
            case R.id.tv_cancle:
                check_kaohedan_dialog.dismiss();
                break;
            case R.id.tv_commit:
                check_kaohedan_dialog.dismiss();
                // orderAccept uses the oid stored when the dialog was shown, not a value read from
                // the bean at this point.
                add_kaohedan();
                break;
        }
    }

    private void showCheckKaohedanDialog(CommitKaohedanBean bean) {
        // Kept in a field because add_kaohedan needs it after the dialog has been closed.
        oid = bean.getId();
        if (check_kaohedan_dialog == null) {
            View dialog = View.inflate(this, R.layout.dialog_check_kaohedan, null);
            check_kaohedan_dialog = new CustomDialog(this, dialog);
            d_tv_commit = dialog.findViewById(R.id.tv_commit);
            tv_title = dialog.findViewById(R.id.tv_title);
            tv_desc = dialog.findViewById(R.id.tv_desc);
            tv_price = dialog.findViewById(R.id.tv_price);
            tv_date = dialog.findViewById(R.id.tv_date);
            tv_time = dialog.findViewById(R.id.tv_time);
            tv_distance = dialog.findViewById(R.id.tv_distance);
            dialog.findViewById(R.id.tv_cancle).setOnClickListener(this);
            d_tv_commit.setOnClickListener(this);
            handle = new MyHandle();
        }
        tv_title.setText(bean.getTitle());
        tv_desc.setText(bean.getTip());
        tv_price.setText(bean.getPrice());
        SpanUtils.with(tv_date).append("上班日期:").setForegroundColor(ResourceUtil.getColor(R.color.common_color_80000000)).append(bean.getDate()).create();
        SpanUtils.with(tv_time).append("工作时段:").setForegroundColor(ResourceUtil.getColor(R.color.common_color_80000000)).append(bean.getTime()).create();
        tv_distance.setText(bean.getDist());
        check_kaohedan_dialog.show();
        count_type = 1; // 拍单倒计时
        // Setting count_type to 1 hands the shared ticker to the dialog: count 5 shows "(5s)", the
        // ticks show 4, 3, 2 and 1, and the fifth tick (count 0) enables the button about five
        // seconds later.
        count = 5;
        d_tv_commit.setEnabled(false);
        d_tv_commit.setText("确认抢单(" + count + "s)");
        handle.sendEmptyMessageDelayed(0, 1000);
    }

    private void add_kaohedan() {
        String take_type = "adminAssess ";
        // Concatenating with an empty string turns the id into text for the request map.
        String assess_id = bean.getAssess_id() + "";
        orderAccept(oid, take_type, assess_id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing before starting leaves at most one pending tick, so a repeated onStart does not
        // make the countdown run twice as fast.
        stopHandler();
        startHandler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopHandler();
    }

    private void startHandler() {
        count_type = 0;
        count = 15;
        // The button stays disabled until the handler counts down to zero.
        btn_item1.setEnabled(false);
        btn_item1.setText("我已阅读并同意以上规则，确认抢单(" + count + ")");
        handle.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopHandler() {
        count = 15;
        btn_item1.setEnabled(false);
        // Passing null drops every pending message on the handler, whichever countdown queued it.
        handle.removeCallbacksAndMessages(null);
        btn_item1.setText("我已阅读并同意以上规则，确认抢单");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handle != null)
            handle.removeCallbacksAndMessages(null);
    }

    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count is decremented before the check: from 15 the labels show 14 down to 1, and
            // the 15th tick (count 0) enables the button about 15 seconds after startHandler.
            count--;
            if (count_type == 0) {
                if (count > 0) {
                    btn_item1.setEnabled(false);
                    btn_item1.setText("我已阅读并同意以上规则，确认抢单(" + count + ")");
                    handle.sendEmptyMessageDelayed(0, 1000);
                } else {
                    btn_item1.setText("我已阅读并同意以上规则，确认抢单");
                    btn_item1.setEnabled(true);
                    handle.removeCallbacksAndMessages(null);
                    // Reset for the next run, though startHandler sets it again anyway.
                    count = 15;
                }
            } else {
                if (count > 0) {
                    d_tv_commit.setEnabled(false);
                    d_tv_commit.setText("确认抢单(" + count + "s)");
                    handle.sendEmptyMessageDelayed(0, 1000);
                } else {
                    d_tv_commit.setText("确认抢单");
                    d_tv_commit.setEnabled(true);
                    handle.removeCallbacksAndMessages(null);
                    count = 5;
                }
            }
        }
    }

    public void orderAccept(int oid, String take_type, String assess_id) {
        // Starts from the shared common parameters and adds the order id, take type and assessment
        // id.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("oid", oid);
        params.put("take_type", take_type);
        params.put("assess_id", assess_id);
        EmployeeApiRequest.orderAccept(params, new NetworkCallBack<>(new BaseCallBack<Object>() {

            // The begin, end and fail callbacks do nothing; only a success changes the UI.
            @Override
            public void onBegin(String mTag) {

            }

            @Override
            public void onSuccess(String mTag, Object data) {
                ToastUtil.show("抢单成功");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            }

            @Override
            public void onEnd(String mTag) {

            }

            @Override
            public void onFail(String mTag, NetwordException error) {
            }
        }));
    }

    @Override
    protected String initTitleContent() {
        return "申请考核单";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_applykaoheorder;
    }
}
