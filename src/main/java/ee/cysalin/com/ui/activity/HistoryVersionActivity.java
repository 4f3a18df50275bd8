/*
 * Lists the app's released versions in a list that can only be refreshed, built on
 * BaseYsbListActivity. initView turns off loading more and starts the first refresh. loadData asks
 * the presenter for versionlist, and the answer arrives in onSuccess under that tag and fills the
 * list. A row click passes that version's number, date and notes to the detail screen.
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
import ee.cysalin.com.bean.HistoryBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

/**
 * 历史版本: the app's released versions with their dates, newest as the server orders them. A row
 * opens that version's notes in HistoryVersionDefailActivity.
 */
@Route(path = "/app/HistoryVersionActivity")
public class HistoryVersionActivity extends BaseYsbListActivity<SplashPresenter, HistoryBean> {

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_history_version;
    }

    @Override
    protected String initTitleContent() {
        return "历史版本";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        super.initView(savedInstanceState, container);
        // The whole history comes in one answer, so there is nothing to load more.
        enableLoadMore(false);
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The list always reloads from page 1, since there are no further pages.
        page = 1;
        getPresenter().versionlist();
    }

    @Override
    protected void convertData(BaseViewHolder helper, HistoryBean item) {
        // The server sends the bare version number; the "V" prefix is added here, and again on the
        // detail screen.
        helper.setText(R.id.tv_version, "V" + item.getVersion_no())
                .setText(R.id.tv_time, item.getCreated_at());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        HistoryBean item = getListData().get(position);
        IntentManager.intentToHistoryVersionDefailActivity(item.getVersion_no(), item.getCreated_at(), item.getContent());
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        if ("versionlist".equals(tag)) {
            // The unchecked cast relies on the presenter delivering a List of HistoryBean under
            // the versionlist tag.
            validPageAndSetData((List<HistoryBean>) data, "暂无历史版本", "");
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        // Shows the server's message for any failed request, after the base class has done its own
        // handling.
        ToastUtil.show(msg);
    }
}
