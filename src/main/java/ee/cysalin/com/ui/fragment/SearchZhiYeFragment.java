/*
 * Search page inside CheckZhiYeActivity for picking an occupation tag. Pressing the keyboard
 * action sends the text to the presenter's labellists search. Results fill a flow layout, and
 * tapping one hands the tag back to the activity and hides this fragment. Cancel also hides it and
 * clears the query, and showing it again focuses the field with the keyboard open.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.activity.CheckZhiYeActivity;
import ee.cysalin.com.ui.view.FlowLayout;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

/**
 * 搜索职业
 */
public class SearchZhiYeFragment extends BaseFragment<SplashPresenter> {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.vg_empty_no_data)
    ViewGroup vg_empty_no_data;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * Assigned at the end of initFragmentView and used later by the click handlers that hide this
     * fragment.
     */
    CheckZhiYeActivity activity;
    FlowLayout fl_tab_search;

    public static SearchZhiYeFragment getInstance() {
        SearchZhiYeFragment fragment = new SearchZhiYeFragment();
        return fragment;
    }

    /**
     * Clears the query, shows the empty state again and hides the keyboard; the visible hint is
     * true again on return.
     */
    public void clearDate() {
        setUserVisibleHint(false);
        et_search.setText("");
        vg_empty_no_data.setVisibility(View.VISIBLE);
        setUserVisibleHint(true);
        KeyboardUtils.hideSoftInput(et_search);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible and its views already exist.
        if (!hidden) {
            if (et_search != null) {
                et_search.requestFocus();
                et_search.requestFocusFromTouch();
                KeyboardUtils.showSoftInput(et_search);
            }
        }
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        fl_tab_search=view.findViewById(R.id.fl_tab_search);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().beginTransaction().hide(SearchZhiYeFragment.this).commitAllowingStateLoss();
                clearDate();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 0 starts a search, and only while the visible hint is true.
                // Returning false leaves the default editor handling in place.
                if (actionId == 0) {
                    KeyboardUtils.hideSoftInput(et_search);
                    if (getUserVisibleHint()) {
                        getPresenter().labellists(0, et_search.getText().toString());
                    }
                }
                return false;
            }
        });
        activity = (CheckZhiYeActivity) getActivity();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_searchzhiye;
    }

    @Override
    public void onFailure(String tag, int errCode, String errMsg) {
        super.onFailure(tag, errCode, errMsg);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onSuccess(String tag, Object t) {
        super.onSuccess(tag, t);
        // Every success is read as a tag list. An empty list only shows a toast and keeps the
        // earlier results on screen.
        List<TagBean>lists= (List<TagBean>) t;
        if (lists.size()==0){
            ToastUtil.show("没搜索到您的职业工种");
            return;
        }
        vg_empty_no_data.setVisibility(View.GONE);
        fl_tab_search.setViews(lists,new FlowLayout.OnItemClickListener(){
            @Override
            public void onItemClick(TagBean str) {
                //设置返回数据
                ((CheckZhiYeActivity)getActivity()).upUpDateTag(str);
                // After the tag is handed back the fragment is hidden, and its query and results
                // stay as they were.
                activity.getSupportFragmentManager().beginTransaction().hide(SearchZhiYeFragment.this).commitAllowingStateLoss();
            }
        });
    }
}
