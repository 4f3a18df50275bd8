/*
 * Reports whether traffic may go through a VPN or a proxy by running three independent checks.
 * Each check returns false instead of throwing when its lookup fails. getNetworkStatus runs them
 * in turn and packs the results into a NetworkStatus value, and each check can also be called on
 * its own. VPN detection first asks ConnectivityManager about the active network, then falls back
 * to scanning network interface names.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class NetworkStatusDetector {
    private Context context;

    public NetworkStatusDetector(Context context) {
        // 使用 ApplicationContext
        this.context = context.getApplicationContext();
    }

    /**
     * 获取网络状态信息
     * @return 包含网络状态信息的对象
     */
    public NetworkStatus getNetworkStatus() {
        NetworkStatus status = new NetworkStatus();
        status.vpnConnected = isVpnConnected();
        status.globalProxyEnabled = isGlobalProxyEnabled();
        status.proxyUsed = isProxyUsed();
        return status;
    }

    /**
     * 检测是否开启了 VPN
     * @return 如果 VPN 已连接，返回 true；否则返回 false
     */
    public boolean isVpnConnected() {
        // getActiveNetwork needs API 23, so older devices go straight to the interface scan. On
        // newer devices the scan also runs when there is no active network, its capabilities can't
        // be read, or it lacks VPN transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager
                            .getNetworkCapabilities(activeNetwork);
                    if (capabilities != null &&
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
            }
        }

        // 通过网络接口名称检测 VPN
        return isVpnActiveByNetworkInterface();
    }

    /**
     * 检测是否设置了全局代理
     * 注意：仅检测通过系统设置（Settings.Global）配置的全局代理。
     * @return 如果设置了全局代理返回 true，否则返回 false
     */
    public boolean isGlobalProxyEnabled() {
        try {
            String globalProxyHost =
                    Settings.Global.getString(context.getContentResolver(), "http_proxy");
            // An empty value counts as no proxy, the same as a missing setting.
            return (globalProxyHost != null && !globalProxyHost.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测是否有系统代理被使用（例如通过 ProxySelector 获取）
     * @return 如果有代理生效返回 true, 否则返回 false
     */
    public boolean isProxyUsed() {
        // Sets java.net.useSystemProxies before asking the default ProxySelector, and the property
        // stays set for the rest of the process. The URI only names the address to select proxies
        // for; no connection is opened. Any non-DIRECT entry, HTTP or SOCKS, counts as a proxy.
        try {
            // 允许使用系统代理
            System.setProperty("java.net.useSystemProxies", "true");
            // 使用一个示例 URI 进行代理选择
            List<Proxy> proxies = ProxySelector.getDefault()
                    .select(new URI("http://www.google.com"));
            for (Proxy proxy : proxies) {
                if (proxy.type() != Proxy.Type.DIRECT) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 备用 VPN 检测方法：通过网络接口名称判断 VPN 是否激活
     * 常见的 VPN 接口名称包括: tun, ppp, tap
     * @return 如果检测到 VPN 接口正在运行返回 true, 否则返回 false
     */
    private boolean isVpnActiveByNetworkInterface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp()) {
                    String name = networkInterface.getName();
                    // Prefix match, so names such as tun0 or ppp1 count. Interfaces that are down
                    // were skipped above.
                    if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("tap")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 数据模型：封装网络状态信息
     */
    public static class NetworkStatus {
        /**
         * Filled by getNetworkStatus; toString prints all three flags.
         */
        public boolean vpnConnected;
        public boolean globalProxyEnabled;
        public boolean proxyUsed;

        @Override
        public String toString() {
            return "NetworkStatus{" +
                    "vpnConnected=" + vpnConnected +
                    ", globalProxyEnabled=" + globalProxyEnabled +
                    ", proxyUsed=" + proxyUsed +
                    '}';
        }
    }
}
