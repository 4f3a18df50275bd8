/*
 * Confirmation screen shown after an application is submitted: a fixed title and layout, and one
 * bound button, menu3, that closes the screen when clicked.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseActivity;

/**
 * 申请提交成功页面
 */
@Route(path = "/app/ApplyKaoHeOrderSuccessActivity")
public class ApplyKaoHeOrderSuccessActivity extends BaseActivity {
    @Override
    protected String initTitleContent() {
        return "申请成功";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_kao_he_order_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mFlContent) {

    }

    @OnClick(R.id.menu3)
    public void ViewOnClick(View v){
        // Only menu3 is bound here, so the default branch does nothing; any further id added to
        // @OnClick needs its own case.
        switch (v.getId()) {
            case R.id.menu3 :
                finish();
                break ;
            default :
                break ;
        }
    }
}
