/*
 * Holds a high-performance Wi-Fi lock while the screen is off and locating fails for lack of a
 * network. It drops the lock once locating succeeds with the screen on or with mobile data
 * available. The lock is created once in initOnServiceStarted, or on the first qualifying failure
 * if that has not run. The service reports every result through onLocateSuccess and onLocateFail,
 * passing the screen and network state it has read.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps Wi-Fi awake while the screen is off when locating fails for lack of a network: some
 * devices switch Wi-Fi off with the screen, and network location then stops working. The lock is
 * released again once a fix succeeds with the screen on or with mobile data at hand.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    /**
     * AMapLocation error code 4: the location request could not reach the network.
     */
    private static final int ERROR_CODE_FAILURE_CONNECTION = 4;

    private WifiManager.WifiLock mWifiLock;

    /**
     * Useful only on devices with Wi-Fi.
     */
    @Override
    public boolean isUseful(Context context) {
        return getWifiManager(context) != null;
    }

    @Override
    public void initOnServiceStarted(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (mWifiLock == null && wifiManager != null) {
            mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "LocationService");
            // The lock is not reference counted, so one release undoes any number of acquires; the
            // isHeld checks on both sides rely on this.
            mWifiLock.setReferenceCounted(false);
        }
    }

    @Override
    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable) {
        // With the screen on the system keeps Wi-Fi itself; with mobile data locating works
        // without it.
        if (isScreenOn || isMobileAvailable) {
            releaseLock();
        }
    }

    @Override
    public void onLocateFail(Context context, int errorCode, boolean isScreenOn, boolean isWifiConnected) {
        // All three conditions must hold. With the screen off, Wi-Fi not connected and code 4, the
        // lock is taken. Code 4 with the screen on, or any other code, leaves the lock as it is.
        if (!isScreenOn && !isWifiConnected && errorCode == ERROR_CODE_FAILURE_CONNECTION) {
            if (mWifiLock == null) {
                initOnServiceStarted(context);
            }
            if (mWifiLock != null && !mWifiLock.isHeld()) {
                mWifiLock.acquire();
            }
        }
    }

    private void releaseLock() {
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    private WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
