/*
 * Shows the user's collected orders in a refreshable list built on BaseYsbListFragment. loadData
 * asks OrderPresenter for the collection, and the presenter answers through onSuccess under the
 * tag "COLLECTLIST"; that list fills the page or shows the empty text. Row taps and the grab
 * button open the order detail. The cancel button sends collectCancel, and its "COLLECTCANCEL"
 * answer reloads the list. The list also reloads every time the fragment resumes.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.CollectBean;
import ee.cysalin.com.presenter.OrderPresenter;
import ee.cysalin.com.ui.adapter.ThinkOrderAdapter;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

/**
 * 收藏的订单 (再想想): the day-rate orders the user collected. A row opens the order detail, where it
 * can be grabbed; "抢单" opens the same detail, and "取消收藏" removes the order from the collection.
 */
public class ThinkOrderListFragment extends BaseYsbListFragment<OrderPresenter, CollectBean> {

    /**
     * Passed through the arguments under "STATUS", as OrderListFragment does; 1000 is the whole
     * collection, the only list the collect request returns.
     */
    public static ThinkOrderListFragment getInstance(int status) {
        ThinkOrderListFragment fragment = new ThinkOrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("STATUS", status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ThinkOrderAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is current each time the page comes back into view,
        // for example after the order detail is closed.
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The collection comes in one answer, so every load asks for page 1 and replaces the list.
        page = 1;
        getPresenter().collectList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position indexes the list data, which holds the rows set by the last COLLECTLIST answer.
        openDetail(getListData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        CollectBean item = getListData().get(position);
        // Only these two buttons are handled; a click on any other child does nothing beyond the
        // base call.
        switch (view.getId()) {
            case R.id.btn_match_get:
                openDetail(item);
                break;
            case R.id.btn_cancelCollect:
                // The list is not changed here; the row goes away only when the COLLECTCANCEL
                // answer triggers the reload.
                getPresenter().collectCancel(item.getOid());
                break;
        }
    }

    /**
     * oid is the collected order's id.
     */
    private void openDetail(CollectBean item) {
        // The row and the grab button both come through here, so they open the same detail page
        // with the same arguments.
        IntentManager.intentToOrderDetailActivity1(item.getOid(), 1, "collect");
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "COLLECTLIST":
                // The cast relies on the presenter sending a List<CollectBean> under this tag; the
                // first text is shown when that list is empty.
                validPageAndSetData((List<CollectBean>) data, "~暂无收藏的订单~", "");
                break;
            case "COLLECTCANCEL":
                ToastUtil.show("操作成功");
                // Reloads instead of removing the row locally, so the list matches what the server
                // now holds.
                onRefresh();
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        // Any failure, from either request, shows its message as a toast after the base handling.
        ToastUtil.show(message);
    }
}
