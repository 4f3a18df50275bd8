/*
 * Holds the logged-in user's state for the whole app in one lazily created instance. The UserInfo
 * and token are kept in memory and mirrored to SharedPreferences under "USER" as JSON and under
 * "token", and the token is also set as ZNet's authorization header. Location, system config and
 * bestid live only in memory. Both logout methods clear the stored values, reset the header, stop
 * background location and close the chat-room socket.
 */
package ee.cysalin.com.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.GsonUtils;

import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.ZNet;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;

public class UserUtil {
    /**
     * The holder class is initialised on the first getInstance call, so the instance is built once
     * and lazily, with JVM class initialisation preventing concurrent creation.
     */
    private static class SingletonHolder {
        private static final UserUtil INSTANCE = new UserUtil();
    }

    private UserInfo user;
    private String token = "";
    private AMapLocation currentLocation;
    private SystemConfigBean systemConfigBean;
    private int bestid = 0;

    public boolean isIs_first_load() {
        return is_first_load;
    }

    public void setIs_first_load(boolean is_first_load) {
        this.is_first_load = is_first_load;
    }

    private boolean is_first_load = true;
    private boolean is_init_jpunch = false;

    public boolean isIs_init_jpunch() {
        return is_init_jpunch;
    }

    public void setIs_init_jpunch(boolean is_init_jpunch) {
        this.is_init_jpunch = is_init_jpunch;
    }

    /**
     * Loads any saved user at construction, so getUserId and hasCertificationPerson see persisted
     * data before a login.
     */
    private UserUtil() {
        getUser();
    }

    public static UserUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setBestid(int bestid) {
        this.bestid = bestid;
    }

    public int getBestid() {
        return bestid;
    }

    public void setCurrentLocation(AMapLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setSystemConfigBean(SystemConfigBean systemConfigBean) {
        this.systemConfigBean = systemConfigBean;
    }

    public SystemConfigBean getSystemConfigBean() {
        return systemConfigBean;
    }

    /**
     * The current token is copied into the incoming user first, because setUser re-applies that
     * user's token and the saved JSON should carry it.
     */
    public void saveUserInfo(@NonNull UserInfoBean userInfoBean) {
        userInfoBean.getUserInfo().setToken(getToken());
        setUser(userInfoBean.getUserInfo());
    }

    public void setUser(@NonNull UserInfo user) {
        this.user = user;
        setToken(user.getToken());
        SharedPrederencesUtil.getInstance().saveStringValue("USER", GsonUtils.toJson(user));
    }

    /**
     * -1 stands for no user in memory.
     */
    public int getUserId() {
        return user != null ? user.getId() : -1;
    }

    public void loginRes(int errorCode) {
    }

    /**
     * Lazily fills user from the "USER" JSON. An empty value gives a blank UserInfo rather than
     * null, while a parse failure is swallowed and can leave user null.
     */
    public UserInfo getUser() {
        try {
            if (user == null) {
                String userjson = SharedPrederencesUtil.getInstance().getStringValue("USER");
                if (!TextUtils.isEmpty(userjson))
                    user = GsonUtils.fromJson(userjson, UserInfo.class);
                else{
                    user = new UserInfo();
                }
            }
        } catch (Exception e) {
        }
        return user;
    }

    /**
     * While the in-memory token is empty, every call rereads the "token" preference.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token))
            token = SharedPrederencesUtil.getInstance().getStringValue("token");
        return token;
    }

    /**
     * Empty tokens are ignored, so this never clears a token; only the logout methods do that.
     */
    public void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
            ZNet.getInstance().setHeadParam("authorization", "Bearer " + token);
            SharedPrederencesUtil.getInstance().saveStringValue("token", token);
        }
    }

    /**
     * Login is judged only by a non-empty token, not by the user object.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken()) ? true : false;
    }

    public void logout_loginRegister() {
        token = "";
        user = null;
        ZNet.getInstance().setHeadParam("authorization", "Bearer ");
        SharedPrederencesUtil.getInstance().saveStringValue("USER", "");
        SharedPrederencesUtil.getInstance().saveStringValue("ACCOUNT", "");
        SharedPrederencesUtil.getInstance().saveStringValue("INTEGRAL", "");
        SharedPrederencesUtil.getInstance().saveStringValue("token", "");
        BgLocationUtils.mBgLocationUtils.stopThisLocation();
        ChatRoomSocket.closeWebSocket();
        UserUtil.getInstance().setSystemConfigBean(null);
        UserUtil.getInstance().setBestid(0);
    }

    /**
     * Does the same clearing as logout_loginRegister. It also resets is_init_jpunch and, when
     * MainActivity exists, calls ActivityUtil.removeExceptByCurrentActivity with it.
     */
    public void logout() {
        token = "";
        user = null;
        is_init_jpunch = false;
        ZNet.getInstance().setHeadParam("authorization", "Bearer ");
        SharedPrederencesUtil.getInstance().saveStringValue("USER", "");
        SharedPrederencesUtil.getInstance().saveStringValue("ACCOUNT", "");
        SharedPrederencesUtil.getInstance().saveStringValue("INTEGRAL", "");
        SharedPrederencesUtil.getInstance().saveStringValue("token", "");
            if (ActivityUtil.doCheckActivityIsExist(MainActivity.class)) {
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            }
        BgLocationUtils.mBgLocationUtils.stopThisLocation();
        ChatRoomSocket.closeWebSocket();
        UserUtil.getInstance().setSystemConfigBean(null);
        UserUtil.getInstance().setBestid(0);

    }

    public boolean hasCertificationPerson() {
        if (user == null)
            return false;
        else {
            // A getHas_certification_p value of 1 counts as certified; any other value, or a null
            // user, gives false.
            return user.getHas_certification_p() == 1 ? true : false;
        }
    }
}
