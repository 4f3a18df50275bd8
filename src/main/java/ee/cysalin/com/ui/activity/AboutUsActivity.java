/*
 * Screen on route "/app/about_us" that inflates activity_about_us. It shows the installed app's
 * version name with a "V" prefix in tv_version and takes its title from the about_us_ui_title
 * string.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.util.ResourceUtil;

@Route(path = "/app/about_us")
public class AboutUsActivity extends BaseYsbActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;


    @Override
    protected int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        // The version comes from AppUtils at runtime, so the text follows the installed build.
        tv_version.setText("V" + AppUtils.getAppVersionName());
    }


    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.about_us_ui_title);
    }
}
