/*
 * Second bank-card binding step: shows the phone number passed from the first step and asks the
 * presenter for a bind verification code straight away. A 60-second countdown runs on the get-code
 * view. Submit is enabled once at least four code characters are entered, and it sends card
 * number, phone and code to BindCardPresenter.bindCard. Results come back through onSuccess and
 * onFailure, keyed by tag, and a failed code request cancels the countdown. As in the first step,
 * jump_type 0 adds a skip action and leads to the main screen after binding.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.BindCardPresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

@Route(path = "/app/bandcard2")
public class BindCardSecondActivity extends BaseYsbActivity<BindCardPresenter> {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * 0 when the user arrives from registration; then skip is shown and a successful binding opens
     * the main screen.
     */
    int type = 1;

    String cardNum;
    String phone;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout statusView) {
        phone = getIntent().getStringExtra("phone");
        cardNum = getIntent().getStringExtra( "cardNum");
        tv_phone.setText(phone);
        // 60000 ms in 1000 ms steps gives 60 one-second ticks on tv_get_code; it is started before
        // the request, so the view counts down at once.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
        countDownTimerUtils.start();

        type = getIntent().getIntExtra( "jump_type", 1);


        // The code request is sent from every initView, before the user taps anything.
        getPresenter().getCode(phone, "bind");
        if (type == 0) {
            //如果是注册那边跳过来的
            mTitleBar.setRightButtonText(ResourceUtil.getString(R.string.skip));
            mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    confirmNum();
                }
            });
        }
    }

    private void confirmNum() {
        CustomCommonDialog dialog = new CustomCommonDialog(this, R.style.MyDialog);
        // Cancel here means skip to the main screen; sure keeps the user on this page.
        dialog.setContent(getResources().getString(R.string.certification_jump_explain))
                .setCancle(getResources().getString(R.string.sure_jump))
                .setSure(getResources().getString(R.string.continue_certification))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancle() {
                        IntentManager.intentToMainActivity();
                        finish();
                    }
                }).show();
    }


    @OnTextChanged(R.id.et_code_num)
    void afterTextChanged(Editable s) {
        String code = et_code_num.getText().toString().trim();
        // Only the length is checked: for example, "123" keeps submit disabled and "1234" enables
        // it.
        if (code.length() >= 4) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_get_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // DoubleClickUtil gates taps before the confirmation dialog opens.
                if (DoubleClickUtil.getInstance().enableClick())
                    confirmNum(phone);
                break;
            case R.id.btn_submit:
                if (DoubleClickUtil.getInstance().enableClick()) {
                    // The phone is read again from the intent, so the value sent matches what the
                    // first step passed.
                    phone = getIntent().getStringExtra( "phone");
                    // The code is sent untrimmed, while the length check above uses the trimmed
                    // value.
                    getPresenter().bindCard(cardNum, phone, et_code_num.getText().toString());
                }
                break;
        }
    }

    private void confirmNum(String number) {
        CustomCommonDialog dialog = new CustomCommonDialog(this, R.style.MyDialog);
        // The number is shown below the prompt so the user can confirm it; choosing change
        // finishes this page.
        dialog.setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + number)
                .setCancle(getResources().getString(R.string.change))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().getCode(number, "bind");
                        // Restarting the countdown with each new request keeps the get-code view
                        // in step with the latest request.
                        countDownTimerUtils.start();
                    }

                    @Override
                    public void onCancle() {
                        finish();
                    }
                }).show();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_card_second;
    }


    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.check_msg_code);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // A code reply, with or without data, counts as "code sent". Any other success is handled
        // as a completed binding.
        if ("GETLOGINCODE".equals(tag)) {
            //获取验证码成功
            ToastUtil.show("获取验证码成功");
        } else {
            ToastUtil.show("绑卡成功");
            // Other screens can react to this key through EventBusManager.
            EventBusManager.post("EVENT_KEY_CERTIFICATION_SUCCEED");
                // In the registration flow the user goes on to the main screen before this page
                // closes.
                if (type == 0)//注册成功之后再绑卡，进入首页
                    IntentManager.intentToMainActivity();
            finish();


        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        ToastUtil.show(msg);
        // Only a failed code request cancels the countdown; a failed bind leaves it running.
        if ("GETLOGINCODE".equals(tag)) {
            countDownTimerUtils.setCancle();
        }
    }

    /**
     * Created in initView and cancelled in onFailure and onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtils;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
