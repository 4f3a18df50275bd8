/*
 * Starts an Alipay account authorization with the SDK's OpenAuthTask and hands back the resulting
 * auth code. Each openAuthScheme overload builds an auth URL from the configured app id and a
 * fresh state from newState, runs the task, and reads the result in a callback. The first overload
 * delivers the code, or null, to an IResultCallBack on the UI thread. The second posts the code on
 * the event bus under EVENT_KEY_ALIPAY.
 */
package ee.cysalin.com.util.PayUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.OpenAuthTask;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AlipayAutoUtils {
    IResultCallBack mIResultCallBack;

    public AlipayAutoUtils() {
    }

    /**
     * Receives the auth code string when the SDK reports code 9000, and null for any other code.
     */
    public interface IResultCallBack {
        void resultCallBack(Object data);
    }

    public void openAuthScheme(Activity activity, @Nullable final IResultCallBack iResultCallBack, String scope, String userId) {
        final Map<String, String> map = new HashMap<String, String>();
        String state = newState();//生成随机state参数
        String url;
        // Only when both scope and userId are empty does the URL fall back to scope auth_user; if
        // either one is set, both go into the query as given.
        if (TextUtils.isEmpty(scope) && TextUtils.isEmpty(userId)){
            url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + MainApplication.getInstance().getPayConfig().getAli_appid() + "&" +
                    "scope=auth_user&state=" + state;
        }else {
            url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + MainApplication.getInstance().getPayConfig().getAli_appid() + "&" +
                    "scope=" + scope + "&cert_verify_id=" + userId + "&state=" + state;
        }
        map.put("url", url);
        final WeakReference<Activity> ctxRef = new WeakReference<>(activity);
        OpenAuthTask task = new OpenAuthTask(ctxRef.get());
        task.execute("alipaysdk", OpenAuthTask.BizType.AccountAuth, map, new OpenAuthTask.Callback() {
            public void onResult(final int i, final String s, final Bundle bundle) {
                Activity activity = ctxRef.get();
                // The Activity is held only weakly, so a result that arrives after it has been
                // collected is dropped without touching the UI or the callback.
                if (activity == null) {
                    // 如果Activity已经结束，则不去触发UI更新
                    return;
                }
                //支付宝返回此次授权操作的详细结果
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.i("======数据：" + bundleToString(bundle));
                        // This runs on the UI thread; with no callback the result is only logged.
                        if (iResultCallBack == null) {
                            return;
                        }
                        // Only result code 9000 passes the bundle's auth_code entry on; every
                        // other code calls back with null.
                        if (i == 9000) {
                            iResultCallBack.resultCallBack(bundle.getString("auth_code"));
                        } else {
                            iResultCallBack.resultCallBack(null);
                        }
                    }
                } );

            }
        }, true);
    }

    /**
     * Authorization-only variant that always asks for scope auth_user and reports through the
     * event bus instead of a callback.
     */
    public void openAuthScheme(Activity activity) {
        final Map<String, String> map = new HashMap<String, String>();
        String state = newState();//生成随机state参数
        String url;
        //仅授权
        url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + MainApplication.getInstance().getPayConfig().getAli_appid() + "&" +
                "scope=auth_user&state=" + state;
        map.put("url", url);
        final WeakReference<Activity> ctxRef = new WeakReference<Activity>(activity);
        OpenAuthTask task = new OpenAuthTask(ctxRef.get());
        task.execute("alipaysdk", OpenAuthTask.BizType.AccountAuth, map, new OpenAuthTask.Callback() {
            public void onResult(final int i, final String s, final Bundle bundle) {
                Context context = ctxRef.get();
                if (context == null) {
                    // 如果Activity已经结束，则不再处理结果
                    return;
                }
                //支付宝返回此次授权操作的详细结果
                LogUtil.i("======数据：" + bundleToString(bundle));
                // No event is posted for codes other than 9000, and this runs on the SDK's
                // callback thread, not the UI thread.
                if(i == 9000){
                    EventBusManager.post("EVENT_KEY_ALIPAY", bundle.getString("auth_code"));
                }
            }
        }, true);
    }

    /**
     * Encodes 16 SecureRandom bytes as URL-safe Base64 without padding or line breaks, which gives
     * 22 characters that fit in the query unescaped.
     */
    private static String newState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Writes one key=>value line per key for the log, or the text null for a null bundle.
     */
    private static String bundleToString(Bundle b) {
        if (b == null)
            return "null";
        StringBuilder sb = new StringBuilder();
        for (String key : b.keySet()) {
            sb.append(key).append("=>").append(b.get(key)).append("\n");
        }
        return sb.toString();
    }
}
