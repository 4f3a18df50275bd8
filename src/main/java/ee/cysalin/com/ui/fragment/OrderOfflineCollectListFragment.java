/*
 * Lists the offline tasks the user has collected, binds each row itself, and offers a take-task
 * button and a remove-from-collection button. Each load asks OfflinePresenter for the collect
 * list, and results come back through onSuccess by request tag. Taking a task has two steps. The
 * row button stores the row in bean and shows a confirm dialog. The dialog listener set up in
 * initViews then sends offline_task_create with that bean's id. A successful creation shows a
 * second dialog, posts an event and hands MainActivity to ActivityUtil.
 */
package ee.cysalin.com.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ShowDialogTipUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

import java.util.List;

public class OrderOfflineCollectListFragment extends BaseYsbListFragment<OfflinePresenter, OrderOfflineCollectBean> {
    /**
     * One dialog is shared by every row, and its listener reads bean, so bean must hold the chosen
     * row before showDialogTip(1) is called.
     */
    private ShowDialogTipUtil dialog_tip;
    private OrderOfflineCollectBean bean;

    public static OrderOfflineCollectListFragment getInstance() {
        return new OrderOfflineCollectListFragment();
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        dialog_tip = new ShowDialogTipUtil(getActivity());
        // The callback acts only when type is 1; for any other type it does nothing.
        dialog_tip.setListener(type -> {
            if (type == 1) getPresenter().offline_task_create(bean.getId());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Resets page to 1 before each request, so this list always asks for the first page.
        page = 1;
        getPresenter().offline_task_collect_list(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Passes 0 as the second argument, where the order list passes 1.
        IntentManager.intentToOrderOfflineDetailActivity(getListData().get(position).getId(), 0);
    }

    @Override
    protected void convertData(BaseViewHolder helper, OrderOfflineCollectBean item) {
        bean = item;
        super.convertData(helper, item);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getPrice_text());
        helper.setText(R.id.tv_date, item.getWork_date());
        helper.setText(R.id.tv_time, item.getWork_time());
        helper.setText(R.id.tv_distance, "距您" + item.getDistance());
        helper.setText(R.id.tv_haveNum, "还需" + item.getNeed_number() + "人");
        // A need_number of 0 shows the tv_status label and hides the take button, and any other
        // count does the reverse; for example, 3 renders "还需3人" with the button visible.
        helper.setGone(R.id.tv_status, item.getNeed_number() == 0);
        helper.setGone(R.id.btn_match_get, !(item.getNeed_number() == 0));
        // vg_unUsed0 is hidden for every row.
        helper.setGone(R.id.vg_unUsed0, false);

        FixGridLayout ll_lable = helper.getView(R.id.ll_lable);
        // Row views are recycled, so the labels of the previous item are cleared first; without
        // this, labels would pile up across bindings.
        ll_lable.removeAllViews();
        List<String> lable = item.getLabel_text();
        for (int i = 0; i < lable.size(); i++) {
            addView(ll_lable, lable.get(i));
        }

        // 记住被点击的订单，确认对话框回调时使用
        helper.setOnClickListener(R.id.btn_match_get, v -> {
            bean = item;
            dialog_tip.showDialogTip(1);
        });
        // This listener captures item directly, so unlike the take button it does not depend on
        // bean.
        helper.setOnClickListener(R.id.btn_cancelCollect, v -> getPresenter().offline_task_collect_remove(item.getId()));
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag) {
            case "offline_task_collect_list":
                List<OrderOfflineCollectBean> recommentBeanList = (List<OrderOfflineCollectBean>) data;
                validPageAndSetData(recommentBeanList, "~暂无数据~", "");
                break;
            case "offline_task_collect_remove":
                ToastUtil.show("操作成功");
                onRefresh();
                break;
            case "offline_task_create":
                // After a task is taken the app closes this screen and switches to the order tab.
                dialog_tip.showDialogTip(2);
                onRefresh();
                EventBusManager.post("EVENT_KEY_ORDER_TWO");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                onRefresh();
                break;
        }
    }

    @Override
    protected int getListItemLayoutId() {
        // The layout must contain every view id that convertData binds.
        return R.layout.item_thinkorder;
    }

    //添加标签
    private void addView(FixGridLayout ll_lable, String label) {
        // Inflated with a null parent, so the root's XML layout parameters are dropped and addView
        // gives the child the container's default ones.
        View childview = LayoutInflater.from(context).inflate(R.layout.item_tv_lable2, null);
        TextView tv_lable = childview.findViewById(R.id.tv_lable);
        tv_lable.setText(label);
        ll_lable.addView(childview);
    }


}
