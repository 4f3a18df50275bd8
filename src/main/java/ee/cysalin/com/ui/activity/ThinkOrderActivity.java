/*
 * Hosts two collected-order lists as tabs in one container: ThinkOrderListFragment on the first
 * tab and OrderOfflineCollectListFragment on the second. initView reuses fragments the manager
 * already holds under their tags, adds any that are missing, and then selects the tab given by the
 * "jump_type" extra. Tapping a tab header calls the same selectTab, which updates the header
 * indicators and shows one fragment while hiding the other.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.ui.fragment.OrderOfflineCollectListFragment;
import ee.cysalin.com.ui.fragment.ThinkOrderListFragment;

/**
 * 收藏的订单
 */
@Route(path = "/app/order_think")
public class ThinkOrderActivity extends BaseYsbActivity{


    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.v_item_1)
    View v_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.v_item_2)
    View v_item_2;

    private ThinkOrderListFragment fragment1;
    private OrderOfflineCollectListFragment fragment2;
    private FragmentManager manager;
    /**
     * Index of the currently selected tab, 0 or 1.
     */
    private int index;

    @OnClick({R.id.rl_item_1, R.id.rl_item_2})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_item_1:
                selectTab(0);
                break;
            case R.id.rl_item_2:
                selectTab(1);
                break;
        }
    }


    @Override
    protected String initTitleContent() {
        return "收藏的订单";
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_list;
    }

    @Override
    public void initView(Bundle bundle, FrameLayout frameLayout) {
        // jump_type picks the starting tab; it is 0 when the extra is missing, which means the
        // first tab.
        int jumpType = getIntent().getIntExtra("jump_type",0);
        manager = getSupportFragmentManager();
        // Looking fragments up by tag first lets a recreated activity reuse those the manager
        // restored, instead of adding duplicates to root_layout.
        fragment1 = (ThinkOrderListFragment) manager.findFragmentByTag("think_order_list");
        fragment2 = (OrderOfflineCollectListFragment) manager.findFragmentByTag("offline_collect_list");
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment1 == null) {
            fragment1 = ThinkOrderListFragment.getInstance(1000);
            transaction.add(R.id.root_layout, fragment1, "think_order_list");
        }
        if (fragment2 == null) {
            fragment2 = OrderOfflineCollectListFragment.getInstance();
            transaction.add(R.id.root_layout, fragment2, "offline_collect_list");
        }
        // This first transaction adds the fragments and shows the first one; selectTab then
        // commits a second transaction that sets the visible tab from jumpType.
        transaction
                .hide(fragment2)
                .show(fragment1)
                .commit();
        selectTab(jumpType);
    }

    private void selectTab(int index){
        this.index = index;
        // The selected tab's text is marked selected and its indicator view shown. For example,
        // index 1 selects tv_item_2, shows v_item_2 and hides v_item_1.
        tv_item_1.setSelected(index == 0);
        v_item_1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tv_item_2.setSelected(index == 1);
        v_item_2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        BaseYsbListFragment fragment = null;
        if (index==0){
            fragment = fragment1;
        }else if(index==1){
            fragment = fragment2;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved; the cost is that this change is lost if the activity is later restored.
        hideAllFragment().show(fragment).commitAllowingStateLoss();
    }

    /**
     * Returns an uncommitted transaction with both fragments hidden. The caller adds the show and
     * commits, so the hide and show take effect in one step.
     */
    private FragmentTransaction hideAllFragment(){
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(fragment1);
        transaction.hide(fragment2);
        return transaction;
    }

}
