/*
 * Screen on route "AccountStatusActivity" with a fixed title. It offers one button, btn_shensu,
 * which opens the appeal screen through IntentManager with the argument 0.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;

@Route(path = "AccountStatusActivity")
public class AccountStatusActivity extends BaseYsbActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_accountstatus;
    }

    /**
     * The layout needs no runtime data, so there is nothing to set up here.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {

    }

    /**
     * Wired by AccountStatusActivity_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.btn_shensu)
    public void viewClick(View mView) {
        IntentManager.intentToShenSuActivity(0);
    }

    @Override
    protected String initTitleContent() {
        return "账号状态";
    }
}
