/*
 * Reports the outcome of each page load in an X5 WebView to a Handler as WebNetType codes.
 * onPageStarted clears the recorded error state and, for an X5WebView, arms a delayed check that
 * sends TIMEOUT if progress is still below 100. onReceivedError and onReceivedSslError record
 * failures, and onPageFinished cancels the check and sends SUCCESS or CONNECTION_ERROR based on
 * that record. Each URL passed to shouldOverrideUrlLoading is also posted with what code 336 and
 * the URL as obj. finish() drops the Handler, after which nothing more is sent.
 */
package ee.cysalin.com.base.web;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    protected static final int HANDLER_X5_REDIRECTION_WHAT = 336;
    private static final int MAX_PROGESS = 100;

    private Handler mHandler;
    private Runnable mTimeoutTask;
    /**
     * Delay in milliseconds before the progress check runs, so 15 s.
     */
    private long timeout = 15000;
    /**
     * 999 means no SSL error has been recorded; onReceivedSslError stores 2 or 3 instead.
     */
    private int mSSLError = 999;
    /**
     * 0 means no load error; handleErrorCode stores the reported code here.
     */
    private int mError = 0;
    private boolean interceptAllUrl = false;

    public BaseWebViewClient(Handler handler) {
        this.mHandler = handler;
    }

    public void setInterceptAllUrl(boolean interceptAllUrl) {
        this.interceptAllUrl = interceptAllUrl;
    }

    public boolean isInterceptAllUrl() {
        return interceptAllUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(HANDLER_X5_REDIRECTION_WHAT, url);
            mHandler.sendMessage(Message.obtain(message));
        }

        // Returning true keeps the WebView from loading the URL itself: always when
        // interceptAllUrl is set, and otherwise for empty URLs and tel: links such as tel:123; any
        // other URL loads normally.
        return interceptAllUrl || TextUtils.isEmpty(url) || url.startsWith("tel:");
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);

        mSSLError = 999;
        mError = 0;
        if (webView instanceof X5WebView) {
            startTimer(webView);
        }
    }

    // Reports a timeout if the page has not fully loaded after the delay
    private void startTimer(WebView webView) {
        if (mHandler == null) return;
        mHandler.postDelayed(mTimeoutTask = new Runnable() {
            @Override
            public void run() {
                // Progress still below 100 when the delay expires counts as a timeout, e.g. a
                // progress of 80 after 15 s.
                if (((X5WebView) webView).getProgress() < MAX_PROGESS) {
                    if (mHandler != null) mHandler.sendEmptyMessage(WebNetType.TIMEOUT);

                }
            }
        }, timeout);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);

        // A load that already reported an error also gets CONNECTION_ERROR here, in addition to
        // whatever handleErrorCode sent earlier.
        if (mError == 0 && mSSLError == 999) {
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeoutTask);
                mHandler.sendEmptyMessage(WebNetType.SUCCESS);
            }
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeoutTask);
                mHandler.sendEmptyMessage(WebNetType.CONNECTION_ERROR);
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        handleErrorCode(webView, errorCode);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Both branches cancel, so the page does not load past an SSL error; the stored code only
        // steers onPageFinished to CONNECTION_ERROR.
        if (sslError.getPrimaryError() == 3) {
            mSSLError = 3;
            sslErrorHandler.cancel();
        } else {
            mSSLError = 2;
            sslErrorHandler.cancel();
        }
    }

    /**
     * Codes -1 to -15 except -8 become CONNECTION_ERROR when the device is online and NET_ERROR
     * when it is offline, so -2 with no network gives NET_ERROR; -8 gives TIMEOUT, and any other
     * code gives CONNECTION_ERROR.
     */
    private void handleErrorCode(WebView webView, int errorCode) {
        mError = errorCode;
        switch (errorCode) {
            case -15:
            case -14://文件未找到
            case -13:
            case -12:
            case -11://安全错误
            case -10://不支持的URI模式
            case -9:
            case -7:
            case -6://无法连接到目标主机
            case -5:
            case -4:
            case -3:
            case -2://未找到该服务器。
            case -1:
                if (NetworkUtils.isConnected()) {
                    if (mHandler != null) mHandler.sendEmptyMessage(WebNetType.CONNECTION_ERROR);
                } else {
                    if (mHandler != null) mHandler.sendEmptyMessage(WebNetType.NET_ERROR);
                }
                break;
            case -8://连接超时
                if (mHandler != null) mHandler.sendEmptyMessage(WebNetType.TIMEOUT);
                break;
            default:
                if (mHandler != null) mHandler.sendEmptyMessage(WebNetType.CONNECTION_ERROR);
                break;
        }

    }

    /**
     * Call this when the page is torn down: it removes the pending timeout check and nulls the
     * Handler, so later callbacks post nothing.
     */
    public void finish() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutTask);
            mHandler = null;
        }
        if (mTimeoutTask != null) mTimeoutTask = null;
    }
}
