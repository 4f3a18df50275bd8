/*
 * Application singleton holding app-wide state: the config and user beans, the last location with
 * its reverse-geocoded address, and the current activity. onCreate stores the instance, then init
 * registers lifecycle callbacks, network hosts, logging and routing, and keeps push data
 * collection off. appinit turns push, map privacy, crash reporting and updates on, but onCreate
 * calls it only when consent is already stored. setLocation saves the point and starts an async
 * reverse geocode, whose callback fills address. The lifecycle callbacks track the current
 * activity and a started count, and isBackground reads that count.
 */
package ee.cysalin.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tencent.bugly.crashreport.CrashReport;

import ee.cysalin.com.anetwork.ZNet;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.AuthActionBean;
import ee.cysalin.com.bean.AuthInfo;
import ee.cysalin.com.bean.PointBean;
import ee.cysalin.com.bean.SignBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import update.UpdateAppUtils;

public class MainApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set in onCreate, so getInstance returns null if called before the application is created.
     */
    private static MainApplication INSTANCE;
    /**
     * Number of started activities not yet stopped: onActivityStarted adds one, and
     * onActivityStopped removes one but never goes below zero.
     */
    private int count = 0;

    //定位
    private double lat = 0.0;
    /**
     * A latitude of exactly 0.0 means "not loaded yet", and getLocation uses it to decide whether
     * to read preferences.
     */
    private double lon = 0.0;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    private AppConfigBean config; //app配置
    private UserInfo userInfo;
    private AppPayConfig payConfig;
    private AuthInfo authInfo;
    private AuthActionBean authActionBean;
    private AdvertBean advertBean;
    private SignBean signBean;
    private String signing_url = "";
    private boolean is_first_show_qianshu = true;

    public AppPayConfig getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(AppPayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public boolean isIs_first_show_qianshu() {
        return is_first_show_qianshu;
    }

    public void setIs_first_show_qianshu(boolean is_first_show_qianshu) {
        this.is_first_show_qianshu = is_first_show_qianshu;
    }

    /**
     * The lazy getters here and below create an empty bean on first read, so callers never get
     * null. A setter given null only clears the field, and the next get replaces it with a fresh
     * empty bean.
     */
    public SignBean getSignBean() {
        if (signBean == null){
            signBean = new SignBean();
        }
        return signBean;
    }

    public void setSignBean(SignBean signBean) {
        this.signBean = signBean;
    }

    public String getSigning_url() {
        return signing_url;
    }

    public void setSigning_url(String signing_url) {
        this.signing_url = signing_url;
    }

    public AuthActionBean getAuthActionBean() {
        if (authActionBean == null){
            authActionBean = new AuthActionBean();
        }
        return authActionBean;
    }

    public void setAuthActionBean(AuthActionBean authActionBean) {
        this.authActionBean = authActionBean;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public AdvertBean getAdvertBean() {
        if (advertBean == null){
            advertBean = new AdvertBean();
        }
        return advertBean;
    }

    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }

    /**
     * Reads preferences only while lat is 0.0. After a restart the stored PointBean JSON is parsed
     * once into lat and lon, and later calls return the cached pair. If nothing was stored, it
     * returns {0.0, 0.0}.
     */
    public double[] getLocation() {
        if (lat == 0.0) {
            String string = SharePreferenceUtil.getString(INSTANCE, Constants.LOCATION_POINT, "");
            if (!string.equals("")) {
                PointBean pointBean = JSON.parseObject(string, PointBean.class);
                lat = pointBean.getLatitude();
                lon = pointBean.getLongitude();
            }
        }
        return new double[]{lat, lon};
    }

    /**
     * The fields change right away and the point is saved for getLocation after a restart. The
     * address is not updated when this returns; it changes only when onRegeocodeSearched later
     * succeeds.
     */
    public void setLocation(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        getPCA(lat,lon);
        SharePreferenceUtil.saveString(INSTANCE, Constants.LOCATION_POINT, JSON.toJSONString(new PointBean(lat, lon)));
    }

    //    逆地理编码地址
    private RegeocodeAddress address;

    /**
     * Null until the first successful reverse geocode. A failed lookup keeps the previous address.
     */
    public RegeocodeAddress getAddress() {
        return address;
    }

    public static MainApplication getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        if (config == null) {
            config = new AppConfigBean();
        }
        return config;
    }

    public void setConfig(AppConfigBean config) {
        this.config = config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before init and appinit, because both pass INSTANCE to the libraries they set
        // up.
        INSTANCE = MainApplication.this;
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AutoSize.initCompatMultiProcess(INSTANCE);
        init();
        //是否同意隐私政策，如果同意，极光初始化
        if (! (TextUtils.isEmpty(SharedPrederencesUtil.getInstance().getStringValue(Constants.SharedKey.ISSHOWSAFEDIALOG)))){
            // With no consent value stored, the SDKs stay off until other code calls appinit.
            appinit();
        }
    }

    /**
     * Runs on every start, whether or not consent was given.
     */
    private void init(){
        registerActivityLifecycleCallbacks(this);
        ZNet.getInstance().addHost("HOST_COMMON",BuildConfig.SERVER_COMMON_URL);
        ZNet.getInstance().addHost("HOST_EMPLOYEE",BuildConfig.SERVER_URL);
        ZNet.getInstance().addHost("HOST_SERVICE",BuildConfig.SERVER_API);
        LogUtil.initLogger();
        ResourceUtil.init(INSTANCE);
        ARouter.init(INSTANCE);
        // Push data collection stays off here, and appinit switches it on after consent.
        JCollectionAuth.setAuth(INSTANCE, false);
    }

    /**
     * Public so it can be called once the user accepts the privacy policy. It grants collection
     * before JPushInterface.init so the push SDK starts with collection already allowed.
     */
    public void appinit(){
        //全面获取极光权限
        JCollectionAuth.setAuth(INSTANCE, true);
        //推送配置
        if (BuildConfig.DEBUG)
            JPushInterface.setDebugMode(true);
        else
            JPushInterface.setDebugMode(false);
        JPushInterface.init(INSTANCE);
        //高德地图隐私权限
        MapsInitializer.updatePrivacyShow(INSTANCE, true, true);
        // Both map privacy calls run before any GeocodeSearch that setLocation may create
        // afterwards.
        MapsInitializer.updatePrivacyAgree(INSTANCE, true);
        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化更新
        UpdateAppUtils.init(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The current activity is replaced on create, start, resume and save-state, but never
        // cleared on destroy, so getCurrentContext also checks isFinishing.
        mCurrentActivity = activity;
    }


    @Override
    public void onActivityStarted(Activity activity) {
        this.mCurrentActivity = activity;
        // Example: A starts (1), B starts (2), A stops (1), so the app is still in the foreground;
        // B stops (0), so isBackground becomes true.
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps count from going negative if a stop arrives without a counted start.
        if (count > 0) {
            count--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        this.mCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private Activity mCurrentActivity;

    /**
     * Returns the tracked activity while it exists and is not finishing; otherwise it falls back
     * to the application context.
     */
    public Context getCurrentContext() {
        if (mCurrentActivity != null && !mCurrentActivity.isFinishing()) {
            return mCurrentActivity;
        } else {
            return this;
        }
    }

    public boolean isBackground() {
        return count <= 0;
    }

    /**
     * 使用地理编码获取逆地理编码
     */
    private void getPCA(double lat, double lon) {
        // Asks for addresses within 200 around the point, using AMAP coordinates. The result
        // arrives in onRegeocodeSearched; if setup throws AMapException, the trace is printed and
        // address keeps its old value.
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }catch (AMapException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only the success code with a non-null result overwrites address, so failures leave the
        // last good address in place.
        if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null) {
            address = regeocodeResult.getRegeocodeAddress();
        }
    }

    /**
     * Forward geocoding is never requested here, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
