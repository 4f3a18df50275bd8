/*
 * Lists the orders that can be grabbed for the user id passed as "UID". It allows pull-to-refresh
 * but no load-more, so one request fills the whole list. autoRefresh leads to loadData, which
 * calls enableOrders, and the "ENABLEORDERS" reply fills the list. Tapping a row opens the order
 * detail. Tapping its grab button shows a confirm dialog first if the order carries a grab tip,
 * then starts a QiangDanPresenter grab under "myboss". On an "ORDERACCEPT" reply the screen shows
 * a toast, posts "EVENT_KEY_ORDER_TWO" and calls ActivityUtil.removeExceptByCurrentActivity with
 * MainActivity.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.presenter.OrderPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.adapter.CompanyOrdersAdapter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

@Route(path = "/app/companyorder_list")
public class CompanyOrderListActivity extends BaseYsbListActivity<OrderPresenter, OrderListBean> {

    /**
     * Defaults to 0 when the "UID" extra is missing; every load sends this value.
     */
    int uid;

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.home_canOrder);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout bugView) {
        super.initView(savedInstanceState, bugView);
        uid = getIntent().getIntExtra("UID", 0);
        enableRefresh(true);
        // With load-more off, the list is never paged; each refresh replaces it from one request.
        enableLoadMore(false);
        autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().enableOrders(uid);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_company_orders;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CompanyOrdersAdapter(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        OrderListBean info = (OrderListBean) adapter.getItem(position);
        // Opens the detail screen with the order id, -1 and "myboss".
        IntentManager.intentToOrderDetailActivity1(info.getOid(), -1, "myboss");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        OrderListBean order = (OrderListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_match_get://抢单
                // The dialog appears only when the order has a non-empty grab tip. Cancel does
                // nothing, so the grab starts only on confirm; with no tip, it starts at once.
                if (!TextUtils.isEmpty(order.getGrab_orders_tip())) { //抢单提示信息
                    new CustomCommonDialog(this).setTitle("连单提示").setCancle("取消").setSure("确定")
                            .setContent(order.getGrab_orders_tip())
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    showQiangDanGuiZe(order.getOid(), order.getPay_type());
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                } else {
                    showQiangDanGuiZe(order.getOid(), order.getPay_type());
                }
                break;
            default:
                break;
        }
    }

    private void showQiangDanGuiZe(int oid, int type) {
        // Each grab creates a new QiangDanPresenter sharing this activity's presenter and view,
        // with the order's pay type. Its "ORDERACCEPT" result comes back to onSuccess here.
        new QiangDanPresenter(getPresenter(), null, this, type).startQiangDan(oid, "myboss");
    }

    @Override
    public void onSuccess(String result, Object info) {
        super.onSuccess(result, info);
        switch (result) {
            case "ENABLEORDERS":
                // Hands the list to the base class page check, with the common empty-view text for
                // an empty reply.
                validPageAndSetData((List<OrderListBean>) info, ResourceUtil.getString(R.string.comm_empty_view), "");
                break;
            case "ORDERACCEPT":
                ToastUtil.show("抢单成功");
                EventBusManager.post("EVENT_KEY_ORDER_TWO");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void onFailure(String tag, int errno, String msg) {
        super.onFailure(tag, errno, msg);
        // Every failure, after base handling, shows the server message as a toast.
        ToastUtil.show(msg);
    }
}
