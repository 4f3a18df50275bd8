/*
 * SMS confirmation screen for unbinding either WeChat or Alipay, chosen by the boolean extra
 * "WeChat" (default true). On entry it takes the phone from the stored user, starts a 60-second
 * countdown, requests a code for the matching purpose, and hides the agreement area of the shared
 * login layout. The button is enabled once the code has at least 4 characters and sends the code
 * through the matching unbind call. A successful unbind triggers a user-info reload, and when that
 * reload succeeds the new info is stored and the screen closes.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.presenter.WithDrawCheckMsgPresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 解绑微信确认短信
 */

@Route(path = "/app/unBindWechat_code")
public class UnBindWechatCodeActivity extends BaseYsbActivity<WithDrawCheckMsgPresenter> {

    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.vg_url)
    ViewGroup vg_url;
    private CountDownTimerUtil countDownTimerUtils;

    String phone;
    /**
     * Read from the "mode" extra, or -1 when the extra is absent.
     */
    int mode;
    /**
     * true selects WeChat and false selects Alipay. The flag sets the button label, the code
     * purpose string and which unbind call runs.
     */
    boolean isWeChat = false;

    @Override
    protected int layoutId() {
        // Reuses the login layout. initView hides its agreement group vg_url.
        return R.layout.activity_to_login;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.check_msg_code);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        isWeChat = getIntent().getBooleanExtra("WeChat", true);
        mode = getIntent().getIntExtra("mode", -1);

        // Assumes a user is already stored, since the phone is read straight from it.
        phone = UserUtil.getInstance().getUser().getMobile();
        tv_phone.setText(phone);
        setListener();
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60 * 1000, 1000);
        // The countdown starts together with the automatic code request made at the end of
        // initView.
        countDownTimerUtils.start();
        btn_login.setText(isWeChat ? "解绑微信" : "解绑支付宝");
        vg_url.setVisibility(View.GONE);
        getPresenter().getUnBindCode(phone, isWeChat ? "unBindWechat" : "unBindAli");
    }

    private void setListener() {
        et_code_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The threshold is 4 or more characters, unlike the exact-4 check on the login
                // screen. For example, 3 characters disables the button and 5 enables it.
                if (et_code_num.getText().toString().length() >= 4) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.btn_login, R.id.tv_get_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //解绑
                if (DoubleClickUtil.getInstance().enableClick()) {
                    if (isWeChat) {
                        // The code is sent as typed, untrimmed.
                        getPresenter().cancelWeChatBind(et_code_num.getText().toString());
                    } else {
                        getPresenter().unbindAlipay(et_code_num.getText().toString());
                    }
                }

                break;
            case R.id.tv_get_code:
                //获取验证码
                if (DoubleClickUtil.getInstance().enableClick()) {
                    confirmNum(phone);
                }
                break;
        }
    }

    /**
     * 确认手机号弹框
     *
     * @param phone
     */
    private void confirmNum(String phone) {
        CustomCommonDialog customCommonDialog = new CustomCommonDialog(this, R.style.MyDialog);
        customCommonDialog.setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + phone).setCancle(getResources().getString(R.string.change)).setSure(getResources().getString(R.string.sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onCancle() {
                // Cancel finishes the whole screen, dropping the unbind.
                finish();
            }

            @Override
            public void onSure() {
                // Re-requests the code with the same purpose as initView and restarts the
                // countdown before the server replies.
                getPresenter().getUnBindCode(phone, isWeChat ? "unBindWechat" : "unBindAli");
                countDownTimerUtils.start();
            }
        }).show();
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // Each branch also needs a non-null result. A null result, or any other tag, is ignored
        // without feedback.
        if ("GETLOGINCODE".equals(tag) && obj != null) {
            ToastUtil.show("获取验证码成功");
        } else if ("GETUSERINFO".equals(tag) && obj != null) {
            UserInfoBean infoBean = (UserInfoBean) obj;
            // Stores only the nested user info, then closes the screen.
            MainApplication.getInstance().setUserInfo(infoBean.getUserInfo());
            finish();
        } else if ("unbind".equals(tag) && obj != null) {
            // An unbind success does not close the screen itself. It asks for user info, and the
            // GETUSERINFO branch above finishes the screen.
            getPresenter().getMyInfo();
            ToastUtil.show("操作成功");
        }
    }

    @Override
    public void onFailure(String action, int type, String msg) {
        ToastUtil.show(msg);
        if ("GETLOGINCODE".equals(action)) {
            // Only a failed code request cancels the countdown; failed unbinds leave it running.
            countDownTimerUtils.setCancle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.setCancle();
        }
    }
}
