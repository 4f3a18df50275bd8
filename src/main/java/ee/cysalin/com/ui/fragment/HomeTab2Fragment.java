/*
 * Runs the nearby-work map tab. It shows an AMap view, a match panel (v_home_match) that reflects
 * the server's offline order state, four route buttons and up to five advert images. Location
 * fixes and camera stops set the panel's coordinates and address, and the first camera stop
 * triggers offline_task_get_order. onSuccess stores the result in bean, redraws markers and the
 * wave animation, then clicks the cycling button, so RadioButtonClick starts a route search whose
 * callback draws the overlay and writes the trip time onto the button. bean, the panel's
 * coordinates, helper's city data and nextClickSourceIndex are shared across these paths, and the
 * lifecycle methods forward each stage to MapView and the sensor helper.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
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
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.view.HomeMatchView2;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LocationUtils;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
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
import ee.cysalin.com.widget.CustomNextOrderDialog;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近
 */

public class HomeTab2Fragment extends BaseFragment<OfflinePresenter> implements AMapHelper.OnMapListener, RouteSearch.OnRouteSearchListener, ShowDialogTipUtil.IOnDialogClickListener  {

    public static boolean currentMathedState;
    /**
     * Set to true by the first onCameraChangeFinish that has a presenter and a visible fragment.
     * It makes the first order fetch happen once from that callback, and it keeps onResume from
     * polling before any position is known.
     */
    private boolean isLocationSucc = false;//是否定位
    private AMapHelper helper;
    private AMap mAMap;
    private RouteSearch mRouteSearch;
    /**
     * Latest order state returned by offline_task_get_order; null until the first success. Route
     * planning, marker titles, onResume polling, order creation and the matched-detail click all
     * read it.
     */
    private OrderOfflineBean bean;
    private SensorEventHelper mSensorHelper;
    @BindView(R.id.tv_gongjia) RadioButton tv_gongjia;
    @BindView(R.id.tv_jiache) RadioButton tv_jiache;
    @BindView(R.id.tv_buxing) RadioButton tv_buxing;
    @BindView(R.id.tv_qixing) RadioButton tv_qixing;
    @BindView(R.id.vg_luxian) RadioGroup vg_luxian;
    @BindView(R.id.tv_tip) TextView tv_tip;
    @BindView(R.id.tv_tip_do) TextView tv_tip_do;
    @BindView(R.id.rl_tip) RelativeLayout rl_tip;
    /**
     * Reason index picked in the change-order dialog. showNextDilaog resets it to 0, and it is
     * sent with every offline_order_change call, including those made after a collect toggle and
     * after an ORDERACCEPT retry.
     */
    private int nextClickSourceIndex = 0;
    /**
     * Read only for the cancel-match dialog text: 1 picks 临时工, any other value picks 长期工. Nothing
     * in this class assigns it after initialisation.
     */
    private int employeeType = 1;
    /**
     * Shared tip dialog. showDialogTip(0) and showDialogTip(1) come back through onSure(int);
     * index 2 is shown after a task is created.
     */
    private ShowDialogTipUtil dialog_util;
    /**
     * The periodic handler checks this group's visibility to decide whether vg_mryxbtn and vg_mryx
     * are shown.
     */
    @BindView(R.id.group_isShowPanel)    Group group_isShowPanel;



    @BindView(R.id.v_wave) CircleWaveView v_wave;
    @BindView(R.id.v_home_match) HomeMatchView2 v_home_match;

    /**
     * Returns a new fragment on each call; no instance is cached.
     */
    public static HomeTab2Fragment getInstance() {
        return new HomeTab2Fragment();
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: MapView.onCreate must run before getMap, and the sensor helper is
        // registered before AMapHelper is built because the helper takes it. RouteSearch's
        // constructor can throw AMapException. If it does, the catch skips everything after it,
        // leaving no route listener, no click handlers and no dialog helper.
        try {
            if (EventBus.getDefault().isRegistered(HomeTab2Fragment.class)) EventBus.getDefault().register(HomeTab2Fragment.class);
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            mSensorHelper = new SensorEventHelper(getContext());
            mSensorHelper.registerSensorListener();
            helper = new AMapHelper(getActivity(), mAMap, mSensorHelper);
            helper.setOnlyShowPoint(true);
            helper.setOnMapListener(this);

            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(this);
            // Clicks inside HomeMatchView2 are routed into onClick. This is why onClick handles
            // ids such as layout_address_info, btn_match_change and btn_collect that are absent
            // from its @OnClick list.
            v_home_match.setOnClickListener((HomeMatchView2.OnMatchViewClickListener) v -> onClick(v));
            // Starts the panel in its empty state until the first order response arrives.
            v_home_match.setData(null);
            tv_gongjia.setOnClickListener(new RadioButtonClick());
            tv_jiache.setOnClickListener(new RadioButtonClick());
            tv_buxing.setOnClickListener(new RadioButtonClick());
            tv_qixing.setOnClickListener(new RadioButtonClick());
            // Starts hidden. Only the periodic handler makes this button visible again.
            vg_mryxbtn.setVisibility(View.INVISIBLE);
            dialog_util = new ShowDialogTipUtil(getActivity());
            dialog_util.setListener(this);

        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the map centre to a picked search tip and copies the tip's coordinates and name into
     * the panel. tip.getPoint() must be non-null, because it is read twice without a check.
     */
    public void setAddress(@NonNull Tip tip) {
        helper.animateMapCenter(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
        v_home_match.setLatLon(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
        v_home_match.setLocationInfo(tip.getName());
    }

    /** 显示顶部提示条 */
    private void showTip(String content, String tipBtn, View.OnClickListener listener) {
        rl_tip.setVisibility(View.VISIBLE);
        rl_tip.setOnClickListener(listener);
        tv_tip.setText(content);
        tv_tip_do.setText(tipBtn);
    }
    private void hideTip() {
        rl_tip.setVisibility(View.GONE);
    }

    /**
     * Opens the change-order dialog. The index is reset first, so confirming without picking a
     * reason sends 0. Confirming sends the current panel order's id with the chosen index.
     */
    public void showNextDilaog() {
        nextClickSourceIndex = 0;
        new CustomNextOrderDialog(getContext())
                .setSure("换一个")
                .setTitle("请选择换单的原因")
                .setGuideBtnVisiable(true)
                .setListener(new CustomNextOrderDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().offline_order_change(v_home_match.getBean().getId(), nextClickSourceIndex);
                    }

                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onCLickIndex(int i) {
                        nextClickSourceIndex = i;
                    }

                    @Override
                    public void onShowGuide() {
                        // Assumes a GUideFragment has already been added under its simple class
                        // name. It is shown without a back-stack entry, and
                        // commitAllowingStateLoss lets this run even after state is saved.
                        GUideFragment fragment = (GUideFragment) getActivity().getSupportFragmentManager()
                                .findFragmentByTag(GUideFragment.class.getSimpleName());
                        getActivity().getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                        fragment.mainActivity_matchDialogGuide(true, 1);
                    }
                })
                .show();
    }

    @OnClick({ R.id.vg_mryxPopuWindow, R.id.vg_mryxbtn, R.id.btn_invite, R.id.tv_kefu
            , R.id.btn_service, R.id.btn_thinkOrder, R.id.tv_location, R.id.btn_employ
            ,R.id.img_gg_1,R.id.img_gg_2,R.id.img_gg_3, R.id.img_gg_4,R.id.img_gg_5})
    public void onClick(View v) {
        if (!DoubleClickUtil.getInstance().enableClick()) return;

        if (!UserUtil.getInstance().isLogin()) {
            IntentManager.intentToLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.layout_address_info:
            case R.id.tv_employ_tip:
                // A latitude or longitude of exactly 0 is treated as "no position yet". Example:
                // before any fix, getLat() is 0, so the toast shows and the picker never opens.
                // Otherwise the address picker opens with request code 1000 and helper's current
                // city.
                if (v_home_match!=null &&(v_home_match.getLat()==0 ||v_home_match.getLon() == 0 )) {
                    ToastUtil.show("请打开定位或者到网络良好的地方操作");
                    return;
                }
            IntentManager.intentToAddressPickerActivity(getActivity(), 1000, helper.getCity());
                break;
            case R.id.layout_matched:
                // Needs bean and its order to be loaded, so it only makes sense after a match has
                // been returned.
                IntentManager.intentToOrderOfflineDetailActivity(bean.getOrder().getId(), 0);
                break;
            case R.id.tv_location:

                // The progress dialog is closed by onLocationChanged, by onError, or by
                // mPermissions when permission is denied or only partly granted.
                loadProgressDialog("正在定位...");
                PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
                break;
            case R.id.vg_mryxbtn:
            case R.id.vg_mryxPopuWindow:
                // Three checks run in order: real-name certification (post an event and stop),
                // then auth action 3 (post the same event but continue), then the phone's location
                // service (toast and stop).
                if(!UserUtil.getInstance().hasCertificationPerson()){
                    EventBusManager.post("evern_key_truename");
                    return;
                }
                if(MainApplication.getInstance().getAuthActionBean().getAction()==3){
                    EventBusManager.post("evern_key_truename");
                }
                if(!LocationUtils.isLocationEnabled()){
                    ToastUtil.show("手机定位不可用，请先打开手机定位");
                    return;
                }

                // Opens the limited-time order screen only when status is 1 and server_time lies
                // inclusively within [open_time, close_time]. Example: open=100 and close=200.
                // server=150 with status 1 opens the screen. server=50 shows the "not yet" toast
                // whatever the status. server=250, or status 0 with server≥100, shows the generic
                // toast.
                int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
                int usbstatus = UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus();
                int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
                int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
                if (usbstatus==1&&server_time>=open_time&&server_time<=close_time){
                    IntentManager.intentToLimitTimeOrderActivity(getActivity());
                }else if(server_time<open_time){
                    ToastUtil.show("时间还未到，敬请期待");
                }else {
                    ToastUtil.show("敬请期待");
                }

                break;
            case R.id.btn_thinkOrder:
                IntentManager.intentToThinkOrder(1);
                break;
            case R.id.btn_invite:
                IntentManager.intentToWebView("余时保手册", ResourceUtil.getString(R.string.url_order));
                break;
            // Each advert click goes through openAdver. The target URL opens only after the
            // presenter reports advertisemen_click as successful.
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
                // Asks for confirmation before dialling the number held in the comm_service_phone
                // string resource.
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
                break;
            case R.id.tv_yindao0:
                if(UserUtil.getInstance().isLogin()){
                    // Same lookup as the change-order guide. The fragment is shown and then told
                    // to start the match guide.
                    GUideFragment fragment = (GUideFragment) getActivity().getSupportFragmentManager()
                            .findFragmentByTag(GUideFragment.class.getSimpleName());
                    getActivity().getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                    fragment.mainActivity_matchGuide(true);
                }else{
                    IntentManager.intentToLoginActivity();
                }
                break;
            case R.id.btn_service:
                if(UserUtil.getInstance().isLogin()){
                    // Unlike the other guide branches, this one calls mainActivityGuide directly
                    // without a show transaction.
                    GUideFragment fragment = (GUideFragment) getActivity().getSupportFragmentManager()
                            .findFragmentByTag(GUideFragment.class.getSimpleName());
                    fragment.mainActivityGuide(true);
                }else{
                    IntentManager.intentToLoginActivity();
                }
                break;
            case R.id.btn_matching_checkjob:
            case R.id.btn_employ:
                // With no usable position, this re-requests location permission, which on a full
                // grant starts a new fix, and asks the user to retry. Otherwise the panel's
                // coordinates are stored as the find-work point, and doMatching leads to dialog 0
                // and then findwork.
                if (v_home_match!=null &&(v_home_match.getLat()==0 ||v_home_match.getLon() ==0 )){
                    PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
                    ToastUtil.show("请打开定位或者到网络良好的地方操作");
                    return;
                }
                helper.setFindWorkLatLng(v_home_match.getLat(),v_home_match.getLon());
                doMatching();
                break;
            case R.id.btn_match_change:
                // While the stored GUIDE_MATCHDIALOG string is empty, the match-dialog guide is
                // shown in place of the change-order dialog. The break ends the case, so both are
                // never shown on the same click.
                if (SharedPrederencesUtil.getInstance().getStringValue("GUIDE_MATCHDIALOG").length() == 0) {
                    GUideFragment fragment = (GUideFragment) getActivity().getSupportFragmentManager()
                            .findFragmentByTag(GUideFragment.class.getSimpleName());
                    getActivity().getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                    fragment.mainActivity_matchDialogGuide(false, 1);
                    break;
                }
                showNextDilaog();
                break;
            case R.id.btn_match_get:
                // Confirming dialog 1 arrives in onSure(1), which creates a task for bean's order.
                dialog_util.showDialogTip(1);
                break;
            case R.id.btn_collect: {
                // Toggles the collect state: collect_status 0 adds the order, any other value
                // removes it. Both success keys then show a toast and request
                // offline_order_change.
                OrderOfflineBean.OrderBean b = v_home_match.getBean();
                if (b.getCollect_status() == 0) {
                    getPresenter().offline_task_collect_add(b.getId());
                } else {
                    getPresenter().offline_task_collect_remove(b.getId());
                }
                break;
            }
            case R.id.btn_match_cancel:
            case R.id.btn_matching_cancel: {
                // Confirming calls the presenter's offline_cancel_match; declining does nothing.
                new CustomCommonDialog(getContext())
                        .setContent("是否取消匹配" + (employeeType == 1 ? "临时工" : "长期工") + "工作？")
                        .setSure("是")
                        .setCancle("否")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                getPresenter().offline_cancel_match();
                            }

                            @Override
                            public void onCancle() {

                            }
                        })
                        .show();
            }
            break;
        }
    }

    /**
     * Stores the advert before recording the click, because onSuccess later reads item's URL when
     * advertisemen_click completes.
     */
    private void openAdver(AdvertBean.ListsBean.StaffBean staff_1) {
        item = staff_1;
        getPresenter().advertisemen_click(item.getId());
    }

    private AdvertBean.ListsBean.StaffBean item;
    /**
     * Shared callback for the location requests from tv_location, btn_employ and the CANCELMATCH
     * refresh. Location starts only when every requested permission is granted and helper exists.
     * A partial grant just closes the progress dialog.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean isAll) {
            if (isAll && helper != null) {
                // parmiss ok
                helper.startLocation(getActivity());

            } else {
                dismissProgressDialog();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean isNeverAsk) {
            dismissProgressDialog();
            // A permanent denial offers a dialog that opens the app's permission settings; an
            // ordinary denial only shows a toast.
            if (isNeverAsk) {
                // 权限被彻底拒绝了
                new CustomCommonDialog(getContext())
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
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
                        })
                        .show();
            } else {
                ToastUtil.show(R.string.comm_toast_permission_fail);
            }
        }
    };

    /**
     * Asks for location permission with its own callback. Only a full grant leads to dialog 0. A
     * partial grant does nothing, and unlike mPermissions this path never touches the progress
     * dialog.
     */
    private void doMatching() {
        PermissionUtil.requestLocationPermission(getActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                if (isAll) {
                    // parmiss ok
                    dialog_util.showDialogTip(0);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean isNeverAsk) {
                if (isNeverAsk) {
                    // 权限被彻底拒绝了
                    new CustomCommonDialog(getContext())
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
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
                            })
                            .show();
                } else {
                    PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                }
            }
        });
    }

    @Override  //实现接口的方法
    public void onSure(int item) {
        if (item==0){
            findwork();
        }else if (item == 1){
            getPresenter().offline_task_create(bean.getOrder().getId());

        }
    }

    /**
     * If the panel has no address text, the picker opens with request code 1000. If it has text,
     * both coordinates must be non-zero before the job-requirement screen opens with latitude,
     * longitude and that text.
     */
    private void findwork() {
        if (TextUtils.isEmpty(v_home_match.getLocationInfo())) {
            IntentManager.intentToAddressPickerActivity(getActivity(), 1000, helper.getCity());
        } else {
            if (v_home_match.getLat()==0 ||v_home_match.getLon() == 0 ){
                ToastUtil.show("请打开定位或者到网络良好的地方操作");
                return;
            }
            IntentManager.intentToMyJobRequestmentActivity(getActivity(), v_home_match.getLat(), v_home_match.getLon(),v_home_match.getLocationInfo());
        }
    }

    /**
     * Shows the wave view and starts its animation. The matched state in onSuccess leaves it
     * visible but paused.
     */
    private void startWaveAnimat() {
        v_wave.setVisibility(View.VISIBLE);
        v_wave.start();
    }

    private void stopWaveAnimat() {
        // isShown is true only when the view and all of its ancestors are visible, so a wave
        // hidden by its parent is left as it is.
        if (v_wave.isShown()) {
            v_wave.setVisibility(View.GONE);
            v_wave.pause();
        }
    }

    private void setMapScrollAndScaleEnable(boolean isScroll, boolean isScale) {
        // Scroll gestures are set to enabled on every call; only zoom gestures follow an argument
        // (isScale).
        mAMap.getUiSettings().setScrollGesturesEnabled(true);
        mAMap.getUiSettings().setZoomGesturesEnabled(isScale);
    }


    /**
     * Builds a marker with the home_map_position icon at the given point, lets helper replace its
     * previous marker with it, and opens the info window of the marker helper reports as its
     * centre marker, so the title shows as a bubble.
     */
    private void showMarkerWithInfoWindow(String title, double lat, double lon) {
        //当前位置标记
        MapMarkerBean markerBean = new MapMarkerBean(title, lat, lon, R.mipmap.home_map_position);
        helper.showMarkerByRemoveSelf(markerBean); // 画上当前位置大头针
        helper.getCenterMarker().showInfoWindow();
    }

    @Override
    public void onBegin(String method) {
        // GETNEARCOMPANY requests skip the base class's onBegin handling; every other method goes
        // through it.
        if (method.equals("GETNEARCOMPANY")) return;
        super.onBegin(method);
    }


    @Override
    public void onSuccess(String method, Object object) {
        switch (method) {
            case "offline_task_get_order"  : {
                // Clears every overlay and resets all four route labels and checks, so trip times
                // from an earlier order don't linger. It then clicks the cycling button, which
                // starts a ride search only when bean has an order.
                mAMap.clear();
                bean = (OrderOfflineBean) object;
                tv_gongjia.setText("公交");
                tv_gongjia.setChecked(false);
                tv_qixing.setText("骑行");
                tv_qixing.setChecked(false);
                tv_jiache.setText("驾车");
                tv_jiache.setChecked(false);
                tv_buxing.setText("步行");
                tv_buxing.setChecked(false);
                v_home_match.setData(bean);
                vg_luxian.setVisibility(View.VISIBLE);
                tv_qixing.performClick();
                vg_luxian.check(R.id.tv_qixing);
                // matching 0 with status 0 is idle: the default title, no wave, routes hidden.
                // matching 0 with status 1 is searching: wave running and the camera moved to
                // bean's coordinates. matching 1 is matched. Any other matching value only hides
                // the route buttons.
                switch (bean.getMatching()) {
                    case 0:
                        vg_luxian.setVisibility(View.GONE);
                        switch (bean.getStatus()) {
                            case 0: {
                                showMarkerWithInfoWindow("在这附近找工作", v_home_match.getLat(),v_home_match.getLon());
                                stopWaveAnimat();
                                setMapScrollAndScaleEnable(true, true);
                                break;
                            }
                            case 1: {
                                showMarkerWithInfoWindow("正在为你寻找临时工工作", v_home_match.getLat(),v_home_match.getLon());
                                startWaveAnimat();
                                helper.animateMapCenter(new LatLng(bean.getLat(), bean.getLon()));
                                setMapScrollAndScaleEnable(false, true);
                                break;
                            }
                        }
                        break;
                    case 1:
                        vg_luxian.setVisibility(View.VISIBLE);
                        // The second cycling click asks for the ride route again, with the bar
                        // visible for the matched state.
                        tv_qixing.performClick();
                        vg_luxian.check(R.id.tv_qixing);
                        showMarkerWithInfoWindow("恭喜你，已匹配到工作", v_home_match.getLat(),v_home_match.getLon());
                        helper.animateMapCenter(new LatLng(bean.getLat(), bean.getLon()));
                        stopWaveAnimat();
                        // stopWaveAnimat hides the wave, and this line makes it visible again
                        // without restarting it, so the matched state shows a paused wave.
                        v_wave.setVisibility(View.VISIBLE);
                        setMapScrollAndScaleEnable(false, true);
                        // Matched but with no order attached: fetch again rather than fill the
                        // panel.
                        if (bean.getOrder() == null) {
                            getPresenter().offline_task_get_order();
                        } else {
                            v_home_match.setOrderListBean(bean.getOrder());
                        }
                        break;
                    default:
                        vg_luxian.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case "CANCELMATCH":
                // After a cancel, the order state is refetched, the wave and route bar are
                // cleared, the panel is stopped, and a new location fix is requested through
                // mPermissions.
                getPresenter().offline_task_get_order();
                stopWaveAnimat();
                vg_luxian.setVisibility(View.GONE);
                v_home_match.setStop();
                PermissionUtil.requestLocationPermission(getActivity(), mPermissions);
                break;
            case "offline_order_change":
            case "closeShow": getPresenter().offline_task_get_order(); break;

            case "offline_task_create": {
                // Shows tip 2, switches the host to the change-order tab and refreshes. The cast
                // requires the host activity to be MainActivity.
                dialog_util.showDialogTip(2);
                ((MainActivity) getActivity()).checkIndex(R.id.tab_change_order);
                getPresenter().offline_task_get_order();
                break;
            }
            case "CHANGEORDER": {
                getPresenter().offline_task_get_order();
                break;
            }
            case "offline_task_collect_add":
            case "offline_task_collect_remove": {
                ToastUtil.show("操作成功");
                // After a collect toggle, requests offline_order_change for the panel's current
                // order with the last chosen reason index.
                getPresenter().offline_order_change(v_home_match.getBean().getId(), nextClickSourceIndex);
                break;
            }
            case "advertisemen_click":{
                // item is the advert stored by openAdver. Its URL opens with ACTION_VIEW, so
                // whichever installed app handles the URL scheme receives it.
                Uri uri = Uri.parse(item.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            }
            case "GETNEARCOMPANY": break;
            default:
                break;
        }
    }



    @Override
    public void onFailure(String method, int code, String object) {
        super.onFailure(method, code, object);
        if (method.equals("bindAlipay") && object.contains("支付宝")) {

        }else if(method.equals("advertisemen_click")){
            EventBusManager.post("refresh_advert_list");
        }else if(method.equals("ORDERACCEPT") && object.contains("重新匹配")){
            new CustomCommonDialog(getContext())
                    .setContent(object)
                    .setSure("重新匹配")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            getPresenter().offline_order_change(v_home_match.getBean().getId(), nextClickSourceIndex);
                        }

                        @Override
                        public void onCancle() {

                        }
                    })
                    .show();
            return;
        }else if(method.equals("GET_MATCH")){
            if (object.contains("连接超时")){
                if (v_home_match.getBean()==null){
                    v_home_match.setData(null);
                }
            }else {
                ToastUtil.show(object);
            }
            if (homeRefresh!=null&&homeRefresh.isRefreshing()){
                homeRefresh.setRefreshing(false);
            }
        }
        // Every path that doesn't return ends here, and the message is shown unless the code is
        // 401.
        if(code != 401){ToastUtil.show(object); }
    }


    /**
     * Hides all five slots first, then shows only the adverts the set enables. INVISIBLE keeps
     * each slot's layout space, so the images do not shift.
     */
    private void refreshAdverUI(){
        //默认都不显示
        img_gg_1.setVisibility(View.INVISIBLE);
        img_gg_2.setVisibility(View.INVISIBLE);
        img_gg_3.setVisibility(View.INVISIBLE);
        img_gg_4.setVisibility(View.INVISIBLE);
        img_gg_5.setVisibility(View.INVISIBLE);
        // Nothing is shown unless the advert set itself has status 1. Example: set status 1 with
        // staff_2 at status 0 leaves img_gg_2 invisible while the others load.
        if(advertBean.getStatus()==1){

            AdvertBean.ListsBean.StaffBean staff_1  = advertBean.getLists().getStaff_1();
            AdvertBean.ListsBean.StaffBean staff_2   = advertBean.getLists().getStaff_2();
            AdvertBean.ListsBean.StaffBean staff_3 = advertBean.getLists().getStaff_3();
            AdvertBean.ListsBean.StaffBean staff_4  = advertBean.getLists().getStaff_4();
            AdvertBean.ListsBean.StaffBean staff_5  = advertBean.getLists().getStaff_5();

            showAdvertImg(staff_1,img_gg_1);
            showAdvertImg(staff_2,img_gg_2);
            showAdvertImg(staff_3,img_gg_3);
            showAdvertImg(staff_4,img_gg_4);
            showAdvertImg(staff_5,img_gg_5);

        }
    }

    /**
     * A slot is shown and its image loaded only when its entry is non-null and has status 1;
     * otherwise the slot keeps the INVISIBLE set by the caller.
     */
    private void showAdvertImg(AdvertBean.ListsBean.StaffBean bean,ImageView img_gg  ){
        if(bean!=null&& bean.getStatus()==1){
            img_gg.setVisibility(View.VISIBLE);
            GlideManager.showImage(context,bean.getImg(),img_gg);
        }
    }

    private AdvertBean advertBean;
    @Override
    public void onEventMainThread(EventBusParams event) {
        if ("EVENT_KEY_NEXT_ORDER".equals(event.key)) {
            getPresenter().offline_task_get_order();
        } else if ("home_tab_1_click".equals(event.key)) {

        } else if ("location_success".equals(event.key)) {
            AMapLocation upLoadData = (AMapLocation) event.object;
            helper.onLocationChanged(upLoadData);
        }else if("refresh_advert".equals(event.key)){
            advertBean = MainApplication.getInstance().getAdvertBean();
            refreshAdverUI();
        }else if ("EVENT_KEY_BusRoute".equals(event.key)) {

            // The event object must be an Intent carrying bus_result and bus_path parcelables;
            // both are read before the delayed draw.
            Intent intent = (Intent) event.object;
            final BusRouteResult bus_result = intent.getParcelableExtra("bus_result");
            final BusPath mBusPath = intent.getParcelableExtra("bus_path");

            // The Handler is bound to the current thread's looper. The draw is deferred 500 ms; it
            // then clears the map, draws the transit overlay without node icons, zooms to fit it,
            // and writes the trip time onto the transit button.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mAMap.clear();
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(getContext(), mAMap,
                            mBusPath, bus_result.getStartPos(),
                            bus_result.getTargetPos());
                    busRouteOverlay.setNodeIconVisibility(false);
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                    int dis = (int) mBusPath.getDistance();
                    int dur = (int) mBusPath.getDuration();
                    String str = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + str);
                    tv_gongjia.setText("公交地铁\n" + AMapUtil.getFriendlyTime(dur));
                    tv_gongjia.setChecked(true);
                }
            };
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mSensorHelper != null) mSensorHelper.registerSensorListener();

        boolean isOpened = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (!isOpened) {
            showTip(ResourceUtil.getString(R.string.home_ui_notify_permission), ResourceUtil.getString(R.string.home_ui_set_permission), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.intentToNotificationPermission(getContext());
                }
            });
        } else {
            hideTip();
        }


        // A logged-out user gets no refresh. A logged-in user who already has a position and an
        // order in the searching state (status 1) gets a new fetch on every resume.
        if (!UserUtil.getInstance().isLogin()) {
        } else {

            if (!isLocationSucc) return;
            if (v_home_match != null && bean != null && bean.getStatus() == 1)
                getPresenter().offline_task_get_order();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        stopWaveAnimat();
        if (mSensorHelper != null) mSensorHelper.unRegisterSensorListener();
        if (helper != null) helper.stopThisLocation();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(HomeTab2Fragment.class);
        helper.destroy();
        stopHandler();
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        helper.stopThisLocation();
        dismissProgressDialog();
        UserUtil.getInstance().setCurrentLocation(amapLocation);
        helper.setCity(amapLocation.getCity());
        helper.setCityCode(amapLocation.getCityCode());
        helper.setCurrentLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        String address = amapLocation.getAddress();
        String province = amapLocation.getProvince();
        String city = amapLocation.getCity();
        if (province == null) province = "";
        if (city == null) city = "";
        // Strips the province and, when it differs, the city from the front of the address.
        // Example: 广东省深圳市南山区X路 with province 广东省 and city 深圳市 cuts 3+3 characters, leaving 南山区X路.
        // For 北京市 as both province and city, only 3 are cut.
        address = address.substring(province.length() + (city.equals(province) ? 0 : city.length()));
        if (v_home_match != null && !TextUtils.isEmpty(address)) v_home_match.setLocationInfo(address);

        // With an order loaded, a walking route from this fix to the order is requested.
        // onWalkRouteSearched clears the map and draws it.
        if (bean != null && bean.getOrder() != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude())
                    , new LatLonPoint(bean.getOrder().getLat(), bean.getOrder().getLon()));
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WALK_DEFAULT);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }
        double lat = amapLocation.getLatitude();
        double lon = amapLocation.getLongitude();
        MainApplication.getInstance().setLocation(lat, lon);

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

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

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        String title;
        if (bean != null) {
            switch (bean.getMatching()) {
                case 0:
                    switch (bean.getStatus()) {
                        case 0: title = "在这附近找工作"; break;
                        case 1: title = "正在为你寻找临时工工作"; break;
                        default:title = "在这附近找工作"; break;
                    }
                    break;
                case 1:
                    title = "恭喜你，已匹配到工作";
                    break;
                default: title = "在这附近找工作"; break;

            }
        } else {
            title = "在这附近找工作";
        }
        showMarkerWithInfoWindow(title,cameraPosition.target.latitude,cameraPosition.target.longitude);


        // Until helper has a current position, the camera moves only redraw the marker and trigger
        // no geocoding or order fetch.
        if (helper.getCurrentMineLatLng() == null) return;

        //更新当前坐标
        helper.setCurrentMineLatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        //获取地址转换
        helper.geoCoderSearch(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), geocodeSearchListener);
        //定位处理
        if (null != getPresenter() && v_home_match != null && !isHidden()) {
            // The panel follows the camera target, so dragging the map changes the find-work
            // point. The first such stop with a presenter, while the fragment is visible, starts
            // the order fetch.
            v_home_match.setLatLon(cameraPosition.target.latitude, cameraPosition.target.longitude);
            if (!isLocationSucc) {
                isLocationSucc = true;
                getPresenter().offline_task_get_order();
            }
        }
    }

    /**
     * Reverse-geocode results for camera targets. On success they update helper's city and code
     * and set the panel address with province and city stripped as in onLocationChanged.
     * TextUtils.isEmpty maps a null name to an empty string, so a missing name cuts nothing.
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        /**
         * 逆编码查询回调
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            if (code == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getRegeocodeAddress() != null) {
                    helper.setCity(result.getRegeocodeAddress().getCity());
                    helper.setCityCode(result.getRegeocodeAddress().getCityCode());
                    result.getRegeocodeAddress().getAois();
                    result.getRegeocodeAddress().getPois();
                    if (v_home_match == null) return;
                    String ProvinceStr = result.getRegeocodeAddress().getProvince(); //省
                    String city = result.getRegeocodeAddress().getCity(); //City 名
                    if (TextUtils.isEmpty(ProvinceStr)) ProvinceStr = "";
                    if (TextUtils.isEmpty(city)) city = "";
                    String address = result.getRegeocodeAddress().getFormatAddress().substring(ProvinceStr.length() + (city.equals(ProvinceStr) ? 0 : city.length()));
                    v_home_match.setLocationInfo(address);
                }
            }
        }

        /**
         * 地理编码查询回调
         */
        @Override
        public void onGeocodeSearched(GeocodeResult result, int code) {

        }
    };

    @Override
    public void onError(int code, String error) {
        dismissProgressDialog();
        ToastUtil.show(error);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && UserUtil.getInstance().isLogin() && v_home_match != null) {
            getPresenter().offline_task_get_order();
        }
    }



    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        mAMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {

                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            getContext(), mAMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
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


    /**
     * Shared by the four route buttons. Each switch resets one other label to its plain name, so
     * only the clicked button keeps its label until the route callback overwrites it. Example:
     * clicking tv_buxing resets 驾车, 公交 and 骑行 and leaves 步行 unchanged.
     */
    class RadioButtonClick  implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_jiache:
                    break;

                default: tv_jiache.setText("驾车");
            }
            switch (v.getId()) {
                case R.id.tv_gongjia:
                    break;
                default: tv_gongjia.setText("公交");
            }
            switch (v.getId()) {
                case R.id.tv_qixing:

                    break;
                default: tv_qixing.setText("骑行");
            }
            switch (v.getId()) {
                case R.id.tv_buxing:

                    break;
                default: tv_buxing.setText("步行");
            }


            // Without an order there is no destination, so only the labels are reset.
            if (bean == null || bean.getOrder() == null) return;



            // The route starts at bean's coordinates, not at the device's last fix, and ends at
            // the order's coordinates.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(bean.getLat(), bean.getLon())
                    , new LatLonPoint(bean.getOrder().getLat(), bean.getOrder().getLon()));

            switch (v.getId()) {
                case R.id.tv_jiache:
                    //驾车
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    mRouteSearch.calculateDriveRouteAsyn(query);
                    break;
                case R.id.tv_gongjia:
                    //公交
                    IntentManager.intentToBusRouteActivity(bean.getOrder().getLat(),bean.getOrder().getLon(),bean.getLat(),bean.getLon(),helper.getCity(),helper.getCityCode());
                    break;
                case R.id.tv_buxing:
                    //步行 规划路线
                    RouteSearch.WalkRouteQuery query2 = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WALK_DEFAULT);
                    mRouteSearch.calculateWalkRouteAsyn(query2);
                    break;
                case R.id.tv_qixing:
                    //骑行
                    RouteSearch.RideRouteQuery query3 = new RouteSearch.RideRouteQuery(fromAndTo, RouteSearch.RIDING_DEFAULT);
                    mRouteSearch.calculateRideRouteAsyn(query3);
                    break;
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        mAMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(getContext(),
                            mAMap, walkPath, result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.setNodeIconVisibility(false);
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();

                    String str = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + str);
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
        mAMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    RidePath ridePath = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(getContext(), mAMap, ridePath,
                            result.getStartPos(), result.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();

                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String str = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + str);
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

    /***************************不停刷新的Handler********************************/
    ScheduledThreadPoolExecutor timer;
    @BindView(R.id.title) RelativeLayout title;
    SwipeRefreshLayout homeRefresh;
    @BindView(R.id.map) MapView mMapView;

    @BindView(R.id.img_gg_1) ImageView img_gg_1;
    @BindView(R.id.img_gg_2) ImageView img_gg_2;
    @BindView(R.id.img_gg_3) ImageView img_gg_3;
    @BindView(R.id.img_gg_4) ImageView img_gg_4;
    @BindView(R.id.img_gg_5) ImageView img_gg_5;
    private int mEmptyViewHelper = 0 ;

    public void startLocation() {

    }

    /**
     * Each message advances the shared server_time by one, acting as a local clock. Processing
     * stops while logged out, without system config, or with status 0. Because the last block runs
     * whenever status is 1, the two views then follow group_isShowPanel. The window checks decide
     * only whether stopHandler runs once close_time is passed, for example at 201 when close is
     * 200.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!UserUtil.getInstance().isLogin() || UserUtil.getInstance().getSystemConfigBean()==null
                    || UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus() ==0){
                stopHandler();
                return;
            }
            int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
            server_time+=1;
            UserUtil.getInstance().getSystemConfigBean().getRecommended().setServer_time(server_time);

            int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
            int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
            int current_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
            int usbstatus = UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus();

            /**超过运营时间关闭定时器*/
            if (usbstatus == 0) {
                stopHandler();
            } else if ( current_time >= open_time && current_time <= close_time) {
                if(group_isShowPanel.getVisibility()==View.VISIBLE){
                    vg_mryxbtn.setVisibility(View.VISIBLE);
                    vg_mryx.setVisibility(View.VISIBLE);
                }else{
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                    }
            }else if (current_time > close_time) {
                //不需要展示的项:推荐限时订单，关闭handler
                vg_mryxbtn.setVisibility(View.GONE);
                vg_mryx.setVisibility(View.GONE);
                stopHandler();
            }

            if(usbstatus ==1){
                if(group_isShowPanel.getVisibility()==View.VISIBLE){
                    vg_mryxbtn.setVisibility(View.VISIBLE);
                    vg_mryx.setVisibility(View.VISIBLE);
                }else{
                    vg_mryxbtn.setVisibility(View.GONE);
                    vg_mryx.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Acts only when the executor exists: drops every pending message on the handler, then shuts
     * the executor down at once and clears the reference.
     */
    public void stopHandler() {
        if (timer != null) {
            handler.removeCallbacksAndMessages(null);
            timer.shutdownNow();
            timer = null;
        }
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_tab_2;
    }


 @BindView(R.id.vg_mryxPopuWindow)     ViewGroup vg_mryx;
 @BindView(R.id.vg_mryxbtn)      View vg_mryxbtn;

    /**
     * Transit routes are not searched through mRouteSearch here, so this callback has nothing to
     * do.
     */
    @Override public void onBusRouteSearched(BusRouteResult result, int errorCode) { }

}
