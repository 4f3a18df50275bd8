/*
 * Lets the user pick a location and hands it back to the caller. On start it asks for location
 * permission, and each location fix from the map helper is shown as a single current-position row
 * in the list. Typing in the search box swaps that row for AMap input tips limited to the city
 * shown in the city label. Clearing the box or pressing cancel brings the current-position row
 * back. Tapping any row returns its Tip under the extra "address" with RESULT_OK, and the helper
 * is released in onDestroy.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.ui.adapter.LocationInputSearchAdapter;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.AMapHelper;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近位置选择页面
 */
@Route(path = "/app/ADDRESS_PICKER")
public class AddressPickerActivity extends BaseYsbActivity implements AMapHelper.OnMapListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Created and given this activity as listener in initview; onDestroy calls it without a null
     * check, so it relies on initview having run.
     */
    private AMapHelper helper;
    private CustomCommonDialog location_dialog;
    private LocationInputSearchAdapter mSearchAdapter;
    /**
     * Last location fix, written by onLocationChanged. The current-position row is built only when
     * this is non-null and addressStr is non-empty.
     */
    LatLng currentLatLng;
    String addressStr;
    String subaddressStr;
    /**
     * Shared by the first permission request in initview and by the list's child-click request. A
     * full grant starts location, which later calls onLocationChanged.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // On a partial grant, location is not started and only the progress dialog is
            // dismissed.
            if (!all) {
                dismissProgressDialog();
            } else {
                if (helper != null)
                    helper.startLocation(AddressPickerActivity.this);
            }

        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            dismissProgressDialog();
            // On a permanent denial, a dialog offers to open the permission settings. It is
            // created once and reused, and hidden before it is set up again.
            if (never) {
                if (location_dialog == null) {
                    location_dialog = new CustomCommonDialog(mContext);
                }
                location_dialog.hide();
                location_dialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {

                            }

                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(mContext);
                            }
                        }).show();
            } else {
                // On an ordinary denial, a toast is shown and the user can ask again through the
                // row's child click.
                ToastUtil.show(R.string.comm_toast_permission_fail);
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_address_picker;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.address_picker_ui_title);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout frameLayout) {
        initview();
    }

    public void initview() {
        // If the caller passes no "CITY" extra, tv_city keeps its layout text, and that text is
        // still used as the search city.
        String city = getIntent().getStringExtra("CITY");
        if (!TextUtils.isEmpty(city)) {
            tv_city.setText(city);
        }
        rv_search.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchAdapter = new LocationInputSearchAdapter();
        rv_search.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(et_search);
                // The item is either a search tip or the made-up current-position tip. It is put
                // into the launching intent, so the caller's own extras come back with it.
                Tip tip = (Tip) adapter.getItem(position);
                Intent intent = getIntent();
                intent.putExtra("address", tip);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Asks for permission again only when the box is empty, which is when the list
                // shows the current-position row or nothing.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    PermissionUtil.requestPermission(AddressPickerActivity.this, mPermissions,
                            new String[][]{Permission.Group.LOCATION});
                }
            }
        });

        //地址栏检索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword rebuilds the current-position row, as endSearch and
                // onLocationChanged do. With no fix, the list is cleared and isUseEmpty(false)
                // hides the adapter's empty view.
                if (TextUtils.isEmpty(keyword)) {
                    if (currentLatLng != null && !TextUtils.isEmpty(addressStr)) {
                        List<Tip> tips = new ArrayList<>();
                        Tip tip = new Tip();
                        tip.setPostion(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
                        tip.setName(addressStr);
                        tip.setAddress(subaddressStr);
                        tips.add(tip);
                        mSearchAdapter.setIsCurrentPosition(true);
                        mSearchAdapter.setNewData(tips);
                    } else {
                        mSearchAdapter.setNewData(new ArrayList<>());
                        mSearchAdapter.isUseEmpty(false);
                    }
                } else {
                    // The city is taken from the label's text, and setCityLimit(true) keeps tips
                    // inside that city.
                    InputtipsQuery inputquery = new InputtipsQuery(keyword, tv_city.getText().toString());
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(AddressPickerActivity.this, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // A failed or null response is ignored, so the rows from the previous
                            // keystroke stay on screen.
                            if (i != AMapException.CODE_AMAP_SUCCESS || list == null) {
                                return;
                            }
                            List<Tip> list1 = new ArrayList<>();
                            // Tips without a point are dropped, because
                            // ApplyKaoHeOrder1Activity.getPCA reads getPoint() from the returned
                            // tip.
                            for (int p = 0; p < list.size(); p++) {
                                if (list.get(p).getPoint() != null)
                                    list1.add(list.get(p));
                            }
                            mSearchAdapter.setIsCurrentPosition(false);
                            mSearchAdapter.setNewData(list1);
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }

            }
        });
        // The helper is set up after the list listeners, then permission is requested; its grant
        // starts location through mPermissions.
        helper = new AMapHelper(AddressPickerActivity.this);
        helper.setOnMapListener(this);
        helper.setOnlyShowPoint(true);
        PermissionUtil.requestLocationPermission(this, mPermissions);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city only changes the label, and it takes effect on the next text change.
        if (resultCode == RESULT_OK && requestCode == CITY_REQUESTCODE) {
            tv_city.setText(data.getStringExtra("city"));
        }
    }

    /**
     * Passed to the city picker and matched in onActivityResult.
     */
    public static final int CITY_REQUESTCODE = 1000;

    @OnClick({R.id.tv_city, R.id.btn_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                IntentManager.intentToCityPickerActivity(this, CITY_REQUESTCODE);
                break;
            case R.id.btn_cancel:
                endSearch();
                break;
        }
    }

    private void endSearch() {
        // Clearing the text already fires afterTextChanged with an empty keyword; the block below
        // then sets the same row again, or clears the list with null when there is no fix.
        et_search.setText("");
        KeyboardUtils.hideSoftInput(et_search);
        if (currentLatLng != null && !TextUtils.isEmpty(addressStr)) {
            List<Tip> tips = new ArrayList<Tip>();
            Tip tip = new Tip();
            tip.setPostion(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
            tip.setName(addressStr);
            tip.setAddress(subaddressStr);
            tips.add(tip);
            mSearchAdapter.setIsCurrentPosition(true);
            mSearchAdapter.setNewData(tips);
        } else {
            mSearchAdapter.setNewData(null);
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
    public void onLocationChanged(AMapLocation location) {
        // Each fix overwrites the stored position. An empty AOI name keeps the row hidden
        // everywhere; subaddressStr joins district, street and street number, for example district
        // "A", street "B" and number "3" give "AB3".
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        addressStr = location.getAoiName();
        subaddressStr = location.getDistrict() + location.getStreet() + location.getStreetNum();

        // The list is replaced only while the box is empty, so a fix that arrives mid-search does
        // not overwrite search results. Only this row also sets the district.
        if (et_search.getText().toString().length() == 0 && currentLatLng != null && !TextUtils.isEmpty(addressStr)) {
            List<Tip> tips = new ArrayList<>();
            Tip tip = new Tip();
            tip.setPostion(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
            tip.setName(addressStr);
            tip.setAddress(subaddressStr);
            tip.setDistrict(location.getDistrict());
            tips.add(tip);
            mSearchAdapter.setIsCurrentPosition(true);
            mSearchAdapter.setNewData(tips);
        }

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The helper is destroyed before its listener is cleared, and both happen before
        // super.onDestroy.
        helper.destroy();
        helper.setOnMapListener(null);
        super.onDestroy();
    }

}
