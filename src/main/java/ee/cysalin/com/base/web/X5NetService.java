/*
 * Initializes the Tencent X5 browser core off the main thread, since each intent handled by this
 * IntentService runs initX5Web. That method enters the foreground on API 26 and above, applies TBS
 * settings, and allows the core download without Wi-Fi. It then starts initX5Environment with a
 * callback that only logs, and pre-initializes the core if it is not yet initialized.
 */
package ee.cysalin.com.base.web;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.smtt.sdk.QbSdk;

import ee.cysalin.com.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class X5NetService extends IntentService {

    public static final String TAG = "X5NetService";

    public X5NetService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        initX5Web();
    }

    public void initX5Web() {

        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        // Foreground is entered first, before any SDK call is made.
        startForegroundCompat();
        // The settings map is applied before initX5Environment starts.
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
        
        preInitX5WebCore();
    }

    private void startForegroundCompat() {

        if (Build.VERSION.SDK_INT >= 26) {

            // API 26 and above need a notification channel for the foreground notification; the
            // package name serves as the channel id.
            String CHANNEL_ONE_ID = AppUtils.getAppPackageName();
            String CHANNEL_ONE_NAME = "Location";
            NotificationChannel notificationChannel = null;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
            Notification notification = builder.getNotification();
            // The notification is built with no content and posted under id 1.
            startForeground(1, notification);

        }
    }

    /**
     * Both callbacks only log; the success flag is never read.
     */
    private QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean success) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功
            LogUtil.i("浏览器服务加载完成");
        }

        @Override
        public void onCoreInitFinished() {
            LogUtil.i("浏览器服务加载结束");
        }
    };

    private void preInitX5WebCore() {
        // preInit runs only while the core is not yet initialized, so intents that arrive after it
        // has loaded skip this step.
        if (!QbSdk.isTbsCoreInited()) {
            LogUtil.e("预加载中...preinitX5WebCore");
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

}
