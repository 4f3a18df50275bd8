/*
 * Shows one assessment request. initView reads "orderId" from the intent and asks the presenter
 * for assessdetail. onSuccess passes the returned KaoheDetailBean to refreshUI, which fills the
 * fields, maps the numeric status to an icon and a label, and may show a coloured count tip. When
 * the record carries an order, refreshUI stores its tid in oid and shows the link row, and tapping
 * tv_order opens that order's detail with oid. Tapping tv_call_phone opens a confirmation dialog
 * before it dials the service number from resources.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.KaoheDetailBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/KaoheDetailActivity")
public class KaoheDetailActivity extends BaseYsbActivity<ShenShuPresenter> {

    @BindView(R.id.img_status)
    ImageView img_status;

    @BindView(R.id.tv_apply_date)
    TextView tv_apply_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_order)
    TextView tv_order;

    @BindView(R.id.ll_link)
    LinearLayout ll_link;
    /**
     * Falls back to 0 when the intent carries no "orderId", and that 0 is still sent to the
     * presenter.
     */
    private int id = 0;

    private void refreshUI(KaoheDetailBean item) {
        tv_address.setText(item.getAddress() + "," + item.getAddress_info());
        // An accept_faraway of 0 shows a radius, for example "5km内" for a distance of 5; any other
        // value shows "不限".
        tv_distance.setText(item.getAccept_faraway() == 0 ? item.getDistance() + "km内" : "不限");
        tv_date.setText(item.getAssess_date());
        // Only an assess_duty of 3 reads as "夜班"; every other value shows "白班".
        tv_type.setText(item.getAssess_duty() == 3 ? "夜班" : "白班");
        tv_content.setText(item.getAssess_explain());
        tv_apply_date.setText(item.getCreated_at());
        KaoheDetailBean.OrderBean order = item.getOrder();
        // Without an order, oid keeps its default of 0 and ll_link keeps the visibility the layout
        // gives it.
        if (order != null) {
            oid = item.getTid();
            ll_link.setVisibility(View.VISIBLE);
            tv_order.setText(order.getTitle());
        }
        // The tip is hidden first, and only the branches that call setTipContent make it visible
        // again, so a status with no tip never shows old tip text.
        tv_tip.setVisibility(View.GONE);
        int status = item.getStatus();
        // Statuses 0, 1 and 5 share the waiting icon, with 1 labelled "考核中" and the other two
        // "待考核". Statuses 4 and 7 use the fail icon with a "+1" tip, 3 fails with "-1", 2 passes
        // with "-1", and 6 shows as expired with no tip. Any other value leaves the icon and the
        // status text as they were.
        switch (status) {
            case 0:
            case 1:
            case 5:
                img_status.setBackgroundResource(R.mipmap.ic_state_wait);
                tv_status.setText(status == 1 ? "考核中" : "待考核");
                break;

            case 7:
            case 4:
                tv_status.setText(status == 4 ? "生成失败" : "考核回退");
                img_status.setBackgroundResource(R.mipmap.ic_state_fail);
                setTipContent("+1");
                break;

            case 3:
                tv_status.setText("考核失败");
                img_status.setBackgroundResource(R.mipmap.ic_state_fail);
                setTipContent("-1");
                break;

            case 2:
                img_status.setBackgroundResource(R.mipmap.ic_state_success);
                tv_status.setText("已通过");
                setTipContent("-1");
                break;

            case 6:
                img_status.setBackgroundResource(R.mipmap.ic_state_over);
                tv_status.setText("已过期");
                break;

        }
    }

    /**
     * Builds text such as "考核次数-1" on tv_tip; the colour is set right after count is appended, so
     * it marks that appended part.
     */
    private void setTipContent(String count) {
        tv_tip.setVisibility(View.VISIBLE);
        SpanUtils.with(tv_tip)
                .append("考核次数")
                .append(count)
                .setForegroundColor(ResourceUtil.getColor(R.color.common_bg_f54152))
                .create();
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        id = getIntent().getIntExtra("orderId", 0);
        getPresenter().assessdetail(id);

    }

    /**
     * Assigned only in refreshUI when the record has an order, and read by the tv_order click.
     */
    private int oid;

    @OnClick({R.id.tv_call_phone, R.id.tv_order})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_phone:
                new CustomCommonDialog(context)
                        .setContent(ResourceUtil.getString(R.string.comm_service_phone))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(context, ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {

                            }
                        })
                        .show();
                break;

            case R.id.tv_order:
                IntentManager.intentToOrderDetailActivity1(oid, 3, "");
                break;
        }
    }

    private void initTitleBar() {
        mTitleBar.setBgColor(ResourceUtil.getColor(R.color.common_bg_f4f5f7));
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }

    @Override
    protected String initTitleContent() {
        return "申请考核详情";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_kaohe_detail;
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "assessdetail":
                refreshUI((KaoheDetailBean) data);
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }
}
