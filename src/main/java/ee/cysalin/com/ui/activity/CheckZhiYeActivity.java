/*
 * Shows a screen for picking one occupation tag and returning it to the caller. It opens with a
 * checked default entry (id 0), asks the presenter for the full label list, and appends any
 * results to the same list in the flow layout. Tapping a tag or calling upUpDateTag moves the
 * checked choice. The title bar's right button returns that choice with result code 1100. A search
 * fragment sits hidden over the root, opens from the search button and is closed by the back key.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.fragment.SearchZhiYeFragment;
import ee.cysalin.com.ui.view.FlowLayout;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职业工种界面
 */
@Route(path = "/app/zhiye")
public class CheckZhiYeActivity extends BaseYsbActivity<SplashPresenter> {

    List<TagBean> dataSource = new ArrayList<>();
    FlowLayout flKeyword;
    TagBean checkBean;

    SearchZhiYeFragment mSearchCanPsonFragment;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout frameLayout) {
        // Reuses the fragment the manager already holds under this tag, so a recreated activity
        // never adds a second copy. A new one is added hidden and stays hidden until search is
        // tapped.
        mSearchCanPsonFragment = (SearchZhiYeFragment) getSupportFragmentManager().findFragmentByTag(SearchZhiYeFragment.class.getSimpleName());
        if (mSearchCanPsonFragment == null) {
            mSearchCanPsonFragment = new SearchZhiYeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.root_parent, mSearchCanPsonFragment,
                    SearchZhiYeFragment.class.getSimpleName()).hide(mSearchCanPsonFragment).commitAllowingStateLoss();
        }

        flKeyword = frameLayout.findViewById(R.id.fl_keyword);
        // Starting with this entry checked means confirming without any tap still returns a tag.
        TagBean tab = new TagBean(0, "不限");
        checkBean = tab;
        tab.setCheck(true);
        dataSource.add(tab);
        flKeyword.setViews(dataSource, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(TagBean checkBean) {
                CheckZhiYeActivity.this.checkBean = checkBean;
            }
        });

        // The answer arrives in onSuccess or onFailure below.
        getPresenter().labellists(0, "");
        mTitleBar.setRightButtonText("确定");
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("tagBean", checkBean);
                // The caller receives code 1100 and reads the choice from the "tagBean" extra.
                setResult(1100, intent);
                finish();
            }
        });

    }

    /**
     * Marks only the first entry whose id matches as the choice, unchecks the previous choice, and
     * redraws both tabs. Nothing happens when no id matches.
     */
    public void upUpDateTag(TagBean bean) {
        for (int i = 0; i < dataSource.size(); i++) {
            TagBean flagBean = dataSource.get(i);
            if (bean.getId() == flagBean.getId()) {
                // The old index is looked up before unchecking so its tab can be redrawn. For
                // example, with the default at index 0 checked and a match at index 3, tab 0 is
                // unchecked and redrawn, then tab 3 is checked.
                int oldIndex = dataSource.indexOf(checkBean);
                if (checkBean != null) {
                    checkBean.setCheck(false);
                }
                if (oldIndex >= 0) {
                    flKeyword.updateTab(oldIndex);
                }
                flagBean.setCheck(true);
                flKeyword.updateTab(i);
                checkBean = flagBean;
                break;
            }
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        List<TagBean> tagBeans = (List<TagBean>) data;
        // An empty result only shows a toast and leaves the default entry as the sole choice.
        if (tagBeans.size() == 0) {
            ToastUtil.show("没搜索到您的职业工种");
            return;
        }
        // Appends after the existing entries, so each success grows the list. The views and
        // listener are then rebuilt from the whole list.
        dataSource.addAll(tagBeans);
        flKeyword.setViews(dataSource, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(TagBean checkBean) {
                CheckZhiYeActivity.this.checkBean = checkBean;
            }
        });
    }

    @Override
    public void onFailure(String tag, int errorType, String message) {
        super.onFailure(tag, errorType, message);
        ToastUtil.show(message);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_checkzhiye;
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                getSupportFragmentManager().beginTransaction().show(mSearchCanPsonFragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    protected String initTitleContent() {
        return "请选择职业工种";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the search is open, back hides it and clears its data instead of leaving the
            // screen. Returning true consumes the key.
            if (mSearchCanPsonFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(mSearchCanPsonFragment).commitAllowingStateLoss();
                mSearchCanPsonFragment.clearDate();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
