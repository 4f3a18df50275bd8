/*
 * Shows the user's credit score as a number and a star rating above two swipeable pages, one from
 * XingYongGuiZeFragment and one from XinYongRecordsFragment. initView hides the status bar and the
 * base title bar, links the tab strip and the ViewPager so a tab tap moves the pager and a swipe
 * moves the tab, and reads the score from UserUtil's stored user.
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
import ee.cysalin.com.presenter.MainPresenter;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.ui.fragment.XinYongRecordsFragment;
import ee.cysalin.com.ui.fragment.XingYongGuiZeFragment;
import ee.cysalin.com.ui.view.ViewStar;
import ee.cysalin.com.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through this path.
 */
@Route(path = "/app/xinYongFen")
public class XinYongActivity extends BaseYsbActivity<MainPresenter> implements OnTabSelectListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;

    private ViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as the fragments added in initView; the first title labels the
     * first fragment.
     */
    private String[] tabs={"信用规则","信用记录"};
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;
    @BindView(R.id.mRatingStarView)
    ViewStar mRatingStarView;

    @Override
    public int layoutId() {
        return R.layout.activity_xinyongfen;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mParentLayout) {
        // Hides the status bar and uses vg_head as the title bar for immersive padding.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(R.id.vg_head).reset().init();
        setTitleBarVisible(false);
        mTitleBar.setVisibility(View.GONE);
        fragments.add(XingYongGuiZeFragment.getInstance());
        fragments.add(new XinYongRecordsFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(adapter);
        // With tabs.length equal to 2, both pages stay alive while the other is shown.
        viewpager.setOffscreenPageLimit(tabs.length);
        // Binds the strip to the pager with these titles; onTabSelect below moves the pager when a
        // tab is tapped.
        tl_order_status.setViewPager(viewpager, tabs);
        tl_order_status.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page the user swiped or tapped to.
                currentIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once here, so a score change while the screen is open is not shown.
        float score= UserUtil.getInstance().getUser().getCredit_score();
        tv_xinyong.setText(""+score);

        // Scales the score by 5/100: a score of 80 gives 4.0 stars and 100 gives 5.0.
        mRatingStarView.setRating(score*5.0f/100.0f);
        // Disabled so the stars only display the score and cannot be changed by touch.
        mRatingStarView.setEnabled(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the base title bar again on every start, not only in initView.
        setTitleBarVisible(false);
    }

    int currentIndex=0;

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void onTabSelect(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
