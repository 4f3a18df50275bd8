/*
 * Switches the location client shared through BgLocationUtils between normal and background mode
 * as the app leaves and re-enters the foreground. The isBackground flag keeps repeated calls
 * harmless: onStop acts only on the first stop after which the app's process is no longer
 * foreground, and onResume only undoes a switch that onStop actually made. Both calls reach the
 * client through the static BgLocationUtils.mBgLocationUtils, which they dereference, so it must
 * exist before either is called.
 */
package ee.cysalin.com.util.amap;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;

import ee.cysalin.com.jpush.amapbglocation.NotiService;

import java.util.List;

/**
 * Keeps the enclosure location of BgLocationUtils running while the app is in the background.
 * BaseActivity calls onStop for every screen that stops and onResume for every screen that comes
 * back; only the move of the whole app to the background switches the client to background
 * location (with the ongoing notification), and the return to the foreground switches it back.
 */
public class Location_BackGroundUtils {

    /**
     * True only between a successful enableBackgroundLocation and the next onResume.
     */
    private boolean isBackground = false;

    /**
     * 回到前台: background location is turned off again, with its notification.
     */
    public void onResume() {
        if (!isBackground) {
            return;
        }
        // Cleared even when the client is gone, so the next onStop can switch again.
        isBackground = false;
        AMapLocationClient client = BgLocationUtils.mBgLocationUtils.getLocationClient();
        if (client != null) {
            client.disableBackgroundLocation(true);
        }
    }

    /**
     * 进入后台: only when no screen of the app is in the foreground any more and the enclosure
     * location is running.
     */
    public void onStop(Activity activity) {
        // Checked after each stop, so moving between screens of the app, while one of them is
        // still foreground, does not count as going to the background.
        if (isBackground || isAppForeground(activity)) {
            return;
        }
        AMapLocationClient client = BgLocationUtils.mBgLocationUtils.getLocationClient();
        // If locating has not started, nothing is switched and the flag stays false, so a later
        // stop tries again.
        if (client != null && client.isStarted()) {
            // The notification is built from the application context and shown under NotiService's
            // fixed id.
            client.enableBackgroundLocation(NotiService.NOTI_ID, NotiService.buildNotification(activity.getApplicationContext()));
            isBackground = true;
        }
    }

    private boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing manager or process list counts as not foreground, which lets onStop switch to
        // background.
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named after the package is looked at, and with no such process the
            // answer is not foreground.
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; a visible or lower importance is treated as
                // background.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
