/*
 * Shows a tabbed list of interviews. Six tab labels in `tabs` pair by index with six
 * InterviewListFragment pages built in initView. The sliding tab strip is bound to the ViewPager,
 * so swiping and tapping stay in step. Results arriving at this activity are passed on to the
 * first two pages.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.ui.fragment.InterviewListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试列表页
 */
@Route(path = "/app/interview")
public class InterviewActivity extends BaseYsbActivity implements OnTabSelectListener {

    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ViewPagerAdapter adapter;

    /**
     * The order must match the fragments added in initView, because setViewPager labels page i
     * with tabs[i].
     */
    private String[] tabs = {"全部", "待面试", "已到面", "待评价", "已完成", "取消面试"};

    private List<Fragment> fragments = new ArrayList<>();

    int currentIndex = 0;

    @Override
    protected String initTitleContent() {
        return "我的面试";
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_interview_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout baseContent) {

        // Each page gets its own integer code, and the code at each position goes with the tab
        // label at the same index. Reordering one list without the other mislabels the pages.
        fragments.add(InterviewListFragment.getInstance(100));
        fragments.add(InterviewListFragment.getInstance(1));
        fragments.add(InterviewListFragment.getInstance(2));
        fragments.add(InterviewListFragment.getInstance(6));
        fragments.add(InterviewListFragment.getInstance(5));
        fragments.add(InterviewListFragment.getInstance(0));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With six pages, a limit of 6 keeps every page retained once created, instead of dropping
        // the off-screen ones.
        viewpager.setOffscreenPageLimit(6);
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
    }


    @Override
    public void onTabSelect(int position) {
        currentIndex = position;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handed on only to the pages at index 0 and 1; the other four pages receive
        // nothing from here.
        super.onActivityResult(requestCode, resultCode, data);
        fragments.get(0).onActivityResult(requestCode,resultCode,data);
        fragments.get(1).onActivityResult(requestCode,resultCode,data);

    }
}
