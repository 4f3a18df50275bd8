/*
 * Reports whether the screen is on through PowerManager.isInteractive, from one shared instance. A
 * device without a PowerManager service counts as screen on, so the Wi-Fi delegate never takes its
 * lock there and releases it on each success.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state for LocationService: the Wi-Fi delegate acts differently while the screen is off.
 */
public class PowerManagerUtil {

    private static final PowerManagerUtil INSTANCE = new PowerManagerUtil();

    private PowerManagerUtil() {
    }

    public static PowerManagerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True while the device is interactive (screen on). Without a PowerManager it counts as on.
     */
    public boolean isScreenOn(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager == null || manager.isInteractive();
    }
}
