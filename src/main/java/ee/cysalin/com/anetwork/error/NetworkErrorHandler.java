/*
 * Converts any Throwable to a NetwordException by testing its type in a fixed order: an existing
 * NetwordException first, then HTTP errors, then parse errors, then IO errors, then anything else.
 * Each kind gets its own code. The class is stateless, and getException is its only entry point.
 */
package ee.cysalin.com.anetwork.error;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ee.cysalin.com.bean.NetwordResult;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns any error of a request stream into a NetwordException. Connection errors keep the raw
 * text of the IO error, because the callbacks recognise them by that text.
 */
public class NetworkErrorHandler {

    /**
     * Local codes for failures that have no HTTP status. All are above 599, so they never clash
     * with an HTTP code kept from an HttpException.
     */
    private static final int ERROR_UNKNOWN = 1000;//未知错误
    private static final int ERROR_PARSE = 1001;//解析错误
    private static final int ERROR_NETWORK = 1002;//网络错误

    private NetworkErrorHandler() {
    }

    public static NetwordException getException(Throwable e) {
        // Returned unchanged, so an error converted earlier keeps its code and message when it
        // passes through again.
        if (e instanceof NetwordException) {
            return (NetwordException) e;
        }
        if (e instanceof HttpException) {
            // The HTTP code is kept (401 logs the user out); the message is the server's own
            // when the error body is the usual envelope.
            HttpException httpException = (HttpException) e;
            String message = httpException.message();
            try {
                // The error body can be read only once. Any failure while reading or parsing it
                // leaves the HTTP reason phrase as the message.
                ResponseBody body = httpException.response().errorBody();
                if (body != null) {
                    NetwordResult result = new Gson().fromJson(body.string(), NetwordResult.class);
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        message = result.getMessage();
                    }
                }
            } catch (Exception ignored) {
            }
            // If the reason phrase is empty and the envelope gives no message, the fixed
            // network-error text is used.
            return new NetwordException(e, httpException.code(), TextUtils.isEmpty(message) ? "网络错误" : message);
        }
        // Checked before IOException: Gson's MalformedJsonException is an IOException too.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException
                || e instanceof com.google.gson.stream.MalformedJsonException) {
            return new NetwordException(e, ERROR_PARSE, "数据解析错误");
        }
        if (e instanceof IOException) {
            // An IOException with no message is named by its class instead, so a bare
            // SocketTimeoutException gives "SocketTimeoutException".
            return new NetwordException(e, ERROR_NETWORK, TextUtils.isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage());
        }
        return new NetwordException(e, ERROR_UNKNOWN, TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage());
    }
}
