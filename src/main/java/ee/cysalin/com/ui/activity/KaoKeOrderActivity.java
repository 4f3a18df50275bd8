/*
 * Lists KaoHeOrderBean records page by page through BaseYsbListActivity. initView calls
 * autoRefresh, and loadData asks the presenter for assesslist with the base class's page counter.
 * The reply arrives in onSuccess under the tag "assesslist" and is passed to validPageAndSetData.
 * Each row shows the creation time, the assessment date and the status text. Tapping a row's
 * ll_item opens the detail screen for that record's id.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.KaoHeOrderBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

@Route(path = "/app/KaoKeOrderActivity")
public class KaoKeOrderActivity extends BaseYsbListActivity<ShenShuPresenter, KaoHeOrderBean> {

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        super.initView(savedInstanceState, container);
        // Starts the first load as soon as the view is built, so the list fills without the user
        // pulling to refresh.
        autoRefresh();
    }

    @Override
    protected void convertData(BaseViewHolder helper, KaoHeOrderBean item) {
        helper.addOnClickListener(R.id.ll_item)
                .setText(R.id.tv_applyTime, item.getCreated_at_text())
                .setText(R.id.tv_applyKaHeTime, item.getAssess_date())
                .setText(R.id.tv_kaoheStatus, item.getStatus_text());
        // Only statuses 5 and 3 get a colour here; other statuses set no colour in this method.
        switch (item.getStatus()) {
            case 5:
                helper.setTextColor(R.id.tv_kaoheStatus, ResourceUtil.getColor(R.color.common_f9712c));
                break;

            case 3:
                helper.setTextColor(R.id.tv_kaoheStatus, ResourceUtil.getColor(R.color.common_color_fd5745));
                break;
        }
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_kaoheorder;
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is kept by the base class, so this same call serves both the first page and later
        // pages.
        getPresenter().assesslist(page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The record is read from the adapter's data at the tapped position, so the id sent on
        // belongs to that row.
        KaoHeOrderBean item = (KaoHeOrderBean) adapter.getData().get(position);
        switch (view.getId()) {

            case R.id.ll_item:
                IntentManager.intentKaoheDetailActivity(item.getId());
                break;

        }
    }


    @Override
    protected String initTitleContent() {
        return "考核单记录";
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "assesslist":
                String emptyTitle = ResourceUtil.getString(R.string.comm_empty_view);
                String emptyBtnTitle = "";
                List<KaoHeOrderBean> list = (List<KaoHeOrderBean>) data;
                // A null reply shows the empty view with the comm_empty_view title and no button
                // text; otherwise the list and the same texts go to the base class's page
                // handling.
                if (data == null) {
                    showNotContentError(emptyTitle, emptyBtnTitle);
                } else {
                    validPageAndSetData(list, emptyTitle, emptyBtnTitle);
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }
}
