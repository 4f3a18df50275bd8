/*
 * Handles phone-number login and registration with an SMS code. Typing in any of the three fields,
 * or toggling the agreement box, calls checkInput, which turns the login button on or off.
 * Requesting a code goes through getCode. onSuccess reads the reply's "to" value to decide whether
 * the number should register, log in or go to the download screen, and records that choice in
 * is_register and is_download. The login button then calls codeLogin or register, or opens the
 * update screen. A "login" or "register" success resets session flags, posts refresh events,
 * closes this screen and starts both chat sockets.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.presenter.LoginPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.Map;

@Route(path = "/app/login")
public class LoginActivity extends BaseYsbActivity<LoginPresenter> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    /**
     * A new timer is created for each code reply whose "to" is "reg" or "login", and it is
     * cancelled in onDestroy.
     */
    private CountDownTimerUtil countDownTimerUtils;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    @BindView(R.id.vg_register_yaoqing)
    ConstraintLayout vg_register_yaoqing;

    @BindView(R.id.ll_agreement)
    TextView ll_agreement;

    /**
     * Set by the latest code reply, and true only when "to" is "reg". At btn_login it picks
     * register over codeLogin, and it also matches whether the invite-code row is shown.
     */
    private boolean is_register = false;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {

        //清除未读数量
        LDateFireFeelNumsBean config_date = new LDateFireFeelNumsBean();
        config_date.getFireFeelNums().clear();
        config_date.setChatUnReadNum(0);
        config_date.setMessageUnReadNum(0);
        config_date.setYaoqingUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(config_date);

        setListener();
        UserUtil.getInstance().logout_loginRegister();
        // The agreement line is built from spans: a grey prefix, then two blue clickable texts
        // that open the user agreement and the privacy policy URLs in a web view. Each clickable
        // text turns off its underline in updateDrawState.
        SpanUtils.with(ll_agreement)
                .append("我已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.text_color_999999))
                .append(getString(R.string.login_agreement))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //协议
                        IntentManager.intentToWebView("用户协议", ResourceUtil.getString(R.string.url_user));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))
                .append("和")
                .append(getString(R.string.login_project))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //协议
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

    @Override
    protected String initTitleContent() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleBar.setVisibility(View.GONE);
    }

    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_phone_num.getText().toString();
                // Runs on every edit, so the login button follows the phone field as the user
                // types or deletes.
                checkInput();
                if (phone.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the clear icon keeps its space in the layout
                    // while it is hidden.
                    iv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });

        et_code_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });

        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });

        // The box swaps its own background between the selected and unselected images, then checks
        // the input again, because a ticked box is one of the login conditions.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCheckBox.setBackground(getResources().getDrawable(isChecked ? R.mipmap.ic_select :
                    R.mipmap.ic_select_no));
            checkInput();
        });
    }

    private void checkInput() {
        String phone = et_phone_num.getText().toString();
        String code = et_code_num.getText().toString();

        // Only lengths are checked, not the characters themselves. For example, a 10-character
        // phone keeps the button off even with a 4-character code and a ticked box. The invite
        // code is not part of this check, so it may be empty.
        if (phone.length() < 11 || code.length() < 4 || !mCheckBox.isChecked()) {
            btn_login.setEnabled(false);
        } else {
            btn_login.setEnabled(true);
        }
    }

    private boolean is_download = false;

    @Override
    public void onSuccess(String tag, Object data) {
        // Any tag other than "register" or "login" is treated as the code reply, and its data is
        // cast to a Map. The two session tags go to the else branch.
        if (!"register".equals(tag) && !"login".equals(tag)) {
            // Cleared before each code reply is parsed, so only the latest reply decides whether
            // the download screen is used.
            is_download = false;
            Map map = (Map) data;

            if ("reg".equals(String.valueOf(map.get("to")))) {//注册
                is_register = true;
                vg_register_yaoqing.setVisibility(View.VISIBLE);
                // Both "reg" and "login" start the same 60-second countdown on tv_get_code,
                // ticking each second; only the invite-code row and is_register differ between
                // them.
                countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
                countDownTimerUtils.start();
            } else if ("login".equals(map.get("to"))) {//登录
                is_register = false;
                vg_register_yaoqing.setVisibility(View.GONE);
                countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
                countDownTimerUtils.start();
            } else if ("download".equals(map.get("to"))) {//下载APP
                // With is_download set, the next btn_login tap opens the update screen instead of
                // logging in.
                is_download = true;
                IntentManager.intentToServiceUpdateActivity(0);
            } else if ("bind".equals(map.get("to"))) {//绑定邀请人
            } else {
                // A "to" value that is missing or unknown leads here with a parse-failure toast;
                // "bind" changes nothing.
                ToastUtil.show("解析失败");
            }
        } else {

            UserUtil.getInstance().setIs_first_load(true);
            UserUtil.getInstance().setIs_init_jpunch(false);
            MainApplication.getInstance().setIs_first_show_qianshu(true);

            // When MainActivity is not running, it is started and LoginActivity is finished. In
            // both cases the three events are posted and the activity stack is trimmed around
            // MainActivity.
            if (!ActivityUtil.doCheckActivityIsExist(MainActivity.class)) {
                IntentManager.intentToMainActivity();
                ActivityUtil.finishActivity(LoginActivity.class);
            }
            EventBusManager.post("refresh_position_list");
            EventBusManager.post("EVENT_KEY_GETAPPCONFIG");
            EventBusManager.post("reset_msg_data");
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);

            finish();
            // Only a new registration goes on to the certification screen, with argument 1, after
            // this screen has been finished.
            if ("register".equals(tag)) {
                IntentManager.intentToCertification2Activity(1);
            }
            // Both sockets are started last, after the user flags and events above have been set.
            ChatImRoomSocket.getInstance().initSocket();
            ChatRoomSocket.getInstance().initSocket();
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        // Every failure, whether from a code request or from login, only shows the server message;
        // no flags change.
        ToastUtil.show(message);
    }

    @OnClick({R.id.tv_get_code, R.id.iv_delete, R.id.btn_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                String ph = et_phone_num.getText().toString();
                // Asking for a code needs exactly 11 characters, which is stricter than
                // checkInput's rule of at least 11.
                if (ph.length() != 11) {
                    ToastUtil.show("手机号码不正确");
                    return;
                }
                getPresenter().getCode(et_phone_num.getText().toString(), "loginOrReg");
                break;

            case R.id.iv_delete:
                et_phone_num.setText("");
                break;

            case R.id.btn_login:
                //跳转到下载APP界面
                AppConfigBean.TransferBean transfer = MainApplication.getInstance().getConfig().getTransfer();
                // Goes to the download screen when the last reply said download, or when
                // registering while both transfer and staff_reg in MainApplication's config equal
                // 1. In those cases no login or register call is made.
                if (is_download || (is_register && transfer.getTransfer() == 1 && transfer.getStaff_reg() == 1)) {
                    IntentManager.intentToServiceUpdateActivity(0);
                    return;
                }
                if (!is_register) {
                    getPresenter().codeLogin(et_phone_num.getText().toString(), et_code_num.getText().toString());
                } else {
                    getPresenter().register(et_phone_num.getText().toString(), et_code_num.getText().toString(), et_invite_code.getText().toString());
                }
                break;

        }
    }

    /**
     * Shows the number in a dialog with change and confirm buttons. Confirming requests a code for
     * the phone field's current text, not for the num argument.
     */
    private void confirmNum(String num) {
        new CustomCommonDialog(LoginActivity.this, R.style.MyDialog)
                .setContent("请查看手机号是否正确   \n" + num)
                .setCancle(getResources().getString(R.string.change))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().getCode(et_phone_num.getText().toString(), "loginOrReg");
                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer stays null until a "reg" or "login" code reply has arrived, so it is only
        // cancelled if one was created.
        if (countDownTimerUtils != null)
            countDownTimerUtils.setCancle();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }
}
