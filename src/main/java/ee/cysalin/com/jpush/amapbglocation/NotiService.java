/*
 * Runs a service in the foreground with one ongoing notification, so it keeps running in the
 * background. applyNotiKeepMech and unApplyNotiKeepMech switch the foreground state, and a flag
 * guards them so that repeated calls do nothing. buildNotification is static, so the same
 * notification can also be built outside the service. On Android 8 and later it first makes sure
 * the notification channel exists.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import ee.cysalin.com.R;

/**
 * Base service that can run in the foreground with a fixed "locating" notification, so the system
 * keeps it (and the location client it holds) alive in the background.
 */
public class NotiService extends Service {

    /**
     * One id for the foreground notification, whether shown by this service or by
     * Location_BackGroundUtils for the background location client.
     */
    public static final int NOTI_ID = 2001;
    private static final String CHANNEL_ID = "bg_location";

    /**
     * Mirrors the foreground state that this class set. Both toggle methods check it first, so
     * each one acts only on a real change.
     */
    private boolean isForeground = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound; returning null refuses any bind request.
        return null;
    }

    /**
     * 将服务设为前台服务. Calling it again while already in the foreground does nothing.
     */
    public void applyNotiKeepMech() {
        if (isForeground) {
            return;
        }
        startForeground(NOTI_ID, buildNotification(getApplicationContext()));
        isForeground = true;
    }

    /**
     * 取消前台服务, and remove its notification.
     */
    public void unApplyNotiKeepMech() {
        if (!isForeground) {
            return;
        }
        stopForeground(true);
        isForeground = false;
    }

    /**
     * The ongoing notification shown while locating in the background. A tap opens the app at its
     * launcher screen. From Android 8 it needs a channel, created here on first use.
     */
    public static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The lookup means the channel is created only once; later calls reuse the stored
            // channel with its first name and importance.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台定位", NotificationManager.IMPORTANCE_LOW));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台定位")
                .setOngoing(true);
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // notification is then built without a tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Android 12 and later require every PendingIntent to state its mutability;
            // FLAG_IMMUTABLE stops whoever fires the intent from changing it.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
