/*
 * Shows the user's credit-score records as a paged list. loadData asks the presenter for the
 * current page, results come back through onSuccess or onFailure, and convertData fills each row
 * with its explanation, day and value text. Each time the fragment becomes visible a refresh
 * starts, and isLoading, shared by setUserVisibleHint and both callbacks, keeps a second refresh
 * from starting while one is pending. Rows with a nonzero abnormal result id open a detail screen.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.XinYongFenBean;
import ee.cysalin.com.presenter.XinYongFenPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

public class XinYongRecordsFragment extends BaseYsbListFragment<XinYongFenPresenter, XinYongFenBean> {

    /**
     * True from the refresh started in setUserVisibleHint until either callback returns.
     */
    boolean isLoading = false;

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        super.initFragmentView(view, savedInstanceState);
        //设置沉浸状态栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_credrecords;
    }


    @Override
    public void loadData() {
        super.loadData();
        // The base list class maintains page, so the same call serves the first load and later
        // pages.
        getPresenter().usercredit(page);
    }

    @Override
    protected void convertData(BaseViewHolder baseViewHolder, XinYongFenBean xinYongFenBean) {
        baseViewHolder.setText(R.id.tv_title, xinYongFenBean.getClose_explain())
                .setText(R.id.tv_date, xinYongFenBean.getDay())
                .setText(R.id.tv_money, xinYongFenBean.getVal_text());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        XinYongFenBean xinYongFenBean = (XinYongFenBean) adapter.getData().get(position);
        // Zero means no abnormal result, so such rows ignore taps; the detail screen receives the
        // record id and the fixed second argument 1.
        if (xinYongFenBean.getAbnormal_result_id() != 0) {
            IntentManager.intentToYueWeiDefailActivity(xinYongFenBean.getId(), 1);
        }
    }

    @Override
    public void onSuccess(String action, Object data) {
        super.onSuccess(action, data);
        isLoading = false;
        String emptyString = ResourceUtil.getString(R.string.comm_empty_view);
        // A null payload shows the empty view and skips the paging step.
        if (data == null) {
            showNotContentError(emptyString);
            return;
        }
        List<XinYongFenBean> beanList = (List<XinYongFenBean>) data;
        validPageAndSetData(beanList, emptyString, "");
    }

    @Override
    public void onFailure(String action, int errCode, String e) {
        super.onFailure(action, errCode, e);
        ToastUtil.show(e);
        isLoading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes while a request is in flight are ignored. For example, swiping away and
        // back before the response arrives does not start a second refresh.
        if (isVisibleToUser&&!isLoading) {
            isLoading = true;
            autoRefresh();
        }
    }
}
