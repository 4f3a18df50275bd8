/*
 * Plans public-transit routes between two coordinates passed in the starting Intent and lets the
 * user pick one. initview reads the endpoints and city, registers this activity as the RouteSearch
 * listener and fires an asynchronous bus query. onBusRouteSearched fills the list and keeps the
 * result. Each radio button click reuses the same endpoints and city with a different mode and
 * queries again. Choosing a list item posts the chosen path and the whole result on the event bus
 * and closes the screen. The map-listener callbacks do nothing.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.ui.adapter.BusRouteAdapter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.AMapHelper;
import ee.cysalin.com.util.eventbus.EventBusManager;

@Route(path = "/app/busRoute")
public class BusRouteActivity extends BaseYsbActivity implements AMapHelper.OnMapListener, RouteSearch.OnRouteSearchListener {
    /**
     * Holds BusPath items; its data is replaced only when a search returns at least one path.
     */
    BusRouteAdapter mBusResultListAdapter;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    RouteSearch mRouteSearch;
    /**
     * Query mode passed to every BusRouteQuery; the first query uses 0, and RadioButtonClick
     * overwrites it before each later query.
     */
    int mode = 0;
    @BindView(R.id.vg_luxian)
    RadioGroup vg_luxian;

    String cityCode;
    String cityName;
    double currentLon, currentLat, targetLon, targetLat; //起点 纬度 ,经度  目的地经纬度
    private static final int CITY_REQUESTCODE = 1000;
    @BindView(R.id.tv_ditie)
    RadioButton tv_ditie;
    @BindView(R.id.tv_buxing)
    RadioButton tv_buxing;
    @BindView(R.id.tv_huanchengshao)
    RadioButton tv_huanchengshao;
    @BindView(R.id.tv_timeshort)
    RadioButton tv_timeshort;
    @BindView(R.id.tv_noditie)
    RadioButton tv_noditie;
    /**
     * Last non-empty search result, kept so an item click can send it along with the chosen path;
     * stays null until a search returns at least one path.
     */
    BusRouteResult result;
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
            initview();
    }

    public void initview() {
        // If anything in this block throws AMapException, every later setup step is skipped,
        // including the adapter, the click listeners and the first query, and only the stack trace
        // is printed.
        try {
            // getDoubleExtra falls back to 0 for each missing coordinate, so a missing extra gives
            // a point at 0,0 instead of an error.
            currentLat = getIntent().getDoubleExtra("currentLat", 0);
            currentLon = getIntent().getDoubleExtra("currentLon", 0);
            targetLat = getIntent().getDoubleExtra("targetLat", 0);
            targetLon = getIntent().getDoubleExtra("targetLon", 0);
            cityCode = getIntent().getStringExtra("cityCode");
            cityName = getIntent().getStringExtra("cityName");
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(currentLat, currentLon), new LatLonPoint(targetLat, targetLon));
            mRouteSearch = new RouteSearch(this);
            // Every query's answer, from initview or from a mode button, comes back through
            // onBusRouteSearched on this activity.
            mRouteSearch.setRouteSearchListener(this);

            //列表
            rv_search.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mBusResultListAdapter = new BusRouteAdapter();
            rv_search.setAdapter(mBusResultListAdapter);
            //事件
            tv_ditie.setOnClickListener(new RadioButtonClick());
            tv_buxing.setOnClickListener(new RadioButtonClick());
            tv_huanchengshao.setOnClickListener(new RadioButtonClick());
            tv_timeshort.setOnClickListener(new RadioButtonClick());
            tv_noditie.setOnClickListener(new RadioButtonClick());
            mBusResultListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The adapter's data is the paths list given to setNewData, so position
                    // indexes directly into the stored result's paths.
                    intent.putExtra("bus_path", (BusPath) adapter.getData().get(position));
                    intent.putExtra("bus_result", result);
                    // The selection leaves this screen only through the event bus under this key;
                    // no result is set for a calling activity before finish.
                    EventBusManager.post("EVENT_KEY_BusRoute", intent);
                    finish();
                }
            });
            // The first query uses mode 0, the city code from the Intent (possibly null if the
            // extra was absent) and the same trailing 0 that RadioButtonClick passes.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, cityCode, 0);
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_busroutepick;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 驾车规划结果回调
     *
     * @param driveRouteResult
     * @param i
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    /**
     * 公交路径规划结果回调
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Only errorCode 1000 counts as success; any other code is turned into text by string
        // concatenation and shown as a bare number.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // The stored result and the list change together only on a non-empty answer; a
                    // null or empty answer shows a toast and leaves the previous list and result
                    // in place.
                    this.result=result;
                    mBusResultListAdapter.setNewData(result.getPaths());
                } else if (result.getPaths().size() == 0) {
                    ToastUtil.show("没有搜到适合公交路线结果");
                }
            } else {
                ToastUtil.show("没有搜到适合公交路线结果");
            }
        } else {
            ToastUtil.show("" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * Shared click handler for the five mode buttons: it maps the clicked id to mode 0, 2, 3, 4 or
     * 5, then sends a fresh asynchronous query with the unchanged endpoints and city code.
     */
    class RadioButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(currentLat, currentLon), new LatLonPoint(targetLat, targetLon));
            switch (v.getId()) {
                case R.id.tv_timeshort:
                    mode = 0;
                    break;
                case R.id.tv_huanchengshao:
                    mode = 2;
                    break;
                case R.id.tv_buxing:
                    mode = 3;
                    break;
                case R.id.tv_ditie:
                    mode = 4;
                    break;
                case R.id.tv_noditie:
                    mode = 5;
                    break;
                // An unrecognised id leaves mode unchanged, so the query repeats whatever mode was
                // last used.
                default:
                    break;
            }
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, cityCode, 0);
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询

        }
    }

    @Override
    protected String initTitleContent() {
        return "公交路线";
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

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
    public void onError(int type, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
