/*
 * Shows a paged list of the user's employment records. loadData asks the presenter for the current
 * page, and the "notice_list" reply goes to validPageAndResetData with an empty text. onResume
 * calls onRefresh, so the list is reloaded each time the screen comes back into view. convertData
 * fills each row, and tapping a row opens the detail screen for that record's id.
 */
package ee.cysalin.com.ui.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.EmploymentBean;
import ee.cysalin.com.presenter.EmploymentPresenter;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

@Route(path = "/app/employment")
public class EmploymentActivity extends BaseYsbListActivity<EmploymentPresenter, EmploymentBean> {

    @Override
    public void initViews(FrameLayout bugView) {
        super.initViews(bugView);
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is kept by the base list class, so refresh and paging decide which page is
        // requested.
        getPresenter().load_list(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first show, so changes made on the detail
        // screen are picked up on return; this class makes no other first-load call.
        onRefresh();
    }

    @Override
    protected void convertData(BaseViewHolder helper, EmploymentBean item) {
        super.convertData(helper, item);
        helper.setText(R.id.tv_date, item.getEmploy_at());
        // Two full-width spaces indent the content like the start of a paragraph.
        helper.setText(R.id.tv_title, "　　" + item.getEmploy_content());
        helper.setText(R.id.tv_time, "入职时间：" + item.getJoin_date());
        TextView tvReport = helper.getView(R.id.tv_report);
        // The underline is drawn by a paint flag on the report label.
        tvReport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_employment;
    }

    @Override
    protected String initTitleContent() {
        return "我的录用";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The clicked record is read from the adapter's data by position, and only its id goes to
        // the detail screen.
        IntentManager.intentToEmploymentDetailActivity(((EmploymentBean) adapter.getData().get(position)).getId());
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        // Every failure, after base handling, shows the message as a toast.
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "notice_list":
                List<EmploymentBean> array = (List<EmploymentBean>) data;
                // Any other tag is ignored here.
                validPageAndResetData(array, "暂无数据", null);
                break;
            default:
                break;
        }
    }
}
