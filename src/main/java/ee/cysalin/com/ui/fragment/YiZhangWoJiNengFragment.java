/*
 * Shows the user's skills for one type as a single unpaged list, each row with its level and
 * percentage progress toward the next level. The type comes from the fragment arguments that
 * getInstance sets. Each successful load also passes the skill total and description to the host
 * ZhiYeJiNengActivity.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.bean.JiNengBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.activity.ZhiYeJiNengActivity;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class YiZhangWoJiNengFragment extends BaseYsbListFragment<SplashPresenter, JiNengBean.ListsBean> {

    public static YiZhangWoJiNengFragment getInstance(int type) {
        YiZhangWoJiNengFragment certificationFragment = new YiZhangWoJiNengFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        certificationFragment.setArguments(args);
        return certificationFragment;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_zhangwojineng;
    }

    /**
     * Cast in initFragmentView, so attaching this fragment to any other activity throws
     * ClassCastException there.
     */
    ZhiYeJiNengActivity activity;
    int type;

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        super.initFragmentView(view, savedInstanceState);
        activity = (ZhiYeJiNengActivity) getActivity();
        // Defaults to 0 when the argument is missing, for example when the fragment was created
        // without getInstance.
        type = getArguments().getInt("type", 0);
        // The whole list comes in one request, so loading further pages is turned off.
        enableLoadMore(false);
        //设置沉浸状态栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().myskilllists(type);
    }

    @Override
    protected void convertData(BaseViewHolder baseViewHolder, JiNengBean.ListsBean listsBean) {
        baseViewHolder.setText(R.id.tv_level, listsBean.getLevel())
                .setText(R.id.tv_levelName, listsBean.getLabel_name());
        // Progress is duration as a share of duration plus next_duration. With duration "30" and
        // next_duration "70", 30 * 100 / 100 gives 30.0, shown as "30.00%" with the bar at 30.
        // Both strings must parse as numbers, or NumberFormatException is thrown.
        double shenJi = (Double.parseDouble(listsBean.getDuration()) * 100 * 1.0) / (Double.parseDouble(listsBean.getDuration()) + Double.parseDouble(listsBean.getNext_duration()));
        // Zero gets a literal "0.00%" because the "#.00" pattern would render it as ".00".
        baseViewHolder.setText(R.id.tv_shenji, shenJi == 0 ? "0.00%" : df.format(shenJi) + "%");
        ProgressBar pb = baseViewHolder.getView(R.id.progress_horizontal);
        // The bar takes only the integer part, so 29.9 shows as 29.
        pb.setProgress((int) shenJi);
    }

    /**
     * Field initializers run at construction, so df is ready before any row is bound even though
     * it is declared below convertData.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    @Override
    public void onSuccess(String action, Object data) {
        super.onSuccess(action, data);
        String emptyString = ResourceUtil.getString(R.string.comm_empty_view);
        if (data == null) {
            showNotContentError(emptyString);
            return;
        }
        JiNengBean jiNengBean = (JiNengBean) data;
        List<JiNengBean.ListsBean> beanList = jiNengBean.getLists();
        validPageAndSetData(beanList, emptyString, "");
        // Requires activity, which initFragmentView sets; the host is updated on every successful
        // load.
        activity.setJiNengCord(jiNengBean.getSkill_total(), jiNengBean.getSkill_desc());
    }

    @Override
    public void onFailure(String action, int errCode, String e) {
        super.onFailure(action, errCode, e);
        ToastUtil.show(e);
    }
}
