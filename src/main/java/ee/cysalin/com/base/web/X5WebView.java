/*
 * A Tencent X5 WebView that configures its settings, adds a thin progress bar as a child view, and
 * installs a view client, a chrome client and a download listener in the constructor. The view
 * client and chrome client get the same main-looper Handler; the chrome client posts page titles
 * to it, and the handler forwards titles, connection codes and URL-override messages to whichever
 * WebCallback is registered. The chrome client also drives the progress bar and swaps the page for
 * a full-screen custom view. destroy() releases the callback, clients and handler and clears
 * cookies before calling super.destroy().
 */
package ee.cysalin.com.base.web;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import ee.cysalin.com.R;
import ee.cysalin.com.util.LogUtil;

public class X5WebView extends WebView {

    /**
     * Receiver of every event the handler forwards; while it is null, each message is dropped
     * rather than queued.
     */
    private WebCallback mWebCallback;

    private ProgressView mProgressview;

    private BaseWebViewClient mWebViewClient;

    private BaseWebChromeClient mWebChromeClient;

    private WebDownloadListener mDownloadListener;

    private Context mContext;

    /**
     * Bound to the main looper, so WebCallback methods run on the UI thread whatever thread posted
     * the message. The clients keep their own reference to it, given at construction.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 65536 equals BaseWebChromeClient.HANDLER_X5_TITLE_WHAT and carries the title String
            // in obj. 200, 500, 501 and 504 pass that same number to connectiveState, 336 carries
            // a URL String in obj, and any other code is ignored.
            switch (msg.what) {
                case 65536:
                    if (mWebCallback != null) {
                        mWebCallback.receiveTitle((String) msg.obj);
                    }
                    break;
                case 200:
                    if (mWebCallback != null) {
                        mWebCallback.connectiveState(200);
                    }
                    break;
                case 501:
                    if (mWebCallback != null) {
                        mWebCallback.connectiveState(501);
                    }
                    break;
                case 500:
                    if (mWebCallback != null) {
                        mWebCallback.connectiveState(500);
                    }
                    break;
                case 504:
                    if (mWebCallback != null) {
                        mWebCallback.connectiveState(504);
                    }
                    break;
                case 336:
                    if (mWebCallback != null) {
                        mWebCallback.onShouldOverrideUrlLoading((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public X5WebView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initProgressBar must run before BaseWebChromeClient is built, because the
     * chrome client stores mProgressview at construction and would otherwise hold null and fail in
     * onProgressChanged.
     */
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initWebViewSettings();
        initProgressBar();
        mWebViewClient = new BaseWebViewClient(mHandler);
        setWebViewClient(mWebViewClient);
        mWebChromeClient = new BaseWebChromeClient(mProgressview, mHandler);
        setWebChromeClient(mWebChromeClient);
        mDownloadListener = new WebDownloadListener(getContext());
        setDownloadListener(mDownloadListener);
        getView().setClickable(true);
    }

    /**
     * Runs on every construction, so each new instance starts with the android.webkit
     * CookieManager emptied of all cookies, session cookies included.
     */
    private void initWebViewSettings() {
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false); // 不保存密码
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 可以打开javascript window
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); //是否使用内置缩放机制
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setUseWideViewPort(true);// 支持viewport
        settings.setSupportMultipleWindows(false); // 不支持多窗口打开方式(window.open(url))

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }

        settings.setTextZoom(100);//文字缩放比例100%
        // 启动应用缓存
        settings.setAppCacheEnabled(true);

        // 支持DOM存储
        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is enabled
        // and sized above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        // Appended to the default agent rather than replacing it; the added tokens and their
        // surrounding spaces are part of every request's User-Agent.
        settings.setUserAgentString(settings.getUserAgentString() + " xhg_app_client xhg_app_client_2b ");//设置User-Agent

        // getDir creates each directory if it is missing; mode 0 is Context.MODE_PRIVATE.
        settings.setAppCachePath(this.getContext().getDir("appcache", 0).getPath());
        settings.setDatabasePath(this.getContext().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(this.getContext().getDir("geolocation", 0).getPath());
        // The extension is checked for null before use, so the scrollbar call is skipped when it
        // is absent.
        if (null != getX5WebViewExtension()) {
            getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // 关闭滚动条
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // 删除高危接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        initDebugProperty();
    }

    /**
     * Delegates to the view client; after destroy() the client is null and the call does nothing.
     */
    public void setInterceptAllUrl(boolean interceptAllUrl) {
        if (mWebViewClient != null) {
            mWebViewClient.setInterceptAllUrl(interceptAllUrl);
        }
    }

    /**
     * Returns false once destroy() has cleared the view client.
     */
    public boolean isInterceptAllUrl() {
        if (mWebViewClient != null) {
            return mWebViewClient.isInterceptAllUrl();
        }
        return false;
    }

    /**
     * Full width and 2 dp tall, added as a child of the web view itself; it must exist before the
     * chrome client is created.
     */
    private void initProgressBar() {
        mProgressview = new ProgressView(mContext);
        mProgressview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(2f)));
        addView(mProgressview);
    }

    public void disableLocalJsInterface(String url) {
        if (url.startsWith("file://")) {
            getSettings().setJavaScriptEnabled(false);
        } else {
            getSettings().setJavaScriptEnabled(true);
        }
    }

    public void setWebCallback(WebCallback webcallback) {
        mWebCallback = webcallback;
    }

    /**
     * The clients are finished first so they drop their handler and progress references. Then
     * cookies are cleared, the children (the progress bar among them) are detached, and only then
     * is the X5 view destroyed. Messages already queued still reach the handler, but with
     * mWebCallback null they are dropped.
     */
    @Override
    public void destroy() {
        if (mWebCallback != null) {
            mWebCallback = null;
        }

        if (mProgressview != null) {
            mProgressview = null;
        }

        if (mContext != null) {
            mContext = null;
        }

        if (mHandler != null) {
            mHandler = null;
        }

        if (mWebViewClient != null) {
            mWebViewClient.finish();
            mWebViewClient = null;
        }

        if (mWebChromeClient != null) {
            mWebChromeClient.finish();
            mWebChromeClient = null;
        }

        if (mDownloadListener != null) {
            mDownloadListener.finish();
            mDownloadListener = null;
        }

        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();

        detachAllViewsFromParent();

        onDetachedFromWindow();
        super.destroy();
    }

    private void initDebugProperty() {
    }

    /**
     * Non-static inner class, so onShowCustomView can call the outer view's findViewById.
     */
    public class BaseWebChromeClient extends WebChromeClient {
        private ProgressView mProgressView;

        private Handler mHandler;

        /**
         * Matched by the outer handler's 65536 case; changing one without the other stops titles
         * reaching WebCallback.
         */
        protected static final int HANDLER_X5_TITLE_WHAT = 65536;

        /**
         * Held between onShowCustomView and onHideCustomView, so the X5 core can be told when the
         * full-screen view closes.
         */
        private IX5WebChromeClient.CustomViewCallback callback;
        //开启页面
        private View myNormalView;
        //全屏视频页
        private View myVideoView;

        public BaseWebChromeClient(ProgressView progressView, Handler handler) {
            mProgressView = progressView;
            mHandler = handler;
        }

        @Override
        public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
            return super.onJsConfirm(arg0, arg1, arg2, arg3);
        }

        /**
         * 全屏播放配置
         *
         * @param view 全屏的view
         * @param customViewCallback
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // findViewById searches this web view and its children, so a view with id R.id.webview
            // must be found there, or getParent() throws. That view is replaced in its parent by
            // the full-screen view, and both are kept for the swap back.
            FrameLayout normalView = findViewById(R.id.webview);
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            viewGroup.removeView(normalView);
            viewGroup.addView(view);
            myVideoView = view;
            myNormalView = normalView;
            callback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            // The null checks make a second hide, or a hide with no prior show, a no-op. The
            // original view goes back into whatever parent now holds the video view.
            if (callback != null) {
                callback.onCustomViewHidden();
                callback = null;
            }
            if (myVideoView != null) {
                ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                viewGroup.removeView(myVideoView);
                viewGroup.addView(myNormalView);
                myVideoView = null;
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // newProgress is the 0–100 value the X5 core reports, passed straight to the bar.
            mProgressView.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView arg0, String url, String message, JsResult arg3) {
            return super.onJsAlert(null, url, message, arg3);
        }

        @Override
        public void onReceivedTitle(WebView arg0, String title) {
            LogUtil.i("[title=" + title + "]");
            if (mHandler != null) {
                // The title travels in msg.obj; once finish() has nulled mHandler, titles are only
                // logged.
                mHandler.sendMessage(Message.obtain(mHandler, HANDLER_X5_TITLE_WHAT, title));
            }
        }

        /**
         * Called by the outer destroy(); it drops references only and does not restore any
         * full-screen view still shown.
         */
        public void finish() {
            if (mHandler != null) {
                mHandler = null;
            }

            if (mProgressView != null) {
                mProgressView = null;
            }

            if (callback != null) {
                callback = null;
            }
        }
    }


}
