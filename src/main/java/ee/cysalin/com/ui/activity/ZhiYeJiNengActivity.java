/*
 * Hosts a two-tab pager of skill lists under a full-screen header, where each tab is a
 * YiZhangWoJiNengFragment created with argument 1 or 2. The header's own back icon closes the
 * screen. The base title bar is hidden both at setup and again on every onStart. The tab layout is
 * bound to the pager, and tab taps set the pager's page. setJiNengCord is public so that other
 * code can write the header's count and text.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.ui.fragment.YiZhangWoJiNengFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/zhiyejineng")
public class ZhiYeJiNengActivity extends BaseYsbActivity<SplashPresenter> implements OnTabSelectListener {
    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_instro)
    TextView tv_instro;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private ViewPagerAdapter adapter;

    private List<Fragment> fragments = new ArrayList<>();
    int currentIndex = 0;
    private String[] tabs = new String[]{"已掌握技能", "未掌握技能"};

    @Override
    public int layoutId() {
        return R.layout.activity_zhiyejineng;
    }

    /**
     * No title text is supplied; the base title bar is hidden in initView and onStart.
     */
    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        // Configures the status bar with ImmersionBar, hiding it and passing vg_head as the title
        // view.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(R.id.vg_head).reset().init();
        setTitleBarVisible(false);
        mTitleBar.setVisibility(View.GONE);
        // Fragment order must match tabs. Index 0 holds argument 1 under the first label, and
        // index 1 holds argument 2 under the second.
        fragments.add(YiZhangWoJiNengFragment.getInstance(1));
        fragments.add(YiZhangWoJiNengFragment.getInstance(2));

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The offscreen limit equals the tab count (2), so both pages stay alive while switching.
        viewpager.setOffscreenPageLimit(tabs.length);
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentIndex is one-based. Selecting page 0 stores 1 and page 1 stores 2, which
                // match the fragment arguments.
                currentIndex = i + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the base title bar again on every start, not only during initial setup.
        setTitleBarVisible(false);
    }

    @Override
    public void onTabSelect(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void setJiNengCord(int jiNengNum, String zhiye) {
        tv_instro.setText(zhiye);
        // Appending an empty string turns the int into text. Passing a bare int to setText would
        // be read as a string resource id.
        tv_num.setText(jiNengNum + "");
    }
}
