/*
 * Occupation-tag search page shown and hidden inside GongZhongCheckActivity, whose checkMap holds
 * the tags selected on this page and in the host. Pressing enter asks SplashPresenter for labels
 * matching the query; onSuccess or onFailure hands the result, or null, to the list base class,
 * and each row's check mark is read from checkMap when bound. Tapping a row toggles it in
 * checkMap, with at most five kept, tells the host to update, and hides this page; the cancel
 * button hides it and wipes the query and results.
 */
package ee.cysalin.com.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.activity.GongZhongCheckActivity;
import ee.cysalin.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CancleSearchZhiYeFragment extends BaseYsbListFragment<SplashPresenter, TagBean> {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * Host cast set at the end of initViews; the click handlers use it to hide this fragment.
     */
    GongZhongCheckActivity activity;

    public static CancleSearchZhiYeFragment getInstance() {
        CancleSearchZhiYeFragment fragment = new CancleSearchZhiYeFragment();

        return fragment;
    }

    /**
     * Resets the page for its next showing by emptying the query and the list and closing the
     * keyboard. The visible hint is false while the list is reset and set back to true afterward;
     * the enter-key handler checks this hint before searching.
     */
    public void clearDate() {
        setUserVisibleHint(false);
        et_search.setText("");
        validPageAndResetData(new ArrayList<>(), "没有搜索到数据", "");
        setUserVisibleHint(true);
        KeyboardUtils.hideSoftInput(et_search);
    }
    @Override
    public void loadData() {
        super.loadData();
        // Queries labels with the current text; the first argument is 0 everywhere in this class.
        getPresenter().labellists(0,et_search.getText().toString());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page is shown again the search box gets focus and the keyboard opens; the
        // null check covers calls before views are bound.
        if (!hidden&&et_search!=null){
            et_search.requestFocus();
            et_search.requestFocusFromTouch();
            KeyboardUtils.showSoftInput(et_search);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Results come from a single query, so paging and pull-to-refresh are off.
        enableLoadMore(false);
        enableRefresh(false);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().beginTransaction().hide(CancleSearchZhiYeFragment.this).commitAllowingStateLoss();
                clearDate();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL is the action id reported for the enter key, so only that key starts a
                // search; returning false leaves the event to default handling.
                if (i==EditorInfo.IME_NULL){
                    KeyboardUtils.hideSoftInput(et_search);
                    if (getUserVisibleHint()){
                        getPresenter().labellists(0,et_search.getText().toString());
                    }
                }
                return false;
            }
        });
        activity= (GongZhongCheckActivity) getActivity();
    }

    @Override
    public void onFailure(String flag, int code, String msg) {
        super.onFailure(flag, code, msg);
        // A failed request resets the list with null data and the no-results message.
        validPageAndResetData(null, "没有搜索到数据", "");
    }

    @Override
    protected void convertData(BaseViewHolder helper, TagBean item) {
        super.convertData(helper, item);
        GongZhongCheckActivity activity= (GongZhongCheckActivity) getActivity();
        // Check state comes from checkMap on every bind, so rows agree with choices made earlier
        // or in the host.
        if (activity.checkMap.containsKey(item.getId()))  {
            item.setCheck(true);
        }else{
            item.setCheck(false);
        }

        helper.setImageResource(R.id.iv_check,item.isCheck()?R.mipmap.ic_select:R.mipmap.ic_select_no)
                .setText(R.id.tv_employee_info, item.getName());

    }
    @Override
    public void onItemClick(BaseQuickAdapter adp, View view, int position) {
        super.onItemClick(adp, view, position);
        TagBean tagBean= (TagBean) adp.getData().get(position);
        GongZhongCheckActivity activity= (GongZhongCheckActivity) getActivity();
        // With five tags already chosen, another unchecked tag is refused and its row redrawn;
        // unchecking is still allowed at the limit.
        if (activity.checkMap.size()>=5&&!tagBean.isCheck()){
            ToastUtil.show("最多不超5项");
            adp.notifyItemChanged(position);
        }else{
            TagBean tagBean2= (TagBean) adp.getData().get(position);
            tagBean2.setCheck(!tagBean2.isCheck());
            if (tagBean2.isCheck()){
                activity.checkMap.put(tagBean2.getId(),tagBean2);
            }else{
                activity.checkMap.remove(tagBean2.getId());
            }
            ((GongZhongCheckActivity) getActivity()).notificationChange();
            adp.notifyItemChanged(position);
            // The search page is hidden right after a successful toggle.
            this.activity.getSupportFragmentManager().beginTransaction().hide(CancleSearchZhiYeFragment.this).commitAllowingStateLoss();
        }
    }



    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_checkgongzhong;
    }

    @Override
    public void onSuccess(String flag, Object value) {
        super.onSuccess(flag, value);
        validPageAndResetData((List<TagBean>) value, "没搜索到您的职业工种", "");

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_searlist;
    }
}
