/*
 * Paged list screen titled 违约记录, built on BaseYsbListActivity. It refreshes automatically on open,
 * loadData asks the presenter's abnormallist for the current page, and a successful "abnormallist"
 * result is passed to the base class's paging helper. Each row shows level text, close
 * explanation, close days and score. Tapping a row opens the detail screen for that record's id.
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
import ee.cysalin.com.bean.WeiYueListsBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

@Route(path = "/app/weiyuelist")
public class WeiYueListsActivity extends BaseYsbListActivity<ShenShuPresenter, WeiYueListsBean> {

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_weiyuerecord;
    }

    @Override
    protected String initTitleContent() {
        return "违约记录";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        super.initView(savedInstanceState, content);
        // Starts the first load right after the base list has been set up.
        autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is the base class's current page value, sent as is.
        getPresenter().abnormallist(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        IntentManager.intentToYueWeiDefailActivity(((WeiYueListsBean) adapter.getData().get(position)).getId(), 2);
    }

    @Override
    protected void convertData(BaseViewHolder helper, WeiYueListsBean item) {
        // Appending "" turns non-String values into text, so a null level text shows as "null".
        helper.setText(R.id.tv_level, item.getLevel_text() + "")
                .setText(R.id.tv_reason, item.getClose_explain())
                .setText(R.id.tv_closeDay, item.getClose_day() + "天")
                .setText(R.id.tv_xinyongNum, item.getScore_num() + "");


    }

    @Override
    public void onSuccess(String action, Object response) {
        super.onSuccess(action, response);
        if (action.equals("abnormallist")) {
            String msg = ResourceUtil.getString(R.string.comm_empty_view);
            // A null response shows the empty view. Otherwise validPageAndSetData handles paging,
            // using the same empty message.
            if (response == null) {
                showNotContentError(msg, "");
                return;
            }
            List<WeiYueListsBean> list = (List<WeiYueListsBean>) response;
            validPageAndSetData(list, msg, "");
        }
    }

    @Override
    public void onFailure(String action, int type, String msg) {
        super.onFailure(action, type, msg);
        // The base class handles its failure state first. The message is then toasted for every
        // action.
        ToastUtil.show(msg);

    }


}
