/*
 * Shows a paged list of offline orders filtered by a status code taken from the fragment
 * arguments, and handles the row actions the adapter reports back. loadData asks OfflinePresenter
 * for the current page with that status. List results and action outcomes return through
 * onSuccess, keyed by request tag: list data goes to the base class, and the other two tags
 * trigger a refresh. Cancelling an order and marking a company as unwanted each go through a
 * confirmation dialog before the presenter call, while adding a boss calls the presenter directly.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OffLineOrderBean;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.adapter.OffLineOrderListAdapter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

public class OrderOfflinListFragment extends BaseYsbListFragment<OfflinePresenter, OffLineOrderBean> implements OffLineOrderListAdapter.IOnItemActionClickListener {


    /**
     * Status filter sent with every list request; set once in initViews from the "STATUS"
     * argument, and 0 when the argument is absent.
     */
    private int orderStatus;                                    //0所有订单 1待开工 2工作中 3已完成 4已取消
    private OffLineOrderListAdapter adapter;

    /**
     * Stores type under "STATUS" in the arguments bundle so it goes with the fragment;
     * OrderOfflineFragment builds one instance for each code from 0 to 4.
     */
    public static OrderOfflinListFragment getInstance(int type) {
        OrderOfflinListFragment fragment = new OrderOfflinListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        orderStatus = getArguments().getInt("STATUS", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the list every time the fragment resumes, not only on first display.
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is kept by the base list class; the status filter is sent with every page request.
        getPresenter().offline_order_list(page, orderStatus);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new OffLineOrderListAdapter(getContext());
        // Registers this fragment as the row-action listener, which is how onCancle, onNotCome and
        // onAddBoss below get called.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Passes 1 as the second argument, where the collect list passes 0 for the same detail
        // screen.
        IntentManager.intentToOrderOfflineDetailActivity(getListData().get(position).getId(), 1);

    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Dispatches on the request tag; any tag not listed here is ignored.
        switch (tag) {
            case "offline_order_list":
                List<OffLineOrderBean> offLineOrderBeans = (List<OffLineOrderBean>) data;
                validPageAndSetData(offLineOrderBeans, "暂无数据", "");
                break;
            // Both onNotCome and onAddBoss report their result under this tag.
            case "relation_create":
                ToastUtil.show("操作成功");
                onRefresh();
                break;
            case "offline_task_cancel":
                // A successful cancel refreshes the list without a toast.
                onRefresh();
                break;

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCancle(final int tid) {
        // tid is final so the anonymous listener can capture it; only onSure sends the cancel
        // request, and the onCancle callback is empty.
        new CustomCommonDialog(context).setTitle("取消订单").setContent("确认取消当前订单吗？").setCancle("取消").setSure("确认").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                getPresenter().offline_task_cancel(tid);
            }

            @Override
            public void onCancle() {
            }
        }).show();
    }

    @Override
    public void onNotCome(final int id) {
        new CustomCommonDialog(context).setTitle("温馨提示").setContent("确认添加到不想去的企业？").setCancle("取消").setSure("确认").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                // Relation type 2 is used when the user confirms adding the company to the ones
                // they do not want to go to; onAddBoss sends type 1 through the same call.
                getPresenter().relation_create(id, 2);
            }

            @Override
            public void onCancle() {
            }
        }).show();
    }

    @Override
    public void onAddBoss(int id) {
        // Unlike onNotCome, no confirmation dialog is shown before this request.
        getPresenter().relation_create(id, 1);
    }
}
