/*
 * Singleton facade for network settings: it forwards host registrations to HostManager and keeps
 * one shared map of header parameters. The holder class creates the instance on the first
 * getInstance call, and JVM class initialization makes that creation thread-safe.
 */
package ee.cysalin.com.anetwork;

import android.support.annotation.NonNull;

import ee.cysalin.com.anetwork.host.HostManager;

import java.util.HashMap;
import java.util.Map;

public class ZNet {

    /**
     * @return ZNet
     */
    public static ZNet getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param name 创建Host
     * @param url  创建Url
     */
    public void addHost(@NonNull String name,@NonNull String url) {
        HostManager.getInstance().addHost(name, url);
    }

    /**
     * @return HEAD_PARAM
     */
    public Map<String, String> getHeadParam() {
        // Returns the live map, so changes made by the caller change the shared headers.
        return HEAD_PARAM;
    }

    /**
     * @param key   HEAD_PARAM key
     * @param value HEAD_PARAM value
     */
    public void setHeadParam(@NonNull String key,@NonNull String value) {
        // A key that already exists is overwritten.
        HEAD_PARAM.put(key, value);
    }

    /**
     * @param headParams HEAD_PARAM
     */
    public void setHeadParam(@NonNull Map<String, String> headParams) {
        HEAD_PARAM.putAll(headParams);
    }

    private ZNet() {

    }

    /**
     * 服务器参数
     */
    private static Map<String, String> HEAD_PARAM = new HashMap<>(6);


    private static class SingletonHolder {
        private static final ZNet INSTANCE = new ZNet();
    }
}
