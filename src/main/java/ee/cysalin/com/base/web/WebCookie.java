/*
 * Points the platform CookieManager at the URL's scheme-and-host part, removes session cookies,
 * and returns true only if a cookie remains for that part.
 */
package ee.cysalin.com.base.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public final class WebCookie {

    public static boolean setXHGBCookie(Context context, String url) {

        String domainUrl = "/";
        if (url.length() > 9 && url.indexOf("/", 9) > 9) {
            domainUrl = url.substring(0, url.indexOf("/", 9));
        }

        if (Build.VERSION.SDK_INT < 21)
            CookieSyncManager.createInstance(context);
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        mCookieManager.removeSessionCookie();
        String cookie = mCookieManager.getCookie(domainUrl);
        return !TextUtils.isEmpty(cookie);
    }
}
