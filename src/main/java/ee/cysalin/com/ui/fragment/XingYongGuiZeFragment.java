/*
 * Displays the credit rules page in an X5WebView. initFragmentView sets a window flag, turns on
 * interception of all URLs in the web view, and loads the address from a string resource. Each
 * load first checks connectivity and shows the network error view when offline; tapping that view
 * retries through emptyViewClick.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.web.X5WebView;
import ee.cysalin.com.presenter.MainPresenter;

public class XingYongGuiZeFragment extends BaseFragment<MainPresenter> {

    @BindView(R.id.webview)
    protected X5WebView mWebView;

    protected String mUrl;

    public static XingYongGuiZeFragment getInstance() {
        XingYongGuiZeFragment fragment = new XingYongGuiZeFragment();
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.base_fragment_web;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        initHardwareAccelerated();
        //设置沉浸状态栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        // This runs before setUrl so the first load already has interception on.
        setInterceptAllUrl(true);
        setUrl(getResources().getString(R.string.xinyongRule));

    }

    /**
     * 如果是Android3.0以上的，还要启用硬件加速
     */
    private void initHardwareAccelerated() {
        try {
            // Build.VERSION.SDK is a string, so parsing can throw; any failure is caught and only
            // printed, and the window is left unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                // The same value is passed as flags and mask, so only that bit changes and the
                // other window flags are kept.
                this.getActivity().getWindow().setFlags(
                        16777216, 16777216);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        loadUrl();
    }

    public void loadUrl() {
        // Offline loads stop here, but mUrl stays set so a retry can reuse it.
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
            return;
        }
        // Requires mUrl to be set, which setUrl does before calling here.
        mWebView.disableLocalJsInterface(mUrl.toString());
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void emptyViewClick(View view, int viewType) {
        super.emptyViewClick(view, viewType);
        switch (viewType) {
            // Only these two view types reload; other types get just the superclass handling.
            case 4098:
            case 4099:
                //网络错误重新请求网络
                mEmptyViewHelper.hideEmptyView();
                loadUrl();
                break;
        }
    }

    public void setInterceptAllUrl(boolean interceptAllUrl) {
        // Skipped when the web view is not bound, or has already been destroyed in onDestroy.
        if (mWebView != null) {
            mWebView.setInterceptAllUrl(interceptAllUrl);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown and then nulled, so later
        // setInterceptAllUrl calls do nothing.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
