package ee.cysalin.com.util.amap;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * Wraps one AMap location client to get a single good fix: the first result with error code 0 is
 * passed on and the client is then stopped.
 */
public class APunchLocationHelper implements AMapLocationListener {
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    private OnMapListener onMapListener;
    private Context mContext;
    /**
     * Any exception here is only printed and leaves locationClient null; startLocation creates the
     * client in that case.
     */
    public APunchLocationHelper(Context mContext) {
        try {
            this.mContext=mContext;
            //初始化定位
            locationClient = new AMapLocationClient(mContext.getApplicationContext());
            //设置定位回调监听和使用默认的设置
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Options for continuous high-accuracy, GPS-first locating with address lookup, without cached
     * or mock positions, and with the purpose set to sign-in.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setHttpTimeOut(15000);//可选，设置网络请求超时时间
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // setLocationProtocol is a static setter, so it is not tied to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(true);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        mOption.setMockEnable(false);//可选，设置是否允许模拟位置
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        return mOption;
    }

    //停止定位
    public void stopThisLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }
    //开始定位
    public void startLocation(Activity activity) {
        try {
            stopThisLocation();
            stopThisLocation();
            //隐私合规检查
            MapsInitializer.updatePrivacyShow(activity, true, true);
            MapsInitializer.updatePrivacyAgree(activity, true);

            //如果为空，初始化定位
            if (locationClient == null) {
                locationClient = new AMapLocationClient(mContext.getApplicationContext());
            }
            //设置定位回调监听和使用默认的设置
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(this);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMapListener(OnMapListener onMapListener) {
        this.onMapListener = onMapListener;
    }


    /**
     * @param latLonPoint 坐标点经纬度
     * @param listener    位置搜索监听回调 实现该接口来返回位置搜索结果
     */
    public void geoCoderSearch(LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener listener) {
        try {
            //根据坐标获取地址
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            //设置监听器
            geocodeSearch.setOnGeocodeSearchListener(listener);
            // 200 is the search radius in metres around the point. The result goes only to the
            // listener passed in, never to onMapListener.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            //异步获得地址
            geocodeSearch.getFromLocationAsyn(query);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the client is always stopped. On failure or a null location it is stopped only
     * when onMapListener is set.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        int index;
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                if (onMapListener != null) {
                    onMapListener.onLocationChanged(aMapLocation);
                }
                stopThisLocation();
            } else {
                //定位失败，loction.getErrorCode()来获取错误码
                if (onMapListener != null) {
                    stopThisLocation();
                    String errMsg = aMapLocation.getLocationDetail();
                    // Only the text after the first "==" is passed on, so "x==y" gives "y".
                    // Without "==" the whole detail is passed.
                    index = errMsg.indexOf("==");
                    String substring = errMsg.substring(index != -1 ? index + 2 : 0, errMsg.length());
                    onMapListener.onError(aMapLocation.getErrorCode(), substring);
                }
            }
        } else {
            //定位失败
            if (onMapListener != null) {
                stopThisLocation();
                // A null location is reported with code 0 and a fixed message.
                onMapListener.onError(0, "无法获取定位信息");
            }
        }
    }

    /**
     * 销毁定位
     */

    public void destroy() {
        // Stops updates and drops the context reference. The client object itself is kept.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        mContext=null;
    }

    public interface OnMapListener {

        void onLocationChanged(AMapLocation aMapLocation);

        void onError(int code, String msg);
    }
}
