/*
 * Runs the worker's home map tab. It locates the user on an AMap map, starts or cancels job
 * matching at the map centre, and shows a matched order with walk, ride, drive or bus routes. When
 * the account is flagged abnormal it switches to a violation and assessment-order panel. User
 * actions go through onClick and the presenter, and each reply comes back by api name to onSuccess
 * or onFailure, which may issue the next request. The shared flags is_click, is_find, is_refresh
 * and is_close decide what a job_info or job_operate reply does, so they must be set before the
 * request that reads them.
 */
package ee.cysalin.com.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.Constants;
import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.CommitKaohedanBean;
import ee.cysalin.com.bean.JobInfoBean;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.presenter.HomePresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.adapter.KaohedanAdapter;
import ee.cysalin.com.ui.view.ExpandLayout;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.ui.view.HomeMatchView;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LocationUtils;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ShowDialogTipUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.amap.AMapHelper;
import ee.cysalin.com.util.amap.AMapUtil;
import ee.cysalin.com.util.amap.SensorEventHelper;
import ee.cysalin.com.util.amap.overlay.BusRouteOverlay;
import ee.cysalin.com.util.amap.overlay.DrivingRouteOverLay;
import ee.cysalin.com.util.amap.overlay.RideRouteOverlay;
import ee.cysalin.com.util.amap.overlay.WalkRouteOverlay;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleWaveView;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.CustomNextOrderDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own map, route-search, click, assessment-action and list-item listener, so every
 * listener wired in initFragmentView and showFengUI calls back into this instance and shares its
 * fields.
 */
public class HomeTab1Fragment extends BaseFragment<HomePresenter> implements AMapHelper.OnMapListener, RouteSearch.OnRouteSearchListener, View.OnClickListener, KaohedanAdapter.IonActionClickListener, BaseQuickAdapter.OnItemClickListener {
    public static boolean currentMathedState = false;
    @BindView(R.id.v_home_match)
    HomeMatchView v_home_match;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.img_check_weigui)
    ImageView img_check_weigui;
    @BindView(R.id.v_wave)
    CircleWaveView v_wave;
    @BindView(R.id.group_isShowPanel)
    Group group_isShowPanel;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.img_ryz)
    ImageView img_ryz;
    @BindView(R.id.img_gg_1)
    ImageView img_gg_1;
    @BindView(R.id.img_gg_2)
    ImageView img_gg_2;
    @BindView(R.id.img_gg_3)
    ImageView img_gg_3;
    @BindView(R.id.img_gg_4)
    ImageView img_gg_4;
    @BindView(R.id.img_gg_5)
    ImageView img_gg_5;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_buxing)
    RadioButton tv_buxing;
    @BindView(R.id.tv_gongjia)
    RadioButton tv_gongjia;
    @BindView(R.id.tv_jiache)
    RadioButton tv_jiache;
    @BindView(R.id.tv_qixing)
    RadioButton tv_qixing;
    @BindView(R.id.vg_luxian)
    RadioGroup vg_luxian;
    @BindView(R.id.vg_mryxPopuWindow)
    ViewGroup vg_mryx;
    @BindView(R.id.vg_mryxbtn)
    View vg_mryxbtn;
    /**
     * Not bound by annotation; it is assigned only inside showFengUI, so it stays null until that
     * method first runs, which is why every use checks it for null.
     */
    SwipeRefreshLayout homeRefresh;
    private AMap mAMap;
    private AMapHelper helper;
    private SensorEventHelper mSensorHelper;
    private RouteSearch mRouteSearch;
    /**
     * Y of the previous touch event in the order dialog's scrolling texts; each move computes its
     * delta from it, and both text listeners write it.
     */
    private float mLastTouchY;
    /**
     * Location text shown in the match view, with the province and city prefix cut off; it is sent
     * with job_operate and handed to the change-order and order-detail screens.
     */
    private String address = "";

    /**
     * Map centre stored after a finished camera move, or taken from a picked POI, and sent as text
     * with job_operate; 0 until the first of these.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Latest job_order reply. Its lat/lon is the route origin, its order's lat/lon the route
     * target, and it drives the violation panel. Logout and hiding while logged out set it to
     * null.
     */
    private JobOrderBean bean;
    private JobInfoBean jobInfoBean;
    /**
     * Set to 1 by setPoiItem so that the next job_operate success schedules a second job_operate
     * one second later instead of reloading job_info; the success handler puts it back to 0.
     */
    private int is_close = 0;
    private int oid;
    /**
     * True while the next job_info reply answers a user start or cancel request rather than a
     * plain load; the job_info handler clears it as soon as it reads it.
     */
    private boolean is_click = false;
    /**
     * Makes open_log run only on the first location fix that arrives while the user is logged in.
     */
    private boolean is_first_start = true;
    /** 接单 0 or 抢考核单 1 */
    private int take_type = 0;
    /**
     * Commit data built by getBean when an assessment order is taken; commit passes it on when
     * take_type is 1.
     */
    private CommitKaohedanBean kaohedanBean;

    /**
     * Becomes true on the first finished camera move with a known own position, so getJobDemands
     * is triggered from there only once.
     */
    private boolean isLocationSucc = false;
    /**
     * Set when CANCELMATCH succeeds so the next finished camera move skips its demand reload;
     * cleared by that move, by the locate button or by a denied permission.
     */
    private boolean isCancleMatch = false;

    @BindView(R.id.ll_kaohe_info)
    LinearLayout ll_kaohe_info;
    /**
     * Expandable violation details; showFengUI sets its collapsed height and the check-violation
     * tap toggles it.
     */
    @BindView(R.id.ll_weigui_content)
    ExpandLayout ll_weigui_content;
    /**
     * Text fields of the reused order dialog, filled from its single inflation; null until
     * showQiangDanDialog first builds the dialog.
     */
    private TextView tv_title, tv_price, tv_addr, tv_date, tv_content, tv_other_content;
    /**
     * Dialog helper whose callback of type 5 leads to findwork.
     */
    private ShowDialogTipUtil dialog_util;
    /**
     * Reason index chosen in the change-order dialog; reset to 0 each time that dialog opens and
     * also sent by the rematch dialog in onFailure.
     */
    private int nextClickSourceIndex = 0;
    /**
     * Only picks the wording of the cancel-match question: 1 gives the temporary-work label, any
     * other value the long-term label.
     */
    private int employeeType = 1;

    @OnClick({2131297715, 2131297716, 2131296382, 2131296670, 2131297396, 2131296402, 2131296408, 2131297405,
            2131296365, 2131297256, 2131297225, 2131296659, 2131296660, 2131296661, 2131296662, 2131296663})
    @Override
    public void onClick(View v) {
        // The tap throttle is checked first so rapid repeats are dropped. The join-in icon is
        // handled before the login check and works while logged out; every other view sends a
        // logged-out user to login.
        if (!DoubleClickUtil.getInstance().enableClick()) {
            return;
        }
        /** 入驻*/
        if (v.getId() == R.id.img_ryz) {
            IntentManager.intentToServiceUpdateActivity(ServiceType.CHECK_IN_HOME_TAB);
            return;
        }
        if (!UserUtil.getInstance().isLogin()) {
            IntentManager.intentToLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_employ_tip:
            case R.id.layout_address_info:
                if (v_home_match != null) {
                    // A zero latitude or longitude in the match view means no position is known
                    // yet, so the user gets a location hint instead of the address picker, which
                    // is started for a result with request code 1000 and the helper's current
                    // city.
                    if (v_home_match.getLat() == 0 || v_home_match.getLon() == 0) {
                        ToastUtil.show("请打开定位或者到网络良好的地方操作");
                        return;
                    }
                }
                IntentManager.intentToAddressPickerActivity(getActivity(), 1000, helper.getCity());
                break;
            case R.id.btn_employ:
                if (DoubleClickUtil.getInstance().enableClick(800)) {
                    return;
                }
                // When both transfer flags in the app config are 1, taking orders is redirected to
                // the service-update screen with type FOR_TAKE_ORDER_HOME_TAB and matching is not
                // started.
                AppConfigBean.TransferBean transfer = MainApplication.getInstance().getConfig().getTransfer();
                if (transfer.getTransfer() == 1 && transfer.getStaff_order() == 1) {
                    IntentManager.intentToServiceUpdateActivity( ServiceType.FOR_TAKE_ORDER_HOME_TAB);
                    return;
                }
                // Without a position, location permission is requested again through mPermissions,
                // whose grant starts a new location run, and the user is told to enable location.
                if (v_home_match != null && (v_home_match.getLat() == 0 || v_home_match.getLon() == 0)) {
                    PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
                    ToastUtil.show("请打开定位或者到网络良好的地方操作");
                    return;
                }
                // A user whose person-certification flag is not 1 gets the certification prompt
                // instead of matching; the event is posted before the dialog appears, and
                // confirming opens the certification screen.
                if (UserUtil.getInstance().getUser().getHas_certification_p() != 1) {
                    EventBusManager.post("evern_key_truename");
                    new CustomCommonDialog(context).setTitle("需要完善认证信息").setContent("为了保护账号安全以及提供更好的服务，请完善身份认证信息。").setCancle("以后再说").setSure("立即前往").setCanCleTouchOut(false)
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    IntentManager.intentToCertification2Activity(0);
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                    return;
                }
                // doMatching asks for location permission and, once all are granted, sets is_click
                // and is_find and requests job_info, whose reply takes the start path.
                doMatching();
                break;
            case R.id.vg_mryxbtn:
            case R.id.vg_mryxPopuWindow:{
                // Daily-pick entry. Uncertified users only get the event posted; action 3 posts
                // the same event but goes on. The entry opens only when recommended status is 1
                // and server time lies within open to close inclusive, for example open 100, close
                // 200, server 150. Server 50 shows the not-yet-open toast, server 250 the plain
                // one.
                if (!UserUtil.getInstance().hasCertificationPerson()) {

                   EventBusManager.post("evern_key_truename");
                    return;
                }
                if (MainApplication.getInstance().getAuthActionBean().getAction()==3){
                    EventBusManager.post("evern_key_truename");
                }
                if (!LocationUtils.isLocationEnabled()) {
                    ToastUtil.show("手机定位不可用，请先打开手机定位");
                    return;
                }
                int status = UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus();
                int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
                int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
                int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
                if (status == 1 && server_time >= open_time && server_time <= close_time) {
                    IntentManager.intentToLimitTimeOrderActivity(getActivity());
                } else if (server_time < open_time) {
                    ToastUtil.show("时间还未到，敬请期待");
                } else {
                    ToastUtil.show("敬请期待");
                }
            }
            break;
            case R.id.tv_location:{
                // Clears the cancel flag and shows a progress dialog; mPermissions either starts
                // locating, and onLocationChanged closes the dialog after the fix, or closes it on
                // a partial grant or denial.
                isCancleMatch = false;
                loadProgressDialog("正在定位...");
                PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
            }
            break;
            case R.id.tv_yindao0:
                // The guide fragment is looked up by its class's simple name as tag and must
                // already be added under that tag; commitAllowingStateLoss lets the show go
                // through even after state was saved.
                if (UserUtil.getInstance().isLogin()) {
                    GUideFragment guideFragment = (GUideFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                    getActivity().getSupportFragmentManager().beginTransaction().show(guideFragment).commitAllowingStateLoss();
                    guideFragment.mainActivity_matchGuide(true);
                } else {
                    IntentManager.intentToLoginActivity();
                }
                break;
            case R.id.tv_apply_info:
                IntentManager.intentKaoKeOrderActivity();
                break;
            // Confirming sets is_click true and is_find false before job_info, so its reply takes
            // the cancel path: status 1 sends the "0" job_operate with empty coordinates, any
            // other status just shows the idle state.
            case R.id.btn_match_cancel://取消匹配
            case R.id.btn_matching_cancel2:
            case R.id.btn_matching_cancel:
                new CustomCommonDialog(getContext()).setContent("是否取消匹配" + (employeeType == 1 ? "临时工" : "长期工") + "工作？").setSure("是").setCancle("否")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                is_click = true;
                                is_find = false;
                                getPresenter().job_info();
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
                break;
            case R.id.btn_matching_checkjob:
                // Same transfer and position checks as the match button, then the address
                // selection screen opens for a result with request code 1022.
                AppConfigBean.TransferBean transfer1 = MainApplication.getInstance().getConfig().getTransfer();
                if (transfer1.getTransfer() == 1 && transfer1.getStaff_order() == 1) {
                    IntentManager.intentToServiceUpdateActivity(ServiceType.FOR_TAKE_ORDER_HOME_TAB);
                    return;
                }
                if (v_home_match != null) {
                    if (v_home_match.getLat() == 0 || v_home_match.getLon() == 0) {
                        ToastUtil.show("请打开定位或者到网络良好的地方操作");
                        return;
                    }
                }
                IntentManager.intentToSelectAddrActivity(getmActivity(), 1022);
                 break;
            case R.id.btn_service://客服
                if (UserUtil.getInstance().isLogin()) {
                    GUideFragment guideFragment = (GUideFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                    guideFragment.mainActivityGuide(true);
                } else {
                    IntentManager.intentToLoginActivity();
                }
                break;
            case R.id.btn_thinkOrder:
                IntentManager.intentToThinkOrder(0);
                break;
            case R.id.btn_invite:
                IntentManager.intentToWebView("余时保手册", ResourceUtil.getString(R.string.url_order));
                break;
            // Each advert image opens its own slot entry; advertBean has to be loaded by an
            // advertisemen_list reply, which is also what makes these images visible.
            case R.id.img_gg_1:
                openAdver(advertBean.getLists().getStaff_1());
                break;
            case R.id.img_gg_2:
                openAdver(advertBean.getLists().getStaff_2());
                break;
            case R.id.img_gg_3:
                openAdver(advertBean.getLists().getStaff_3());
                break;
            case R.id.img_gg_4:
                openAdver(advertBean.getLists().getStaff_4());
                break;
            case R.id.img_gg_5:
                openAdver(advertBean.getLists().getStaff_5());
                break;
            case R.id.tv_kefu:
                new CustomCommonDialog(getContext()).setContent(ResourceUtil.getString(R.string.comm_service_phone)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(getContext(), ResourceUtil.getString(R.string.comm_service_phone));
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
                break;
            case R.id.tv_check_weigui:
                // The arrow image is picked from the expanded state read after the toggle, so it
                // always matches what is now shown.
                ll_weigui_content.toggleExpand();
                img_check_weigui.setBackgroundResource(!ll_weigui_content.isExpand() ? R.mipmap.ic_more_s : R.mipmap.ic_more_x);
                break;
            case R.id.btn_match_change:
                IntentManager.intentToChangeOrderActivity( address);
                break;
            case R.id.layout_matched:
                // The current address is saved to preferences before the detail screen opens with
                // the matched order's id, type and the "swaplist" source tag.
                SharePreferenceUtil.saveString(context, Constants.ADDRESS, address);
                IntentManager.intentToOrderDetailActivity1(v_home_match.getBean().getId(), v_home_match.getBean().getType(),"swaplist");
                break;
            case R.id.btn_collect:
                // A collect value of 1 means the order is already collected, so the request
                // removes it; the COLLECTADD or COLLECTCANCEL reply then updates the button.
                if (v_home_match.getBean().getCollect() == 1) {
                    getPresenter().collectCancel(v_home_match.getBean().getId());
                } else {
                    getPresenter().collectAdd(v_home_match.getBean().getId());
                }
                break;
            case R.id.btn_match_get:
                // Taking the matched order needs a known own position. take_type 0 marks a normal
                // take, so when the order_detail reply reaches showQiangDanDialog and commit, the
                // grab presenter is used instead of the assessment screen.
                if(helper.getCurrentMineLatLng()==null){
                    ToastUtil.show("请开启手机定位");
                    return;
                }
                take_type = 0;
                getPresenter().order_detail(bean.getOrder().getId() + "");
                break;
        }
    }

    /**
     * All five slots are hidden first. When the list status is 1, each slot whose entry exists
     * with status 1 is shown with its image; a list status other than 1 leaves all five hidden.
     */
    private void refreshAdverUI() {
        hidenAdver();
        if (advertBean.getStatus() == 1) {
            AdvertBean.ListsBean.StaffBean bean1 = advertBean.getLists().getStaff_1();
            AdvertBean.ListsBean.StaffBean bean2 = advertBean.getLists().getStaff_2();
            AdvertBean.ListsBean.StaffBean bean3 = advertBean.getLists().getStaff_3();
            AdvertBean.ListsBean.StaffBean bean4 = advertBean.getLists().getStaff_4();
            AdvertBean.ListsBean.StaffBean bean5 = advertBean.getLists().getStaff_5();
            showAdvertImg(bean1, img_gg_1);
            showAdvertImg(bean2, img_gg_2);
            showAdvertImg(bean3, img_gg_3);
            showAdvertImg(bean4, img_gg_4);
            showAdvertImg(bean5, img_gg_5);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the slots' space in the layout while they are hidden.
     */
    private void hidenAdver() {
        img_gg_1.setVisibility(View.INVISIBLE);
        img_gg_2.setVisibility(View.INVISIBLE);
        img_gg_3.setVisibility(View.INVISIBLE);
        img_gg_4.setVisibility(View.INVISIBLE);
        img_gg_5.setVisibility(View.INVISIBLE);
    }

    /**
     * A null entry or one whose status is not 1 leaves the image untouched, which after hidenAdver
     * means hidden.
     */
    private void showAdvertImg(AdvertBean.ListsBean.StaffBean bean, ImageView img) {
        if (bean != null && bean.getStatus() == 1) {
            img.setVisibility(View.VISIBLE);
            GlideManager.showImage(context,bean.getImg(), img);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_tab_1;
    }

    /**
     * Takes no arguments, so all of the tab's state comes from later lifecycle calls, presenter
     * replies and events.
     */
    public static HomeTab1Fragment getInstance() {
        return new HomeTab1Fragment();
    }



    /**
     * The map view gets onCreate with the saved state before getMap is read. The sensor helper is
     * registered and handed to AMapHelper, which runs location and markers and reports back
     * through this fragment's map callbacks. Clicks inside the match view are routed into onClick,
     * and the match view starts empty through setData(null).
     */
    @Override
    protected void initFragmentView(View rootLayout, @Nullable Bundle savedInstanceState) {
        try {
            if (EventBus.getDefault().isRegistered(HomeTab1Fragment.class)) {

                EventBus.getDefault().register(HomeTab1Fragment.class);
            }
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            mSensorHelper = new SensorEventHelper(getContext());
            mSensorHelper.registerSensorListener();
            helper = new AMapHelper(getActivity(), mAMap, mSensorHelper);
            helper.setOnlyShowPoint(true);
            helper.setOnMapListener(this);
            // Locating starts here only when permission is already granted; otherwise the first
            // fix waits for the locate button or another path that calls mPermissions.
            if (LocationUtils.checkLocationPermission()) {
                helper.startLocation(getActivity());
            }
            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(this);
            v_home_match.setOnClickListener((HomeMatchView.OnMatchViewClickListener) v -> onClick(v));
            v_home_match.setData(null);
            tv_gongjia.setOnClickListener(new RadioButtonClick());
            tv_jiache.setOnClickListener(new RadioButtonClick());
            tv_buxing.setOnClickListener(new RadioButtonClick());
            tv_qixing.setOnClickListener(new RadioButtonClick());

            dialog_util = new ShowDialogTipUtil(getActivity());
            dialog_util.setListener(type -> {
                if (type == 5) {
                    findwork();
                }
            });

        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocode callback used after each finished camera move; only a reply with code 1000
     * and a non-null address is used, and the city and city code go to the helper even when the
     * match view is gone.
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
                helper.setCity(result.getRegeocodeAddress().getCity());
                helper.setCityCode(result.getRegeocodeAddress().getCityCode());
                if (v_home_match == null)
                    return;
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String prvince = regeocodeAddress.getProvince();
                String city = regeocodeAddress.getCity();
                if (TextUtils.isEmpty(prvince)) {
                    prvince = "";
                }
                if (TextUtils.isEmpty(city)) {
                    city = "";
                }
                // Prefix length to cut: a 3-character province and a different 3-character city
                // remove 6 characters; when city equals province only 3 are removed. The formatted
                // address must be at least that long or substring throws.
                int len = prvince.length() + (city.equals(prvince) ? 0 : city.length());
                address = result.getRegeocodeAddress().getFormatAddress().substring(len);
                v_home_match.setLocationInfo(address);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        }
    };


    /**
     * Sends the "0" job_operate with the coordinates and address held before this call, then
     * replaces them with the POI's. When that request succeeds, the is_close branch in onSuccess
     * waits one second and sends the "1" job_operate with the new values, so the order of these
     * statements decides which place each call carries.
     */
    public void setPoiItem(PoiItem poiItem) {
        is_close = 1;
        getPresenter().job_operate("0", latitude + "", longitude + "",address);
        this.address = poiItem.getTitle();
        this.latitude = poiItem.getLatLonPoint().getLatitude();
        this.longitude = poiItem.getLatLonPoint().getLongitude();
    }

    /**
     * Moves the map to the picked tip and writes its position and name into the match view; the
     * tip must carry a point.
     */
    public void setAddress(@NonNull Tip tip) {
        helper.animateMapCenter(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
        v_home_match.setLatLon(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
        v_home_match.setLocationInfo(tip.getName());
    }

    /**
     * Banner with a message, an action label and a tap handler; onResume uses it for the
     * notification permission prompt.
     */
    private void showTip(String tip, String tipDo, View.OnClickListener listener) {
        rl_tip.setVisibility(View.VISIBLE);
        rl_tip.setOnClickListener(listener);
        tv_tip.setText(tip);
        tv_tip_do.setText(tipDo);
    }

    private void hideTip() {
        rl_tip.setVisibility(View.GONE);
    }

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip_do)
    TextView tv_tip_do;

    /**
     * The reason index tapped in the dialog is kept in nextClickSourceIndex and sent with the
     * matched order's id when confirmed; the CHANGEORDER reply then reloads demands. The guide
     * button shows the guide fragment on top of the activity.
     */
    public void showNextDilaog() {
        nextClickSourceIndex = 0;
        new CustomNextOrderDialog(getContext()).setSure("换一个").setTitle("请选择换单的原因").setGuideBtnVisiable(true)
                .setListener(new CustomNextOrderDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().changeOrder(v_home_match.getBean().getId(), nextClickSourceIndex);
                    }

                    @Override
                    public void onCLickIndex(int index) {
                        nextClickSourceIndex = index;
                    }

                    @Override
                    public void onShowGuide() {
                        GUideFragment guideFragment = (GUideFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                        getActivity().getSupportFragmentManager().beginTransaction().show(guideFragment).commitAllowingStateLoss();
                        guideFragment.mainActivity_matchDialogGuide(true, 0);
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    /**
     * Main-thread EventBus entry; events are told apart only by key, and unknown keys are ignored.
     */
    @Override
    public void onEventMainThread(EventBusParams object) {
        if ("EVENT_KEY_NEXT_ORDER".equals(object.key)) {
            getPresenter().getJobDemands();
        } else if ("home_tab_0_click".equals(object.key)) {
            // On tab re-selection job_info is requested only for a logged-in user's first load,
            // system config only when logged in, adverts always.
            if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().isIs_first_load()) {
                getPresenter().job_info();
            }
            if (UserUtil.getInstance().isLogin()) {
                getPresenter().systemconfig();
            }
            getPresenter().advertisemen_list();
        } else if ("refresh_home_job_collect".equals(object.key)) {
            // A collect change made elsewhere is applied only when its id equals the matched
            // order's; bean and its order must be non-null when this event arrives.
            QdOrderBean qdOrderBean = (QdOrderBean) object.object;
            JobOrderBean.OrderBean order = bean.getOrder();
            if (qdOrderBean.getId() == order.getId()) {
                order.setCollect(qdOrderBean.getCollect());
                v_home_match.setOrderListBean(order);
            }
        } else if ("home_join_order".equals(object.key)) {
            ToastUtil.show("抢单成功");
        } else if ("refresh_home_find_job".equals(object.key)) {
            // is_refresh makes the next job_info reply only update the match view, skipping the
            // matching UI and follow-up requests; the map is cleared first.
            is_refresh = true;

            mAMap.clear();
            getPresenter().job_info();
        }else if ("open_find_order".equals(object.key)) {
            // Starts matching only when the last job_info reply had status 0; jobInfoBean must
            // already be loaded.
            if (jobInfoBean.getStatus()==0){
                doMatching();
            }
        } else if (object.key.equals("updata_server_tip")) {
            AppConfigBean.TransferBean transfer = MainApplication.getInstance().getConfig().getTransfer();
            // The join-in icon is shown only when the transfer flag is 1.
            img_ryz.setVisibility(transfer.getTransfer()!=1?View.GONE:View.VISIBLE);
            Glide.with(this).load(R.mipmap.icon_ryz).into(img_ryz);
        }else if ("refresh_advert_list".equals(object.key)) {
            // 获取广告列表
            getPresenter().advertisemen_list();
        }  else if ("EVENT_KEY_BusRoute".equals(object.key)) {
            // The bus route arrives as an Intent with bus_path and bus_result extras. Drawing runs
            // 500 ms later through a Handler on this thread's looper: it clears the map, draws the
            // overlay without node icons, zooms to fit, and labels and checks the bus button with
            // the trip time.
            Intent intent =   (Intent)object.object;

            BusPath busPath = intent.getParcelableExtra("bus_path");
            BusRouteResult  mBusRouteResult = intent.getParcelableExtra("bus_result");
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mAMap.clear();
                    BusRouteOverlay routeOverlay = new BusRouteOverlay(getContext(), mAMap,busPath,mBusRouteResult.getStartPos(),mBusRouteResult.getTargetPos());
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();
                    int dis = (int) busPath.getDistance();
                    int duration = (int) busPath.getDuration();
                    String des = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(duration);
                    Log.i("======", "路径规划：" + des);

                    tv_gongjia.setText("公交地铁\n" + AMapUtil.getFriendlyTime(duration));
                    tv_gongjia.setChecked(true);

                }
            };
            handler.sendEmptyMessageDelayed(0, 500);
        }

    }


    /**
     * Resumes the map and sensor and shows or hides the notification banner. When logged out it
     * drops the stored system config, empties the match view and clears bean, so showFengUI falls
     * back to the normal layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            showTip(ResourceUtil.getString(R.string.home_ui_notify_permission), ResourceUtil.getString(R.string.home_ui_set_permission), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.intentToNotificationPermission(getContext());
                }
            });
        } else {
            hideTip();
        }
        if (UserUtil.getInstance().isLogin()) {
            if (isLocationSucc) {
                if(v_home_match!=null){
                    v_home_match.getBean();
                }
                if(v_home_match!=null&&v_home_match.getBean()!=null){
                   if(bean!=null){
                       bean.getAbnormal_status();
                   }
                }
            }
            if(helper!=null){
                helper.getCurrentMineLatLng();
            }
        } else {
            UserUtil.getInstance().setSystemConfigBean(null);
            v_home_match.setData(null);
            bean = null;
            showFengUI();
        }
    }

    /**
     * The map view keeps its own state in the same bundle that onCreate later receives in
     * initFragmentView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Location is stopped here and onResume does not restart it; a new run only begins through
     * mPermissions.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        stopWaveAnimat();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }
        if (helper != null)
            helper.stopThisLocation();
    }

    /**
     * The helper is destroyed before super.onDestroy and the map view after it; the sensor
     * helper's marker is released and the field cleared, so later null checks skip it.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(HomeTab1Fragment.class);
        helper.destroy();
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Locating is stopped on the first update, so each location run yields one fix. The fix is
        // then broadcast as location_success, stored for the user and handed to the helper with
        // its city and coordinates.
        helper.stopThisLocation();
        EventBus.getDefault().post(new EventBusParams("location_success",location));
        dismissProgressDialog();
        UserUtil.getInstance().setCurrentLocation(location);
        helper.setCity(location.getCity());
        helper.setCityCode(location.getCityCode());
        helper.setCurrentLatLng(location.getLatitude(), location.getLongitude());

        // 去掉省市前缀后的地址
        String fullAddress = location.getAddress();
        String province = location.getProvince();
        String city = location.getCity();
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        // Same prefix cut as the geocoder callback, but a null province or city counts as empty:
        // province 3 and a different city 3 cut 6 characters, equal names cut 3, both null keep
        // the full address. The address must be non-null and at least that long.
        String locationInfo = fullAddress.substring(province.length() + (city.equals(province) ? 0 : city.length()));
        // An empty result leaves the previous location text in the match view.
        if (v_home_match != null && !TextUtils.isEmpty(locationInfo)) {
            v_home_match.setLocationInfo(locationInfo);
        }

        // With a matched order, a walking route is requested from bean's point to the order's
        // point; onWalkRouteSearched draws it.
        if (bean != null && bean.getOrder() != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(bean.getLat(), bean.getLon()), new LatLonPoint(bean.getOrder().getLat(), bean.getOrder().getLon()));
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        MainApplication.getInstance().setLocation(lat,lon);
        // A fix while logged out leaves is_first_start true, so open_log is sent on the first fix
        // after login.
        if (is_first_start && UserUtil.getInstance().isLogin()) {
            getPresenter().open_log(location.getLatitude() + "", location.getLongitude() + "");
            is_first_start = false;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Returning true marks the marker click as consumed; an open info window is closed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The centre marker is redrawn at the new target on every move. Before the helper has an own
     * position nothing else happens. Otherwise the helper's position becomes the target and is
     * reverse geocoded; when the fragment is hidden or views are gone the stored coordinates stay
     * as they were. After a cancel, exactly one move is swallowed; the first other move loads
     * demands once.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        String title = "";
        if (bean != null) {
            switch (bean.getMatching()) {
                case 0:
                    if (bean.getStatus() == 1) {
                        title = "正在为你寻找临时工工作";
                    }
                    break;
                case 1:
                    title = "恭喜你，已匹配到工作";
                    break;
            }
        }
        showMarkerWithInfoWindow(title, cameraPosition.target.latitude, cameraPosition.target.longitude);
        if(helper.getCurrentMineLatLng()==null){
            return;
        }
        helper.setCurrentMineLatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
        helper.geoCoderSearch(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), geocodeSearchListener);
        if (getPresenter() == null || v_home_match == null || isHidden()) {
            return;
        }
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        v_home_match.setLatLon(cameraPosition.target.latitude, cameraPosition.target.longitude);

        if (isCancleMatch) {
            isCancleMatch = false;
            return;
        }
        if (!isLocationSucc) {
            isLocationSucc = true;
            getPresenter().getJobDemands();
        }
    }

    /**
     * Set by the refresh_home_find_job event and cleared by the next job_info reply.
     */
    private boolean is_refresh = false;

    /**
     * Any presenter error closes the progress dialog and shows its message.
     */
    @Override
    public void onError(final int type, String msg) {
        dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    /**
     * GETNEARCOMPANY requests skip the base class's begin handling; every other api passes
     * through.
     */
    @Override
    public void onBegin(String apiName) {
        if (apiName.equals("GETNEARCOMPANY")) {
            return;
        }
        super.onBegin(apiName);
    }

    /**
     * The base class runs first. An ORDERACCEPT failure mentioning rematching offers a dialog that
     * sends changeOrder with the last reason index, and returns before the generic toast. A failed
     * advert click reloads the list. For GET_MATCH, a timeout empties the match view only when it
     * holds no order, and a running refresh spinner stops. Any code other than 401 ends with a
     * toast.
     */
    @Override
    public void onFailure(String apiName, int code, String errMsg) {
        super.onFailure(apiName, code, errMsg);
        if (apiName.equals("bindAlipay") && errMsg.contains("支付宝")) {

        } else if (apiName.equals("ORDERACCEPT") && errMsg.contains("重新匹配")) {
            new CustomCommonDialog(getContext()).setContent(errMsg).setSure("重新匹配").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    getPresenter().changeOrder(v_home_match.getBean().getId(), nextClickSourceIndex);
                }

                @Override
                public void onCancle() {
                }
            }).show();
            return;
        } else if (apiName.equals("advertisemen_click")) {
            getPresenter().advertisemen_list();
        } else if (apiName.equals("GET_MATCH")) {
            if (errMsg.contains("连接超时")) {
                if (v_home_match.getBean() == null) {
                    v_home_match.setData(null);
                }
            } else {
                ToastUtil.show(errMsg);
            }
            if (homeRefresh != null && homeRefresh.isRefreshing()) {
                homeRefresh.setRefreshing(false);
            }
        }
        if (code != 401) {
            ToastUtil.show(errMsg);
        }
    }

    public void setEmployeeTimeType(int employee) {
        mEmptyViewHelper = mEmptyViewHelper;
    }

    /**
     * Dispatches replies by api name; many branches issue the next request, so this switch is what
     * chains presenter calls together.
     */
    @Override
    public void onSuccess(String apiName, Object o) {

        switch (apiName) {
            case "closeShow":
                // Closing the violation notice and changing orders both end by reloading demands.
                getPresenter().getJobDemands();
                break;
            case "CHANGEORDER":
                getPresenter().getJobDemands();
                break;
            case "GETNEARCOMPANY":
                break;
            case "advertisemen_list":
                advertBean = (AdvertBean) o;
                MainApplication.getInstance().setAdvertBean(advertBean);
                EventBusManager.post("refresh_advert");
                refreshAdverUI();
                break;
            case "advertisemen_click":
                // Opens the advert link through ACTION_VIEW; item is the entry stored by openAdver
                // just before the click request.
                Uri uri = Uri.parse(item.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case "COLLECTADD":
                ToastUtil.show("操作成功");
                v_home_match.updataBtn(1);

                break;
            case "COLLECTCANCEL":
                ToastUtil.show("操作成功");
                v_home_match.updataBtn(0);

                break;
            case "ORDERACCEPT":
                // The hosting activity must be MainActivity; it is switched to the change-order
                // tab before demands reload.
                ToastUtil.show("抢单成功");
                ((MainActivity) getActivity()).checkIndex(R.id.tab_change_order);
                /**  需要刷新抢单*/
                getPresenter().getJobDemands();
                break;
            case "systemconfig":
                // The daily-pick entry is recomputed as soon as the system config arrives.
                startHandler();
                break;
            case "order_detail":
                OrderDetail  orderDetail = (OrderDetail) o;
                showQiangDanDialog(orderDetail);
                break;
            case "job_operate":
                // After a setPoiItem stop, the "1" operation is posted one second later on the
                // fragment's handler with the new place; any other success re-reads job_info so
                // the screen follows the change.
                if (is_close == 1) {
                    is_close = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPresenter().job_operate("1", latitude + "", longitude + "",address);
                        }
                    }, 1000);
                } else {
                    getPresenter().job_info();
                }
                break;
            case "job_info":
                // With is_refresh only the view is updated. On a plain load (is_click false)
                // status 1 is treated as matching in progress: wave, map centred on the job point
                // with scrolling and zoom enabled, and job_order loads the order. Other statuses
                // show the idle marker and clear the map. Both paths clear the first-load flag.
                jobInfoBean = (JobInfoBean) o;
                if (is_refresh) {
                    v_home_match.setData(jobInfoBean);
                    is_refresh = false;
                    return;
                }
                if (!is_click) {
                    v_home_match.setData(jobInfoBean);
                    vg_luxian.setVisibility(View.GONE);
                    if (jobInfoBean.getStatus() == 1) {
                        showMarkerWithInfoWindow("正在为你寻找临时工工作", v_home_match.getLat(), v_home_match.getLon());
                        startWaveAnimat();
                        helper.animateMapCenter(new LatLng(Double.valueOf(jobInfoBean.getLat()), Double.valueOf(jobInfoBean.getLon())));
                        setMapScrollAndScaleEnable(false, true);
                        getPresenter().job_order();
                    } else {
                        showMarkerWithInfoWindow("在这附近找工作", v_home_match.getLat(), v_home_match.getLon());
                        stopWaveAnimat();
                        setMapScrollAndScaleEnable(true, true);
                        mAMap.clear();
                    }
                    UserUtil.getInstance().setIs_first_load(false);
                    return;
                } else {
                    // For a start request (is_find true) status 0 sends the "1" operation with the
                    // map centre, and any other status re-reads job_info, which now takes the
                    // plain path since is_click is cleared. For a cancel request status 1 sends
                    // the "0" operation, other statuses show the idle state directly.
                    is_click = false;

                    if (is_find) {
                        if (jobInfoBean.getStatus() == 0) {
                            getPresenter().job_operate("1", latitude + "", longitude + "",address);
                        } else {
                            getPresenter().job_info();
                        }
                    } else {
                        if (jobInfoBean.getStatus() == 1) {
                            getPresenter().job_operate("0", "", "","");
                        } else {
                            v_home_match.setData(jobInfoBean);
                            showMarkerWithInfoWindow("在这附近找工作", v_home_match.getLat(), v_home_match.getLon());
                            stopWaveAnimat();
                            setMapScrollAndScaleEnable(true, true);
                            mAMap.clear();
                        }
                    }
                }
                break;
            case "job_order":
                // The map is cleared, bean replaced, the violation panel refreshed, and all four
                // route buttons reset to plain unchecked labels before the new state is shown.
                mAMap.clear();
                bean = (JobOrderBean) o;
                showFengUI();
                tv_jiache.setText("驾车");
                tv_jiache.setChecked(false);
                tv_gongjia.setText("公交");
                tv_gongjia.setChecked(false);
                tv_qixing.setText("骑行");
                tv_qixing.setChecked(false);
                tv_buxing.setText("步行");
                tv_buxing.setChecked(false);

                if (bean.getMatching() == 1) {
                    v_home_match.matching();
                }

                vg_luxian.setVisibility(View.GONE);
                // Matching 0 hides the route bar; status 0 shows the idle marker, status 1 the
                // searching marker with wave and the map centred on the job point.
                switch (bean.getMatching()) {
                    case 0:
                        vg_luxian.setVisibility(View.GONE);
                        switch (bean.getStatus()) {
                            case 0://还没有开启匹配
                                showMarkerWithInfoWindow("在这附近找工作", v_home_match.getLat(), v_home_match.getLon());
                                stopWaveAnimat();
                                setMapScrollAndScaleEnable(true, true);
                                break;
                            case 1://开启了匹配
                                showMarkerWithInfoWindow("正在为你寻找临时工工作", v_home_match.getLat(), v_home_match.getLon());
                                startWaveAnimat();
                                helper.animateMapCenter(new LatLng(bean.getLat(), bean.getLon()));
                                setMapScrollAndScaleEnable(false, true);
                                break;
                        }
                        break;
                    // Matching 1 shows the route bar and simulates a tap on the ride button, which
                    // through RadioButtonClick requests a ride route whose callback draws it and
                    // labels the button. The wave is stopped and then made visible again while
                    // paused. Without an order in the reply, demands are reloaded.
                    case 1:
                        vg_luxian.setVisibility(View.VISIBLE);
                        tv_qixing.performClick();
                        vg_luxian.check(R.id.tv_qixing);
                        showMarkerWithInfoWindow("恭喜你，已匹配到工作", v_home_match.getLat(), v_home_match.getLon());
                        helper.animateMapCenter(new LatLng(bean.getLat(), bean.getLon()));
                        stopWaveAnimat();
                        v_wave.setVisibility(View.VISIBLE);
                        setMapScrollAndScaleEnable(false, true);
                        if (bean.getOrder() != null) {
                            v_home_match.setOrderListBean(bean.getOrder());
                        } else {
                            getPresenter().getJobDemands();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "CANCELMATCH":
                // isCancleMatch makes the next finished camera move skip its reload; demands are
                // reloaded here and location permission is requested again, which starts a
                // location run when granted.
                stopWaveAnimat();
                isCancleMatch = true;
                getPresenter().getJobDemands();
                PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
                break;
        }
    }


    /**
     * An order with empty other contents skips the dialog and goes straight to commit.
     * qd_order_detail holds the order shown, so the confirm listener built on the first call
     * always commits the latest one.
     */
    private void showQiangDanDialog(OrderDetail bean) {
        if (bean.getOther_contents().equals("")) {
            commit(bean);
            return;
        }
        // The dialog view and its listeners are built once and reused. Only the order detail,
        // texts and labels below are refreshed on later calls.
        if (qd_dialog == null) {
            View view = View.inflate(context, R.layout.dialog_check_order, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_lable = (FixGridLayout) view.findViewById(R.id.ll_lable);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_other_content = (TextView) view.findViewById(R.id.tv_other_content);
            qd_dialog = new CustomDialog(context, view);
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Keeps the dialog's scrolling parent from taking the drag while this text can still
            // scroll. deltaY is previous Y minus current Y, so a finger moving up gives a positive
            // value: at the top with room below and a 20 px upward move, deltaY is 20 and the
            // parent is blocked. Returning false leaves the event to the TextView's scrolling
            // method.
            tv_content.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaY = mLastTouchY - event.getY();
                    boolean canScrollUp = v.canScrollVertically(-1);
                    boolean canScrollDown = v.canScrollVertically(1);

                    // 判断是否可以继续滚动
                    if ((canScrollUp && canScrollDown) // 既可以向上滚动，也可以向下滚动
                            || (!canScrollUp && deltaY > 0 && canScrollDown) // 不可以向上滚动，但在向上滑动，并且可以向下滚动
                            || (!canScrollDown && deltaY < 0 && canScrollUp)) { // 不可以向下滚动，但在向下滑动，并且可以向上滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true); // 不允许父视图拦截事件
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false); // 允许父视图拦截事件
                    }
                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指抬起时，允许父视图拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
            tv_other_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Same rules for the other-contents text; both listeners write mLastTouchY, and each
            // drag starts with ACTION_DOWN on one view, which resets it.
            tv_other_content.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchY = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaY = mLastTouchY - event.getY();
                    boolean canScrollUp = v.canScrollVertically(-1);
                    boolean canScrollDown = v.canScrollVertically(1);

                    // 判断是否可以继续滚动
                    if ((canScrollUp && canScrollDown) // 既可以向上滚动，也可以向下滚动
                            || (!canScrollUp && deltaY > 0 && canScrollDown) // 不可以向上滚动，但在向上滑动，并且可以向下滚动
                            || (!canScrollDown && deltaY < 0 && canScrollUp)) { // 不可以向下滚动，但在向下滑动，并且可以向上滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true); // 不允许父视图拦截事件
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false); // 允许父视图拦截事件
                    }
                    mLastTouchY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指抬起时，允许父视图拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
            // Confirm dismisses first and commits qd_order_detail, the order passed by the latest
            // call.
            view.findViewById(R.id.btn_matching_checkjob).setOnClickListener(v -> {
                qd_dialog.dismiss();
                commit(qd_order_detail);
            });
            view.findViewById(R.id.btn_matching_cancel).setOnClickListener(v -> {
                qd_dialog.dismiss();
            });
        }
        qd_order_detail = bean;
        tv_title.setText(bean.getTitle());
        tv_price.setText(bean.getPrice_text());
        SpanUtils.with(tv_addr)
                .append("工作地址: " + bean.getWork_address())
                .append("(" + bean.getDistance_text() + ")")
                .setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999))
                .create();
        tv_date.setText("上班日期: " + bean.getWork_date() + "(" + bean.getWork_date_text() + ") " + bean.getWork_time());
        tv_content.setText(bean.getContents());
        tv_other_content.setText(bean.getOther_contents());
        // Labels are rebuilt on each call, so the old ones are removed first; duration and work
        // labels are always added, insurance, is_do and share only when non-empty.
        ll_lable.removeAllViews();
        addView(ll_lable, bean.getDuration_text());
        addView(ll_lable, bean.getWork_text());
        if (!bean.getInsurance_text().equals("")) {
            addView(ll_lable, bean.getInsurance_text());
        }
        if (!bean.getIs_do_text().equals("")) {
            addView(ll_lable, bean.getIs_do_text());
        }
        if (!bean.getShare_text().equals("")) {
            addView(ll_lable, bean.getShare_text());
        }
        qd_dialog.show();
    }

    /**
     * A new instance is made for each take, wrapping this fragment's presenter and the order's pay
     * type.
     */
    QiangDanPresenter mQiangDanPresenter;

    /**
     * Orders over one day, for example 3, first need confirmation of the consecutive-days rules; 1
     * or fewer go straight through. take_type 0 starts a grab for the match view's order with the
     * "swaplist" source, take_type 1 opens the assessment application with kaohedanBean.
     */
    private void commit(OrderDetail bean) {
        int days = bean.getDays();
        if (days > 1) {
            new CustomCommonDialog(getContext()).setTitle("抢单提示").setContent("此订单是【" + days + "】 天连单，你应遵守订单规则完成连单，如未完成连单或者中途断单将会扣除相应的信用分，如完成则额外奖励信用分").setSure("去").setCancle("不去了").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    if (take_type == 0) {
                        mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, getActivity(),bean.getPay_type() );
                        mQiangDanPresenter.startQiangDan(v_home_match.getBean().getId(),"swaplist");
                    } else {
                        IntentManager.intentToApplyKaoHeOrderActivity(kaohedanBean);
                    }
                }

                @Override
                public void onCancle() {

                }
            }).show();
        } else {
            if (take_type == 0) {
                mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, getActivity(),bean.getPay_type() );
                mQiangDanPresenter.startQiangDan(v_home_match.getBean().getId(),"swaplist");
            } else {
                IntentManager.intentToApplyKaoHeOrderActivity(kaohedanBean);
            }
        }
    }

    /**
     * Each item is inflated without a parent, so its root layout attributes are not applied and
     * the grid supplies default layout params.
     */
    private void addView(FixGridLayout ll_lables, String content) {
        View vg = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable6, null);
        TextView tv = (TextView) vg.findViewById(R.id.tv_lable);
        tv.setText(content);
        ll_lables.addView(vg);
    }





    /**
     * Built on the first showQiangDanDialog that needs it and reused after that.
     */
    private CustomDialog qd_dialog;
    private OrderDetail qd_order_detail;
    private FixGridLayout ll_lable;
    /**
     * Read only while is_click is true: doMatching sets it true for a start, the cancel dialog
     * false.
     */
    private boolean is_find = true;

    /**
     * The entry is stored before the click request so the success branch knows which link to open;
     * the entry must be non-null.
     */
    private void openAdver(AdvertBean.ListsBean.StaffBean item) {
        this.item = item;
        getPresenter().advertisemen_click(item.getId());
    }

    private AdvertBean advertBean;
    private AdvertBean.ListsBean.StaffBean item;

    /** 服务类型*/
    private class ServiceType {
        /** 主页 入驻*/
        public static final int CHECK_IN_HOME_TAB = 3;
        /** 主页 抢单*/
        public static final int FOR_TAKE_ORDER_HOME_TAB = 2;

    }

    /**
     * Flips the panel group and labels the button for the next action: hide when now shown, show
     * when hidden; adverts follow. The daily-pick entry is hidden when logged out, config missing
     * or status 0. Outside the open-close window it shows only for status 1 with the panel
     * visible; inside it shows whenever the panel is visible. Open 100, close 200, server 250,
     * status 2 hides it.
     */
    public void setPaelShow(TextView tv) {
        group_isShowPanel.setVisibility(group_isShowPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        boolean isFont = group_isShowPanel.getVisibility() == View.VISIBLE;
        tv.setText(isFont ? "隐藏" : "显示");
        if (!isFont) {
            hidenAdver();
        } else {
            refreshAdverUI();
        }
        if (!UserUtil.getInstance().isLogin() || UserUtil.getInstance().getSystemConfigBean() == null || UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus() == 0) {
            vg_mryx.setVisibility(View.GONE);
            vg_mryxbtn.setVisibility(View.GONE);
            return;
        }
        int status = UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus();
        int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
        int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
        int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();

        if (server_time < open_time || server_time > close_time) {
            if (status == 1) {
                if (group_isShowPanel.getVisibility() == View.VISIBLE) {
                    vg_mryxbtn.setVisibility(View.VISIBLE);
                    vg_mryx.setVisibility(View.VISIBLE);
                } else {
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                }
            } else {
                vg_mryxbtn.setVisibility(View.GONE);
                vg_mryx.setVisibility(View.GONE);
            }
        } else {
            if (group_isShowPanel.getVisibility() == View.VISIBLE) {
                vg_mryxbtn.setVisibility(View.VISIBLE);
                vg_mryx.setVisibility(View.VISIBLE);
            } else {
                vg_mryxbtn.setVisibility(View.GONE);
                vg_mryx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without location text the address picker opens; with text but no coordinates a location hint
     * is shown; otherwise the job-requirement screen gets the match view's position and text.
     */
    private void findwork() {
        if (TextUtils.isEmpty(v_home_match.getLocationInfo())) {
            IntentManager.intentToAddressPickerActivity(getActivity(), 1000, helper.getCity());
        } else {
            if (v_home_match.getLat() == 0 || v_home_match.getLon() == 0) {
                ToastUtil.show("请打开定位或者到网络良好的地方操作");
                return;
            }
            IntentManager.intentToMyJobRequestmentActivity(getActivity(), v_home_match.getLat(), v_home_match.getLon(), v_home_match.getLocationInfo());
        }
    }

    /**
     * A partial grant does nothing; only a full grant sets the start flags and requests job_info.
     * A denial with the quick flag offers the permission settings screen through the shared
     * dialog; any other denial only shows a failure message.
     */
    private void doMatching() {
        PermissionUtil.requestLocationPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                if (isAll) {
                    is_click = true;
                    is_find = true;
                    getPresenter().job_info();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean quick) {
                if (quick) {
                    if (location_dialog == null) {
                        location_dialog = new CustomCommonDialog(getContext());
                    }
                    // The single location_dialog instance is hidden and refilled before it is
                    // shown again, so repeated denials reuse it.
                    location_dialog.hide();
                    location_dialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(getContext());
                                }

                                @Override
                                public void onCancle() {
                                }
                            }).show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        });
    }

    /**
     * Every route button except the tapped one gets its plain label back; the tapped one keeps its
     * text until its route callback writes the time. Without a matched order nothing is searched.
     * Drive, ride and walk are asynchronous searches from bean's point to the order's point,
     * answered by the route callbacks; bus opens a separate route screen with both points and the
     * helper's city and city code.
     */
    class RadioButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.tv_jiache) {
                tv_jiache.setText("驾车");
            }
            if (v.getId() != R.id.tv_gongjia) {
                tv_gongjia.setText("公交");
            }
            if (v.getId() != R.id.tv_qixing) {
                tv_qixing.setText("骑行");
            }
            if (v.getId() != R.id.tv_buxing) {
                tv_buxing.setText("步行");
            }

            if (bean == null || bean.getOrder() == null) {
                return;
            }

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(bean.getLat(), bean.getLon()), new LatLonPoint(bean.getOrder().getLat(), bean.getOrder().getLon()));

            switch (v.getId()) {
                case R.id.tv_jiache:
                    RouteSearch.DriveRouteQuery query6 = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");
                    mRouteSearch.calculateDriveRouteAsyn(query6);
                    break;
                case R.id.tv_gongjia:
                    IntentManager.intentToBusRouteActivity(bean.getLat(), bean.getLon(), bean.getOrder().getLat(), bean.getOrder().getLon(), helper.getCity(), helper.getCityCode());

                    break;
                case R.id.tv_qixing:
                    RouteSearch.RideRouteQuery query1 = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                    mRouteSearch.calculateRideRouteAsyn(query1);
                    break;
                case R.id.tv_buxing:
                    RouteSearch.WalkRouteQuery query2 = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                    mRouteSearch.calculateWalkRouteAsyn(query2);
                    break;
            }
        }

    }

    /**
     * Makes the wave visible before starting it, since stopWaveAnimat only acts on a shown view.
     */
    private void startWaveAnimat() {
        v_wave.setVisibility(View.VISIBLE);
        v_wave.start();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible; otherwise the wave is
     * left as it is.
     */
    private void stopWaveAnimat() {
        if (v_wave.isShown()) {
            v_wave.setVisibility(View.GONE);
            v_wave.pause();
        }
    }

    /**
     * Shared permission callback for locate, match and cancel paths. A full grant with a helper
     * starts a location run whose fix reaches onLocationChanged; a partial grant only closes the
     * progress. A denial clears isCancleMatch, closes the progress and either offers settings or
     * shows a toast.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean isAll) {
            if (isAll&&helper!=null) {
                helper.startLocation(getActivity());
            }else {
                dismissProgressDialog();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean quick) {
            isCancleMatch = false;
            dismissProgressDialog();
            if (quick) {
                if (location_dialog == null) {
                    location_dialog = new CustomCommonDialog(getContext());
                }
                location_dialog.hide();
                location_dialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).
                        setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(getContext());
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
            } else {
                ToastUtil.show(R.string.comm_toast_permission_fail);
            }

        }
    };

    /**
     * Created lazily and shared by both denial paths.
     */
    private CustomCommonDialog location_dialog;

    /**
     * Replaces the helper's marker with the position marker at lat/lon and opens the info window
     * of the helper's centre marker.
     */
    private void showMarkerWithInfoWindow(String content, double lat, double lon) {
        helper.showMarkerByRemoveSelf(new MapMarkerBean("", lat, lon, R.mipmap.home_map_position));
        helper.getCenterMarker().showInfoWindow();
    }

    private void setMapScrollAndScaleEnable(boolean scrollEnable, boolean zoomEnable) {
        mAMap.getUiSettings().setScrollGesturesEnabled(true);
        mAMap.getUiSettings().setZoomGesturesEnabled(zoomEnable);
    }

    /**
     * Shows when assessment orders will be generated; visible only for assessment status 0.
     */
    @BindView(R.id.tv_generate_time)
    TextView tv_generate_time;

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

        // The map is cleared on every reply, so a failed search leaves it empty. Only the first
        // path is drawn, with traffic colouring and no node icons, and the drive button is
        // labelled with its friendly duration and checked.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            getContext(), mAMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";


                    tv_jiache.setText("驾车\n" + AMapUtil.getFriendlyTime(dur));
                    tv_jiache.setChecked(true);
                }
            }
        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Same flow for walking: first path drawn without node icons, zoomed to fit, button
        // labelled and checked; a failed search or an empty or missing path list shows the
        // no-result toast.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final WalkPath path = result.getPaths().get(0);
                    WalkRouteOverlay routeOverlay = new WalkRouteOverlay(getContext(), mAMap, path,
                            result.getStartPos(), result.getTargetPos());
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();

                    int dis = (int) path.getDistance();
                    int dur = (int) path.getDuration();
                    String des = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + des);

                    tv_buxing.setText("步行\n" + AMapUtil.getFriendlyTime(dur));
                    tv_buxing.setChecked(true);
                } else {
                    ToastUtil.show(R.string.map_no_result);
                }
            } else {
                ToastUtil.show(R.string.map_no_result);
            }
        } else {
            ToastUtil.show(R.string.map_no_result);
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Same flow for riding; an empty or missing path list shows the no-result toast.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath path = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(getContext(), mAMap,
                            path, result.getStartPos(), result.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();

                    int dis = (int) path.getDistance();
                    int dur = (int) path.getDuration();
                    String des = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + des);

                    tv_qixing.setText("骑行\n" + AMapUtil.getFriendlyTime(dur));
                    tv_qixing.setChecked(true);
                } else {
                    ToastUtil.show(R.string.map_no_result);
                }

            } else {
                ToastUtil.show(R.string.map_no_result);
            }
        }

    }

    /**
     * Writes the daily window into the first child of vg_mryx; open and close are treated as
     * seconds, so 3600 becomes 3,600,000 ms before HH:mm formatting. Visibility follows
     * setPaelShow: outside the window a status other than 1 hides the entry in both sub-branches,
     * inside it follows the panel.
     */
    public void startHandler() {
        if (!UserUtil.getInstance().isLogin() || UserUtil.getInstance().getSystemConfigBean() == null || UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus() == 0) {
            vg_mryx.setVisibility(View.GONE);
            vg_mryxbtn.setVisibility(View.GONE);
            return;
        }
        int status = UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus();
        int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
        int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
        int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
        SpanUtils.with(((TextView)vg_mryx.getChildAt(0))).append("每日优选于每日").appendLine().append(CommonUtil.getPointTime(open_time * 1000l, "HH:mm")).append("~").append(CommonUtil.getPointTime(close_time * 1000l, "HH:mm")).append("开启").create();

        if (server_time < open_time || server_time > close_time) {
            if (status == 1) {
                if (group_isShowPanel.getVisibility() == View.VISIBLE) {
                    vg_mryxbtn.setVisibility(View.VISIBLE);
                    vg_mryx.setVisibility(View.VISIBLE);
                } else {
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                }
            } else {

                if (server_time < open_time) {
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                } else {
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                }
            }
        } else {
            if (group_isShowPanel.getVisibility() == View.VISIBLE) {
                vg_mryxbtn.setVisibility(View.VISIBLE);
                vg_mryx.setVisibility(View.VISIBLE);
            } else {
                vg_mryxbtn.setVisibility(View.GONE);
                vg_mryx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created with the fragment on the main thread, so the delayed job_operate in onSuccess runs
     * on that thread.
     */
    Handler handler = new Handler();

    private void showQiangDanGuiZe(UserPreconsultBean bean) {

    }

    /**
     * When shown again, a logged-in user with a loaded order gets demands reloaded; a logged-out
     * user has bean cleared and the normal layout restored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserUtil.getInstance().isLogin()) {
                if (v_home_match != null && bean != null) {
                    getPresenter().getJobDemands();
                }
            } else {
                bean = null;
                showFengUI();
            }

        }
    }


    /**
     * Stops a spinner left by the previous lookup, then rebinds homeRefresh from the root. A null
     * bean or an abnormal status other than 1 shows the normal layout; status 1 fills the
     * violation panel.
     */
    public void showFengUI() {
        if (homeRefresh != null && homeRefresh.isRefreshing()) {
            homeRefresh.setRefreshing(false);
        }
        ViewGroup vg_weiyue = mRootLayout.findViewById(R.id.vg_weiyue);
        homeRefresh =  mRootLayout.findViewById(R.id.homeRefresh);
        ViewGroup vg_content = mRootLayout.findViewById(R.id.vg_showfenghaoContent);
        RecyclerView recyclerview = mRootLayout.findViewById(R.id.recyclerview);
        if(bean==null){
            mRootLayout.findViewById(R.id.vg_weiyue).setVisibility(View.INVISIBLE);
            mRootLayout.findViewById(R.id.homeRefresh).setVisibility(View.INVISIBLE);
            mRootLayout.findViewById(R.id.vg_normal).setVisibility(View.VISIBLE);
            return;
        }
        /* 0 正常 1 异常*/
        if (bean.getAbnormal_status() == 1) {
            // On this branch isShowNY is always true, so the content group is shown and the no-ban
            // group hidden.
            boolean isShowNY = bean.getAbnormal_status() == 1;
            vg_content.setVisibility(bean.getAbnormal_status() ==1?View.VISIBLE:View.GONE);
            mRootLayout.findViewById(R.id.vg_weiyue).setVisibility(View.VISIBLE);
            mRootLayout.findViewById(R.id.homeRefresh).setVisibility(View.VISIBLE);
            mRootLayout.findViewById(R.id.vg_normal).setVisibility(View.INVISIBLE);
             // Collapsed at 98 dp each time the panel is rebuilt, starting closed.
             ll_weigui_content.setViewHeight(dp2px(98));
            ll_weigui_content.initExpand(false);
            if(bean.getAbnormal_info()!=null&&bean.getAbnormal_info().getAbnormal_logs()!=null) {
                List<JobOrderBean.AbnormalInfoBean.AbnormalLogsBean> abnormal_logs = bean.getAbnormal_info().getAbnormal_logs();
                if(abnormal_logs.size()>0) {
                    // Only the first log entry is shown when the list is non-empty.
                    JobOrderBean.AbnormalInfoBean.AbnormalLogsBean abnormalLogsBean = abnormal_logs.get(0);
                    TextView tv_grade = (TextView) mRootLayout.findViewById(R.id.tv_grade);
                    TextView tv_reason = (TextView) mRootLayout.findViewById(R.id.tv_reason);
                    TextView tv_order_sn = (TextView) mRootLayout.findViewById(R.id.tv_order_sn);
                    tv_grade.setText("违规等级：" + abnormalLogsBean.getLevel_text());
                    tv_reason.setText("违规原因：" + abnormalLogsBean.getClose_explain());
                    tv_order_sn.setText("违规订单：" + abnormalLogsBean.getOrder_no());
                }
            }
            // Pull-to-refresh reloads job_order, whose reply calls showFengUI again.
            homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    homeRefresh.setRefreshing(true);
                    getPresenter().job_order();
                }
            });
            // Assess 2 selects the assessment-progress branch; from here on abnormal_info must be
            // non-null.
            boolean isAssess = bean.getAbnormal_info().getAssess() == 2;
            ViewGroup vg_noFengHao = (ViewGroup)vg_weiyue.findViewById(R.id.vg_noFengHao);
            vg_noFengHao.setVisibility(isShowNY?View.GONE:View.VISIBLE);
            // Show type 2 fills the ban days, start time, expected end, credit score and this
            // month's assessment chances; the end time's part before the first space is saved for
            // date selection.
            if (bean.getAbnormal_info().getShow_type() ==2) {
                SpanUtils.with(((TextView) vg_weiyue.findViewById(R.id.tv_fengTingNum)))
                        .append("").setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999))
                        .append(bean.getAbnormal_info().getDays()+"天").setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                        .create();
                String date = bean.getAbnormal_info().getFrozen_take_time().split(" ")[0];
                SharePreferenceUtil.saveString(context, Constants.ENABLE_SELECT_DATE,date);
                SpanUtils.with(((TextView) vg_weiyue.findViewById(R.id.tv_begainFeng)))
                        .append("开始封停：").append(bean.getAbnormal_info().getFreez_time()).create();
                SpanUtils.with(((TextView) vg_weiyue.findViewById(R.id.tv_endFeng)))
                        .append("预计解封：").append(bean.getAbnormal_info().getFrozen_take_time()).create();
                SpanUtils.with(((TextView) vg_weiyue.findViewById(R.id.tv_xinyong)))
                        .append("").append(bean.getAbnormal_info().getScore() + "分").create();
                SpanUtils.with(((TextView) vg_weiyue.findViewById(R.id.tv_kaohe_num)))
                        .append("本月考核单机会：").append(bean.getAbnormal_info().getEn_assess_num() + "次")
                        .setForegroundColor(ResourceUtil.getColor(R.color.common_color_1e8dff))
                        .create();
            }
            ((TextView) vg_weiyue.findViewById(R.id.tv_xinyong1)).setText(""+bean.getAbnormal_info().getScore());


            TextView btn_item1 = ((TextView) vg_weiyue.findViewById(R.id.btn_item1));
            TextView btn_item2 = ((TextView) vg_weiyue.findViewById(R.id.btn_item2));
            ImageView img_kaohe_jindu = (ImageView) vg_weiyue.findViewById(R.id.img_kaohe_jindu);
            // Defaults before the branches: apply button visible, apply-info link and assessment
            // block hidden.
            btn_item1.setVisibility(View.VISIBLE);
            tv_apply_info.setVisibility(View.GONE);
            ll_kaohe_info.setVisibility(View.GONE);
            // The adapter is created once with its listeners pointing here; later calls only
            // replace its data.
            if(adapter==null) {
                adapter = new KaohedanAdapter(context);
                recyclerview.setLayoutManager(new LinearLayoutManager(context));
                recyclerview.setAdapter(adapter);
                adapter.setListener(this);
                adapter.setOnItemClickListener(this);
            }

            if (isShowNY) {
                if (isAssess) {
                    TextView tv_kaohedan_start = (TextView) mRootLayout.findViewById(R.id.tv_kaohedan_start);
                    TextView tv_kaohe_status_1 = (TextView) mRootLayout.findViewById(R.id.tv_kaohe_status_1);
                    TextView tv_kaohe_status_2 = (TextView) mRootLayout.findViewById(R.id.tv_kaohe_status_2);
                    TextView tv_kaohe_status_3 = (TextView) mRootLayout.findViewById(R.id.tv_kaohe_status_3);
                    ll_kaohe_info.setVisibility(View.VISIBLE);
                    JobOrderBean.AbnormalInfoBean.AssessOrdersBean assess_orders = bean.getAbnormal_info().getAssess_info();
                    // Three-step progress: the current step's label turns white, the others faded,
                    // with a matching background. Status 0 waits and shows the generation time,
                    // status 5 lists the generated orders with the deadline in red, status 1 shows
                    // the single taken order with matching and has_take forced to 1 so clicks open
                    // its detail.
                    if(assess_orders.getStatus() == 0 ) {
                        tv_kaohe_status_1.setTextColor(getResources().getColor(R.color.white));
                        tv_kaohe_status_2.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        tv_kaohe_status_3.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        img_kaohe_jindu.setBackgroundResource(R.mipmap.bg_jindu_1);
                        tv_generate_time.setVisibility(View.VISIBLE);
                        tv_generate_time.setText("将在"+assess_orders.getGenerate_time()+"匹配成功");
                        tv_kaohedan_start.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                    } else if (assess_orders.getStatus() == 5) {//考核单已生成
                        tv_kaohe_status_1.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        tv_kaohe_status_2.setTextColor(getResources().getColor(R.color.white));
                        tv_kaohe_status_3.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        img_kaohe_jindu.setBackgroundResource(R.mipmap.bg_jindu_2);
                        tv_generate_time.setVisibility(View.GONE);
                        tv_kaohedan_start.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        SpanUtils.with(tv_kaohedan_start).append("考核单已生成,请在").append(assess_orders.getTask_time() + "前")
                                .setForegroundColor(ResourceUtil.getColor(R.color.common_bg_f54152))
                                .append("选择考核单")
                                .create();
                        List<JobOrderBean.AbnormalInfoBean.AssessOrdersBean> assess_orders1 = bean.getAbnormal_info().getAssess_orders();


                        adapter.setNewData(assess_orders1);

                    }else if(assess_orders.getStatus() == 1){
                        tv_kaohe_status_1.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        tv_kaohe_status_2.setTextColor(getResources().getColor(R.color.common_color_80fff));
                        tv_kaohe_status_3.setTextColor(getResources().getColor(R.color.white));
                        img_kaohe_jindu.setBackgroundResource(R.mipmap.bg_jindu_3);
                        tv_kaohedan_start.setText("我的考核单");
                        tv_generate_time.setVisibility(View.GONE);
                        tv_kaohedan_start.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        List<JobOrderBean.AbnormalInfoBean.AssessOrdersBean> newData = new ArrayList<>();
                        JobOrderBean.AbnormalInfoBean.AssessOrdersBean newItem = bean.getAbnormal_info().getOrders();
                        newItem.setMatching(1);
                        newItem.setHas_take(1);
                        newData.add(newItem);
                        adapter.setNewData(newData);
                    }

                    // Chances above 0 enable the apply button; none hides it and shows the
                    // apply-info link.
                    if (bean.getAbnormal_info().getEn_assess_num() > 0) {
                        btn_item1.setEnabled(true);
                        btn_item1.setBackgroundResource(R.drawable.rectangle_round50_color_0b83e9);
                        btn_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!DoubleClickUtil.getInstance().enableClick()) {
                                    return;
                                }
                                IntentManager.intentToApplyKaoHeOrder1Activity(bean.getAbnormal_info().getId());
                            }
                        });
                    } else {
                        btn_item1.setVisibility(View.GONE);
                        tv_apply_info.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without assessment, show type 1 always enables the button; otherwise it is
                    // enabled only with chances left and greyed when there are 0 or fewer.
                    if(bean.getAbnormal_info().getShow_type() ==1) {
                        btn_item1.setEnabled(true);
                        btn_item1.setBackgroundResource(R.drawable.rectangle_round50_color_0b83e9);
                        btn_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!DoubleClickUtil.getInstance().enableClick()) {
                                    return;
                                }
                                IntentManager.intentToApplyKaoHeOrder1Activity(bean.getAbnormal_info().getId());
                            }
                        });

                    }else{
                        btn_item1.setEnabled(bean.getAbnormal_info().getEn_assess_num() > 0);
                        btn_item1.setBackgroundResource(bean.getAbnormal_info().getEn_assess_num() <= 0 ? R.drawable.shape_cccccc_gray_un : R.drawable.rectangle_round50_color_0b83e9);
                        btn_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!DoubleClickUtil.getInstance().enableClick()) {
                                    return;
                                }
                                IntentManager.intentToApplyKaoHeOrder1Activity(bean.getAbnormal_info().getId());
                            }
                        });
                    }

                }
                // Appeal 1 labels and routes the button to a new appeal; any other value opens the
                // existing appeal by its appeal id.
                if (bean.getAbnormal_info().getAppeal() == 1) {
                    SpanUtils.with(btn_item2).append("我要申诉").setFontSize(14,true).create();
                } else {
                    btn_item2.setText("查看申诉");
                }
                btn_item2.setOnClickListener(v -> {
                    if (DoubleClickUtil.getInstance().enableClick()) {
                        if (bean.getAbnormal_info().getAppeal() ==1) {
                            IntentManager.intentToShenSuActivity(bean.getAbnormal_info().getId());
                        } else {
                            IntentManager.intentToShenSuDefailActivity(bean.getAbnormal_info().getAppeal_id());
                        }
                    }
                });
            }

            // Acknowledging sends closeShow, whose success reloads demands.
            TextView tv_iKnow = vg_weiyue.findViewById(R.id.tv_iKnow);
            tv_iKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.getInstance().enableClick()) {
                        getPresenter().closeShow();
                    }
                }
            });

            ((TextView) vg_weiyue.findViewById(R.id.btn_apply)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.getInstance().enableClick()) {
                        IntentManager.intentToShenSuActivity(bean.getAbnormal_info().getId());
                    }
                }
            });
        } else {
            mRootLayout.findViewById(R.id.vg_weiyue).setVisibility(View.INVISIBLE);
            mRootLayout.findViewById(R.id.homeRefresh).setVisibility(View.INVISIBLE);
            mRootLayout.findViewById(R.id.vg_normal).setVisibility(View.VISIBLE);
        }

    }




    private int mEmptyViewHelper = 0;
    @BindView(R.id.tv_apply_info)
    TextView tv_apply_info;
    private KaohedanAdapter adapter;

    /**
     * Both id and oid come from the order's id, assess_id from the current abnormal info. Tip
     * example: work_days 2, work "A", work_text "B", no insurance gives "A | B | ", and dropping
     * the last two characters leaves "A | B "; with all parts empty the tip stays empty.
     */
    private CommitKaohedanBean  getBean(JobOrderBean.AbnormalInfoBean.AssessOrdersBean orders){
        CommitKaohedanBean bean1 = new CommitKaohedanBean();
        bean1.setId(orders.getId());
        bean1.setOid(orders.getId());
        bean1.setAssess_id(bean.getAbnormal_info().getAssess_id());
        String tip = "";
        if (orders.getWork_days() > 1) {
            tip += orders.getWork() + " | ";
        }
        if (!TextUtils.isEmpty(orders.getWork_text())) {
            tip += orders.getWork_text() + " | ";
        }
        if (!TextUtils.isEmpty(orders.getInsurance_text())) {
            tip += orders.getInsurance_text() + " | ";
        }
        if (tip.length() >= 2) {
            tip = tip.substring(0, tip.length() - 2);
        }
        bean1.setTitle(orders.getTitle());
        bean1.setTip(tip);
        bean1.setPrice(orders.getPrice()+"元/小时");
        bean1.setDate(orders.getWork_date());
        bean1.setTime(orders.getWork_time());
        bean1.setDist(orders.getDistance_text());
        return bean1;
    }
    /**
     * An untaken order builds its commit bean, sets take_type 1 and fetches details, whose reply
     * leads through showQiangDanDialog to commit and the assessment application. A taken one opens
     * the assessment's tid detail with type 3.
     */
    @Override
    public void onAction(JobOrderBean.AbnormalInfoBean.AssessOrdersBean orders) {

        if (!DoubleClickUtil.getInstance().enableClick()) {
            return;
        }
        if(orders.getHas_take()==0){
            kaohedanBean = getBean(orders);
            take_type = 1;
            getPresenter().order_detail(orders.getId() + "");
        }else{
            IntentManager.intentToOrderDetailActivity1(bean.getAbnormal_info().getAssess_info().getTid(), 3,"");
        }
    }

    /**
     * An untaken order that is not matched is ignored; a matched one opens its detail with type
     * 111, the "adminAssess" source and its commit bean. Taken ones open the tid detail; the local
     * bean shadows the field, hence this.bean.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (!DoubleClickUtil.getInstance().enableClick()) {
            return;
        }
        JobOrderBean.AbnormalInfoBean.AssessOrdersBean bean1 = (JobOrderBean.AbnormalInfoBean.AssessOrdersBean) adapter.getData().get(position);
        if(bean1.getHas_take()==0){
            if(bean1.getMatching()==0) return;
             CommitKaohedanBean bean = getBean(bean1);
              IntentManager.intentToOrderDetailActivity1(bean1.getId(), 111,"adminAssess",bean);
        }else{
            IntentManager.intentToOrderDetailActivity1(this.bean.getAbnormal_info().getAssess_info().getTid(), 3,"");
        }
    }
}
