/*
 * Builds the header row of an indexable city list. The row holds a grid of fixed hot cities and
 * the current located city, and hands the chosen city back to the calling activity as the "city"
 * extra with RESULT_OK before finishing it. Location is fetched only on request: the relocate
 * button asks for location permission through mPermissions. On a full grant, startLocation runs a
 * one-shot AMap fix, stores the result in the shared field city and calls notifyDataSetChanged so
 * the header binds again. Until city is set, the located-city row shows a fallback message and
 * ignores taps.
 */
package ee.cysalin.com.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * 更換城市
 */

public class BannerHeaderAdapter extends IndexableHeaderAdapter{
    /**
     * View type reported by getItemViewType for this header.
     */
    private static final int TYPE=1;
    private Activity activity;
    /**
     * The activity's launching intent, reused as the result intent so the chosen city is added to
     * it as an extra.
     */
    private Intent intent;
    /**
     * Null until a location callback sets it; an empty value shows the fallback text and the
     * relocate button.
     */
    private String city;
    private ArrayList<String> list;
    /**
     * Fixed hot-city names copied into the grid's list on every bind.
     */
    private String[] cities = {"北京市","上海市","深圳市","广州市","杭州市","南京市","成都市","武汉市","天津市"};
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    public BannerHeaderAdapter(Activity activity,String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        this.activity = activity;
        this.intent = activity.getIntent();
    }
    private AMapLocationClient mlocationClient;
    /**
     * Permission result handler: a full grant starts location, a permanent denial offers the
     * settings screen through a dialog, and any other denial only shows a toast.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // A partial grant (all == false) does nothing, so location starts only when every
            // requested permission is granted.
            if (all) {
                startLocation();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // never means the system will not prompt again, so the user can only enable the
            // permission from the settings screen.
            if (never) {
                new CustomCommonDialog(activity)
                        .setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                PermissionUtil.goPermissionActivity(activity);
                            }
                            @Override
                            public void onCancle() {

                            }
                        }).show();
            } else {
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_header, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The list is rebuilt from cities on each bind, and the grid click listener reads this
        // field, so a grid position maps into the current list.
        list = new ArrayList<>();
        list.addAll(Arrays.asList(cities));
        cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(activity, list);
        vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
        vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same return path as the located-city tap: put the extra, set RESULT_OK, finish.
                intent.putExtra("city",list.get(position));
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
        // The relocate button is shown only while no city is known; the city text then reads the
        // fallback message.
        vh.tv_relocation.setVisibility(TextUtils.isEmpty(city)?View.VISIBLE:View.GONE);
        vh.tv_location_city.setText(TextUtils.isEmpty(city)?"无法获取你的定位":city);
        vh.tv_relocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The permission outcome arrives in mPermissions, which may call startLocation.
                PermissionUtil.requestLocationPermission(activity,mPermissions);
            }
        });
        vh.tv_location_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a located city the tap is ignored, so the fallback message is never
                // returned as a city.
                if(TextUtils.isEmpty(city)){
                    return;
                }
                intent.putExtra("city",city);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
    }

    private class VH extends RecyclerView.ViewHolder {
        GridView head_home_change_city_gridview;
        TextView tv_location_city;
        TextView tv_relocation;
        public VH(View itemView) {
            super(itemView);
            head_home_change_city_gridview = (GridView)itemView.findViewById(R.id.grid_hot_city);
            tv_location_city = (TextView) itemView.findViewById(R.id.tv_location_city);
            tv_relocation = (TextView) itemView.findViewById(R.id.tv_relocation);
        }
    }
    public void startLocation(){
        try{
            // The privacy flags are set before the location client is constructed; any exception
            // is printed and leaves city unchanged.
            MapsInitializer.updatePrivacyShow(activity,true,true);
            MapsInitializer.updatePrivacyAgree(activity,true);
            mlocationClient = new AMapLocationClient(activity);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Stores the fix's city, stops the client and rebinds the header, which hides
                    // the relocate button once city is non-empty.
                    city = aMapLocation.getCity();
                    mlocationClient.stopLocation();
                    notifyDataSetChanged();
                }
            });

            // Battery-saving mode with once-location requests a single fix, so the listener is
            // expected to fire once per startLocation call.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }
}
