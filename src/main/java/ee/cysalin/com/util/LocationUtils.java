/*
 * Answers location questions for callers that have no Context of their own by going through
 * MainApplication.getInstance(). The two provider checks share getLocationManager, which may give
 * null, and both report false instead of throwing when the service is missing. The permission
 * check and the settings shortcut use the same application object directly. Nothing is cached, so
 * each call reads the current state of the providers and the grants.
 */
package ee.cysalin.com.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import ee.cysalin.com.MainApplication;

/**
 * Device location checks made with the application context: whether GPS or any location provider
 * is on, whether the location permissions are held, and a shortcut to the system location
 * settings.
 */
public class LocationUtils {

    /**
     * Private, so the class is only used through its static methods.
     */
    private LocationUtils() {
    }

    /**
     * 判断GPS是否开启
     */
    public static boolean isGpsEnabled() {
        LocationManager manager = getLocationManager();
        // A null manager counts as GPS off, and isProviderEnabled runs only when the service was
        // found.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断定位是否可用: GPS or the network provider is on.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = getLocationManager();
        // Short-circuits: the network provider is asked only when GPS is off, so either one being
        // on gives true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 打开系统GPS设置. Started from the application context, so it needs a new task.
     */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Without this flag, starting an activity from a non-Activity context is refused by the
        // platform with an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getInstance().startActivity(intent);
    }

    /**
     * True when both location permissions (fine and coarse) are already granted, so locating can
     * start without asking.
     */
    public static boolean checkLocationPermission() {
        Context context = MainApplication.getInstance();
        // Both grants are required, so holding only the coarse permission gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static LocationManager getLocationManager() {
        // Null when the service is unavailable, which both provider checks guard against.
        return (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }
}
