/*
 * Shows income and expense records as six swipeable tabs, each holding a PayOrInComeFragment built
 * for one type code. A ViewPager adapter holds the fragments, and the sliding tab strip is
 * attached to the pager with the tab titles. The title bar's right button opens the service-fee
 * record list.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.RevenueAndExpenditurePresenter;
import ee.cysalin.com.ui.adapter.ViewPagerAdapter;
import ee.cysalin.com.ui.fragment.PayOrInComeFragment;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/mPayOrInComeActivity")
public class PayOrInComeActivity extends BaseYsbActivity<RevenueAndExpenditurePresenter> {
    @BindView(R.id.tl_order_status)
    SlidingTabLayout tl_order_status;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles pair with the fragments by position, so the two lists must keep the same order and
     * length.
     */
    private String[] tabs = {"全部", "充值", "支付","工资","保险费","退款"};
    private List<Fragment> fragments = new ArrayList<>();

    int currentIndex = 0;
    @Override
    public int layoutId() {
        return R.layout.activity_payorincome;
    }

    @Override
    protected String initTitleContent() {
        return "收支明细";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mFlContainerLayout) {
        mTitleBar.setRightButtonText("服务费记录");
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                IntentManager.intentToFuWuFeiListsActivity();
            }
        });
        // The type codes passed are 0, 1, 10, 11, 12 and 13 in tab order, so the third tab ("支付")
        // gets 10, not 2.
        Fragment fragment0 = PayOrInComeFragment.getInstance(0);
        Fragment fragment1 = PayOrInComeFragment.getInstance(1);
        Fragment fragment2 = PayOrInComeFragment.getInstance(10);
        Fragment fragment3 = PayOrInComeFragment.getInstance(11);
        Fragment fragment4 = PayOrInComeFragment.getInstance(12);
        Fragment fragment5 = PayOrInComeFragment.getInstance(13);

        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit of 7 is more than the five off-screen pages that six tabs can have, so every
        // fragment stays alive once it has been created.
        viewpager.setOffscreenPageLimit(7);
        tl_order_status.setViewPager(viewpager, tabs);
    }
}
