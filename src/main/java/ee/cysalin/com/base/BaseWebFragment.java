/*
 * Fragment that shows one page in an X5WebView bound by ButterKnife. Settings made before the view
 * exists wait in fields and are pushed to the web view in onViewCreated; later setters also reach
 * the view directly. loadUrl is the only place a URL is loaded, and it checks connectivity first.
 * canFinish lets a back action step through the web history, and onDestroyView destroys the web
 * view.
 */
package ee.cysalin.com.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.web.WebCallback;
import ee.cysalin.com.base.web.X5WebView;

/**
 * A fragment showing one URL in an X5WebView (id webview; base_fragment_web unless the subclass
 * has its own layout). The URL, the WebCallback and the intercept flag may be set before the view
 * exists; they are applied to the web view once it does, and the URL is loaded then.
 */
public class BaseWebFragment extends BaseFragment<BasePresenter> {

    /**
     * Null before the view is bound and after onDestroyView, which is why every method checks it.
     */
    @BindView(R.id.webview)
    protected X5WebView mWebView;

    protected String mUrl;
    private WebCallback mWebCallback;
    /**
     * False by default, so links load inside this view unless it is turned on.
     */
    private boolean interceptAllUrl = false;

    /**
     * Takes no arguments bundle; the URL comes through setUrl, which may be called before the
     * fragment is attached.
     */
    public static BaseWebFragment getInstance() {
        BaseWebFragment fragment = new BaseWebFragment();
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.base_fragment_web;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses need not call super in initFragmentView, so the web view is set up here.
        if (mWebView != null) {
            mWebView.setWebCallback(mWebCallback);
            mWebView.setInterceptAllUrl(interceptAllUrl);
        }
        // Loads a URL that was set before the view existed; a setUrl after this point loads
        // directly.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl();
        }
    }

    /**
     * Also stored, so a callback set before the view exists is applied in onViewCreated.
     */
    public void setWebCallback(WebCallback webCallback) {
        mWebCallback = webCallback;
        if (mWebView != null) {
            mWebView.setWebCallback(webCallback);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        // Loads at once when the view exists; otherwise the URL waits for onViewCreated.
        loadUrl();
    }

    public void loadUrl() {
        // Before the view exists the URL is only kept; onViewCreated loads it.
        if (mWebView == null || TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Without a connection nothing loads. The retry comes from emptyViewClick.
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
            return;
        }
        mWebView.disableLocalJsInterface(mUrl);
        mWebView.loadUrl(mUrl);
    }

    /**
     * true: every link the page opens goes to WebCallback.onShouldOverrideUrlLoading instead of
     * loading in this view.
     */
    public void setInterceptAllUrl(boolean interceptAllUrl) {
        this.interceptAllUrl = interceptAllUrl;
        if (mWebView != null) {
            mWebView.setInterceptAllUrl(interceptAllUrl);
        }
    }

    public boolean isInterceptAllUrl() {
        return interceptAllUrl;
    }

    /**
     * Goes back one page when the web view can, and returns false then; true when there is no
     * page to go back to, so the screen may close.
     */
    public boolean canFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void emptyViewClick(View view, int viewType) {
        // super handles the click first; this override only adds the retry.
        super.emptyViewClick(view, viewType);
        switch (viewType) {
            // Both view types hide the empty view and retry the same URL.
            case 4098:
            case 4099:
                //网络错误重新请求网络
                mEmptyViewHelper.hideEmptyView();
                loadUrl();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds the views and so clears mWebView.
        if (mWebView != null) {
            // Clearing the field makes later calls take their no-view path: loadUrl does nothing
            // and canFinish returns true.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
