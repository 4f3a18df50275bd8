package ee.cysalin.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionDialog;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.ui.activity.ScanActivity;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.fl_title)
    ViewGroup fl_title;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    /**
     * Current tab, 0 to 2. refresh() reads it to choose which event to post.
     */
    private int index = 0;//默认显示页

    private FragmentManager manager;
    private DailySettlementOrderFragment home_tab_1;
    private OrderOfflineFragment home_tab_2;
    private IntermediaryOrderFragment home_tab_3;
    public static OrderFragment getInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        initData();
        tv_scan.setOnClickListener(v -> PermissionUtil.requestCameraLocationPermission(getmActivity(),mPermissions));
    }
    /**
     * 获取权限
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                // The scan screen starts only when every requested permission was granted. Request
                // code 100 marks its result.
                startActivityForResult(new Intent(getContext(), ScanActivity.class), 100);
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // never means the permission was denied permanently. Each denied permission gets its
            // own dialog, and confirming the camera dialog opens the permission settings page.
            if (never) {
                if(permissions.contains("android.permission.READ_EXTERNAL_STORAGE")){
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setCanCleTouchOut(false)
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionDialog.hide();
                                }

                                @Override
                                public void onCancle() { }
                            }).show();
                }
                if(permissions.contains("android.permission.CAMERA")){
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(context);
                                }
                                @Override
                                public void onCancle() { }
                            }).show();
                }
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    private void updataUI(){
        List<AppConfigBean.TabBean> mTabs = MainApplication.getInstance().getConfig().getTab();
        // The titles are set only when the config has at least four tabs. The labels come from
        // entries 0, 1 and 3, and entry 2 is not used here.
        if(mTabs.size()>=4){
            AppConfigBean.TabBean tabBean =   mTabs.get(0);
            tv_tab_1.setText(tabBean.getTitle());
            AppConfigBean.TabBean tabBean2 =   mTabs.get(1);
            tv_tab_2.setText(tabBean2.getTitle());
            AppConfigBean.TabBean tabBean3 =   mTabs.get(3);
            tv_tab_3.setText(tabBean3.getTitle());
        }
    }

    @OnClick({R.id.tv_tab_1,R.id.tv_tab_2,R.id.tv_tab_3})
    public void  onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_1:
                selectTab(0);
                break;
            case R.id.tv_tab_2:
                selectTab(1);
                break;
            case R.id.tv_tab_3:
                selectTab(2);
                break;
        }
    }

    private void initData() {
        home_tab_1 = DailySettlementOrderFragment.getInstance();
        home_tab_2 = OrderOfflineFragment.getInstance();
        home_tab_3 = IntermediaryOrderFragment.getInstance();
        manager = getChildFragmentManager();
        // All three child pages are added to the same container once and afterwards only shown or
        // hidden. Because of this, each keeps its state across tab switches.
        manager.beginTransaction()
                .add(R.id.fl_fragment, home_tab_1)
                .add(R.id.fl_fragment, home_tab_2)
                .add(R.id.fl_fragment, home_tab_3)
                .hide(home_tab_3)
                .hide(home_tab_2)
                .show(home_tab_1)
                .commit();
        selectTab(0);
    }

    private void selectTab(int i) {
        index = i;
        Animation selectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scalebig);
        // Fill-after keeps each tab at its final scale after the animation ends. The restore
        // animation is shared by the unselected tabs.
        selectAnim.setFillAfter(true);
        //恢复正常状态
        Animation restoreAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scalesnormal);
        restoreAnim.setFillAfter(true);

        tv_tab_1.startAnimation(i == 0 ? selectAnim : restoreAnim);
        tv_tab_2.startAnimation(i == 1 ? selectAnim : restoreAnim);
        tv_tab_3.startAnimation(i == 2 ? selectAnim : restoreAnim);

        tv_tab_1.setSelected((i==0));
        tv_tab_2.setSelected((i==1));
        tv_tab_3.setSelected((i==2));

        // The scan button belongs to the first tab only. INVISIBLE keeps its space so the title
        // row does not shift.
        tv_scan.setVisibility(i==0?View.VISIBLE:View.INVISIBLE);

        BaseFragment fragment;
        if (i == 0) {
            fragment = home_tab_1;
        } else if (i == 1) {
            fragment = home_tab_2;
        } else {
            fragment = home_tab_3;
        }
        // Allowing state loss means a tab switch after the state has been saved does not throw.
        // The hide-all step runs before show so that exactly one page is visible.
        hideAllFragment().show(fragment).commitAllowingStateLoss();
    }

    /**
     * Returns the transaction uncommitted. The caller must add show() for one page and then
     * commit.
     */
    private FragmentTransaction hideAllFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(home_tab_1);
        transaction.hide(home_tab_2);
        transaction.hide(home_tab_3);
        return transaction;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar style is applied again each time this page is shown: a white bar, dark
        // icons, and the title pushed below the bar.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.3f)
                    .titleBarMarginTop(fl_title)
                    .init();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void refresh() {
        // Posts the refresh event for the current tab. An index outside 0 to 2 posts nothing.
        switch (index) {
            case 0:
                EventBusManager.post("order_tab_0_click");
                break;
            case 1:
                EventBusManager.post("order_tab_1_click");
                break;
            case 2:
                EventBusManager.post("order_tab_2_click");
                break;
        }
    }

    @Override
    public void onEventMainThread(EventBusParams eventParams) {
        // This handler receives events only because getEventBusEnable returns true.
        if (eventParams.key == "updata_tab_ui") {
            updataUI();
        }
    }
}
