/*
 * About screen on route "/app/about_us_one" that shows the app version and sends taps on its list
 * items to other screens through IntentManager. The agreement, privacy and order-rule items open a
 * web view with a title and a url read from string resources. The version history and cancellation
 * items need a logged-in user and send guests to login. The certificate item opens for anyone.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;

@Route(path = "/app/about_us_one")
public class AboutUsOneActivity extends BaseYsbActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;


    @Override
    protected int layoutId() {
        return R.layout.activity_about_one;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        tv_version.setText("V" + AppUtils.getAppVersionName());
    }


    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.about_us);
    }


    /**
     * One handler serves every bound item. The switch on the view id picks the target screen.
     */
    @OnClick({R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item5, R.id.tv_item6,R.id.tv_item7,R.id.tv_item8})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item1:
                // The url comes from string resources, so it can change without touching this
                // code.
                IntentManager.intentToWebView("注册协议", getResources().getString(R.string.url_user));
                break;
            case R.id.tv_item2:
                IntentManager.intentToWebView("隐私政策", getResources().getString(R.string.url_project));
                break;
            case R.id.tv_item3:
                // A guest is sent to login instead of the history screen.
                if (UserUtil.getInstance().isLogin())
                    IntentManager.intentToHistoryVersionActivity();
                else
                    IntentManager.intentToLoginActivity();

                break;
            case R.id.tv_item5:
                IntentManager.intentToWebView("订单规则", getResources().getString(R.string.url_order));
                break;
            case R.id.tv_item6:
                // Same login gate as the version history item, here leading to the cancellation
                // screen.
                if (UserUtil.getInstance().isLogin()) {
                    IntentManager.intentToCancellationActivity();
                } else {
                    IntentManager.intentToLoginActivity();
                }
                break;
            case R.id.tv_item7:
                // This item has no login check.
                IntentManager.intentToPapersInfoActivity();
                break;
        }
    }
}
