/*
 * Wraps XXPermissions so that each screen asks for a fixed set of permissions by feature. Every
 * feature method funnels into requestPermission, which hands the arrays straight to
 * XXPermissions.with(activity).permission(...).request(callback). Results come back later through
 * the caller's OnPermissionCallback, not as a return value. The last two helpers deal with a
 * refusal: one opens the app's system settings page and the other shows a toast string.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

/**
 * Runtime permission requests through XXPermissions, by what the feature needs. The callback gets
 * onGranted(granted, all) and, when something is refused, onDenied(denied, never).
 */
public class PermissionUtil {

    /**
     * Asks for every permission in the given groups at once, e.g. (activity, callback, new
     * String[]{Permission.CAMERA}, Permission.Group.STORAGE, Permission.Group.LOCATION).
     */
    public static void requestPermission(Activity activity, OnPermissionCallback callback, String[]... permissions) {
        // All groups go into a single request with one callback, so the callback reports on the
        // whole set, not on each group separately.
        XXPermissions.with(activity).permission(permissions).request(callback);
    }

    public static void requestLocationPermission(Activity activity, OnPermissionCallback callback) {
        requestPermission(activity, callback, Permission.Group.LOCATION);
    }

    /**
     * The camera, and storage for the photo file it writes.
     */
    public static void requestCameraPermission(Activity activity, OnPermissionCallback callback) {
        // CAMERA is a single string, so it is wrapped in an array to fit the String[] varargs
        // beside the group arrays.
        requestPermission(activity, callback, new String[]{Permission.CAMERA}, Permission.Group.STORAGE);
    }

    /**
     * The camera with storage for the photo, and location: a photo taken where the user is, as
     * for clocking in.
     */
    public static void requestCameraLocationPermission(Activity activity, OnPermissionCallback callback) {
        // Same as requestCameraPermission with the location group added to the same single
        // request.
        requestPermission(activity, callback, new String[]{Permission.CAMERA}, Permission.Group.STORAGE, Permission.Group.LOCATION);
    }

    public static void requestStoragePermission(Activity activity, OnPermissionCallback callback) {
        requestPermission(activity, callback, Permission.Group.STORAGE);
    }

    /**
     * What the app asks for at start: location and storage.
     */
    public static void requestSplashPerission(Activity activity, OnPermissionCallback callback) {
        // Both groups share one request, so a single callback reports the start-up outcome.
        requestPermission(activity, callback, Permission.Group.LOCATION, Permission.Group.STORAGE);
    }

    /**
     * Opens the app's page in the system settings, where a permission refused for good can still
     * be granted.
     */
    public static void goPermissionActivity(Context context) {
        XXPermissions.startPermissionActivity(context);
    }

    /**
     * resId must be a string resource, because ToastUtil.show receives it unchanged; any follow-up
     * such as goPermissionActivity is up to the caller.
     */
    public static void showPermissionFailMsg(@StringRes int resId) {
        ToastUtil.show(resId);
    }
}
