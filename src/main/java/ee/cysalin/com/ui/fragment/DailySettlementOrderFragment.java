/*
 * Hosts seven order lists in a ViewPager tied to a SlidingTabLayout, one OrderListFragment per
 * tab, each built with its own integer argument matched by position to the tab titles. Tab clicks
 * and page swipes both update currentIndex and current; onResume restores the index and the
 * order-tab event refreshes current. refresh jumps to the second tab and, for a logged-in user,
 * has that list auto-refresh one second later through handler, and any tab or page change before
 * then cancels that pending refresh.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;

import java.util.ArrayList;
import java.util.List;

public class DailySettlementOrderFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    private OrderListFragment all, unbegin, working, unpay, comfirm, complete, cancel;
    private String[] tabs = {"默认", "待开工", "工作中", "待结算", "待同意", "已完成", "已取消"};
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewPagerAdapter adapter;
    private OrderListFragment current;
    /**
     * Selected tab index, restored in onResume so pager and tabs return to it.
     */
    int currentIndex = 0;

    public static DailySettlementOrderFragment getInstance() {
        return new DailySettlementOrderFragment();
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_dailysettlement_order;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // A recreated view reuses the seven child fragments already in the list instead of
        // building a second set.
        if (fragments.isEmpty()) {
            all = current = OrderListFragment.getInstance(1000);
            unbegin = OrderListFragment.getInstance(3);
            working = OrderListFragment.getInstance(4);
            unpay = OrderListFragment.getInstance(5);
            comfirm = OrderListFragment.getInstance(6);
            complete = OrderListFragment.getInstance(1);
            cancel = OrderListFragment.getInstance(-1);
            fragments.add(all);
            fragments.add(unbegin);
            fragments.add(working);
            fragments.add(unpay);
            fragments.add(comfirm);
            fragments.add(complete);
            fragments.add(cancel);
        }
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit of 7 exceeds the six neighbours any page has, so every list stays attached while
        // switching tabs.
        viewpager.setOffscreenPageLimit(7);
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        viewpager.setCurrentItem(currentIndex);
        tl_order_status.setCurrentTab(currentIndex);
    }

    public void refresh() {
        currentIndex = 1;
        viewpager.setCurrentItem(1);
        tl_order_status.setCurrentTab(1);
        if (UserUtil.getInstance().isLogin()) {
            // handleMessage ignores the message id and always refreshes the list at index 1.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            current = (OrderListFragment) fragments.get(1);
            current.autoRefresh();
        }
    };

    @Override
    public void onTabSelect(int position) {
        currentIndex = position;
        current = (OrderListFragment) fragments.get(position);
        // Drops a refresh still pending from refresh() so it cannot fire after another tab is
        // chosen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentIndex = i;
        current = (OrderListFragment) fragments.get(i);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onEventMainThread(EventBusParams e) {
        // Refreshes whichever list is current; current starts as the first list, so it is set
        // before any tab is chosen.
        if ("order_tab_0_click".equals(e.key)) {
            if (UserUtil.getInstance().isLogin()) {
                current.autoRefresh();
            }

        }
    }

}
