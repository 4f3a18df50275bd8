/*
 * Hosts three order-list pages, for status 0, 1 and 2, in a ViewPager tied to a sliding tab strip.
 * The tab listener and the page listener both update currentIndex and current, so either way of
 * switching keeps them in step. A "order_tab_2_click" event refreshes whichever page is showing.
 * Any message the Handler receives refreshes the second page, and each tab or page change drops
 * messages still pending.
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
import ee.cysalin.com.util.eventbus.EventBusParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 中介Tab--我的订单
 */
public class IntermediaryOrderFragment extends BaseFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    public static IntermediaryOrderFragment getInstance() {
        return new IntermediaryOrderFragment();
    }

    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The titles must stay in the same order as the pages added below.
     */
    private String[] tabs = {"全部", "已报名", "已结束"};
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;
    private IntermediaryOrderListFragment current;

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // The page list is a field, so when the view is rebuilt the same three pages are reused
        // instead of created again.
        if (fragments.isEmpty()) {
            fragments.add(IntermediaryOrderListFragment.getInstance(0));
            fragments.add(IntermediaryOrderListFragment.getInstance(1));
            fragments.add(IntermediaryOrderListFragment.getInstance(2));
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive instead of destroying off-screen
        // ones.
        viewpager.setOffscreenPageLimit(3);
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(this);

        // Brings back the last selected page when the view is built again.
        viewpager.setCurrentItem(currentIndex);
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    int currentIndex = 0;

    @Override
    public void onTabSelect(int position) {
        currentIndex = position;
        current = (IntermediaryOrderListFragment) fragments.get(position);
        // Drops any pending message, so a queued refresh of the second page does not fire after
        // the user switches.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTabReselect(int position) {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's contents are ignored; page index 1 is always refreshed.
            current = (IntermediaryOrderListFragment) fragments.get(1);
            current.autoRefresh();
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        current = (IntermediaryOrderListFragment) fragments.get(position);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        if ("order_tab_2_click".equals(params.key)) {
            // Refreshes the page at currentIndex, which both listeners keep up to date.
            current = (IntermediaryOrderListFragment) fragments.get(currentIndex);
            current.autoRefresh();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_intermediary_order;
    }
}
