/*
 * Lets the user pick a place from an AMap POI search around a movable map. A granted location
 * permission leads to a fix in onLocationChanged, which records the city and moves the map. Each
 * time the camera settles, onCameraChangeFinish moves the pin and stores the centre, then runs the
 * nearby search there unless a name is typed. Text changes switch between the nearby search and a
 * keyword search. Every search gets a sequence number, so only the latest answer reaches
 * onPoiSearched and the list. A row click returns its PoiItem with RESULT_OK.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.AMapHelper;

import java.util.List;

/**
 * 选择地址: a map centred on the user's position with the places around the map centre listed
 * below it; dragging the map lists the places around the new centre, and typing a name searches
 * the places of the city instead. The chosen place goes back to the caller as the PoiItem extra
 * "poiitem" (HomeTab1Fragment's request 1022, ChangeOrderActivity's 1023).
 */
@Route(path = "/app/SelectAddr")
public class SelectAddrActivity extends BaseYsbActivity implements AMapHelper.OnMapListener, PoiSearch.OnPoiSearchListener {

    /**
     * Radius in meters of the search around the map centre, and the place types it lists.
     */
    private static final int NEARBY_RADIUS = 1000;
    /**
     * The types are joined with '|' as the POI search expects, so places of any of the listed
     * types are searched.
     */
    private static final String NEARBY_TYPES = "商务住宅|公司企业|地名地址信息";
    /**
     * Every search asks only for the first page of 20 results; no further pages are ever loaded.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rv_poi)
    RecyclerView rv_poi;

    private AMap mAMap;
    private AMapHelper helper;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> mAdapter;
    /**
     * The last settled map centre, where the nearby search runs.
     */
    private LatLonPoint centerPoint;
    /**
     * Number of the latest search; answers of earlier searches are dropped.
     */
    private int searchSeq;

    /**
     * Location starts only when every requested permission is granted; with a partial grant,
     * onGranted does nothing.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                helper.startLocation(SelectAddrActivity.this);
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            ToastUtil.show(R.string.comm_toast_permission_fail);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_select_addr;
    }

    @Override
    protected String initTitleContent() {
        return "选择地址";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        // MapView must receive onCreate before getMap, and before the lifecycle calls forwarded
        // further below.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // AMapHelper reports fixes, camera moves and errors back to this activity through the
        // OnMapListener set just below.
        helper = new AMapHelper(this, mAMap, null);
        helper.setOnlyShowPoint(true);
        helper.setOnMapListener(this);

        rv_poi.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_select_addr) {
            @Override
            protected void convert(BaseViewHolder holder, PoiItem item) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_address, item.getSnippet());
            }
        };
        rv_poi.setAdapter(mAdapter);
        // The result is the caller's own intent with the chosen place added, so any extras the
        // caller started with go back as well.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = getIntent();
            intent.putExtra("poiitem", mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new search. The sequence number drops older answers, so
                // results never appear out of order.
                String keyword = s.toString().trim();
                // Clearing the box lists the places around the map centre again.
                if (TextUtils.isEmpty(keyword)) {
                    searchNearby();
                } else {
                    searchKeyword(keyword);
                }
            }
        });

        PermissionUtil.requestLocationPermission(this, mPermissions);
    }

    /**
     * Places of the types NEARBY_TYPES within NEARBY_RADIUS of the map centre; nothing before the
     * centre is known.
     */
    private void searchNearby() {
        // centerPoint is first set in onCameraChangeFinish, so clearing the box before the map has
        // ever settled lists nothing.
        if (centerPoint == null) {
            return;
        }
        // An empty keyword with a type list searches by type alone; the bound passed to search
        // limits the results to the circle around the centre.
        PoiSearch.Query query = new PoiSearch.Query("", NEARBY_TYPES, helper.getCityCode());
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        search(query, new PoiSearch.SearchBound(centerPoint, NEARBY_RADIUS));
    }

    /**
     * Places named like the keyword in the located city.
     */
    private void searchKeyword(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", helper.getCity());
        // The results are limited to the city only when a city is known; with an empty city the
        // search runs without that limit.
        query.setCityLimit(!TextUtils.isEmpty(helper.getCity()));
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        search(query, null);
    }

    private void search(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        try {
            // Building or starting the search can throw. A failure is only printed, and the list
            // keeps the rows it had.
            PoiSearch poiSearch = new PoiSearch(this, query);
            if (bound != null) {
                poiSearch.setBound(bound);
            }
            // The number is taken before the request goes out, so typing "a" and then "ab" gives
            // searches 1 and 2. If search 1 answers after search 2, its seq of 1 no longer equals
            // searchSeq 2, and the answer is dropped.
            final int seq = ++searchSeq;
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (seq == searchSeq) {
                        SelectAddrActivity.this.onPoiSearched(result, rCode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // An empty list of places still counts as success and clears the list. Only an error code
        // or a missing result shows the no-result toast, and the previous rows stay.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
            mAdapter.setNewData(result.getPois());
        } else {
            ToastUtil.show(R.string.map_no_result);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * The fix sets the city for the searches and moves the map there; the settled camera then
     * lists the places around it.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        helper.setCity(location.getCity());
        helper.setCityCode(location.getCityCode());
        helper.setCurrentLatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * The pin follows the map centre. The list follows it only while no name is typed.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        helper.showMarkerByRemoveSelf(new MapMarkerBean("", target.latitude, target.longitude, R.mipmap.home_map_position));
        // The centre is stored even while a name is typed, so clearing the box later searches
        // around where the map is now.
        centerPoint = new LatLonPoint(target.latitude, target.longitude);
        // The nearby list replaces keyword results only when the box is empty. With text typed,
        // dragging the map moves the pin but keeps the keyword results.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            searchNearby();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every lifecycle call is passed on to MapView, as the AMap SDK requires.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The listener is cleared so that no late callback reaches the destroyed activity;
        // MapView.onDestroy comes last, after the helper's own cleanup.
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
        mMapView.onDestroy();
    }
}
