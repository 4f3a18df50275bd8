/*
 * Shows a confirmation screen whose title and tip come from the "title" and "content" extras, and
 * requests personal info as soon as it opens. onSuccess keeps that info once it arrives. The
 * commit button opens the CheckZhiYe screen only when the info has loaded and has_labels is 0,
 * then closes this screen either way. If the request has not returned when the button is pressed,
 * info is still null and the screen just closes.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.PersonalInfo;
import ee.cysalin.com.presenter.CertificationPresenter;
import ee.cysalin.com.util.ToastUtil;

@Route(path = "/app/CommitSuccessActivity")
public class CommitSuccessActivity extends BaseYsbActivity<CertificationPresenter> {
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private String title;
    private String tip;
    private PersonalInfo info;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout bugView) {

        title = getIntent().getStringExtra("title");
        mTitleBar.setTitle(title);

        tip = getIntent().getStringExtra("content");
        // An empty tip leaves the text that the layout already shows.
        if (!tip.equals("")) {
            tv_tip.setText(tip);
        }
        getPresenter().personal_info();
    }

    @OnClick(R.id.btn_commit)
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Without loaded info, the button only finishes.
                if (info != null&&info.getHas_labels()==0){
                    IntentManager.intentToCheckZhiYeActivity2();
                }
                finish();
                break;
        }
    }

    @Override
    protected String initTitleContent() {
        return "申请成功";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_kao_he_order_success;
    }

    @Override
    public void onSuccess(String result, Object info) {
        if ("personal_info".equals(result)) {
            this.info = (PersonalInfo) info;
        }
    }

    @Override
    public void onFailure(String tag, int errno, String msg) {
        // Only failures tagged "AUTH2" are shown; any other failure is silent.
        if ("AUTH2".equals(tag)) {
            ToastUtil.show(msg);
        }
    }
}
