/*
 * Shows a work address on a map, plans walk, drive and ride routes to it from the device position,
 * and can also hand the destination to an external map app or copy the address. initView reads the
 * target coordinates, address and company name from the launching Intent, sets up the map through
 * AMapHelper and registers this activity as the RouteSearch listener. Each location fix reaches
 * onLocationChanged, which stores the position, city and city code in the helper; onClick reads
 * them back to build every query, and the first fix starts the ride query by clicking its tab. The
 * walk, drive and ride callbacks each clear the map, draw the first returned path and write its
 * duration into the matching tab. Bus routes are planned on a separate screen and come back
 * through an EventBus event handled in onEventMainThread.
 */
package ee.cysalin.com.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.AppUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.AMapHelper;
import ee.cysalin.com.util.amap.AMapUtil;
import ee.cysalin.com.util.amap.overlay.BusRouteOverlay;
import ee.cysalin.com.util.amap.overlay.DrivingRouteOverLay;
import ee.cysalin.com.util.amap.overlay.RideRouteOverlay;
import ee.cysalin.com.util.amap.overlay.WalkRouteOverlay;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.panel.ActionSheetPanel;

/**
 * Registered under this path; callers must put LAT and LON doubles and ADDRESS and company_name
 * strings in the extras, because initView reads exactly those keys.
 */
@Route(path = "/app/WORK_ADDRESS")
public class WorkAddressMapActivity extends BaseYsbActivity implements AMapHelper.OnMapListener, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Map taken from mMapView in initView; every route callback clears it and draws on it, so it
     * must exist before any search result arrives.
     */
    private AMap mAMap;
    /**
     * Shared between the location callback, which writes the position, city and city code, and
     * onClick, which reads them to build each query and the bus-screen request.
     */
    private AMapHelper helper;


    /**
     * Destination coordinates; getDoubleExtra leaves them at 0 when the Intent lacks LAT or LON,
     * and they are the end point of every route query and external-app URI.
     */
    private double lat;
    private double lon;
    /**
     * Shown in tv_address, used as the destination name in the external-app URIs and copied to the
     * clipboard by the copy button.
     */
    private String address;

    @BindView(R.id.tv_buxing)
    TextView tv_buxing;
    @BindView(R.id.tv_jiache)
    TextView tv_jiache;
    @BindView(R.id.tv_gongjia)
    TextView tv_gongjia;
    @BindView(R.id.tv_qixing)
    TextView tv_qixing;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created in initView with this activity as listener, so each async query answers in the
     * matching on…RouteSearched method below.
     */
    private RouteSearch mRouteSearch;

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.work_address_ui_title);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_work_address;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mParentLayout) {
        try {
            lat=getIntent().getDoubleExtra("LAT",0);
            lon=getIntent().getDoubleExtra("LON",0);
            address=getIntent().getStringExtra("ADDRESS");
            String company_name=getIntent().getStringExtra("company_name");
            tv_address.setText(address);
            tv_title.setText(company_name);

            //地图初始化
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            helper = new AMapHelper(this, mAMap,null);
            helper.setOnlyShowPoint(true);
            // Location fixes go to onLocationChanged and failures to onError; both dismiss the
            // dialog opened just below.
            helper.setOnMapListener(this);

            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
            // Stays visible until onLocationChanged, onError or a walk result dismisses it.
            loadProgressDialog("正在规划路线");
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until initView has created the helper.
     */
    public void startLocation() {
        if (helper != null)
            helper.startLocation(WorkAddressMapActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Runs on every resume and refreshes the position. Only the first fix starts the ride
        // search, so a route chosen meanwhile stays.
        startLocation();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the superclass tears the activity down.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean enableEventBus() {
        // Turns on EventBus delivery so onEventMainThread receives the path chosen on the
        // bus-route screen.
        return true;
    }

    @OnClick({R.id.tv_buxing, R.id.tv_gongjia, R.id.tv_jiache, R.id.tv_qixing, R.id.tv_daohang, R.id.tv_cooy})
    void onClick(View view) {
        // Built on every click, including the navigation and copy buttons, from the helper's
        // current position as start and the Intent's coordinates as end.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(helper.getCurrentMineLatLng().latitude, helper.getCurrentMineLatLng().longitude), new LatLonPoint(lat, lon));
        switch (view.getId()) {
            // Each route tab highlights itself with the blue background and white text and resets
            // the other three to white with dark text, then starts its search; the callback later
            // writes the duration into the same tab.
            case R.id.tv_buxing:
                tv_gongjia.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_jiache.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_buxing.setBackgroundResource(R.drawable.rectangle_round5_blue_tran05);
                tv_qixing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);

                tv_gongjia.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_jiache.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_buxing.setTextColor(ResourceUtil.getColor(R.color.white));
                tv_qixing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));


                // Asynchronous; the result arrives in onWalkRouteSearched.
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                mRouteSearch.calculateWalkRouteAsyn(query);
                break;
            case R.id.tv_gongjia:
                tv_gongjia.setBackgroundResource(R.drawable.rectangle_round5_blue_tran05);
                tv_jiache.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_buxing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_qixing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);

                tv_gongjia.setTextColor(ResourceUtil.getColor(R.color.white));
                tv_jiache.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_buxing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_qixing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));

                // Bus routes are not searched here: the helper's position, the destination and the
                // helper's city and city code go to a separate screen, whose chosen path returns
                // through onEventMainThread.
                IntentManager.intentToBusRouteActivity(helper.getCurrentMineLatLng().latitude, helper.getCurrentMineLatLng().longitude,
                        lat, lon, helper.getCity(), helper.getCityCode());

                break;
            case R.id.tv_jiache:

                tv_gongjia.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_jiache.setBackgroundResource(R.drawable.rectangle_round5_blue_tran05);
                tv_buxing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_qixing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);

                tv_gongjia.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_jiache.setTextColor(ResourceUtil.getColor(R.color.white));
                tv_buxing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_qixing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));

                // Asynchronous with no waypoints, avoid areas or avoid road; the result arrives in
                // onDriveRouteSearched.
                RouteSearch.DriveRouteQuery query1 = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null,
                        null, "");
                mRouteSearch.calculateDriveRouteAsyn(query1);
                break;
            case R.id.tv_qixing:
                tv_gongjia.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_jiache.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_buxing.setBackgroundResource(R.drawable.shape_white_rectangle_round_8);
                tv_qixing.setBackgroundResource(R.drawable.rectangle_round5_blue_tran05);

                tv_gongjia.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_jiache.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_buxing.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
                tv_qixing.setTextColor(ResourceUtil.getColor(R.color.white));

                // Asynchronous; the result arrives in onRideRouteSearched.
                RouteSearch.RideRouteQuery query2 = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                mRouteSearch.calculateRideRouteAsyn(query2);
                break;
            case R.id.tv_daohang:
                // The action sheet is built on the first tap and reused afterwards, so its items
                // and listener are set only once.
                if (panel == null) {
                    panel = new ActionSheetPanel(this);
                    panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("1", "高德地图"));
                    panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("2", "百度地图"));
                    panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("3", "腾讯地图"));
                    panel.setSheetItemClickListener(new ActionSheetPanel.OnActionSheetClickListener() {
                        @Override
                        public void onActionSheetItemClick(ActionSheetPanel.ActionSheetItem item) {
                            Intent intent;
                            // The ids "1" to "3" given when the panel was built pick which
                            // external app is launched; each branch first checks that the app's
                            // package is installed and otherwise shows a toast.
                            switch (item.getId()) {
                                case "1":
                                    if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                                        LatLng endLatLng =
                                                new LatLng(lat, lon);
                                        // Route-plan URI whose start is given only by name, with
                                        // no coordinates, while the destination carries lat, lon
                                        // and address.
                                        StringBuffer stringBuffer = new StringBuffer("amapuri://" +
                                                "route/plan/?sid=")
                                                .append("&sname=" + "我的位置")
                                                .append("&dlat=" + endLatLng.latitude)
                                                .append("&dlon=" + endLatLng.longitude)
                                                .append("&dname=" + address)
                                                .append("&dev=")
                                                .append(0).append("&t=").append(3);
                                        intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                                        // Limits the VIEW intent to the package checked above, so
                                        // no other handler of the scheme can take it.
                                        intent.setPackage("com.autonavi.minimap");
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.show("请先安装高德地图客户端");
                                    }
                                    break;
                                case "2":
                                    if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                                        // The destination packs the address and latitude,longitude
                                        // into one parameter; the query declares gcj02 coordinates
                                        // and riding mode and passes this app's package as the
                                        // source.
                                        StringBuffer stringBuffer = new StringBuffer()
                                                .append("baidumap://map/direction?")
                                                .append("destination=").append(

                                                // 终点
                                                "name:" + address + "|latlng:" +
                                                        lat + "," + // 纬度
                                                        lon // 经度
                                        ).append("&coord_type=gcj02&mode=riding&src=" + getPackageName());
                                        intent = new Intent();
                                        intent.setData(Uri.parse(stringBuffer.toString()));
                                        startActivity(intent); //启动调用
                                    } else {
                                        ToastUtil.show("请先安装百度地图客户端");
                                    }
                                    break;
                                case "3":
                                    if (AppUtils.isAppInstalled("com.tencent.map")) {
                                        LatLng endLatLng =
                                                new LatLng(lat, lon);
                                        // Bike route plan to lat,lon named by address; no package
                                        // is set, so the system picks the handler for the scheme.
                                        StringBuffer stringBuffer = new StringBuffer(
                                                "qqmap://map/routeplan?type=bike"
                                        )
                                                .append("&tocoord=" + endLatLng.latitude + "," + endLatLng.longitude)
                                                .append(
                                                        "&to=" + address
                                                );

                                        intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                                        startActivity(intent); //启动调用

                                    } else {
                                        ToastUtil.show("请先安装腾讯地图客户端");
                                    }
                                    break;
                            }
                        }
                    });
                }
                // Keeps a second tap from showing the panel again while it is open.
                if (!panel.isShowing()) {
                    panel.showPanel();
                }

                break;
            case R.id.tv_cooy:
                ClipboardManager myClipboard;
                // Copies the raw address text through the application context's clipboard service.
                myClipboard = (ClipboardManager)getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setText(address);
                ToastUtil.show("已经复制");
                break;
        }
    }

    /**
     * Built lazily by onClick on the first navigation tap.
     */
    private ActionSheetPanel panel;

    /**
     * Stores city, city code and position for onClick, which reads them for every route query and
     * for the bus screen. On the first fix the ride tab is selected as the default route.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Every fix dismisses the dialog opened in initView, so the first one ends the loading
        // state.
        dismissProgressDialog();
        // Read before setCity overwrites it: a null city in the helper marks the first fix.
        boolean first = helper.getCity() == null;
        helper.setCity(amapLocation.getCity());
        helper.setCityCode(amapLocation.getCityCode());
        helper.setCurrentLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        if (first) {
            // Runs onClick with the ride tab's id, which builds the query from the position stored
            // just above, so this must stay after setCurrentLatLng.
            tv_qixing.performClick();
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onError(int code, String error) {
        // A location error only dismisses the dialog; no route is searched until a later fix.
        dismissProgressDialog();
    }

    /**
     * 公交路线规划结果的回调方法。<p/>
     *
     * @param busRouteResult 公交路线规划结果{@link BusRouteResult}。
     * @param rCode          返回结果成功或者失败的响应码。1000程序表示成功，其他程序表示错误，值和错误码的对照表 {@link AMapException}。
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        super.onEventMainThread(params);
        // Only events with this key are handled, and their object must be an Intent carrying the
        // bus_path and bus_result parcelable extras.
        if ("EVENT_KEY_BusRoute".equals(params.key)) {
            Intent intent = (Intent) params.object;
            final BusPath busPath = intent.getParcelableExtra("bus_path");
            final BusRouteResult busRouteResult = intent.getParcelableExtra("bus_result");
            // 延迟500ms后在主线程绘制公交路线
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Clearing first removes any walk, drive or ride route drawn earlier, so only
                    // the bus route remains.
                    mAMap.clear();// 清理地图上的所有覆盖物
                    BusRouteOverlay routeOverlay = new BusRouteOverlay(WorkAddressMapActivity.this, mAMap, busPath, busRouteResult.getStartPos(),
                            busRouteResult.getTargetPos());
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();


                    // Distance and duration are truncated to whole units; only the duration
                    // reaches the screen, as the bus tab label.
                    int dis = (int) busPath.getDistance();
                    int dur = (int) busPath.getDuration();
                    String out = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + out);
                    tv_gongjia.setText("公交地铁\n" + AMapUtil.getFriendlyTime(dur));
                }
            }.sendEmptyMessageDelayed(0, 500L);
        }
    }

    /**
     * 驾车路线规划结果的回调方法。<p/>
     *
     * @param driveRouteResult 驾车路线规划结果{@link DriveRouteResult}。
     * @param rCode            返回结果成功或者失败的响应码。1000程序表示成功，其他程序表示错误，值和错误码的对照表 {@link AMapException}。
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // The map is cleared before rCode is checked, so a failed or empty search also leaves the
        // map without a route.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // Only the first returned path is drawn and measured; an empty list shows the
                // no-result toast.
                if (driveRouteResult.getPaths().size() > 0) {

                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, mAMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // The float distance is truncated, for example 1234.7 becomes 1234, before
                    // AMapUtil formats it.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    // Only the duration goes into the drive tab label.
                    tv_jiache.setText("驾车\n" + AMapUtil.getFriendlyTime(dur));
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
     * Holds the last walk result that had at least one path; written only in onWalkRouteSearched.
     */
    private WalkRouteResult mWalkRouteResult;

    /**
     * 步行路线规划结果的回调方法。<p/>
     *
     * @param walkRouteResult 步行路线规划结果{@link WalkRouteResult}。
     * @param rCode           返回结果成功或者失败的响应码。1000程序表示成功，其他程序表示错误，值和错误码的对照表 {@link AMapException}。
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        // Of the route callbacks, this one dismisses the progress dialog as well.
        dismissProgressDialog();
        mAMap.clear();// 清理地图上的所有覆盖物

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    // Stored before drawing so the overlay reads its start and target from the
                    // kept result.
                    mWalkRouteResult = walkRouteResult;
                    final WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, mAMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.setNodeIconVisibility(false);
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    // Only the duration goes into the walk tab label; the distance is read but not
                    // shown.
                    tv_buxing.setText("步行\n" + AMapUtil.getFriendlyTime(dur));
                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                    ToastUtil.show(R.string.map_no_result);
                }

            } else {
                ToastUtil.show(R.string.map_no_result);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        // Clears first, like the walk and drive callbacks, so the previous route disappears even
        // when this search fails.
        mAMap.clear();// 清理地图上的所有覆盖物
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                // Only the first returned path is drawn; an empty list shows the no-result toast.
                if (rideRouteResult.getPaths().size() > 0) {
                    final RidePath ridePath = rideRouteResult.getPaths()
                            .get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, mAMap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();


                    String out = "全程" + AMapUtil.getFriendlyLength(dis) + "，预计步行" + AMapUtil.getFriendlyTime(dur);
                    Log.i("======", "路径规划：" + out);
                    // Labels the ride tab, which onLocationChanged selects on the first fix.
                    tv_qixing.setText("骑行\n" + AMapUtil.getFriendlyTime(dur));
                } else {
                    ToastUtil.show(R.string.map_no_result);
                }

            } else {
                ToastUtil.show(R.string.map_no_result);
            }
        }
    }
}
