/*
 * Sticky foreground service built around a location listener. Each start turns on the notification
 * keep-alive from NotiService, switches on the Wi-Fi delegate if it reports itself usable, and
 * calls startLocation. Destroy removes the keep-alive and stops the location client if one exists.
 * The listener reports each fix's outcome to the delegate when it is active. For a successful fix
 * with nonzero longitude, while a user is logged in and has an enclosure oid above zero, it
 * uploads oid, lat and lon and ignores the reply.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

/**
 * 继承NotiService，启动时调用applyNotiKeepMech()使LocationService作为「前台服务」运行。
 */
public class LocationService extends NotiService {
    // 声明mLocationClient对象
    private AMapLocationClient mLocationClient;
    // 声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    /**
     * Created eagerly; whether it is used is decided on each start by isUseful.
     */
    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();

    /**
     * Set to true in onStartCommand and never set back to false in this class. Once one start
     * finds the delegate usable, it stays active for the life of this instance.
     */
    private boolean mIsWifiCloseable = false;
    private int locationCount;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        //将当前服务作为「前台服务」运行
        applyNotiKeepMech();
        //如果可用，初始化Wifi自动关闭操作
        if (mWifiAutoCloseDelegate.isUseful(getApplicationContext())) {
            mIsWifiCloseable = true;
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }

        startLocation();

        // With START_STICKY the system recreates a killed service and calls onStartCommand again,
        // which redoes the keep-alive, the delegate setup and startLocation.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Teardown runs in the reverse order of start: keep-alive off, then location stopped, and
        // the superclass goes last.
        unApplyNotiKeepMech();
        stopLocation();
        super.onDestroy();
    }

    void startLocation() {
    }

    void stopLocation() {
        // The client field may still be null, so stopping is skipped rather than dereferencing it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    //声明AMapLocationListener监听类
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // With the Wi-Fi delegate inactive, the delegate calls are skipped; the position
            // upload below still runs.
            if (mIsWifiCloseable && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mWifiAutoCloseDelegate.onLocateSuccess(getApplicationContext(),
                        PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()),
                        NetUtil.getInstance().isMobileAva(getApplicationContext()));
            } else if (mIsWifiCloseable) {
                // The failure path reports the error code and whether Wi-Fi is connected. The
                // success path reports mobile data availability instead.
                mWifiAutoCloseDelegate.onLocateFail(getApplicationContext(),
                        amapLocation.getErrorCode(),
                        PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()),
                        NetUtil.getInstance().isWifiCon(getApplicationContext()));
            }
            // Only error code 0 leads to an upload. This check is separate from the delegate
            // branch above and runs whether or not the delegate is active.
            if (amapLocation.getErrorCode() == 0) {
                Log.i("=====", "定位服务0==" + amapLocation.toString());
                if (amapLocation.getLongitude() != 0 && amapLocation.getLongitude() != 0) {
                    // All three must hold. For example, when logged out, when there is no system
                    // config, or when the enclosure oid is 0, the fix is not sent.
                    if (UserUtil.getInstance().isLogin() && UserUtil.getInstance().getSystemConfigBean() != null && UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getOid() > 0) {
                        try {
                            // Starts from the shared common request parameters, then adds the
                            // enclosure oid and the fix coordinates.
                            Map<String, Object> map = NetCommonParams.commonObjectParam();
                            map.put("oid", UserUtil.getInstance().getSystemConfigBean().getEnclosure_info().getOid());
                            map.put("lat", amapLocation.getLatitude());
                            map.put("lon", amapLocation.getLongitude());
                            // Every callback body is empty, so neither a successful nor a failed
                            // upload changes anything or reaches the user.
                            EmployeeApiRequest.enclosureaddinfo(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
                                @Override
                                public void onSuccess(String tag, Object o) {

                                }

                                @Override
                                public void onFail(String tag, NetwordException e) {

                                }

                                @Override
                                public void onBegin(String tag) {

                                }

                                @Override
                                public void onEnd(String tag) {

                                }
                            }));
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
    };
}
