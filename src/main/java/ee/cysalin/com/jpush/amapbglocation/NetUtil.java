/*
 * Answers two network questions for the background location code from ConnectivityManager: whether
 * the mobile network is available, and whether Wi-Fi is connected. Both go through getNetworkInfo,
 * which asks for the NetworkInfo of one connection type; when that info is null, both checks
 * answer false.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks for LocationService: whether mobile data can be used and whether Wi-Fi is
 * connected.
 */
public class NetUtil {

    private static final NetUtil INSTANCE = new NetUtil();

    private NetUtil() {
    }

    public static NetUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True when the mobile network exists and is available, connected or not.
     */
    public boolean isMobileAva(Context context) {
        NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isAvailable();
    }

    /**
     * True only while Wi-Fi is connected.
     */
    public boolean isWifiCon(Context context) {
        NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private NetworkInfo getNetworkInfo(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system may hand back no ConnectivityManager; returning null here makes both public
        // checks answer false instead of crashing.
        return manager == null ? null : manager.getNetworkInfo(type);
    }
}
