/*
 * Small static helpers: date text to milliseconds and back with SimpleDateFormat, a mainland
 * mobile number check, and a WeChat check using the app id from the pay config.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ee.cysalin.com.MainApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * Milliseconds of the date text read with pattern, e.g. ("2020-01-02 08:30", "yyyy-MM-dd
     * HH:mm"); 0 when the text is empty or does not fit the pattern.
     */
    public static long getSDFDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // A new formatter on each call, because SimpleDateFormat keeps parse state and cannot
            // be shared between threads. The default locale and time zone decide the result, so
            // the same text gives other milliseconds on a device set to another zone.
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The time in milliseconds written with pattern, e.g. (millis, "HH:mm:ss").
     */
    public static String getPointTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean checkMobilePhone(String phone) {
        // matches tests the whole string, so 13800000000 passes, while 12800000000 fails on the
        // second digit and any spaces or a country prefix fail too.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Whether WeChat is installed and supports the open API, checked with the app id of the pay
     * config. Callers tell the user when it is not.
     */
    public static boolean isWXAppInstalledAndSupported(Activity activity) {
        // Reads the app id from MainApplication's pay config, which must be loaded before this is
        // called.
        String appId = MainApplication.getInstance().getPayConfig().getWechat_appid();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        // A support level above 0 means the installed WeChat reports the open API as available.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
    }
}
