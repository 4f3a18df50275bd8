/*
 * Hooks that a location service calls once on start and after each location fix, plus a check for
 * whether they apply at all.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.content.Context;

public interface IWifiAutoCloseDelegate {
    void initOnServiceStarted(Context context);

    void onLocateFail(Context context, int errorCode, boolean isScreenOn, boolean isWifiConnected);

    void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable);

    boolean isUseful(Context context);
}
