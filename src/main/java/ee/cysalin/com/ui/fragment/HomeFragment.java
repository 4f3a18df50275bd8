/*
 * Hosts a home screen with four child tab fragments stacked in one container; selecting a tab
 * hides all four, shows the chosen one, toggles the header buttons and starts per-tab work such as
 * location or a feedback request. Clicks pass a double-click guard and a login check, post a
 * per-tab event key, then call selectTab, which records the index that setAddress and repeat-click
 * events read later. Tab titles and visibility come from the config's tab list, and the real-name
 * tip row follows the user's id-card status. The tab fragments are created in initData, so the
 * forwarding setters need it to have run first.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AuthActionBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ShowDialogTipUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_des_1)
    TextView tv_tab_des_1;
    @BindView(R.id.tv_tab_des_2)
    TextView tv_tab_des_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;
    @BindView(R.id.tv_tab_des_3)
    TextView tv_tab_des_3;
    @BindView(R.id.tv_tab_des_4)
    TextView tv_tab_des_4;
    @BindView(R.id.btn_isShowPanel)
    TextView btn_isShowPanel;
    @BindView(R.id.img_call_phone)
    ImageView img_call_phone;
    @BindView(R.id.ll_truename_tip)
    LinearLayout ll_truename_tip;
    @BindView(R.id.tv_truename_tip)
    TextView tv_truename_tip;

    //tab布局
    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;
    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;
    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;
    @BindView(R.id.ll_tab_4)
    LinearLayout ll_tab_4;

    /**
     * Built in initFragmentView with a click listener that does nothing.
     */
    private ShowDialogTipUtil dialog_tip;
    /**
     * Stays false until updataTabUI runs; after that every selectTab also shows the tab tip dialog
     * for the chosen index.
     */
    private boolean show_tip = false;
    /**
     * Current tab from 0 to 3, written only by selectTab; setAddress and the repeat-click event
     * route by it.
     */
    private int index = 0;
    //fragment Tab,
    private HomeTab1Fragment home_tab_1;
    private HomeTab2Fragment home_tab_2;
    private HomeTab3Fragment home_tab_3;
    private HomeTab4Fragment home_tab_4;
    /**
     * Child fragment manager set in initData; hideAllFragment uses it, so selectTab cannot run
     * before initData.
     */
    private FragmentManager manager;

    public static HomeFragment getInstance( ){
        HomeFragment fragment = new HomeFragment();
        return fragment ;
    }

    /**
     * Shows the real-name tip row only when the id card status is 3. The reason text comes from
     * the application's stored user info, not from the bean, and an empty reason leaves the
     * previous text in place.
     */
    public void updataAuthActionBean(AuthActionBean authActionBean){
        int idCardStatus = authActionBean.getId_card_status();
        ll_truename_tip.setVisibility(idCardStatus==3 ? View.VISIBLE : View.GONE);
        String reason =  MainApplication.getInstance().getUserInfo().getReason();
        if(!reason.equals("")){
            tv_truename_tip.setText(reason);
        }
    }



    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        if(EventBus.getDefault().isRegistered(HomeFragment.class)){
            EventBus.getDefault().register(HomeFragment.class);
        }
        initStatusBar();
        dialog_tip = new ShowDialogTipUtil(getActivity());
        dialog_tip.setListener(new ShowDialogTipUtil.OnDialogClickListener() {
            @Override
            public void getData(int index) {
            }
        });
        initData();
    }

    /**
     * Adds all four tabs to the same container in one transaction with only the first shown,
     * selects tab 0, then posts the tab-0 click key 500 ms later through a Handler on this thread.
     */
    private void initData() {
        home_tab_1 = HomeTab1Fragment.getInstance();
        home_tab_2 = HomeTab2Fragment.getInstance();
        home_tab_3 = HomeTab3Fragment.getInstance();
        home_tab_4 = HomeTab4Fragment.getInstance();

        manager = getChildFragmentManager();
        manager.beginTransaction()
                .add(R.id.fl_tab_fragment,home_tab_1,HomeTab1Fragment.class.getSimpleName())
                .add(R.id.fl_tab_fragment,home_tab_2,HomeTab2Fragment.class.getSimpleName())
                .add(R.id.fl_tab_fragment,home_tab_3,HomeTab3Fragment.class.getSimpleName())
                .add(R.id.fl_tab_fragment,home_tab_4)
                .hide(home_tab_4).hide(home_tab_3).hide(home_tab_2).show(home_tab_1)
                .commit();



        // selectTab opens its own transaction right after this commit; both leave tab 1 shown and
        // the rest hidden.
        selectTab(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusManager.post("home_tab_0_click");
            }
        },500);
    }

    /**
     * Selects only the chosen tab's title and description, shows the panel button only on tab 0
     * and the call icon on every other tab. Example: index 2 selects tv_tab_3 and tv_tab_des_3,
     * hides btn_isShowPanel, shows img_call_phone, posts get_is_feedback and shows home_tab_3.
     */
    private void selectTab( int index) {
        this.index = index;
        tv_tab_1.setSelected(index==0);
        tv_tab_2.setSelected(index==1);
        tv_tab_3.setSelected(index==2);
        tv_tab_4.setSelected(index==3);
        tv_tab_des_1.setSelected(index==0);
        tv_tab_des_2.setSelected(index==1);
        tv_tab_des_3.setSelected(index==2);
        tv_tab_des_4.setSelected(index==3);

        btn_isShowPanel.setVisibility(index== 0 ? View.VISIBLE : View.GONE);
        img_call_phone.setVisibility(index==0 ? View.GONE : View.VISIBLE);
        if(show_tip){
            dialog_tip.showDialogTabTip(index);
        }
       BaseFragment fragment = null;
        if(index==0){
            fragment = home_tab_1;
            //检测转单
            AppConfigBean.TransferBean transfer = MainApplication.getInstance().getConfig().getTransfer();
            // On tab 0, when both the transfer flag and the staff-order flag in the config are 1,
            // the service update screen is opened with argument 2.
            if(transfer.getTransfer()==1&&transfer.getStaff_order()==1){
                IntentManager.intentToServiceUpdateActivity(2);
            }
        }else if(index==1){
            fragment = home_tab_2;
            home_tab_2.startLocation();
        }else if(index==2){
            fragment = home_tab_3;
            EventBusManager.post("get_is_feedback");//获取反馈
        }else {
            fragment = home_tab_4;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the risk of the change being lost on restore.
        hideAllFragment().show(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Returns an uncommitted transaction with all four tabs hidden, so the caller adds one show
     * and commits.
     */
    private FragmentTransaction hideAllFragment(){
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(home_tab_1);
        transaction.hide(home_tab_2);
        transaction.hide(home_tab_3);
        transaction.hide(home_tab_4);
        return transaction;
    }

    /**
     * White status bar with dark icons, with the title bar pushed below the status bar; reapplied
     * whenever the fragment becomes visible again.
     */
    private void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.3f)
                .titleBarMarginTop(title)
                .init();
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * A click inside the double-click window is dropped, and a logged-out user is sent to login
     * with nothing else done. Each tab posts its own home_tab_N_click key before selectTab, so
     * listeners see the click before the tab changes; tv_truename only posts an event and changes
     * no tab.
     */
    @Override
    @OnClick({R.id.btn_isShowPanel, R.id.ll_tab_1, R.id.ll_tab_2,
            R.id.ll_tab_3,R.id.ll_tab_4,R.id.img_call_phone,
            R.id.tv_truename})
    public void  onClick(View view){
        if(!DoubleClickUtil.getInstance().enableClick()) return;
        if(!UserUtil.getInstance().isLogin()) {
            IntentManager.intentToLoginActivity();
            return;
        }
        switch (view.getId()){
            case R.id.btn_isShowPanel:
                home_tab_1.setPaelShow(btn_isShowPanel);
                break;
            case R.id.img_call_phone:
                callPhone();
                break;
            case R.id.ll_tab_1:
                EventBusManager.post("home_tab_0_click");
                selectTab(0);
                break;
            case R.id.ll_tab_2:
                EventBusManager.post("home_tab_1_click");
                selectTab(1);
                break;
            case R.id.ll_tab_3:
                EventBusManager.post("home_tab_2_click");
                selectTab(2);
                break;
            case R.id.ll_tab_4:
                EventBusManager.post("home_tab_3_click");
                selectTab(3);
                break;
            case R.id.tv_truename:
                EventBusManager.post("evern_key_goto_truename");
                break;
        }
    }

    /**
     * Shows as many tab rows as the config list has entries, up to four, and fills each shown
     * row's title and label from the entry at the same position. Example: a list of 2 shows tabs 1
     * and 2 and hides 3 and 4, leaving their text unchanged; entries past the fourth are ignored.
     * It then shows the tip for tab 0.
     */
    public void updataTabUI(){
        show_tip = true;
        List<AppConfigBean.TabBean> tab = MainApplication.getInstance().getConfig().getTab();
        ll_tab_1.setVisibility((tab.size()>=1)?View.VISIBLE:View.GONE);
        ll_tab_3.setVisibility((tab.size()>=3)?View.VISIBLE:View.GONE);
        ll_tab_2.setVisibility((tab.size()>=2)?View.VISIBLE:View.GONE);
        ll_tab_4.setVisibility((tab.size()>=4)?View.VISIBLE:View.GONE);

        if(tab.size()>=1){
            AppConfigBean.TabBean tabBean = tab.get(0);
            tv_tab_1.setText(tabBean.getTitle());
            tv_tab_des_1.setText(tabBean.getLabel());
        }
        if(tab.size()>=2){
            AppConfigBean.TabBean tabBean = tab.get(1);
            tv_tab_2.setText(tabBean.getTitle());
            tv_tab_des_2.setText(tabBean.getLabel());
        }
        if(tab.size()>=3){
            AppConfigBean.TabBean tabBean = tab.get(2);
            tv_tab_3.setText(tabBean.getTitle());
            tv_tab_des_3.setText(tabBean.getLabel());
        }
        if(tab.size()>=4){
            AppConfigBean.TabBean tabBean = tab.get(3);
            tv_tab_4.setText(tabBean.getTitle());
            tv_tab_des_4.setText(tabBean.getLabel());
        }
        show_tip = true;
        dialog_tip.showDialogTabTip(0);
    }

    /**
     * show dialog
     */
    private void  callPhone(){
        // Confirmation dialog showing the service phone string; confirming passes the same string
        // to IntentManager to place the call, cancelling does nothing.
        new CustomCommonDialog(getContext())
                .setContent(ResourceUtil.getString(R.string.comm_service_phone))
                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(getContext(), ResourceUtil.getString(R.string.comm_service_phone));
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar is reapplied only when the fragment becomes visible, not when it is
        // hidden.
        if(!hidden){
            initStatusBar();
        }
    }

    /**
     * Adds nothing to the saved state, so the selected index is not kept across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Routes a picked address to the first tab when index is 0 or the second when index is 1; on
     * tabs 3 and 4 the tip is dropped. setSelectAddress below always targets the third tab
     * whatever is selected.
     */
    public void setAddress(@NonNull  Tip tip) {
        if(this.index==0){
            home_tab_1.setAddress(tip);
        }else if(this.index==1){
            home_tab_2.setAddress(tip);
        }
    }

    public void setSelectAddress(@NonNull Tip tip) {
        home_tab_3.setAddress(tip);
    }

    /**
     * This and the following forwarders always target the first tab, whatever tab is selected.
     */
    public void setEmployeeTimeType(int time_type) {
        home_tab_1.setEmployeeTimeType(time_type);
    }

    public void startHandler() {
        home_tab_1.startHandler();
    }

    /**
     * event_key_updata_userinfo repeats the real-name tip logic of updataAuthActionBean from the
     * stored user info. home_tab_click re-posts the click key of the current tab, so a repeat tap
     * reaches that tab's listeners without switching tabs. Other keys are ignored.
     */
    @Override
    public void onEventMainThread(EventBusParams event) {
        if(event.key.equals("event_key_updata_userinfo")){
            UserInfo userInfo = MainApplication.getInstance().getUserInfo();
            int idCardStatus = userInfo.getId_card_status();
            ll_truename_tip.setVisibility(idCardStatus==3 ? View.VISIBLE : View.GONE);
            String reason =  userInfo.getReason();
            if(!reason.equals("")){
                tv_truename_tip.setText(reason);
            }
        }else if(event.key.equals("home_tab_click")){ //重复点击tab事件
            if(index==0){
                EventBusManager.post("home_tab_0_click");
            }else if(index==1){
                EventBusManager.post("home_tab_1_click");
            }else if(index==2){
                EventBusManager.post("home_tab_2_click");
            }else if(index==3){
                EventBusManager.post("home_tab_3_click");
            }
        }
    }

    public void setPoiItem(PoiItem poiItem) {
        home_tab_1.setPoiItem(poiItem);
    }

}
