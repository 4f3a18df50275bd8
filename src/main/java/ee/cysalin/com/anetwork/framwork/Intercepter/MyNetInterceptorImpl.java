/*
 * Adds client headers to each request passing through it: channel, role, app version, device brand
 * and manufacturer, model, and, when a token is stored, a bearer authorization plus the raw token.
 * Values are gathered in a map, then set onto a copy of the request's headers, and the rebuilt
 * request goes down the chain.
 */
package ee.cysalin.com.anetwork.framwork.Intercepter;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;

import ee.cysalin.com.util.UserUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 默认传入参数,或者token等的拦截器
 */
public class MyNetInterceptorImpl implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = request.headers().newBuilder();
        String role = "2";
        Map<String, String> tag = new HashMap<>();
        tag.put("channel", "android");
        tag.put("role", role);
        tag.put("version", AppUtils.getAppVersionName());
        // Brand and manufacturer are URL-encoded in UTF-8 because OkHttp rejects header values
        // with non-ASCII characters.
        tag.put("deviceModel", URLEncoder.encode(Build.BRAND + "_" + Build.MANUFACTURER, "UTF-8"));
        tag.put("source", URLEncoder.encode(Build.BRAND + "_" + Build.MANUFACTURER, "UTF-8"));
        tag.put("systemVersion", Build.MODEL);
        String mToken = UserUtil.getInstance().getToken();
        // A stored literal "null" is treated like an empty token, so neither token header is sent.
        if (!TextUtils.isEmpty(mToken) && !"null".equals(mToken)) {
            tag.put("authorization", "Bearer " + mToken);
            tag.put("token", mToken);
        }
        // Update, nearby, code, login and register paths are excluded from this length check.
        if (!request.url().toString().contains("v1/update") &&
                !request.url().toString().contains("v1/index/nearby") &&
                !request.url().toString().contains("v1/user/code") &&
                !request.url().toString().contains("v1/user/login") &&
                !request.url().toString().contains("v1/user/register")) {
            // With the "Bearer " prefix of 7 characters, a token "ab" gives 9 characters and
            // matches.
            if (tag.containsKey("authorization") && tag.get("authorization").length() < 10) {
                StringBuilder messaSb = new StringBuilder();
                messaSb.append("authorization不该出现token为空的情况。");
                messaSb.append("头部信息：" + JSON.toJSONString(tag) + "  ");
                messaSb.append("请求的地址：" + request.url() + "  ");
                messaSb.append("本地token：" + UserUtil.getInstance().getToken());
                new Throwable(messaSb.toString());
            }
        }
        // set replaces any existing header of the same name, so these values override
        // caller-supplied ones.
        for (String head : tag.keySet()) {
            builder.set(head, tag.get(head));
        }
        builder.set("Connection", "close");//不复用连接
        Headers mHeaders = builder.build();
        request = request.newBuilder().headers(mHeaders).build();
        return chain.proceed(request);
    }
}
