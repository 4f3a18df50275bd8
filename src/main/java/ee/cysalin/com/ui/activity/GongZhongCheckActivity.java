/*
 * Multi-select list of work types loaded by labellists(0, "") without paging. Up to five picks are
 * held in checkMap, keyed by tag id. The title's confirm button returns the picks under "result"
 * with result code 1110. A CancleSearchZhiYeFragment is added hidden over root_parent. tv_search
 * shows it, and the back key hides it and clears its data. notificationChange redraws every row
 * from checkMap.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.fragment.CancleSearchZhiYeFragment;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/mGongZhongCheckActivity")
public class GongZhongCheckActivity extends BaseYsbListActivity<SplashPresenter, TagBean> {


    CancleSearchZhiYeFragment mSearchCanPsonFragment;

    /**
     * Holds the selection itself. convertData copies it onto each item's check flag, so a freshly
     * loaded item still shows as picked.
     */
    public Map<Integer, TagBean> checkMap = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootview) {

        super.initView(savedInstanceState, rootview);

        // Looked up by tag first so a fragment restored after recreation is reused. A new one is
        // added already hidden.
        mSearchCanPsonFragment = (CancleSearchZhiYeFragment) getSupportFragmentManager().findFragmentByTag(CancleSearchZhiYeFragment.class.getSimpleName());
        if (mSearchCanPsonFragment == null) {
            mSearchCanPsonFragment = new CancleSearchZhiYeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.root_parent, mSearchCanPsonFragment, CancleSearchZhiYeFragment.class.getSimpleName()).hide(mSearchCanPsonFragment).commitAllowingStateLoss();
        }

        // Load-more is off because loadData sends no page number and the full list comes in one
        // call.
        enableLoadMore(false);
        mTitleBar.setRightButtonText("确定");
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // With nothing picked, no result is set. GongZhongCheckActivity1 then ignores the
                // return, since it needs result code 1110 and non-null data.
                if (checkMap.size() != 0) {
                    ArrayList<TagBean> list = new ArrayList<>(checkMap.values());

                    Intent intent = new Intent();
                    // The values are copied into an ArrayList for the extra. The TagBean elements
                    // must be serializable for the intent to carry them.
                    intent.putExtra("result", (Serializable) list);
                    setResult(1110, intent);
                    finish();
                }
                finish();
            }
        });


        // Starts the first load once the list and title are set up.
        autoRefresh();
    }

    @Override
    protected String initTitleContent() {

        return "工种选择";
    }

    @Override
    public int layoutId() {
        return R.layout.activity_checkgongzhong;
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().labellists(0, "");
    }

    public void notificationChange() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag, Object t) {
        super.onSuccess(tag, t);
        switch (tag) {
            case "labellists"://工种
                String emptyString = ResourceUtil.getString(R.string.comm_empty_view);
                if (t == null) {
                    showNotContentError(emptyString, "");
                } else {
                    validPageAndSetData((List<TagBean>) t, emptyString, "");
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, int stateCode, String errorInfo) {
        super.onFailure(tag, stateCode, errorInfo);
        ToastUtil.show(errorInfo);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        TagBean right = ((TagBean) adapter.getData().get(position));
        // With five picked, tapping an unpicked item only shows the toast and redraws. Tapping a
        // picked one still unpicks it, taking the count from 5 to 4.
        if (checkMap.size() >= 5) {
            if (!right.isCheck()) {
                ToastUtil.show("最多不超5项");
                adapter.notifyItemChanged(position);
                return;
            }
        }
        TagBean itBean = ((TagBean) adapter.getData().get(position));
        itBean.setCheck(!itBean.isCheck());
        if (itBean.isCheck()) {
            checkMap.put(itBean.getId(), itBean);
        } else {
            checkMap.remove(itBean.getId());
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_checkgongzhong;
    }

    @Override
    protected void convertData(BaseViewHolder helper, TagBean item) {
        super.convertData(helper, item);
        // Overwrites the item's flag from checkMap, which is why checkMap is what decides the
        // tick.
        item.setCheck(checkMap.containsKey(item.getId()));
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.mipmap.ic_select : R.mipmap.ic_select_no)
                .setText(R.id.tv_employee_info, item.getName());
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Shows the search fragment over the list. Closing it is handled in onKeyDown.
                getSupportFragmentManager().beginTransaction().show(mSearchCanPsonFragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the search fragment is visible, back hides it, clears its data and consumes
            // the key. Otherwise back works as usual.
            if (mSearchCanPsonFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(mSearchCanPsonFragment).commitAllowingStateLoss();
                mSearchCanPsonFragment.clearDate();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
