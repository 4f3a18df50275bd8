/*
 * Collects an SMS verification code and submits a WeChat or Alipay withdrawal through the
 * presenter. initView reads the withdrawal parameters from the launching intent, shows the user's
 * mobile number and starts a 60-second resend countdown. A text watcher keeps the submit button
 * enabled only while the code field holds at least four characters. Submitting sends ids, the
 * code, a channel number and treaty_status to getWithdrawMsg. Presenter results return through
 * onSuccess and onFailure, keyed by a method string, which show toasts, close the screen or
 * re-enable the button. The countdown timer is shared by initView, the resend dialog and
 * onFailure, and is cancelled in onDestroy.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.presenter.WithDrawCheckMsgPresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

@Route(path = "/app/whitdraw_wechat")
public class WithDrawWeChatActivity extends BaseYsbActivity<WithDrawCheckMsgPresenter> {
    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.vg_url)
    ViewGroup vg_url;

    /**
     * Counts down on tv_get_code; restarted after each confirmed resend, cancelled when a
     * GETLOGINCODE request fails or the activity is destroyed.
     */
    private CountDownTimerUtil countDownTimerUtils;
    String phone, ids;
    boolean isWeChat = false;
    int mode = 0;
    int treaty_status = 0;
    double realWithdraw;

    List<ImageBean> imgs;

    @Override
    protected int layoutId() {
        return R.layout.activity_to_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout frameLayout) {
        // Defaults to true, so a launch without the "WeChat" extra is handled as a WeChat
        // withdrawal; realWithdraw and mode default to -1 and treaty_status to 0.
        isWeChat = getIntent().getBooleanExtra("WeChat", true);
        realWithdraw = getIntent().getDoubleExtra("realWithdraw", -1);
        mode = getIntent().getIntExtra("mode", -1);
        treaty_status = getIntent().getIntExtra("treaty_status", 0);
        ids = getIntent().getStringExtra("ids");
        phone = UserUtil.getInstance().getUser().getMobile();

        imgs = (List<ImageBean>) getIntent().getSerializableExtra("images_base64");
        tv_phone.setText(phone);

        setListener();
        // 1000 * 60 gives a 60000 ms countdown ticking every 1000 ms, started at once when the
        // screen opens.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 1000 * 60, 1000);
        countDownTimerUtils.start();

        btn_login.setText(isWeChat ? "微信提现" : "支付宝提现");

        vg_url.setVisibility(View.GONE);
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.check_msg_code);
    }

    private void setListener() {
        et_code_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; for example "123" keeps the button disabled while
                // "1234" or any longer input enables it.
                String num = et_code_num.getText().toString();
                if (num.length() >= 4) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_get_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (DoubleClickUtil.getInstance().enableClick()) {
                    // Disabled before the request so repeated taps cannot submit twice; only
                    // onFailure enables it again, because success closes the screen.
                    btn_login.setEnabled(false);
                    LogUtil.i("======微信(支付宝)提现第三步：真正逻辑实现");
                    // 3 = WeChat, 4 = Alipay
                    getPresenter().getWithdrawMsg(ids, null,
                            et_code_num.getText().toString(),
                            isWeChat ? 3 : 4, treaty_status
                    );
                }
                break;
            case R.id.tv_get_code:
                if (DoubleClickUtil.getInstance().enableClick()) {
                    // The user must confirm the displayed number in a dialog before a new code is
                    // requested.
                    confirmNum(phone);
                }
                break;
            default:
                break;
        }
    }

    private void confirmNum(String phone) {
        CustomCommonDialog dialog = new CustomCommonDialog(this, R.style.MyDialog)
                .setContent(getResources().getString(R.string.confirm_phone_number)
                        + "\n" + phone)
                .setCancle(getResources().getString(R.string.change))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        // Choosing the change option closes this screen rather than requesting a
                        // code.
                        finish();
                    }

                    @Override
                    public void onSure() {
                        // Requests a code for the "withdraw" purpose and restarts the countdown at
                        // the same moment.
                        getPresenter().getUnBindCode(phone, "withdraw");
                        countDownTimerUtils.start();
                    }
                });
        dialog.show();
    }

    @Override
    public void onSuccess(String method, Object object) {
        // GETLOGINCODE only confirms that a code was sent; GETWITHDRAWMSG casts object to String,
        // shows it and finishes; any other method shows a notice dialog whose confirm button
        // finishes the screen.
        if ("GETLOGINCODE".equals(method)) {
            ToastUtil.show("获取验证码成功");
        } else if ("GETWITHDRAWMSG".equals(method)) {
            LogUtil.i("======微信（支付宝）提现第四步：完成，准备更新个人信息");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.show((String) object);
            finish();
        } else {
            new CustomCommonDialog(context)
                    .setTitle("温馨提示")
                    .setContent("您的提现申请已成功提交，工作人员将在 XX 小时内进行凭证审核并发放")
                    .setSure("知道了")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onCancle() {

                        }

                        @Override
                        public void onSure() {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onFailure(String method, int errorCode, String errorMsg) {
        // Every failure shows the server message and re-enables submit so the user can retry; only
        // a failed code request also stops the countdown.
        ToastUtil.show(errorMsg);
        if ("GETLOGINCODE".equals(method)) {
            countDownTimerUtils.setCancle();
        }
        btn_login.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the timer is created only in initView.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
