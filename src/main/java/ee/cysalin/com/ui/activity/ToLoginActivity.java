/*
 * Verification-code login screen. It reads the phone number from the launching intent, starts a
 * 60-second countdown on the get-code text at once, and builds an agreement line with two tappable
 * links to web pages. Tapping login checks for a 4-character code and, while the checkbox is
 * visible, that it is ticked, then asks the presenter to log in. Tapping get-code shows a confirm
 * dialog whose sure button requests a new code and restarts the countdown. Presenter results
 * return through onSuccess and onFailure, keyed by an action string.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.ToLoginPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 验证码登陆
 */

@Route(path = "/app/tologin")
public class ToLoginActivity extends BaseYsbActivity<ToLoginPresenter> {

    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ll_agreement)
    TextView ll_agreement;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    /**
     * Created in initView and then shared by the dialog, onFailure and onDestroy; it is null only
     * before initView has run.
     */
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Taken from the intent extra "phone", or null when the extra is absent. Both the code request
     * and the login call use it.
     */
    String phone;

    @Override
    protected int layoutId() {
        return R.layout.activity_to_login;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
        setListener();
        // 60 000 ms in 1 000 ms ticks gives 60 ticks. It starts on entry without any code request
        // being sent from this screen.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60 * 1000, 1000);
        countDownTimerUtils.start();
        // Each setForegroundColor or setClickSpan applies to the piece appended just before it.
        // The leading text is therefore grey, the agreement and privacy strings are blue and
        // clickable, and the joining 和 keeps the default color.
        SpanUtils.with(ll_agreement)
                .append(getString(R.string.login_agreement_one))
                .setForegroundColor(getResources().getColor(R.color.text_color_999999))
                .append(getString(R.string.login_agreement))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        IntentManager.intentToWebView("用户协议", ResourceUtil.getString(R.string.url_user));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the default link drawing but removes the underline; the privacy
                        // link below does the same.
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))
                .append("和")
                .append(getString(R.string.login_project))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        IntentManager.intentToWebView("隐私政策", ResourceUtil.getString(R.string.url_project));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))
                .create();
    }

    private void setListener() {
        //阅读协议
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Swaps the background image to show the checked state, so the look always follows
                // isChecked.
                mCheckBox.setBackground(getResources().getDrawable(isChecked ? R.mipmap.ic_select : R.mipmap.ic_select_no));
            }
        });
        et_code_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = et_code_num.getText().toString();
            }
        });

    }

    @OnClick({R.id.btn_login, R.id.tv_get_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //登陆
                KeyboardUtils.hideSoftInput(et_code_num);
                // The trimmed length must be exactly 4. For example " 1234 " passes this check,
                // but the untrimmed text, spaces included, is what gets sent to codeLogin.
                if (et_code_num.getText().toString().trim().length() != 4) {
                    ToastUtil.show("请先输入4位数验证码");
                    return;
                }
                // The agreement check applies only while the checkbox is visible; a hidden or gone
                // checkbox skips it.
                if ((mCheckBox.getVisibility() == View.VISIBLE) && !mCheckBox.isChecked()) {
                    ToastUtil.show("请查看并勾选注册协议");
                    return;
                }

                // When enableClick returns false the tap is dropped without any message.
                if (DoubleClickUtil.getInstance().enableClick()) {
                    getPresenter().codeLogin(phone, et_code_num.getText().toString());
                }

                break;
            case R.id.tv_get_code:
                //获取验证码
                if (DoubleClickUtil.getInstance().enableClick()) {
                    // The dialog always shows the phone from the intent, not a typed value.
                    confirmNum(phone);
                }
                break;
        }
    }

    /**
     * 注册确认手机弹框
     *
     * @param phone
     */
    private void confirmNum(String phone) {
        CustomCommonDialog customCommonDialog = new CustomCommonDialog(this, R.style.MyDialog);
        customCommonDialog.setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + phone).setCancle(getResources().getString(R.string.change)).setSure(getResources().getString(R.string.sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onCancle() {
                // Cancel finishes this whole screen, not just the dialog.
                finish();
            }

            @Override
            public void onSure() {
                // Requests a code for the "loginOrReg" purpose and restarts the countdown before
                // the server answers. If the request fails, onFailure cancels the countdown.
                getPresenter().getCode(phone, "loginOrReg");
                countDownTimerUtils.start();
            }
        }).show();
    }

    @Override
    public void onSuccess(String action, Object response) {
        // A GETLOGINCODE success, with or without data, counts as a sent code. Every other success
        // is treated as a completed login.
        if ("GETLOGINCODE".equals(action)) {
            ToastUtil.show("获取验证码成功");
        } else {
            // On the login path, two app-wide flags are set before any navigation happens.
            MainApplication.getInstance().setIs_first_show_qianshu(true);
            UserUtil.getInstance().setIs_init_jpunch(false);
            // The main screen is opened and LoginActivity is closed only when no MainActivity
            // exists yet. Otherwise the existing MainActivity is kept.
            if (!ActivityUtil.doCheckActivityIsExist(MainActivity.class)) {
                IntentManager.intentToMainActivity();
                ActivityUtil.finishActivity(LoginActivity.class);
            }
            // Posts two event keys so subscribers can refresh after the login.
            EventBusManager.post("refresh_position_list");
            EventBusManager.post("EVENT_KEY_GETAPPCONFIG");
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onFailure(String action, int type, String msg) {
        // Every failure shows the server message. Only a failed GETLOGINCODE request also cancels
        // the countdown.
        ToastUtil.show(msg);
        if ("GETLOGINCODE".equals(action)) {
            countDownTimerUtils.setCancle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initView created the
        // timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
