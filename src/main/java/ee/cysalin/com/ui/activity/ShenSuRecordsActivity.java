/*
 * Pages through records in a list. The presenter's appealLists loads the current page, each
 * ShenSuRecordsBean becomes a row with its number, time and coloured status, and a tapped row
 * opens the detail screen by its id. The base list class owns the page value, refreshing and
 * empty-state display; this class supplies the request, the row layout and the result handling.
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
import ee.cysalin.com.bean.ShenSuRecordsBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

/**
 * 申诉记录
 */
@Route(path = "/app/shensuRecords")
public class ShenSuRecordsActivity extends BaseYsbListActivity<ShenShuPresenter, ShenSuRecordsBean> {
    @Override
    public void initView(Bundle bundle, FrameLayout frameLayout) {
        super.initView(bundle, frameLayout);
        // Starts the first load as soon as the base list views are set up.
        autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // page comes from the base list class and is passed straight through to the request.
        getPresenter().appealLists(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ShenSuRecordsBean bean = (ShenSuRecordsBean) adapter.getData().get(position);
        // Only the id goes to the detail screen, which fetches the full record itself.
        IntentManager.intentToShenSuDefailActivity(bean.getId());
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_shenshurecords;
    }


    @Override
    protected void convertData(BaseViewHolder holder, ShenSuRecordsBean bean) {
        // The divider is hidden on the first row only, so lines appear between rows but not above
        // the top one.
        holder.setGone(R.id.view_line, holder.getAdapterPosition() == 0)
                .setText(R.id.tv_title, bean.getAppeal_no())
                .setText(R.id.tv_date, bean.getAppeal_time())
                .setText(R.id.tv_money, bean.getStatus_text());
        // Uses the same status-to-colour mapping as the detail screen; an unlisted status leaves
        // the colour the row already had.
        switch (bean.getStatus()) {
            case 1:
                holder.setTextColor(R.id.tv_money, ResourceUtil.getColor(R.color.text_color_999999));
                break;
            case 2:
                holder.setTextColor(R.id.tv_money, ResourceUtil.getColor(R.color.common_color_1e8dff));
                break;
            case 3:
                holder.setTextColor(R.id.tv_money, ResourceUtil.getColor(R.color.color_03cc75));
                break;
            case 4:
                holder.setTextColor(R.id.tv_money, ResourceUtil.getColor(R.color.common_color_fd5745));
                break;
        }
    }


    @Override
    public void onSuccess(String method, Object object) {
        super.onSuccess(method, object);
        if (method.equals("appealLists")) {
            String msg = ResourceUtil.getString(R.string.comm_empty_view);
            // A null result shows the empty view with the comm_empty_view message instead of
            // passing null on to the list.
            if (object == null) {
                showNotContentError(msg, "");
                return;
            }
            // Non-null results go to validPageAndSetData with the same message.
            validPageAndSetData((List<ShenSuRecordsBean>) object, msg, "");
        }
    }

    @Override
    public void onFailure(String method, int statusCode, String error) {
        super.onFailure(method, statusCode, error);
        // Every failure, whatever the method, is also shown as a toast.
        ToastUtil.show(error);
    }

    @Override
    protected String initTitleContent() {
        return "申诉记录";
    }


}
