/*
 * Unbinds the user's bank card after verification by SMS code, reusing the login layout. initView
 * hides the URL section, relabels the main button, shows the stored mobile and starts the
 * countdown. The code link asks for confirmation before requesting a code under the purpose
 * "bind". The main button sends the phone and a 4-character code to the presenter. Callbacks split
 * on the GETLOGINCODE tag: code-request outcomes only toast or cancel the countdown, and
 * everything else ends the screen.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.ToLoginPresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/mCancleBindActivity")
public class CancleBindActivity extends BaseYsbActivity<ToLoginPresenter> {

    @BindView(R.id.et_code_num)
    EditText et_code_num; //验证码
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    String phone;
    @BindView(R.id.vg_url)
    ViewGroup vg_url;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    private CountDownTimerUtil countDownTimerUtils;

    @Override
    protected int layoutId() {
        return R.layout.activity_to_login;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        // The layout is shared with the login screen, so its URL section is hidden and its button
        // relabeled for this use.
        vg_url.setVisibility(View.GONE);
        btn_login.setText("解绑银行卡");
        phone = UserUtil.getInstance().getUser().getMobile();
        tv_phone.setText(phone);
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
        // The countdown starts as soon as the screen opens, before any code has been requested
        // from this screen.
        countDownTimerUtils.start();
    }

    @OnClick({R.id.btn_login, R.id.tv_get_code})
    void onClick(View v) {
        // Clicks that DoubleClickUtil rejects as too rapid are dropped before either action runs.
        if (!DoubleClickUtil.getInstance().enableClick()) return;
        switch (v.getId()) {
            case R.id.btn_login:
                KeyboardUtils.hideSoftInput(et_code_num);
                // The trimmed code must be exactly 4 characters; for example "123" or "12345" only
                // shows the toast and sends nothing.
                if (et_code_num.getText().toString().trim().length() != 4) {
                    ToastUtil.show("请先输入4位数验证码");
                    return;
                }
                getPresenter().unBindBankCard(phone, et_code_num.getText().toString());
                break;
            case R.id.tv_get_code:
                confirmNum(phone);
                break;
        }
    }


    /**
     * Shows the number for confirmation: sure requests a code and restarts the countdown, while
     * the change button closes the whole screen rather than just the dialog.
     */
    private void confirmNum(final String number) {
        new CustomCommonDialog(CancleBindActivity.this, R.style.MyDialog)
                .setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + number)
                .setCancle(getResources().getString(R.string.change))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {

                    @Override
                    public void onSure() {
                        getPresenter().getCode(number, "bind");
                        countDownTimerUtils.start();
                    }

                    @Override
                    public void onCancle() {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onSuccess(String method, Object isOk) {
        // Any success whose tag is not "GETLOGINCODE" is treated as a completed unbind and closes
        // the screen.
        if (!"GETLOGINCODE".equals(method)) {//解绑成功
            ToastUtil.show("银行卡解绑成功");
            finish();
        } else {//获取验证码成功
            ToastUtil.show("获取验证码成功");
        }
    }

    @Override
    public void onFailure(String method, int code, String message) {//失败
        ToastUtil.show(message);
        if ("GETLOGINCODE".equals(method)) {//获取验证码失败
            // Only a failed code request calls setCancle on the countdown; a failed unbind just
            // shows the message.
            countDownTimerUtils.setCancle();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
