/*
 * Discover tab on top of BaseWebFragment that loads its page lazily the first time the fragment is
 * shown. On that first show it registers itself as web callback, turns on interception of every
 * URL, and loads the discover path from string resources. Connection states and intercepted URLs
 * then return through the WebCallback methods.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseWebFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.base.web.WebCallback;
import ee.cysalin.com.util.ResourceUtil;

public class DiscoverFragment extends BaseWebFragment implements WebCallback {
    @BindView(R.id.title)
    TextView title;
    private boolean isFirstLoad = false;

    @Override
    protected int layoutId(){return R.layout.fragment_discover;}

    public static DiscoverFragment getInstance(){return new DiscoverFragment();}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Status bar styling is reapplied on every show, with the title moved below the status
        // bar; the page itself loads once, guarded by isFirstLoad.
        if (!hidden){
            ImmersionBar
                    .with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true,0.3f)
                    .titleBarMarginTop(title)
                    .init();
            if (!isFirstLoad){
                isFirstLoad=true;
                setWebCallback(this);
                setInterceptAllUrl(true);
                setUrl("https://common.example"+ ResourceUtil.getString(R.string.discover_url));
            }

        }
    }
    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void receiveTitle(String title) {

    }

    @Override
    public void connectiveState(int state) {
        // 501 and 504 show the connection error view, 500 the network error view; other states are
        // ignored.
        switch (state){
            case 501:
            case 504:
                showConnectionError();
                break;
            case 500:
                showNetWorkError();
                break;
        }
    }

    @Override
    public void onShouldOverrideUrlLoading(String url) {
        // Links containing the discover path reload this page, those containing the invite path
        // open the invite gift screen, and any other link opens in a separate web view with an
        // empty title.
        if (isInterceptAllUrl()) {
            //拦截所有
            if (url.contains(ResourceUtil.getString(R.string.discover_url))) {
                //发现页
                loadUrl();
            } else if (url.contains(ResourceUtil.getString(R.string.my_invite_url))) {
                //邀请有礼
                IntentManager.intentToInviteGiftActivity();
            } else {
                IntentManager.intentToWebView("",url);
            }
        }
    }
}
