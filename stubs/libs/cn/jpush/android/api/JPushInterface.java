// Stand-in for the JPush push SDK (a vendor server and native JCore; not runnable here): init,
// debug mode, alias and badge calls only keep their values locally; nothing is registered. The
// constants name the broadcast that JPushMessageReceiver takes from the push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The push service's broadcast to the app's JPushMessageReceiver; EXTRA_EVENT names what happened. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    /** The event of a notification the user opened, with its EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT and EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static int badgeNumber;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Keeps the alias (an empty one clears it); sequence only matches answers in the SDK. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias == null || newAlias.isEmpty() ? null : newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
