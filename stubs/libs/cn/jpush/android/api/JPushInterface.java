// Stand-in for the JPush push SDK (a vendor server and native JCore; not runnable here): init,
// debug mode, alias and badge calls only keep their values locally; nothing is registered and no
// push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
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
