/*
 * Lists the user's work-experience entries from ResumePresenter and shows each row's company, date
 * range and job content. Tapping a row opens the detail screen for that entry. A footer button
 * opens the same screen with id 0. When the list comes back empty, so does the empty-view action.
 * The list reloads on every onResume, and rows arrive in onSuccess under the tag
 * "experience_list".
 */
package ee.cysalin.com.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.presenter.ResumePresenter;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

@Route(path = "/app/Experience_List")
public class ExperienceListActivity extends BaseYsbListActivity<ResumePresenter, ExperienceBean> implements View.OnClickListener {


    @Override
    public void loadData() {
        super.loadData();
        // page is forced back to 1 because load_list is called without a page number.
        page = 1;
        getPresenter().load_list();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes entries added or edited in the detail screen appear when
        // the user comes back.
        onRefresh();
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_experience_list_2;
    }

    @Override
    protected void convertData(BaseViewHolder helper, ExperienceBean item) {
        super.convertData(helper, item);
        helper.setText(R.id.tv_title, item.getCompany());
        // The join and quit dates are joined with "~" after the label, and each is shown as
        // returned.
        helper.setText(R.id.tv_date, "日期：" + item.getJoin_date() + "~" + item.getQuit_date());
        helper.setText(R.id.tv_content, "工作内容：" + item.getJob_content());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The adapter is raw, so the item is cast before its id is taken.
        IntentManager.intentToExperienceDetailActivity(((ExperienceBean) adapter.getData().get(position)).getId());
    }

    @Override
    public void initViews(FrameLayout rootview) {
        super.initViews(rootview);
        View footView = setFooterView(R.layout.layout_list_bottom_btn);
        TextView tv_bottom_action = footView.findViewById(R.id.tv_bottom_action);
        tv_bottom_action.setText("添加工作经历");
        tv_bottom_action.setOnClickListener(this);
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        switch (tag) {
            case "experience_list":
                List<ExperienceBean> list = (List<ExperienceBean>) result;
                validPageAndResetData(list, "暂无工作经历", "");
                // An empty result turns on the empty view's action text, and this activity handles
                // its click in onClick under tv_empty_action.
                if (list.size() == 0) {
                    showTipAction("添加工作经历");
                    getTv_action().setOnClickListener(this);
                }
                break;
        }
    }

    @Override
    protected String initTitleContent() {
        return "工作经历";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_action:
            case R.id.tv_empty_action:
                // Id 0 opens the detail screen with no existing entry, for adding a new one.
                IntentManager.intentToExperienceDetailActivity(0);
                break;
        }
    }



}
