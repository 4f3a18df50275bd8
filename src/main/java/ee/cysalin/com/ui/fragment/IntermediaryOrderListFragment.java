/*
 * Shows one list of the user's sign-ups, filtered by the status passed in the "STATUS" argument,
 * which loadData sends with the page to medium_order_list. Rows show wage and settlement labels, a
 * status text, a cancel action and an unread-message button. Cancelling goes through a
 * confirmation dialog, then medium_cancel_sign_up, and a success reloads the list. A
 * "order_tab_2_child_click" event also reloads it.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.IntermediaryListBean;
import ee.cysalin.com.presenter.IntermediaryPresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

/**
 * 中介Tab--订单列表
 */
public class IntermediaryOrderListFragment extends BaseYsbListFragment<IntermediaryPresenter, IntermediaryListBean> {

    public static IntermediaryOrderListFragment getInstance(int status) {
        IntermediaryOrderListFragment fragment = new IntermediaryOrderListFragment();
        Bundle bundle = new Bundle();
        // The status goes into the arguments and is read back in initViews.
        bundle.putInt("STATUS", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Falls back to 0 when the key is missing.
        state = getArguments().getInt("STATUS", 0);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_intermediary_order_list;
    }


    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        if ("order_tab_2_child_click".equals(params.key)) {
            onRefresh();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().medium_order_list(page, state);
    }

    private int state = 0;
    /**
     * Indexed by settlement_period, so that value must be 0 to 3.
     */
    private String[] payType = {"面议", "周结", "月结", "日结"};

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Detail uses the recruit id, not the sign-up row's own id.
        IntentManager.intentToIntermediaryDetailActivity(getListData().get(position).getRecruit_id());
    }

    @Override
    protected void convertData(BaseViewHolder helper, IntermediaryListBean item) {
        super.convertData(helper, item);
        helper.setText(R.id.tv_title, item.getTitle());
        FixGridLayout gridLayout = (FixGridLayout) helper.getView(R.id.ll_lable);
        // Recycled rows keep their old labels, so they are cleared before the two new ones are
        // added.
        gridLayout.removeAllViews();
        addView(gridLayout, item.getWages() + "元/小时");
        addView(gridLayout, payType[item.getSettlement_period()]);
        helper.setText(R.id.tv_date, "集合日期：" + item.getGather());
        helper.setText(R.id.tv_state, getState(item.getStatus()));
        // The action bar shows only for status 1.
        helper.setGone(R.id.ll_action, item.getStatus() == 1);

        helper.getView(R.id.tv_action_1).setOnClickListener(v -> showCancleTip(item.getId()));
        TextView tv_action_2 = (TextView) helper.getView(R.id.tv_action_2);
        // The unread button shows only when the count is above zero.
        tv_action_2.setVisibility(item.getMessage_count() > 0 ? View.VISIBLE : View.GONE);
        tv_action_2.setText(item.getMessage_count() + "条未读");
        tv_action_2.setOnClickListener(v -> IntentManager.intentToCharImActivity(new ImBean(item.getUid(),item.getReal_name(),item.getHead_img())));
    }

    /**
     * -1 and -2 get their own cancellation texts; every other status shows the signed-up text.
     */
    private String getState(int status) {
        String state;
        switch (status) {
            case -1:
                state = "雇员端取消";
                break;
            case -2:
                state = "劳务端取消";
                break;
            default:
                state = "已报名";
                break;
        }
        return state;
    }


    private void showCancleTip(int recruit_id) {
        new CustomCommonDialog(context).setTitle("取消报名").setContent("确认取消当前招聘吗？").setCancle("取消").setSure("确认").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onCancle() {
            }

            @Override
            public void onSure() {
                // Only confirming sends the request, with an empty second argument; the result
                // returns under "medium_cancel_sign_up".
                getPresenter().medium_cancel_sign_up(recruit_id, "");
            }
        }).show();
    }

    @Override
    public void onFailure(String Tag, int errorCode, String msg) {
        super.onFailure(Tag, errorCode, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String Tag, Object data) {
        super.onSuccess(Tag, data);
        switch (Tag) {
            case "medium_order_list":
                // Unchecked cast of the server data; the string is the empty-list message.
                validPageAndSetData((List<IntermediaryListBean>) data, "暂无数据", "");
                break;
            case "medium_cancel_sign_up":
                ToastUtil.show("取消成功");
                onRefresh();
                break;
        }

    }


    private void addView(FixGridLayout viewGroup, String content) {
        // Inflates one label, sets its text and appends it to the grid.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable, null);
        TextView mText = (TextView) view.findViewById(R.id.tv_lable);
        mText.setText(content);
        viewGroup.addView(view);
    }
}
