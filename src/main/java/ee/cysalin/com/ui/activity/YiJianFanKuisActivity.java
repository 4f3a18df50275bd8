/*
 * Lists the user's past feedback entries as a paged list built on the shared list-activity base.
 * Opening the screen starts a refresh. loadData asks the presenter for the base class's current
 * page, and the "feedbacklist" result goes back through validPageAndSetData together with an
 * empty-state text. Each row shows content, type and time, and tapping a row opens the detail
 * screen with that row's IdeaBean.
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
import ee.cysalin.com.bean.IdeaBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.presenter.YiJianFanKuiPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

@Route(path = "/app/mYiJianFanKuisActivity")
public class YiJianFanKuisActivity extends BaseYsbListActivity<YiJianFanKuiPresenter, IdeaBean> {

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_yijianfankui;
    }

    @Override
    protected String initTitleContent() {
        return "反馈记录";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        super.initView(savedInstanceState, container);
        // The first load starts only after the base list setup has run.
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is the counter kept by the base list class.
        getPresenter().feedbacklist(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        IntentManager.intentToYiJianFanKuiDefailActivity((IdeaBean) adapter.getData().get(position));
    }

    @Override
    protected void convertData(BaseViewHolder helper, IdeaBean item) {
        // In setGone the boolean means visible, so the tv_tag2 tag shows only for entries whose
        // is_reply equals 1.
        helper.setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_tag2, item.getIs_reply() == 1)
                .setText(R.id.tv_tag1, item.getType_text())
                .setText(R.id.tv_time, item.getCreated_at());
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        if (tag.equals("feedbacklist")) {
            String emptyDesc = ResourceUtil.getString(R.string.comm_empty_view);
            // The result's list and the empty-view string are handed to the base class, which
            // decides how the page is shown.
            validPageAndSetData(((Pages) data).getLists(),
                    emptyDesc, "");
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        // Every failed request, whatever its tag, shows the server message as a toast.
        ToastUtil.show(msg);
    }
}
