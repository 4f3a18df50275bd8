/*
 * Registers the phone number passed in the "phone" intent extra by having the user confirm it,
 * enter a texted code and accept the agreement. Setup starts a 60 second resend countdown and
 * builds agreement text with two tappable links. The register button is enabled only while the
 * code has at least 4 characters and the box is ticked, and both the checkbox and the text
 * listeners recompute that rule. Presenter calls report back through onSuccess and onFailure by
 * tag: a code request, an auth action, or, for any other tag, the registration result that stores
 * the token, sets the push alias and moves on to certification.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AuthActionBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.presenter.RegisterPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/register")
public class RegisterActivity extends BaseYsbActivity<RegisterPresenter> {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code_num)
    EditText et_code_num;

    @BindView(R.id.ll_agreement)
    TextView ll_agreement;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.et_invite_code)
    EditText et_invite_code;

    private CountDownTimerUtil countDownTimerUtils;

    private String phone;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        UserUtil.getInstance().logout_loginRegister();
        // A missing extra leaves phone null, and that null is also passed on to the dialog,
        // getCode and register.
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);

        //设置监听器
        setListener();

        // 60000 ms total with 1000 ms ticks, so 60 one-second steps; it starts at once here, is
        // restarted in onSure, and is cancelled on a GETLOGINCODE failure and in onDestroy.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
        countDownTimerUtils.start();

        // Each setForegroundColor or setClickSpan applies to the append just before it: a grey
        // lead-in, a blue agreement link, a plain connector, then a blue privacy link.
        SpanUtils.with(ll_agreement)
                .append(getString(R.string.login_agreement_one)).setForegroundColor(getResources().getColor(R.color.text_color_999999))  //设置前景色
                .append(getString(R.string.login_agreement)).setClickSpan(new ClickableSpan() {    //设置单击事件
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The page title is a literal string while the URL comes from string
                        // resources.
                        IntentManager.intentToWebView("用户协议", ResourceUtil.getString(R.string.url_user));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);  //去掉点击后的下划线
                    }
                }).setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))  //设置前景色
                .append("和")

                .append(getString(R.string.login_project)).setClickSpan(new ClickableSpan() {    //设置单击事件
                    @Override
                    public void onClick(@NonNull View widget) {
                        IntentManager.intentToWebView("隐私政策", ResourceUtil.getString(R.string.url_project));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);  //去掉点击后的下划线
                    }
                }).setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))  //设置前景色
                .create();    //创建
    }

    private void setListener() {
        // Besides swapping the checkbox image, this reapplies the same enable rule as the text
        // watcher, so the button is right whichever is changed last; for example, code "1234" with
        // the box unticked stays disabled until it is ticked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckBox.setBackground(getResources().getDrawable(isChecked ? R.mipmap.ic_select : R.mipmap.ic_select_no));
                String num = et_code_num.getText().toString();
                if (num.length() >= 4 && mCheckBox.isChecked()) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }

            }
        });

        et_code_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This local named phone holds the code text and hides the phone field inside this
                // method.
                String phone = et_code_num.getText().toString();
                if (phone.length() >= 4 && mCheckBox.isChecked()) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }

                // INVISIBLE rather than GONE keeps the delete icon's space in the layout when the
                // field is empty.
                if (phone.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_delete, R.id.tv_get_code, R.id.btn_register})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which disables the button and hides
                // this icon.
                et_code_num.setText("");
                break;
            case R.id.tv_get_code:
                // The DoubleClickUtil check drops taps that come too soon after the last one, so
                // only one dialog opens.
                if (DoubleClickUtil.getInstance().enableClick()) {
                    confirmNum(phone);
                }
                break;
            case R.id.btn_register:
                // Elements 0 and 1 of the location array become the last two register arguments,
                // after phone, code and invite code; the invite code may be an empty string.
                double[] location = MainApplication.getInstance().getLocation();
                if (DoubleClickUtil.getInstance().enableClick()) {
                    getPresenter().register(phone, et_code_num.getText().toString(), et_invite_code.getText().toString(),location[0],location[1]);
                }
                break;

        }
    }

    /**
     * The dialog shows the confirm text with the phone on a second line; cancel closes this screen
     * entirely, while sure requests a code and restarts the countdown.
     */
    private void confirmNum(String phone) {
        CustomCommonDialog customCommonDialog = new CustomCommonDialog(this, R.style.MyDialog);
        customCommonDialog.setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + phone).
                setCancle(getResources().getString(R.string.change)).
                setSure(getResources().getString(R.string.sure)).
                setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        finish();
                    }

                    @Override
                    public void onSure() {
                        getPresenter().getCode(phone, "loginOrReg");
                        countDownTimerUtils.start();
                    }
                }).show();
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The toast is shown only when the code response carries data; a null result is silent.
        if ("GETLOGINCODE".equals(tag)) {
            if (data != null) {
                ToastUtil.show("获取验证码成功");
            }
        } else if ("AUTH_ACTION".equals(tag)) {
            // Action 1 opens certification with 0, and actions 2 and 3 open the second
            // certification page with 1; any other action just closes this screen.
            AuthActionBean authActionBean = (AuthActionBean) data;
            int action = authActionBean.getAction();
            if (action == 1) {
                IntentManager.intentToCertificationActivity(0);
            } else if (action == 2 || action == 3) {
                IntentManager.intentToCertification2Activity(1);
            }
            finish();
        } else {
            // Any tag other than the two above is taken as the registration result, so data must
            // be a UserInfo.
            UserInfo userInfo = (UserInfo) data;
            // The token is stored before the alias is built, and the alias reads the user id from
            // UserUtil; id 42 gives "employee_42" with sequence 1.
            UserUtil.getInstance().setToken(userInfo.getToken());
            // Closing LoginActivity as well keeps the login flow from sitting behind
            // certification.
            ActivityUtil.finishActivity(LoginActivity.class);
            IntentManager.intentToCertification2Activity(1);
            //设置别名
            JPushInterface.setAlias(this, 1, "employee_" + UserUtil.getInstance().getUser().getId());
            UserUtil.getInstance().setIs_init_jpunch(true);
            finish();
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        ToastUtil.show(msg);
        // Only a failed code request stops the countdown; a failed registration just shows the
        // message.
        if ("GETLOGINCODE".equals(tag)) {
            countDownTimerUtils.setCancle();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
