/*
 * Shows the collected offline-recruitment orders as a list and lets the user take or uncollect
 * each one, with all requests made through OfflinePresenter. initView calls onRefresh. loadData
 * resets page to 1 and asks for the collected list. Results come back by query name to onSuccess,
 * which fills the list, or shows a toast and reloads after a remove or a create. A successful
 * create also posts an event-bus key and closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

/**
 * 线下招聘-已收藏列表
 */
@Route(path = "/app/OrderOfflineCollectList")
public class OrderOfflineCollectListActivity extends BaseYsbListActivity<OfflinePresenter, OrderOfflineCollectBean> {


    @Override
    public void loadData() {
        super.loadData();
        // The page is reset before the request, so every loadData call here fetches the first page
        // only.
        page = 1;
        getPresenter().offline_task_collect_list(page);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_thinkorder;
    }

    @Override
    protected String initTitleContent() {
        return "考虑中的订单";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout fl_content) {
        super.initView(savedInstanceState, fl_content);
        onRefresh();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position indexes the base list data directly; the id of the tapped bean is passed with a
        // fixed 0 second argument.
        IntentManager.intentToOrderOfflineDetailActivity(((OrderOfflineCollectBean) getListData().get(position)).getId(), 0);

    }
    @Override
    protected void convertData(BaseViewHolder holder, OrderOfflineCollectBean infoBean) {
        super.convertData(holder, infoBean);
        holder.setText(R.id.tv_title, infoBean.getTitle());
        holder.setText(R.id.tv_price, infoBean.getPrice_text());
        holder.setText(R.id.tv_date, infoBean.getWork_date());
        holder.setText(R.id.tv_time, infoBean.getWork_time());
        // The distance text from the bean is appended unchanged after a fixed prefix; a null
        // distance becomes the text "null".
        holder.setText(R.id.tv_distance, "距您" + infoBean.getDistance());
        holder.setText(R.id.tv_haveNum, "还需" + infoBean.getNeed_number() + "人");
        // tv_status and btn_match_get get opposite flags from the same test. For need_number 0 the
        // first gets true and the second false, and for 3 it is the reverse, so exactly one of the
        // two is shown on each row.
        holder.setGone(R.id.tv_status, infoBean.getNeed_number() == 0);
        holder.setGone(R.id.btn_match_get, infoBean.getNeed_number() != 0);
        holder.setGone(R.id.vg_unUsed0, false);

        FixGridLayout ll_lable = holder.getView(R.id.ll_lable);
        // Rows are recycled, so the grid is emptied first; without this, a reused row would keep
        // the labels of the bean it showed before.
        ll_lable.removeAllViews();
        // A null label list throws at size(); an empty list leaves the grid empty.
        List<String> label_text = infoBean.getLabel_text();
        for (int i = 0; i < label_text.size(); i++) {
            addView(ll_lable, label_text.get(i));
        }
        // The listeners are set again on every bind and capture the current infoBean, so a
        // recycled row acts on the order it now shows.
        holder.setOnClickListener(R.id.btn_match_get, v -> {
            getPresenter().offline_task_create(infoBean.getId());
        });
        holder.setOnClickListener(R.id.btn_cancelCollect, v -> {
            getPresenter().offline_task_collect_remove(infoBean.getId());
        });
    }

    @Override
    public void onFailure(String whoQuery, int code, String errorMsg) {
        super.onFailure(whoQuery, code, errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onSuccess(String whoQuery, Object object) {
        // whoQuery matches the presenter call that produced the result; unknown names do nothing,
        // and the base onSuccess is not called.
        switch (whoQuery) {
            case "offline_task_collect_list":
                // Unchecked cast: the presenter must deliver a List of OrderOfflineCollectBean for
                // this key, or a ClassCastException surfaces when the list is read.
                validPageAndSetData((List<OrderOfflineCollectBean>) object, "~暂无数据~", "");
                break;
            case "offline_task_collect_remove":
                ToastUtil.show("操作成功");
                onRefresh();
                break;
            case "offline_task_create":
                ToastUtil.show("抢单成功");
                onRefresh();
                // A refresh is requested and the event is posted before finish, so other listeners
                // learn of the new order even though this screen closes.
                EventBusManager.post("EVENT_KEY_ORDER_TWO");
                finish();
                break;
        }
    }

    private void addView(FixGridLayout ll_lable, String string) {
        // With a null parent, the layout params of the item's root are dropped, so FixGridLayout
        // applies its own default params when the view is added.
        View mMark = LayoutInflater.from(context).inflate(R.layout.item_tv_lable2, null);
        TextView tv_lable = mMark.findViewById(R.id.tv_lable);
        tv_lable.setText(string);
        ll_lable.addView(mMark);
    }
}
