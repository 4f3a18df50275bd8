/*
 * Stand-in for BGAPhotoPicker 1.2.x (not served): cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil.
 * show(resId) toasts a string of the app's resources; the caller passes no Context, so the
 * running Application is used (ActivityThread.currentApplication(), as on a device).
 */
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.widget.Toast;

public final class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    public static void show(int resId) {
        Application app = currentApplication();
        if (app != null) {
            Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
