/*
 * Sends the order id from the "orderId" extra to the presenter's qrCodeTakeTask request as soon as
 * the view is set up. A failure replaces the normal group with the error group, which shows the
 * server message. A successful "QRCODETAKETASK" posts an event so that another part of the app can
 * switch tabs. The match button closes the screen with result code 890.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.presenter.ScanResultPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

/**
 * 扫码结果
 */

@Route(path = "/app/scanResult")
public class ScanResultActivity extends BaseYsbActivity<ScanResultPresenter> {

    @BindView(R.id.tv_work_title)
    TextView tv_work_title;
    @BindView(R.id.tv_onduty_date)
    TextView tv_onduty_date;
    @BindView(R.id.tv_onduty_time)
    TextView tv_onduty_time;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.layout_matched)
    ViewGroup layout_matched;
    @BindView(R.id.tv_unUsed)
    View tv_unUsed;
    @BindView(R.id.vg_normal)
    ViewGroup vg_normal;
    @BindView(R.id.vg_error)
    ViewGroup vg_error;

    /**
     * Read from the "orderId" extra and sent as is, even when it is null.
     */
    private String oid;
    OrderDetailBean bean;

    @Override
    public void initView(Bundle savedInstanceState, @Nullable FrameLayout vcon) {
        oid = getIntent().getStringExtra("orderId");
        getPresenter().qrCodeTakeTask(oid);
    }

    /**
     * Swapping visibility here means the error text replaces the normal content and does not sit
     * beside it.
     */
    @Override
    public void onFailure(String str, int code, String msg) {
        super.onFailure(str, code, msg);
        tv_error.setText(msg);
        vg_normal.setVisibility(View.GONE);
        vg_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String str, Object bean) {
        super.onSuccess(str, bean);
        switch (str) {
            // The event key is posted only for this result, and other success keys do nothing
            // here.
            case "QRCODETAKETASK"://领取任务
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
                break;
        }
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.scan_result);
    }

    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f).init();
    }

    /**
     * The screen closes with result code 890 and no intent data; the caller reacts to the code
     * alone.
     */
    @OnClick({R.id.btn_match_get})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_match_get:
                setResult(890);
                finish();
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scanresult;
    }
}
