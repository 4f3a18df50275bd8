// Stand-in for the JCore SDK of JPush (a vendor server and native code; not runnable here): the
// switch for the SDK's data collection, kept locally.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
