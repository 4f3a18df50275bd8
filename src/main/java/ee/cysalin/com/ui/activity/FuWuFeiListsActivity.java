/*
 * Shows a paged list of service-fee records from RevenueAndExpenditurePresenter. Each row shows
 * the record type, creation time and the flag put in front of the amount. Every success result is
 * treated as a Pages page, and a null result shows the empty view.
 */
package ee.cysalin.com.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.presenter.RevenueAndExpenditurePresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

@Route(path = "/app/mFuWuFeiListsActivity")
public class FuWuFeiListsActivity extends BaseYsbListActivity<RevenueAndExpenditurePresenter, RevenueAndExpenditureBean> {

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_revenue_and_expenditure;
    }

    /**
     * Left empty with no super call, so the base class's onBegin work never runs when a request
     * starts.
     */
    @Override
    public void onBegin(String tag) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests whatever page the inherited page field holds at the time.
        getPresenter().getRevenueAndExpenditureList(page);
    }

    @Override
    protected void convertData(BaseViewHolder helper, RevenueAndExpenditureBean item) {
        // setGone hides the divider when the flag is true, so only position 0 shows it. Flag "+"
        // and money "5.00" give "+5.00".
        helper.setGone(R.id.v_divider, helper.getAdapterPosition() != 0).setText(R.id.tv_title, item.getType()).setText(R.id.tv_date, item.getCreated_at()).setText(R.id.tv_money, item.getFlag() + item.getMoney());
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        String emptyString = ResourceUtil.getString(R.string.comm_empty_view);
        // No null check on the tag: any success with a null result shows the empty view.
        if (result == null) {
            showNotContentError(emptyString);
        } else {
            Pages dataPagesW = (Pages) result;
            validPageAndSetData(dataPagesW.getData(), emptyString, "");
        }
    }

    @Override
    public void onFailure(String tag, int stateCode, String errorInfo) {
        super.onFailure(tag, stateCode, errorInfo);
        ToastUtil.show(errorInfo);
    }

    @Override
    protected String initTitleContent() {
        return "服务费记录";
    }
}
