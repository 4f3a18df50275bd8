/*
 * Runs the app's main tabbed screen: four fragments (home, order, messages, me) share one
 * container and are shown or hidden as the radio group changes, and the order and message tabs
 * send a logged-out user to login. Presenter requests started in initView and the lifecycle
 * callbacks report back through onSuccess, keyed by request name. Event bus keys handled in
 * onEventMainThread also switch tabs. Popups (upgrade, invite, activity list, new-user guide) go
 * through orderShowDialog, which decides by priority whether a popup may show and which open ones
 * to close. A one-second timer advances the server time held in UserUtil's system config and
 * starts or stops background location inside that config's start/end window.
 */
package ee.cysalin.com.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.AuthActionBean;
import ee.cysalin.com.bean.InviteInfoBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.SignBean;
import ee.cysalin.com.bean.UpgradeBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.jpush.NetworkStateReceiver;
import ee.cysalin.com.presenter.MainPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.fragment.GUideFragment;
import ee.cysalin.com.ui.fragment.HomeFragment;
import ee.cysalin.com.ui.fragment.MeFragment;
import ee.cysalin.com.ui.fragment.MessageFragment;
import ee.cysalin.com.ui.fragment.OrderFragment;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.NetworkStatusDetector;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomActionDialog;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomNewGuideDialog;
import ee.cysalin.com.widget.CustomPushWorkDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;

import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 首页
 */
@Route(path = "/app/MAIN")//首页
public class MainActivity extends BaseYsbActivity<MainPresenter> implements Observer<LDateFireFeelNumsBean>, View.OnClickListener {

    /**
     * Checked against requestCode, and only with RESULT_OK, in onActivityResult; both pass a Tip
     * under "address" to the home fragment.
     */
    public static final int ADDRESS_REQUESTCODE = 1000;
    public static final int ADDRESS_SELECT = 1001;//请选择搜索搜索

    /**
     * Assigned in initFragment and used for every tab transaction afterwards.
     */
    private FragmentManager manager;
    private HomeFragment home;
    private MessageFragment discover;
    private OrderFragment order;
    private MeFragment me;
    /**
     * Tracks the tab fragment last shown; the guide logic, onResume and onActivityResult read it.
     */
    private Fragment currentFragment;
    /**
     * Last upgrade response received under "CHECKUPGRADE".
     */
    private UpgradeBean bean;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.tab_change_home)
    RadioButton tab_change_home;
    @BindView(R.id.tab_change_order)
    RadioButton tab_change_order;
    @BindView(R.id.tab_change_discover)
    RadioButton tab_change_discover;

    @BindView(R.id.tv_unReadNum) //未读的数量
    TextView tv_unReadNum;
    /**
     * Stays null until the first onResume; initReceiver uses that null check to register at most
     * once.
     */
    private NetworkStateReceiver networkStateReceiver;

    /**
     * Single-thread executor that posts a tick to handler every 1000 ms; null means no timer is
     * running, and stopHandler shuts it down and sets it back to null.
     */
    ScheduledThreadPoolExecutor timer;


    /**
     * This and the next two codes are compared against resultCode, not requestCode, in
     * onActivityResult, so the returning activity chooses the branch through its result code.
     */
    public static final int ADDRESS_MyJobRequestmentActivity = 888; //求职默认期望地址
    public static final int ADDRESS_Scan = 889; //扫码
    public static final int ADDRESS_ScanResultActivity = 890; //任务

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.app_name);
    }

    @Override
    public void initRootStatus() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance carries its push payload through the same
        // handling as the launch intent in initView.
        dealOtherData(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douyin();
        // The detected VPN and proxy state is only logged; nothing below acts on it.
        NetworkStatusDetector detector = new NetworkStatusDetector(this);
        NetworkStatusDetector.NetworkStatus status = detector.getNetworkStatus();
        Log.d("NetworkStatus", status.toString());

        if (status.vpnConnected) {
            LogUtil.i("检测到 VPN 连接");
        }

        if (status.globalProxyEnabled || status.proxyUsed) {
            LogUtil.i("检测到网络代理");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When logged in with a system config, the location timer is evaluated at once. Without a
        // config, systemconfig is requested, and its success in onSuccess calls startHandler.
        if (UserUtil.getInstance().isLogin()) {
            if (UserUtil.getInstance().getSystemConfigBean() != null && (timer == null || (timer != null && !timer.isShutdown()))) {
                startHandler();
            } else {
                getPresenter().systemconfig();
            }
            ChatRoomSocket.getInstance().initSocket();
        } else {
            // After logout, location and the timer stop and the cached config is cleared, so the
            // next login must fetch it again before the timer can run.
            stopHandler();
            UserUtil.getInstance().setSystemConfigBean(null);

            home.startHandler();
        }

    }


    private void douyin() {
        // 设置DouYinOpenConfig的clientKey
        DouYinOpenConfig config = new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY");
        // Registers the client key configuration with the Douyin open SDK before any of its calls
        // are made.
        DouYinOpenApiFactory.init(config);
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout fl_container) {
        // Requests go out in order: app config (inside initView), pay config, activity notices,
        // then an upgrade check with the installed version name. Each result comes back separately
        // through onSuccess.
        initView();
        getPresenter().get_app_pay_config();
        getPresenter().activitynoticelist();

        //版本检测
        getPresenter().checkUpgrade(AppUtils.getAppVersionName());
        dealOtherData(getIntent());

        // Leaves this activity as the only one open, so the double-back exit in exitApp closes the
        // app.
        ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);//移除除MainActivity之外的所有Activity

        ChatImRoomSocket.getInstance().initSocket();
    }

    public void dealOtherData(Intent intent) {
        // Runs only for a logged-in user with a non-empty "data" extra; such a payload always
        // selects the message tab.
        if (intent != null && UserUtil.getInstance().isLogin()) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                // fastjson throws on a payload that is not a JSON object, so malformed push data
                // escapes this method.
                JSONObject obj = JSON.parseObject(data);
                int type = obj.getIntValue("type");
                int order_id = obj.getIntValue("order_id");
                int order_status = obj.getIntValue("order_status");
                if (UserUtil.getInstance().isLogin()) {
                    checkIndex(R.id.tab_change_discover);
                } else {
                    checkIndex(R.id.tab_change_home);
                }
            }
        }
    }

    /**
     * RadioGroup.check does nothing when the id is already checked, so the order list is refreshed
     * here explicitly; otherwise re-selecting the order tab would not reload it.
     */
    public void checkIndex(int id) {
        radioGroup.check(id);
        if (id == R.id.tab_change_order) {
            order.refresh();
        }

    }

    private void initView() {
        // The base title bar is hidden; each tab fragment supplies its own header.
        mTitleBar.setVisibility(View.GONE);
        initFragment();
        getPresenter().get_app_config();

        // Re-checks the group with this button's id whenever its checked state changes.
        tab_change_discover.setOnCheckedChangeListener((compoundButton, b) -> {
            radioGroup.check(compoundButton.getId());
        });

        tab_change_home.setOnClickListener(v -> {
            // Until an invite has been accepted here (isHaveYaoqing), each tap on the home tab
            // asks the server for pending invites again; the answer reaches showYaoQingDialog
            // through onSuccess.
            if (!isHaveYaoqing) {
                getPresenter().invite_remand();
                EventBusManager.post("home_tab_click");
            }
        });
        tab_change_order.setOnClickListener(v -> {
            order.refresh();
        });

        tab_change_discover.setOnClickListener(v -> {
            EventBusManager.post("msg_tab_click");
        });

        // Swaps the visible fragment for each tab. For a logged-out user, the order and message
        // tabs open login and re-check home, which re-enters this listener with the home id and
        // shows home.
        radioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.tab_change_home:
                    showFragment(home);
                    showNewGuideDialog();
                    break;
                case R.id.tab_change_order:
                    if (!UserUtil.getInstance().isLogin()) {
                        IntentManager.intentToLoginActivity();
                        radioGroup.check(R.id.tab_change_home);
                    } else {
                        showFragment(order);
                    }

                    break;
                case R.id.tab_change_discover:
                    if (!UserUtil.getInstance().isLogin()) {
                        IntentManager.intentToLoginActivity();
                        radioGroup.check(R.id.tab_change_home);
                    } else {
                        showFragment(discover);
                    }

                    break;
                // Once the new-user step is marked done (GUIDE_NEWUSER not empty), the guide
                // fragment found by tag is told to run its "me" step.
                case R.id.tab_change_me:
                    showFragment(me);

                    String GUIDE_NEWUSER = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_NEWUSER");
                    if (GUIDE_NEWUSER.length() > 0) {
                        GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                        guideFragment.myFragment(false);
                    }
                    break;
            }
        });
    }

    /**
     * Kept so that higher-priority popups can dismiss it and onActivityResult can test whether it
     * is showing.
     */
    CustomNewGuideDialog mCustomNewGuideDialog;


    /**
     * Shows the new-user guide dialog only when the safety-dialog flag is set, the guide is not
     * finished, the user is logged in with has_certification_p == 1 and the guide fragment exists.
     * The home tab gets the dialog if no new-user step is recorded; the me tab gets its guide step
     * once that step is recorded.
     */
    public void showNewGuideDialog() {
        String ISSHOWSAFEDIALOG = SharedPrederencesUtil.getInstance().getStringValue("ISSHOWSAFEDIALOG");
        String GUIDE_FINISH = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_FINISH");
        if (ISSHOWSAFEDIALOG.length() > 0 && GUIDE_FINISH.length() == 0) {
            if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().getUser() != null) {

                int has_certification_p = UserUtil.getInstance().getUser().getHas_certification_p();
                if (has_certification_p == 1) {

                    GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName()); // 已实名是否走引导页面
                    if (guideFragment == null) {
                        return;
                    }

                    String GUIDE_NEWUSER = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_NEWUSER");

                    boolean showNewGuide = GUIDE_NEWUSER.length() == 0;


                    if (currentFragment instanceof HomeFragment && showNewGuide) {
                        // Priority 4 is the lowest: any upgrade, invite or activity popup in
                        // progress blocks the guide dialog.
                        if (!orderShowDialog(4)) {
                            return;
                        }
                        mCustomNewGuideDialog = new CustomNewGuideDialog(MainActivity.this).setListener(new CustomNewGuideDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                                // These flags are tested only by length, so any non-empty marker
                                // counts as set. Cancel ends the whole guide; confirm ends only
                                // the new-user step and starts the main-screen guide.
                                SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_FINISH", "xxxxxx");
                                SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_NEWUSER", "xxxxxx");
                            }

                            @Override
                            public void onSure() {
                                SharedPrederencesUtil.getInstance().saveStringValue("GUIDE_NEWUSER", "xxxxxx");
                                GUideFragment guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                                guideFragment.mainActivityGuide(false);
                            }
                        });
                        mCustomNewGuideDialog.setCanceledOnTouchOutside(false);
                        mCustomNewGuideDialog.show();
                    } else {

                        if (currentFragment instanceof MeFragment && !showNewGuide) {
                            guideFragment.myFragment(false);
                        }


                    }
                }
            }
        }
    }

    /**
     * Activity-list popup, kept so that invite and upgrade popups can dismiss it.
     */
    CustomActionDialog mCustomActionDialog;


    //活动列表
    public void showActionDailog(List<ActionBean> datas) {
        // An empty list shows nothing. Priority 3 yields to upgrade or invite popups and closes
        // the guide dialog.
        if (datas.size() > 0 && orderShowDialog(3)) {
            mCustomActionDialog = new CustomActionDialog(MainActivity.this).setActionBeans(datas);
            mCustomActionDialog.show();
        }
    }

    CustomCommonDialog mYaoqing1;
    CustomPushWorkDialog mYaoQing2;
    /**
     * Invite being refused; kept until EVENT_KEY_RefuseOrder arrives with the reason from the
     * refusal screen.
     */
    InviteInfoBean yaoQingInfoBean;

    //邀请接单弹窗
    public void showYaoQingDialog(InviteInfoBean job) {

        int invite_num = job.getInvite_num();

        if (invite_num >= 2 && orderShowDialog(2)) {
            mYaoqing1 = new CustomCommonDialog(this).setTitle("收到接单邀请").setSure("去查看").setContent("你收到" + invite_num + "条人才库接单邀请，快去处理吧~~").setCancle("关闭").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onCancle() {
                    // The summary dialog closes invites by job.getId(), while the single-invite
                    // dialog below uses the nested invite_info id.
                    getPresenter().inviteclose(job.getId());
                }

                @Override
                public void onSure() {
                    getPresenter().inviteclose(job.getId());
                    checkIndex(R.id.tab_change_discover);
                    EventBusManager.post("EVENT_KEY_toYaoQing");
                }
            });
            mYaoqing1.setCanceledOnTouchOutside(false);
            mYaoqing1.show();
        } else if (invite_num == 1 && orderShowDialog(2)) {
            mYaoQing2 = new CustomPushWorkDialog(this).setDate(job).setListener(new CustomPushWorkDialog.OnItemClickListener() {
                @Override
                public void onCancle() {
                    // Closing the single invite also jumps to the message tab's invite list, as
                    // the summary dialog's confirm button does.
                    getPresenter().inviteclose(job.getInvite_info().getId() + "");
                    checkIndex(R.id.tab_change_discover);
                    EventBusManager.post("EVENT_KEY_toYaoQing");
                }

                @Override
                public void onSure() {
                    // Accepting stops further invite polling from home-tab taps. QiangDanPresenter
                    // runs the order-grab flow for the invite's pay type, and its callback sends
                    // invite_accept with the preconsult auth code and verify id, or empty strings
                    // when there is no preconsult. Success is handled under "invite_accept".
                    isHaveYaoqing = true;
                    new QiangDanPresenter(getPresenter(), new QiangDanPresenter.IPayTypeInterface() {
                        @Override
                        public void qiangdanPayTypeBack(int pay_type, UserPreconsultBean userPreconsultBean) {
                            getPresenter().invite_accept(job.getInvite_info().getId(), userPreconsultBean == null ? "" : userPreconsultBean.getAuth_code(), userPreconsultBean != null ? userPreconsultBean.getVerify_id() : "");
                        }
                    }, MainActivity.this, job.getInvite_info().getPay_type(), true).startQiangDan(job.getInvite_info().getOid(), "normal");
                }

                @Override
                public void onJuJue() {
                    // Stores the invite and opens the refusal screen; the refusal itself is sent
                    // when that screen posts EVENT_KEY_RefuseOrder.
                    yaoQingInfoBean = job;
                    IntentManager.intentToRefuseOrderActivity();
                }
            });
            mYaoQing2.show();
        }

    }


    private void initFragment() {
        manager = getSupportFragmentManager();

        List<Fragment> fg = manager.getFragments();

        // A recreated activity gets its old fragments back from the manager; all except the guide
        // fragment are removed so the fresh instances added below do not stack over stale ones.
        // The guide fragment is kept because it is looked up by tag.
        if (manager.getFragments().size() > 0) {

            List<Fragment> fragments = manager.getFragments();
            FragmentTransaction ft = manager.beginTransaction();

            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);

                if (!(f instanceof GUideFragment)) {
                    ft.remove(f);
                }
            }
            ft.commit();
        }

        home = HomeFragment.getInstance();
        order = OrderFragment.getInstance();
        discover = MessageFragment.getInstance();
        me = MeFragment.getInstance();

        addFragment();
    }

    private void addFragment() {
        // All four fragments share fl_fragment and stay attached, so switching tabs only toggles
        // visibility and each keeps its state. Only home and order get tags here.
        manager.beginTransaction().
                add(R.id.fl_fragment, home, HomeFragment.class.getSimpleName()).
                add(R.id.fl_fragment, order, OrderFragment.class.getSimpleName()).
                add(R.id.fl_fragment, discover).
                add(R.id.fl_fragment, me).
                hide(order).
                hide(discover).
                hide(me).
                show(home).
                commit();

        currentFragment = home;


    }

    /**
     * Builds but does not commit a transaction hiding every fragment that exists; showFragment
     * adds the show and commits.
     */
    private FragmentTransaction hideAllFragment() {
        FragmentTransaction ft = manager.beginTransaction();
        if (home != null) {
            ft.hide(home);
        }
        if (order != null) {
            ft.hide(order);
        }
        if (discover != null) {
            ft.hide(discover);
        }
        if (me != null) {
            ft.hide(me);
        }
        return ft;
    }

    private void showFragment(Fragment fragment) {
        try {
            // currentFragment is updated before the transaction, so it names the requested tab
            // even if the commit throws and is caught below.
            currentFragment = fragment;
            FragmentTransaction ft = hideAllFragment();
            if (ft != null) {
                // commitAllowingStateLoss lets tab switches triggered by events or activity
                // results go through after state has been saved, without an IllegalStateException.
                ft.show(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the connectivity receiver on the first resume only.
        initReceiver();

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A VIEW deep link whose "type" query parameter is "111" shows the me fragment directly,
        // without changing the checked radio button.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String num = data.getQueryParameter("type");
            if ("111".equals(num)) {
                showFragment(me);
            }

        }

        // Covers returning from a logout while the order tab was showing: the screen falls back to
        // home and the home button is checked.
        if (currentFragment != null && !UserUtil.getInstance().isLogin() && currentFragment instanceof OrderFragment) {
            showFragment(home);
            tab_change_home.setChecked(true);
        }

        // The JPush alias "employee_<id>" (sequence 1) is set once per login; the flag stops it
        // being re-sent on every resume.
        if (UserUtil.getInstance().isLogin() && !UserUtil.getInstance().isIs_init_jpunch()) {
            JPushInterface.setAlias(this, 1, "employee_" + UserUtil.getInstance().getUser().getId());
            UserUtil.getInstance().setIs_init_jpunch(true);
        }

        // Before the first GETUSERINFO reply, user info is always fetched. After it, the fetch
        // repeats on each resume only while id_card_status is not 1; for example, status 0 fetches
        // again and status 1 stops.
        if (is_load_auth_action) {
            if (authActionBean != null && authActionBean.getId_card_status() != 1) {
                getPresenter().getMyInfo();
            }
        } else {
            getPresenter().getMyInfo();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, including the result-code branches
        // below.
        if (data == null) {
            return;
        }
        // The branches mix requestCode and resultCode tests and are tried in order; the first
        // match wins.
        if (resultCode == RESULT_OK && requestCode == ADDRESS_REQUESTCODE) {
            Tip address = data.getParcelableExtra("address");
            if (address != null) {
                home.setAddress(address);
            }
        } else if (resultCode == RESULT_OK && requestCode == ADDRESS_SELECT) {
            Tip address = data.getParcelableExtra("address");
            if (address != null) {
                home.setSelectAddress(address);
            }
        } else if (resultCode == ADDRESS_MyJobRequestmentActivity) {
            int timeType = data.getIntExtra("timeType", 0);
            home.setEmployeeTimeType(timeType);

            String GUIDE_MATCH = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_MATCH");

            String GUIDE_FINISH = SharedPrederencesUtil.getInstance().getStringValue("GUIDE_FINISH");

            // The match guide runs only if neither GUIDE_MATCH nor GUIDE_FINISH is set, the user
            // has a card number, home is the visible tab, and the new-user dialog is not showing.
            boolean showNewGuide = GUIDE_MATCH.length() == 0 && GUIDE_FINISH.length() == 0;

            if (showNewGuide
                    && UserUtil.getInstance().isLogin()
                    && UserUtil.getInstance().getUser() != null
                    && !TextUtils.isEmpty(UserUtil.getInstance().getUser().getCard_no())
            ) {

                GUideFragment guideFragment; // 已实名是否走引导页面

                if (!(currentFragment instanceof HomeFragment)) {
                    return;
                }


                if (mCustomNewGuideDialog != null && mCustomNewGuideDialog.isShowing()) {
                    return;
                }

                guideFragment = (GUideFragment) getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                guideFragment.mainActivity_matchGuide(false);


            }
        } else if (requestCode == 1022) {
            // Request 1022 returns a PoiItem under "poiitem"; it is handed to home even when
            // missing (null).
            PoiItem address = data.getParcelableExtra("poiitem");
            home.setPoiItem(address);
        } else if (resultCode == ADDRESS_Scan) {
            String oid = data.getStringExtra("oid");

            // An empty or missing oid counts as a failed scan; otherwise the scan result screen
            // opens for that order id.
            if (TextUtils.isEmpty(oid)) {
                ToastUtil.show("扫码失败");
            } else {
                IntentManager.intentToScanResultActivity(MainActivity.this, oid);
            }
        } else if (resultCode == ADDRESS_ScanResultActivity) {
            // Tells listeners to change the rider task tab when the scan result screen returns
            // with this code.
            EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");
        }

    }


    @Override
    public void onSuccess(String requestCode, Object data) {
        // Dispatches on the request name, and data is cast to the type that name carries; names
        // not listed are ignored.
        if ("systemconfig".equals(requestCode)) {
            startHandler();
        } else if ("AppPayConfig".equals(requestCode)) {
            AppPayConfig ppc = (AppPayConfig) data;
            MainApplication.getInstance().setPayConfig(ppc);
        } else if ("GETUSERINFO".equals(requestCode)) {
            UserInfoBean bean = (UserInfoBean) data;
            UserInfo userInfo = bean.getUserInfo();

            // The same authActionBean instance is updated on each reply and then handed to home
            // and the application, so both see later updates. Setting is_load_auth_action narrows
            // the refetch in onResume.
            is_load_auth_action = true;
            authActionBean.setAction(userInfo.getAction());
            authActionBean.setId_card_status(userInfo.getId_card_status());
            home.updataAuthActionBean(authActionBean);
            MainApplication.getInstance().setAuthActionBean(authActionBean);
        } else if ("invite_refuse".equals(requestCode)) {
            ToastUtil.show("操作成功");
        } else if ("get_electronic_signing".equals(requestCode)) {
            SignBean bean = (SignBean) data;

            MainApplication.getInstance().setSignBean(bean);

        } else if ("invite_accept".equals(requestCode)) {
            if (mYaoQing2 != null && mYaoQing2.isShowing()) {
                mYaoQing2.dismiss();
            }
            ToastUtil.show("操作成功");
            checkIndex(R.id.tab_change_order);

        } else if ("get_app_config".equals(requestCode)) {
            AppConfigBean config = (AppConfigBean) data;
            MainApplication.getInstance().setConfig(config);

            // The transfer screen is offered only to a logged-in user when staff_open is 1, and at
            // most once per day (see checkShowTransfer).
            if (UserUtil.getInstance().isLogin() && config.getTransfer().getStaff_open() == 1) {
                checkShowTransfer();
            }
            // Home redraws its tabs and listeners are told to refresh server tips on each config
            // reply.
            home.updataTabUI();

            EventBusManager.post("updata_server_tip");
        } else if ("activitynoticelist".equals(requestCode)) {
            List<ActionBean> actionBeans = (List<ActionBean>) data;

            showActionDailog(actionBeans);

        } else if ("invite_remand".equals(requestCode)) {
            InviteInfoBean job = (InviteInfoBean) data;

            showYaoQingDialog(job);
        } else if ("CHECKUPGRADE".equals(requestCode)) {
            bean = (UpgradeBean) data;
            update_app(bean);
        }
    }

    private void checkShowTransfer() {
        // Stores the date the transfer screen was last opened under a per-user key and opens it
        // again only when today's date differs. Calendar.MONTH is zero-based, hence the +1; %02d
        // pads, for example month 3 to "03".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        String str_date = String.format("%d-%02d-%02d", year, month, day);
        String html = SharedPrederencesUtil.getInstance().getStringValue("today_is_show_transfer_" + UserUtil.getInstance().getUserId());
        if (!str_date.equals(html)) {
            IntentManager.intentToServiceUpdateActivity(0);
            SharedPrederencesUtil.getInstance().saveStringValue("today_is_show_transfer_" + UserUtil.getInstance().getUserId(), str_date);
        }
    }

    /**
     * True while an upgrade prompt or download is in progress; orderShowDialog refuses
     * lower-priority popups while it is set.
     */
    private boolean mShowUpDateDialog = false;

    private void update_app(UpgradeBean bean) {

        // The && binds before the ||: a forced upgrade (need_strive 1) always prompts, while an
        // optional one prompts only until the user has declined once and AWAITUPDATA is stored.
        if (bean.getNeed_update() == 1 && TextUtils.isEmpty(SharedPrederencesUtil.getInstance().getStringValue("AWAITUPDATA")) || bean.getNeed_strive() == 1) {

            // Joins the reasons with ",\n": ["a","b","c"] becomes "a,\nb,\nc", a single reason is
            // used as is, and an empty list falls back to a default message.
            int size = bean.getReason().size();

            StringBuffer sb = new StringBuffer(bean.getReason().size());
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    sb.append(bean.getReason().get(i));
                    if (i != size - 1) {
                        sb.append(",\n");
                    }
                }
            } else if (size == 1) {
                sb.append(bean.getReason().get(0));
            } else {
                sb.append("使用新版本可以体验更多更好的功能");
            }


            mShowUpDateDialog = true;

            // Priority 1 closes every other popup, so the upgrade dialog is shown alone.
            orderShowDialog(1);


            UpdateConfig config = new UpdateConfig();

            config.setForce(bean.getNeed_strive() == 1 ? true : false);
            config.setCheckWifi(true);
            config.setNeedCheckMd5(true);
            config.setThisTimeShow(true);
            config.setNotifyImgRes(R.mipmap.ic_launcher);
            config.setApkSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/teprinciple");
            // The version name plus the current milliseconds gives each download its own file name
            // under the external-storage folder.
            config.setApkSaveName("ysb_" + bean.getVersionName() + "_" + System.currentTimeMillis());


            UpdateAppUtils.getInstance()
                    .updateTitle("升级提示")
                    .apkUrl(bean.getDownload_url())
                    .updateContent(sb.toString())
                    .updateConfig(config)
                    .setCancelBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public boolean onClick() {
                            // Only an optional upgrade records the decline; a forced one prompts
                            // again on the next check.
                            if (bean.getNeed_strive() != 1) {
                                SharedPrederencesUtil.getInstance().saveStringValue("AWAITUPDATA", "CCC");
                            }
                            mShowUpDateDialog = false;
                            return false;
                        }
                    }).setUpdateDownloadListener(new UpdateDownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onDownload(int progress) {

                }

                @Override
                public void onFinish() {
                    // Finishing or failing the download clears the flag so queued popups can show
                    // again.
                    mShowUpDateDialog = false;
                }

                @Override
                public void onError(Throwable e) {

                    mShowUpDateDialog = false;

                }
            }).update();
        } else {
            mShowUpDateDialog = false;
        }
    }

    /**
     * Priority gate for popups, where a lower number means higher priority. Level 1 (upgrade)
     * closes all others. Level 2 (invite) yields only to an upgrade and closes the activity and
     * guide popups. Level 3 (activity list) yields to upgrade or invite popups and closes the
     * guide. Level 4 (guide) yields to any of those. For example, with the summary invite showing,
     * a level 3 request returns false. Any other level returns true.
     */
    private boolean orderShowDialog(int i) {
        if (i == 4) {
            if (mShowUpDateDialog) {
                return false;
            }

            if (mYaoqing1 != null && mYaoqing1.isShowing()) {

                return false;
            }
            if (mYaoQing2 != null && mYaoQing2.isShowing()) {

                return false;
            }
            if (mCustomActionDialog != null && mCustomActionDialog.isShowing()) {

                return false;
            }
            return true;
        } else if (i == 3) {

            if (mShowUpDateDialog) {
                return false;
            }
            if (mYaoqing1 != null && mYaoqing1.isShowing()) {

                return false;
            }
            if (mYaoQing2 != null && mYaoQing2.isShowing()) {

                return false;
            }


            if (mCustomNewGuideDialog != null) {
                mCustomNewGuideDialog.dismiss();
            }
            return true;

        } else if (i == 2) {

            if (mShowUpDateDialog) {
                return false;
            }
            if (mCustomActionDialog != null) {
                mCustomActionDialog.dismiss();
            }
            if (mCustomNewGuideDialog != null) {
                mCustomNewGuideDialog.dismiss();
            }

        } else if (i == 1) {

            if (mYaoqing1 != null) {
                mYaoqing1.dismiss();
            }

            if (mYaoQing2 != null) {
                mYaoQing2.dismiss();
            }

            if (mCustomActionDialog != null) {
                mCustomActionDialog.dismiss();
            }
            if (mCustomNewGuideDialog != null) {
                mCustomNewGuideDialog.dismiss();
            }
        }

        return true;
    }

    @Override
    public void onFailure(String requestCode, int code, String errMsg) {
        // Every failed request, whatever its name, only shows the server message as a toast.
        ToastUtil.show(errMsg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEventMainThread(EventBusParams p) {
        if (p.key.equals("EVENT_KEY_PUSH_NOTICE")) {
            if (isFinishing()) {
                UserUtil.getInstance().isLogin();
            }
        } else if (p.key.equals("EVENT_KEY_GETAPPCONFIG")) {
            // Reloads pay config and repeats the once-per-day transfer check when config has
            // changed.
            getPresenter().get_app_pay_config();
            if (MainApplication.getInstance().getConfig().getTransfer().getStaff_open() == 1) {
                checkShowTransfer();
            }
        } else if (p.key.equals("evern_key_goto_truename")) {//直接到认证界面
            int isFailedOpen = MainApplication.getInstance().getUserInfo().getAction();
            // Action 1 opens the first certification screen; actions 2 and 3 open the second one.
            if (isFailedOpen == 1) {
                IntentManager.intentToCertificationActivity(1);
            } else if (isFailedOpen == 2) {
                IntentManager.intentToCertification2Activity(0);
            } else if (isFailedOpen == 3) {
                IntentManager.intentToCertification2Activity(0);
            }
        } else if (p.key.equals("network_link_notify")) {
            //重连socket
            Log.i("NETWORK_LINK_NOTIFY","link --------------- 111");
            // Reconnects both chat sockets after a network change, then posts a second event for
            // other listeners.
            ChatImRoomSocket.getInstance().initSocket();
            ChatRoomSocket.getInstance().initSocket();

            EventBusManager.post("network_link_notify2");
        } else if (p.key.equals("evern_key_truename")) {
            int isFailedOpen = MainApplication.getInstance().getUserInfo().getAction();
            // Action 1 opens certification, 2 shows the bottom sheet, and 3 shows the tip at most
            // once for the life of this activity.
            if (isFailedOpen == 1) {
                IntentManager.intentToCertificationActivity(1);
            } else if (isFailedOpen == 2) {
                showTruenameDialog();
            } else if (isFailedOpen == 3) {
                if (!is_show_truename_tip) {
                    showTruenameTip();
                    is_show_truename_tip = true;
                }
            }
        } else if (p.key.equals("EVENT_KEY_UNREAD_NOTICE")) {
            // The event object must be an Integer; it is unboxed into the badge count.
            int unReadNum = (int) p.object;
            setUnReadNum(unReadNum);
        } else if (p.key.equals("EVENT_KEY_HOME")) {
            checkIndex(R.id.tab_change_home);
        } else if (p.key.equals("EVENT_KEY_ORDER_TWO")) {
            checkIndex(R.id.tab_change_order);
        } else if (p.key.equals("EVENT_KEY_ORDER_FOUR")) {
            // This event selects the me tab.
            checkIndex(R.id.tab_change_me);
        } else if (p.key.equals("EVENT_KEY_RefuseOrder")) {
            if (yaoQingInfoBean != null) {
                // Sends the reason from the refusal screen together with the stored invite's id;
                // the reply is handled under "invite_refuse".
                getPresenter().invite_refuse(yaoQingInfoBean.getInvite_info().getId(), p.object.toString());
            }
        }
    }

    public void setUnReadNum(int num) {
        // Any count above 100 shows "99+", so 100 still shows "100" and 101 shows "99+". The badge
        // is hidden at zero or below, and the launcher icon badge is set to the same number
        // through JPush.
        tv_unReadNum.setText(num > 100 ? "99+" : String.valueOf(num));
        tv_unReadNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        JPushInterface.setBadgeNumber(MainActivity.this, num);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key-down is consumed here and goes to exitApp instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        // A second back press within 2000 ms closes the app. For example, presses 1500 ms apart
        // finish it, while presses 2500 ms apart show the toast again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.show("再点一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onChanged(@Nullable LDateFireFeelNumsBean fireFeelNumsBean) {
        int getMessageUnReadNum = fireFeelNumsBean.getMessageUnReadNum();
        int getYaoqingUnReadNum = fireFeelNumsBean.getYaoqingUnReadNum();
    }


    /**
     * Becomes true once an invite is accepted and is never reset, so home-tab taps stop requesting
     * invites for the rest of this activity's life.
     */
    boolean isHaveYaoqing = false;

    /**
     * Created on the main thread during construction, so timer ticks posted from the executor
     * thread change the config on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().getSystemConfigBean() != null) {                    //服务器时间每次加一秒
                int time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getServer_time();
                // Each tick adds one to the cached server time; one tick per 1000 ms makes it a
                // local seconds clock between config fetches.
                UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().setServer_time(time + 1);

                int start_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStart_time();
                int end_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getEnd_time();
                int server_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getServer_time();

                // Status 0 or both bounds 0 stop everything. Inside [start, end] location is
                // (re)started on every tick, after end the timer stops, and before start it keeps
                // ticking. For example, with start 1000 and server 998, location begins on the
                // second tick.
                if (UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStatus() == 0 || (start_time == 0 && end_time == 0)) {
                    stopHandler();
                } else if (server_time >= start_time && server_time <= end_time) {//正常
                    BgLocationUtils.mBgLocationUtils.startLocation(MainActivity.this);
                } else if (server_time > end_time) {//结束
                    stopHandler();
                }

            } else {
                stopHandler();
            }
        }
    };


    /**
     * Decides from the cached window whether to locate now, to wait with a timer, or to stop.
     */
    public void startHandler() {
        if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().getSystemConfigBean() != null) {
            boolean start = false;

            int start_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStart_time();
            int end_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getEnd_time();
            int server_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getServer_time();

            if (UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStatus() == 1) {
                if (start_time > 0 && end_time > 0) {
                    if (server_time >= start_time && server_time <= end_time) {
                        start = true;
                    } else {
                        start = false;
                    }
                } else {
                    start = false;
                }


            } else {
                start = false;
            }

            // 已在时间段内且定位已开启则无需重复处理
            if (start && BgLocationUtils.mBgLocationUtils.isStartLocation()) {
                return;
            }
        }


        if (!UserUtil.getInstance().isLogin()) {//没有登录不同步时间戳
            stopHandler();
            return;
        } else if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().getSystemConfigBean() != null && (UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStatus() != 0 && (UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStart_time() != 0 || UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getEnd_time() != 0))) {
            int start_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getStart_time();
            int end_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getEnd_time();
            int server_time = UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getServer_time();
            if (server_time >= start_time && server_time <= end_time) {//正常
                // Inside the window, location starts directly and no timer is created.
                BgLocationUtils.mBgLocationUtils.startLocation(MainActivity.this);
            } else if (server_time < start_time) {//未开始
                BgLocationUtils.mBgLocationUtils.stopThisLocation();
                // Before the window, location is stopped and a timer ticks from delay 0. If a
                // timer already exists, one tick is sent at once instead of creating a second
                // executor.
                if (timer == null) {
                    timer = new ScheduledThreadPoolExecutor(1);
                    timer.scheduleAtFixedRate(new Runnable() {//定时器
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 0, 1000, TimeUnit.MILLISECONDS);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                stopHandler();
            }
        } else {
            stopHandler();
        }
    }

    /**
     * Always stops location. With a timer running, it also clears queued ticks, shuts the executor
     * down and sets it to null, so the next startHandler creates a new one.
     */
    public void stopHandler() {

        BgLocationUtils.mBgLocationUtils.stopThisLocation();
        if (timer != null) {
            handler.removeCallbacksAndMessages(null);
            timer.shutdownNow();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer and location first, so no tick reaches handler once the activity is
        // gone.
        stopHandler();
        super.onDestroy();
        unregisterReceiver(networkStateReceiver);

    }

    /**
     * Limits the certification tip to one showing per activity instance.
     */
    private boolean is_show_truename_tip = false;

    /**
     * Builds a new dialog on each call; its cancel button does nothing.
     */
    private void showTruenameTip() {
        new CustomCommonDialog(this).setTitle("请完善证件信息").setContent("你未完善证件信息，为避免个人财产遭受损失，请尽快完善").setCancle("取消").setSure("去完善").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                IntentManager.intentToCertification2Activity(0);
            }

            @Override
            public void onCancle() {
            }
        }).show();

    }

    private CustomBottomDialog truename_dialog;
    /**
     * Builds the bottom sheet once and reuses it; its close and go buttons are handled in onClick.
     */
    private void showTruenameDialog() {

        if (truename_dialog == null) {
            View inflate = View.inflate(context, R.layout.bottom_dialog_truename_tip, null);

            truename_dialog = new CustomBottomDialog(context, inflate);


            inflate.findViewById(R.id.img_close).setOnClickListener(this);
            inflate.findViewById(R.id.btn_go_to_truename).setOnClickListener(this);

        }

        truename_dialog.show();

    }

    /**
     * Updated in place by each GETUSERINFO reply; is_load_auth_action records that at least one
     * reply has arrived.
     */
    private AuthActionBean authActionBean = new AuthActionBean();
    private boolean is_load_auth_action = false;

    /**
     * The receiver is registered on the first resume only. The field keeps it, and onDestroy
     * unregisters it.
     */
    private void initReceiver() {
        if (networkStateReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStateReceiver = new NetworkStateReceiver();
        registerReceiver(networkStateReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two buttons of the certification bottom sheet; the go button also opens
        // the second certification screen.
        switch (v.getId()) {
            case R.id.img_close:
                truename_dialog.dismiss();

                break;
            case R.id.btn_go_to_truename:
                truename_dialog.dismiss();
                IntentManager.intentToCertification2Activity(0);

                break;
        }
    }
}
