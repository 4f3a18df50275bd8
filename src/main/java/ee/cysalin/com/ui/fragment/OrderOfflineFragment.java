/*
 * Hosts five OrderOfflinListFragment pages in a ViewPager tied to a sliding tab bar, one page per
 * order status code from 0 to 4, in tab order. Tab clicks and page swipes both update currentIndex
 * and currentFragment, so either path leaves them pointing at the visible page. currentFragment is
 * read when the order_tab_1_click event arrives, and that page is auto-refreshed only if its
 * adapter holds no rows.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.util.eventbus.EventBusParams;

import java.util.ArrayList;
import java.util.List;

public class OrderOfflineFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles are in the same order as the fragments list, so title i labels the page built with
     * status code i.
     */
    private String[] tabs = {"默认", "待开工", "工作中", "已完成", "已取消"};
    private ViewPagerAdapter adapter;
    private OrderOfflinListFragment all;
    private OrderOfflinListFragment waiting;
    private OrderOfflinListFragment working;
    private OrderOfflinListFragment finish;
    private OrderOfflinListFragment cancel;
    private OrderOfflinListFragment currentFragment;
    /**
     * Filled once by initFragmentView and kept across view rebuilds, so the same child fragments
     * are reused.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;

    public static OrderOfflineFragment getInstance() {
        return new OrderOfflineFragment();
    }


    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        // The isEmpty check keeps a rebuilt view from creating a second set of pages; the first
        // page, status 0, starts as currentFragment.
        if (fragments.isEmpty()) {
            currentFragment = all = OrderOfflinListFragment.getInstance(0);
            waiting = OrderOfflinListFragment.getInstance(1);
            working = OrderOfflinListFragment.getInstance(2);
            finish = OrderOfflinListFragment.getInstance(3);
            cancel = OrderOfflinListFragment.getInstance(4);
            fragments.add(all);
            fragments.add(waiting);
            fragments.add(working);
            fragments.add(finish);
            fragments.add(cancel);
        }
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count (5) covers the other four pages on either side, so none
        // of them is destroyed when tabs change.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter because the tab bar builds its tabs from the pager it is given.
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(this);
    }


    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_order_offline;
    }

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {
        }
    }

    //SlidingTabLayout点击监听
    @Override
    public void onTabSelect(int position) {
        // Updated here as well as in onPageSelected, because a tab click and a swipe are reported
        // by different listeners.
        this.currentIndex = position;
        currentFragment = (OrderOfflinListFragment) fragments.get(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    //ViewPager选择监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
        currentFragment = (OrderOfflinListFragment) fragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //EventBus
    @Override
    public void onEventMainThread(EventBusParams event) {
        if ("order_tab_1_click".equals(event.key)) {
            // Refreshes only when the page's adapter exists and has no rows, so a list that
            // already holds data is left as it is.
            if (currentFragment.mAdapter != null && currentFragment.mAdapter.getData().size() == 0) {    //初始刷新
                currentFragment.autoRefresh();
            }
        }

    }
}
