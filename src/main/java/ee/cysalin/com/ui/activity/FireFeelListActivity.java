/*
 * Shows one company's name, description and offline orders. They are loaded by
 * relation_order_lists with "offline", the intent's jump_type and its UID. Row buttons call back
 * onCollect and onJoin, which go to the presenter. Both success tags reload the order list so rows
 * follow the server. A successful join also opens the new task's detail. When jump_type is 3 the
 * title bar gets a remove button, and a confirmed removal closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelBean;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.presenter.FireFeelPresenter;
import ee.cysalin.com.ui.adapter.FireFeelListAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/FireFeelList")
public class FireFeelListActivity extends BaseYsbActivity<FireFeelPresenter> implements FireFeelListAdapter.IOnItemBtnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private FireFeelListAdapter adapter;

    /**
     * Read from "jump_type" with default 0; 3 turns on the remove button, and the value is sent
     * with every relation_order_lists call.
     */
    private int type;

    /**
     * Read from "UID" with default 0, and used both to load the orders and to remove the company.
     */
    private int id;

    @Override
    protected int layoutId() {
        return R.layout.activity_firefeel_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootview) {
        // The status bar gets the same colour as the title background set below, so the two read
        // as one header.
        initRootStatus();
        id = getIntent().getIntExtra("UID", 0);
        type = getIntent().getIntExtra("jump_type", 0);
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setTitleBackground(ResourceUtil.getDrawable(R.color.common_color_1e8dff));
        if (type == 3) {
            mTitleBar.setRightButtonTextColor(R.color.white);
            mTitleBar.setRightButtonText("移除");
            mTitleBar.setmRightTextListener(() -> {
                dele();
            });
        }
        adapter = new FireFeelListAdapter(context);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // The first load is sent only after the adapter is attached, because refreshUI writes into
        // it.
        getPresenter().relation_order_lists("offline", type, id);
    }

    /**
     * Fills the header and replaces every row. The company name is also handed to the adapter for
     * its rows.
     */
    private void refreshUI(FireFeelBean data) {
        tv_company.setText(data.getCompany_name());
        tv_desc.setText(data.getSelf_desc());
        adapter.setNewData(data.getOrders());
        adapter.setCompany_name(data.getCompany_name());
    }

    @Override
    protected String initTitleContent() {
        return "企业详情";
    }

    @Override
    public void initRootStatus() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.common_color_1e8dff).statusBarDarkFont(false, 0.3f).keyboardEnable(true).init();
    }


    /**
     * 确认后移除该雇主
     */
    private void dele() {
        // Confirming calls relation_remove with "offline", 1 and the stored id. Cancelling does
        // nothing.
        new CustomCommonDialog(context)
                .setTitle("删除提示")
                .setCancle("取消")
                .setSure("确认")
                .setContent("你确定删除该雇主吗？删除后，你将不会优先收到该雇主的订单推送。")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().relation_remove("offline", 1, id);
                    }

                    @Override
                    public void onCancle() {
                    }

                }).show();
    }


    /**
     * Does not call super, so the only reaction to a failure is the toast.
     */
    @Override
    public void onFailure(String tag, int state, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        switch (tag) {
            case "relation_order_lists":
                FireFeelBean data = (FireFeelBean) result;
                refreshUI(data);
                break;

            case "offline_task_collect_add":
                ToastUtil.show("操作成功");
                // Reloads so the collected order's row shows its new state.
                getPresenter().relation_order_lists("offline", type, id);
                break;
            case "offline_task_create":
                ToastUtil.show("抢单成功");
                OrderOfflineTaskBean task = (OrderOfflineTaskBean) result;
                // Opens the created task's detail in mode 1 and still reloads the list behind it.
                IntentManager.intentToOrderOfflineDetailActivity(task.getTid(), 1);
                getPresenter().relation_order_lists("offline", type, id);
                break;
            case "relation_remove":
                ToastUtil.show("操作成功");
                // The company is gone, so the screen closes instead of reloading.
                finish();
                break;
        }
    }

    /**
     * 收藏
     *
     * @param orderID
     */

    @Override
    public void onCollect(int orderID) {
        getPresenter().offline_task_collect_add(orderID);
    }

    /**
     * 加入
     *
     * @param orderID
     */

    @Override
    public void onJoin(int orderID) {
        getPresenter().offline_task_create(orderID);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not the parameter, casts the row to
        // OrderOfflineCollectBean, and opens its detail in mode 3.
        OrderOfflineCollectBean item = (OrderOfflineCollectBean) this.adapter.getData().get(position);
        IntentManager.intentToOrderOfflineDetailActivity(item.getId(), 3);
    }
}
