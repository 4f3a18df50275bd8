/*
 * Shows a paged list of revenue and expenditure records and binds each row in convertData. Loading
 * starts from initViews through autoRefresh, and each loadData call requests the current page from
 * RevenueAndExpenditurePresenter. Every success, whatever its tag, is treated as a Pages result.
 * Null data shows the empty-view message; otherwise the page's data goes to validPageAndSetData.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.presenter.RevenueAndExpenditurePresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

public class PayOrInComeFragment extends BaseYsbListFragment<RevenueAndExpenditurePresenter, RevenueAndExpenditureBean> {


    private int type;

    /**
     * Stores type under "ACCOUNT_LIST_TYPE"; initViews reads it back, and it is 0 when the
     * argument is absent.
     */
    public static PayOrInComeFragment getInstance(int type) {
        PayOrInComeFragment fragment = new PayOrInComeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ACCOUNT_LIST_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_revenue_and_expenditure;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        type = getArguments().getInt("ACCOUNT_LIST_TYPE", 0);
        // Starts the first load as soon as the views are set up.
        autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().getRevenueAndExpenditureList(page);
    }

    @Override
    protected void convertData(BaseViewHolder helper, final RevenueAndExpenditureBean item) {
        // The divider is shown on every row except the first one (position 0).
        helper.setGone(R.id.v_divider, helper.getAdapterPosition() != 0);
        // The money text is the flag followed directly by the amount, with no separator.
        helper.setText(R.id.tv_title, item.getType())
                .setText(R.id.tv_date, item.getCreated_at())
                .setText(R.id.tv_money, item.getFlag() + item.getMoney());
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);

        String empty = ResourceUtil.getString(R.string.comm_empty_view);
        // A null result is shown as an empty list, not as an error.
        if (data == null) {
            showNotContentError(empty);
            return;
        }
        validPageAndSetData(((Pages) data).getData(), empty, "");
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }

    @Override
    public void onBegin(String tag) {
    }
}
