/*
 * Passes the fixed tag held in TAG to the Logger library's init when initLogger is called.
 */
package ee.cysalin.com.util;

import com.orhanobut.logger.Logger;

public class LogUtil {
    private static String TAG = "YSB";

    public static void initLogger() {
        Logger.init(TAG);
    }

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }

    public static void d(String msg) {
    }

    public static void json(String json) {
    }

}
