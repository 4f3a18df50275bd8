/*
 * Hosts one WebView page in an activity: initView reads the URL, title and source extras,
 * configures the WebView through setSEtting and then either loads the page or hands it to an
 * outside app. The nested BaseWebViewClient and BaseWebChromeClient never touch the activity's UI
 * directly for status; they post what codes (success, timeout, error, no network, title) to
 * mHandler on the main looper, and handleMessage routes them to connectiveState or receiveTitle.
 * Back presses first walk the WebView history and only close the activity when none is left. When
 * opened from CustomActionDialog, leaving also reports how long the page was on screen.
 */
package ee.cysalin.com.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.web.ProgressView;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CustomActionDialog;
import ee.cysalin.com.widget.TitleBar;

import java.util.Map;

/**
 * 功能：封装了WebView等webkit的初始化和连接属性设置。当设置了mTitle时，代表使用固定title，如果为空，则优先使用html内的标题
 */

@Route(path = "/web/COMM/WEBsource")
public class BaseWebSourceActivity extends BaseYsbActivity<SplashPresenter> implements TitleBar.OnBackButtonClickListener {


    WebView webSource;
    ProgressView mProgressView;


    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Fixed title from the KEY_WEB_TITLE extra; while it is empty, receiveTitle shows the page's
     * own title instead.
     */
    protected String mTitle;
    private boolean isFirstLoad = false;
    String fromClassName;
    private int actionId;
    /**
     * Wall-clock milliseconds, set only when fromClassName matches CustomActionDialog, so the
     * elapsed-time report in onBackButtonClick is meaningful only in that case.
     */
    private double startTime;
    private static final int VIDEO_REQUEST = 120;

    private String mUrl;//WebView中显示的链接地址

    @Override
    protected int layoutId() {
        return R.layout.base_activity_websource;
    }

    @Override
    public void initView(Bundle bundle, FrameLayout rootContainer) {

        isFirstLoad = false;
        mTitleBar.setOnBackButtonClickListener(this);
        fromClassName = getIntent().getStringExtra("fromClassName");
        actionId = getIntent().getIntExtra("actionId", 0);

        // mUrl may lack a scheme; loadUrl adds one when needed.
        mUrl = getIntent().getStringExtra("KEY_WEB_URL");
        mTitle = getIntent().getStringExtra("KEY_WEB_TITLE");


        isFirstLoad = false;
        mTitleBar.setTitle(mTitle);
        webSource = (WebView) findViewById(R.id.webSource);
        mProgressView = (ProgressView) findViewById(R.id.mProgressView);
        // Must run after webSource and mProgressView are found, because setSEtting reads
        // webSource's settings and passes mProgressView to the chrome client.
        setSEtting();
        if (!TextUtils.isEmpty(fromClassName) && fromClassName.equals(CustomActionDialog.class.getSimpleName())) {
            startTime = TimeUtils.getNowMills();
        }
        // 这两类活动交给外部应用打开
        if (actionId == 35 || actionId == 36) {
            Uri uri = Uri.parse(mUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        } else {
            loadUrl();
        }


    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void setSEtting() {

        try {
            // Build.VERSION.SDK is a string, so parsing is wrapped in try; a parse failure only
            // skips the hardware acceleration flag.
            if ((Integer.parseInt(Build.VERSION.SDK) ) >= Build.VERSION_CODES.HONEYCOMB)
            {
                // 开启硬件加速
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        WebSettings webSettings = webSource.getSettings();
        webSettings.setJavaScriptEnabled(true);//使WebView可以执行Javascript
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);  //关闭缩放功能
        webSettings.setBuiltInZoomControls(false); //设置是否显示缩放控件
        // 允许访问 content URL
        webSettings.setAllowContentAccess(true);
        //自适应
        webSettings.setUseWideViewPort(true);
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setTextZoom(100);

        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置缓存大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置插件状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置是否允许通过file url加载的Javascript读取本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        String databaseCacheDir = this.getDir("databases", Context.MODE_PRIVATE).getPath();
        String geolocation = this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath();
        // Appends marker tokens to the stock user agent so pages can tell they run inside this
        // app.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + " xhg_app_client xhg_app_client_2b ");
        webSettings.setAppCachePath(appCacheDir);
        //  设置数据库路径  api19 已废弃
        webSettings.setDatabasePath(databaseCacheDir);
        //设置定位数据库路径
        webSettings.setGeolocationDatabasePath(geolocation);
        // Both clients share mHandler, which delivers their status and title messages on the main
        // thread to handleMessage.
        webSource.setWebChromeClient(new BaseWebChromeClient(mProgressView, mHandler));
        webSource.setWebViewClient(new BaseWebViewClient(mHandler));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isFirstLoad, reset to false in initView, limits this to the first resume; later resumes
        // leave the current page as it is.
        if (!isFirstLoad) {
            isFirstLoad = true;
            if (!TextUtils.isEmpty(mUrl)) {
                loadUrl();
            }
        }
    }

    public void loadUrl() {
        if (!NetworkUtils.isConnected()) return;
        StringBuffer urlBuffer = new StringBuffer(mUrl);
        if (urlBuffer.indexOf("http") < 0) urlBuffer.insert(0, "https://");
        if (UserUtil.getInstance().isLogin()) {

            if (!urlBuffer.toString().contains("?")) urlBuffer.append("?");
            else {
                // Checks whether the last "?" is the final character; only if something follows it
                // is "&" needed before the new parameters.
                int l = urlBuffer.lastIndexOf("?");
                if (l < urlBuffer.length() - 1) urlBuffer.append("&");
            }
            urlBuffer.append("token=");

            urlBuffer.append(UserUtil.getInstance().getToken());
            urlBuffer.append("&id=");
            urlBuffer.append(UserUtil.getInstance().getUser().getId());


        }
        // Logs mUrl as given, not the built URL carrying the token.
        LogUtil.i(mUrl);
        webSource.loadUrl(urlBuffer.toString());

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseWebViewClient.HANDLER_X5_SUCCESS:  //网络访问正常
                    connectiveState(BaseWebViewClient.HANDLER_X5_SUCCESS);
                    break;
                case BaseWebViewClient.HANDLER_X5_TIMEOUT:  //网络访问超时
                    connectiveState(BaseWebViewClient.HANDLER_X5_TIMEOUT);
                    break;
                case BaseWebViewClient.HANDLER_X5_NO_NETWORK:  //没有网络
                    connectiveState(BaseWebViewClient.HANDLER_X5_NO_NETWORK);
                    break;
                case BaseWebViewClient.HANDLER_X5_ERROR:  //网络链接错误
                    connectiveState(BaseWebViewClient.HANDLER_X5_ERROR);
                    break;
                // Redirect notices are received but deliberately cause no UI change.
                case BaseWebViewClient.HANDLER_X5_REDIRECTION_WHAT:  //web页面重定向
                    break;
                case BaseWebChromeClient.HANDLER_X5_TITLE_WHAT:  //webview页面标题
                    receiveTitle((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Only records the URL and shows the title; nothing is loaded until loadUrl runs again.
     */
    public void setUrlTitle(String url, String title) {

        mUrl = url;
        mTitleBar.setTitle(title);

    }

    @Override
    public void onBackButtonClick() {
        // For pages opened from CustomActionDialog, each back action reports type 4 with the
        // elapsed milliseconds and type 2 with zero duration. This happens even when the press
        // only steps back in history.
        if (!TextUtils.isEmpty(fromClassName) && fromClassName.equals(CustomActionDialog.class.getSimpleName())) {
            activitynoticestatistics(actionId, 4, TimeUtils.getNowMills() - startTime);
            activitynoticestatistics(actionId, 2, 0);
        }
        // canFinish has a side effect: when history exists it navigates back and returns false, so
        // the activity stays open.
        if (webSource == null || canFinish()) {
            super.onBackButtonClick();
        }
    }

    public boolean canFinish() {
        if (webSource.canGoBack()) {
            webSource.goBack();
            return false;
        } else {
            return true;
        }
    }


    public void activitynoticestatistics(int act_id, int action, double duration) {

        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("id", act_id);
        params.put("type", action);
        // Duration is sent in seconds: 2500 ms becomes 2.5.
        params.put("duration", duration / 1000);
        // The request is sent without acting on the result; all callback hooks are empty.
        CommonApiRequest.activitynoticestatistics(params, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, Object entity) {

            }

            @Override
            public void onFail(String url, NetwordException netException) {

            }
        }));


    }


    @Override
    public void onBackPressed() {
        // The hardware back key follows the same path as the title bar button, including the
        // statistics and history navigation.
        onBackButtonClick();
    }

    /**
     * 封装了一个WebViewClient,默认加载网络的页面
     */
    public class BaseWebViewClient extends WebViewClient {
        /**
         * Progress value meaning the page has fully loaded; the timeout task compares against it.
         */
        private static final int MAX_PROGESS = 100;
        protected static final int HANDLER_X5_REDIRECTION_WHAT = 336;
        protected static final int HANDLER_X5_SUCCESS = 200;
        protected static final int HANDLER_X5_TIMEOUT = 504;
        protected static final int HANDLER_X5_ERROR = 501;
        protected static final int HANDLER_X5_NO_NETWORK = 500;
        private Runnable mTimeoutTask;
        private long timeout = 15 * 1000;//内部Webview超时提示
        /**
         * 999 is the sentinel for no SSL error since the last page start; onPageFinished reports
         * success only while it and mError are unchanged.
         */
        private int mSSLError = 999;  //默认是可用的
        private int mError = 0;  //默认是好的
        private boolean interceptAllUrl = false;  // 是否拦截所有 url
        private Handler mHandler;

        public void setInterceptAllUrl(boolean interceptAllUrl) {
            this.interceptAllUrl = interceptAllUrl;
        }

        public boolean isInterceptAllUrl() {
            return this.interceptAllUrl;
        }

        public BaseWebViewClient(Handler handler) {
            mHandler = handler;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("weburl ------------------  " + url);
            if (mHandler != null) {
                mHandler.sendMessage(Message.obtain(mHandler.obtainMessage(HANDLER_X5_REDIRECTION_WHAT, url)));
            }

            try {
                if (url.startsWith("weixin://")
                        || url.startsWith("alipays://")
                        || url.startsWith("mailto:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }

            webSource.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the error state left by the previous page so that one failure does not mark
            // later pages as failed.
            mSSLError = 999;
            mError = 0;
            if (view instanceof WebView) {
                startTimer((WebView) view);
            }
        }

        private void startTimer(final WebView webView) {

            // After 15 seconds, a page that has not reached progress 100 is reported as a timeout.
            // mTimeoutTask keeps only the most recently started timer, which is the one
            // onPageFinished removes.
            mHandler.postDelayed(mTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    int progress = webView.getProgress();
                    if (progress < MAX_PROGESS && mHandler != null) {
                        mHandler.sendEmptyMessage(HANDLER_X5_TIMEOUT);
                    }
                }
            }, timeout);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When this path is reached, ActivityUtil is asked to finish this activity class, and
            // no status is reported for the page.
            if (url.contains("/ysb_h5/#/pages/index/index")) {
                ActivityUtil.finishActivity(BaseWebSourceActivity.class);
                return;
            }
            // A page counts as successful only if neither onReceivedError nor onReceivedSslError
            // ran since onPageStarted; either way the pending timeout is cancelled so it cannot
            // report later.
            if ((mError == 0) && (mSSLError == 999)) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(mTimeoutTask);
                    mHandler.sendEmptyMessage(HANDLER_X5_SUCCESS);
                }
            } else {
                if (mHandler != null) {
                    mHandler.removeCallbacks(mTimeoutTask);
                    mHandler.sendEmptyMessage(HANDLER_X5_ERROR);  //返回错误或者SSL毛病
                }
            }
        }


        @Override
        public void onReceivedError(
                WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handleErrorCode(view, errorCode);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Each primary error is recorded so onPageFinished reports failure; any error other
            // than invalid or untrusted is recorded as an ID mismatch. The load is cancelled in
            // every branch.
            if (error.getPrimaryError() == SslError.SSL_INVALID) {
                mSSLError = SslError.SSL_INVALID;
                handler.cancel();  //cancel是默认行为
            } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                mSSLError = SslError.SSL_UNTRUSTED;
                handler.cancel();  //cancel是默认行为
            } else {
                mSSLError = SslError.SSL_IDMISMATCH;
                handler.cancel();  //cancel是默认行为
            }
        }

        private void handleErrorCode(WebView view, int errorCode) {
            // WebViewClient error codes are negative, so storing any of them makes mError nonzero
            // and later turns onPageFinished's report into an error.
            mError = errorCode;
            switch (errorCode) {
                //ERROR_AUTHENTICATION 用户认证失败
                //ERROR_BAD_URL 非法的URL
                //ERROR_CONNECT 连接失败
                //ERROR_FAILED_SSL_HANDSHAKE SSL握手失败
                //ERROR_FILE 文件错误
                //ERROR_FILE_NOT_FOUND 文件找不到
                //ERROR_HOST_LOOKUP 不能解析主机名
                //ERROR_IO 读取或写入来自服务器的数据失败
                //ERROR_PROXY_AUTHENTICATION 用户需要使用身份验证代理
                //ERROR_REDIRECT_LOOP 太多的重定向。
                //ERROR_TIMEOUT 连接超时
                //ERROR_TOO_MANY_REQUESTS 太多的请求。
                //ERROR_UNKNOWN 一般错误
                //ERROR_UNSUPPORTED_AUTH_SCHEME不支持访问身份验证方案。
                //ERROR_UNSUPPORTED_SCHEME 不支持URI方案。
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_AUTHENTICATION:
                case WebViewClient.ERROR_FILE:
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                case WebViewClient.ERROR_IO:
                case WebViewClient.ERROR_BAD_URL:
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_REDIRECT_LOOP:
                case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                case WebViewClient.ERROR_UNKNOWN:
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME: {
                    // For these codes, lost connectivity is reported as no network, which shows a
                    // different message than an ordinary connection error.
                    if (!com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                        if (mHandler != null) mHandler.sendEmptyMessage(HANDLER_X5_NO_NETWORK);
                        return;
                    } else {
                        if (mHandler != null) mHandler.sendEmptyMessage(HANDLER_X5_ERROR);
                    }
                }
                break;
                // The WebView's own timeout is reported the same way as the 15-second timer.
                case WebViewClient.ERROR_TIMEOUT: {
                    if (mHandler != null) mHandler.sendEmptyMessage(HANDLER_X5_TIMEOUT);
                    break;
                }
                default:
                    if (mHandler != null) mHandler.sendEmptyMessage(HANDLER_X5_ERROR);
                    break;
            }
        }


        /**
         * 手动的清理一下, 避免发生内存泄漏
         */
        public void finish() {
            if (mTimeoutTask != null) {
                mTimeoutTask = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeoutTask);
                mHandler = null;
            }
        }
    }

    /**
     * 封装了一个WebChromeClient
     */
    public class BaseWebChromeClient extends WebChromeClient {
        protected static final int HANDLER_X5_TITLE_WHAT = 65536;
        private Handler mHandler;
        private ProgressView mProgressView;
        private View myVideoView;
        private View myNormalView;
        private CustomViewCallback callback;


        public BaseWebChromeClient(ProgressView progressView, Handler handler) {

            mProgressView = progressView;
            mHandler = handler;
        }


        /**
         * alert 对话框
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            return super.onJsAlert(null, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback cb) {
            // Enters full-screen video: root_layout_web is taken out of its parent and the custom
            // view put in its place. Both views and the callback are kept so onHideCustomView can
            // reverse the swap.
            FrameLayout normalView = (FrameLayout) BaseWebSourceActivity.this.findViewById(R.id.root_layout_web);
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            viewGroup.removeView(normalView);
            viewGroup.addView(view);
            myVideoView = view;
            myNormalView = normalView;
            callback = cb;
        }


        @Override
        public void onHideCustomView() {
            // The callback is told first so the WebView can release the custom view, then the
            // original layout is put back into the same parent.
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


        /**
         * 此接口可以获取当前webview中该页面 的title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.i("[title=" + title + "]");
            if (mHandler != null) {
                // The title goes through the handler so receiveTitle runs on the main thread; it
                // is ignored when a fixed mTitle was given.
                mHandler.sendMessage(Message.obtain(mHandler, HANDLER_X5_TITLE_WHAT, title));
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Feeds the progress bar directly from the WebView's 0 to 100 progress.
            mProgressView.setProgress(newProgress);
        }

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

    @Override
    protected String initTitleContent() {
        // Returning null leaves the title bar to be set from mTitle or the page title.
        return null;
    }

    public void receiveTitle(String title) {
        LogUtil.d(title);
        // A fixed title always wins; the page title is only shown when none was supplied.
        if (TextUtils.isEmpty(mTitle)) mTitleBar.setTitle(title);
    }

    public void connectiveState(int state) {
        // Success needs no action. No network shows the network error view, while load errors and
        // timeouts both show the connection error view.
        switch (state) {
            case BaseWebViewClient.HANDLER_X5_SUCCESS:
                break;
            case BaseWebViewClient.HANDLER_X5_NO_NETWORK:
                showNetWorkError();
                break;
            case BaseWebViewClient.HANDLER_X5_ERROR:
                showConnectionError();
                break;
            case BaseWebViewClient.HANDLER_X5_TIMEOUT:
                showConnectionError();
                break;
        }
    }
}
