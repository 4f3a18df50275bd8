package ee.cysalin.com.util.amap;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

/**
 * Process-wide singleton that uploads each accepted fix with the user's enclosure oid.
 */
public class BgLocationUtils  implements LocationSource, AMapLocationListener {
    public final static BgLocationUtils mBgLocationUtils = new BgLocationUtils();
    public final Location_BackGroundUtils mLocation_BackGroundUtils = new Location_BackGroundUtils();
    private AMapLocationClient locationClient;

    private BgLocationUtils() {
    }

    public Location_BackGroundUtils getmLocation_BackGroundUtils() {
        return mLocation_BackGroundUtils;
    }

    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * Continuous updates every 5 minutes (5 * 60 * 1000 = 300000 ms), with a 30 s network timeout.
     */
    private  AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setInterval(5 * 60 * 1000);// 设置定位间隔,单位毫秒
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setLocationCacheEnable(false);// 可选，设置是否使用缓存定位
        mOption.setMockEnable(false);// 可选，设置是否允许模拟位置
        mOption.setHttpTimeOut(30000);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }

    //停止定位
    public void stopThisLocation() {
        // Background location is switched off and the client dropped. isStartLocation returns
        // false until startLocation builds a new client.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.disableBackgroundLocation(true);
        }
        locationClient = null;
    }

    public boolean isStartLocation() {
        return locationClient != null && locationClient.isStarted();
    }

    //开始定位
    public void startLocation(Activity activity) {
        // Each call builds a new client and replaces locationClient. Call stopThisLocation first
        // to stop one already running.
        try {
            MapsInitializer.updatePrivacyShow(activity, true, true);
            MapsInitializer.updatePrivacyAgree(activity, true);
            //初始化定位
            locationClient = new AMapLocationClient(MainApplication.getInstance().getApplicationContext());
            //设置定位回调监听和使用默认的设置
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(this);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            Log.i("=====", "定位服务 失败==" + e.getMessage());
        }
    }

    /**
     * Intentionally empty: updates start only through startLocation.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.i("=====", "定位服务1==" + (aMapLocation == null ? "null" : aMapLocation.toString()));
        // A fix is uploaded only with error code 0 and a non-zero longitude, and only while the
        // user is logged in with a config whose enclosure oid is above 0.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0 && aMapLocation.getLongitude() != 0 && aMapLocation.getLongitude() != 0 && UserUtil.getInstance().isLogin() && UserUtil.getInstance().getSystemConfigBean() != null && UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getOid()>0) {
            //定位成功回调信息，设置相关消息
            Map<String, Object> map = NetCommonParams.commonObjectParam();
            map.put("oid", UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getOid());
            map.put("lat", aMapLocation.getLatitude());
            map.put("lon", aMapLocation.getLongitude());
            // The upload result is ignored, and a failed request is not retried.
            EmployeeApiRequest.enclosureaddinfo(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                @Override
                public void onBegin(String key) {

                }

                @Override
                public void onEnd(String key) {

                }

                @Override
                public void onSuccess(String key, Object object) {

                }

                @Override
                public void onFail(String key, NetwordException error) {

                }
            }));

        }
    }

    /**
     * Unlike stopThisLocation, this also destroys the client before dropping it.
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
}
