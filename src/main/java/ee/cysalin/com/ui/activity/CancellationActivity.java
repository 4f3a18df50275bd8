/*
 * Runs the account cancellation screen, whose requirements depend on the user's certification
 * flag. When the flag is 1, an identity section is shown and a tip asks for verification. Every
 * edit and every checkbox change goes through checkForm, which enables the submit button only when
 * check_data passes and the agreement box is ticked. A code request goes to the presenter, and the
 * countdown starts on the GETLOGINCODE success. Submitting sends code, name and card number. On
 * staff_cancel success the user is logged out and sent to login; a staff_cancel failure shows a
 * dialog, and other failures show a toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.LoginPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 用户注销界面   此界面判断两种情况 一种一种实名认证的  一种是未实名认证的
 */
@Route(path = "/app/CancellationActivity")
public class CancellationActivity extends BaseYsbActivity<LoginPresenter> {
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    /**
     * Bound to tv_get_code; started only from onSuccess when the code request succeeds.
     */
    private CountDownTimerUtil       countDownTimerUtils;
    @BindView(R.id.et_name)
    EditText                           et_name;
    @BindView(R.id.et_card_num)
    EditText                           et_card_num;
    @BindView(R.id.iv_name_delete)
    ImageView iv_name_delete;
    @BindView(R.id.iv_card_num_delete)
    ImageView iv_card_num_delete;
    @BindView(R.id.btn_register)
    Button                           btn_register;
    @BindView(R.id.et_code_num)               //验证码
    EditText                           et_code_num;
    @BindView(R.id.iv_delete)               //验证码
    ImageView                          iv_delete;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_agreement)
    TextView ll_agreement;

    /**
     * Loaded from the stored user in initView; 0 means check_data validates only the code, and any
     * other value also requires name and card number.
     */
    private int is_true_name = 0;//判断用户是否已经实名认证
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @Override
    protected int layoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected String initTitleContent() {
        return "注销账号";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {


        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);
        // Builds the agreement line as grey lead text followed by a blue clickable span, whose
        // click opens the cancel-agreement URL in the web view; updateDrawState removes the span's
        // default underline.
        SpanUtils.with(ll_agreement)
                .append("我已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.text_color_999999))
                .append("《用户注销协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        IntentManager.intentToWebView("用户注销协议", ResourceUtil.getString(R.string.url_staff_cancel));
                    }
                })
                .setForegroundColor(getResources().getColor(R.color.common_color_1e8dff))
                .create();
        setListener();

        // Assigned after the listeners are attached, but initView ends before any typing can reach
        // checkForm, so check_data always sees the loaded flag.
        is_true_name = UserUtil.getInstance().getUser().getHas_certification_p();

        // Only the value 1 changes the tip and shows ll_info; other values leave the identity
        // section as laid out.
        if(is_true_name == 1){
            tv_tip.setText("请在下方输入相关信息以核验是否本人操作");
            ll_info.setVisibility(View.VISIBLE);
        }
    }
    private void setListener() {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box's look is its background drawable, swapped on each change; the form is
                // then rechecked because the tick is part of the submit condition.
                mCheckBox.setBackground(getResources().getDrawable(isChecked ? R.mipmap.ic_select : R.mipmap.ic_select_no));
                checkForm();
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the field has text; INVISIBLE rather than GONE
                // keeps its space so the row does not shift.
                String pwd = et_name.getText().toString();
                checkForm();
                if (pwd.length() > 0) {
                    iv_name_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_name_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_card_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = et_card_num.getText().toString();
                checkForm();
                if (pwd.length() > 0) {
                    iv_card_num_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_card_num_delete.setVisibility(View.INVISIBLE);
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
                String pwd = et_code_num.getText().toString();
                checkForm();
                if (pwd.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                }

            }
        });
    }
    /**
     * Single gate for btn_register, called from the checkbox and from all three text watchers, so
     * the button always reflects the latest input.
     */
    private void checkForm() {
        if (check_data() && mCheckBox.isChecked()) {
            btn_register.setEnabled(true);
        } else {
            btn_register.setEnabled(false);
        }

    }
    /**
     * Example for a certified user: name "Li" passes, a 17-character card number fails, and code
     * "123" fails. For an uncertified user only the code length of at least 4 matters.
     */
    private boolean check_data() {
        if(is_true_name == 0) {//未实名认证
            return !(et_code_num.getText().toString().length() < 4);
        }else {//已实名认证 判断姓名 身份证和验证码
            return !(et_name.getText().toString().length() < 2 || et_card_num.getText().toString().length() != 18 || et_code_num.getText().toString().length() < 4);
        }
    }

    @OnClick({R.id.btn_register, R.id.iv_name_delete, R.id.iv_card_num_delete,R.id.iv_delete, R.id.tv_get_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name_delete:

                // setText("") fires afterTextChanged, which hides this icon again and rechecks the
                // form; the same holds for the other two clear icons.
                et_name.setText("");
                break;
            case R.id.iv_card_num_delete:
                et_card_num.setText("");
                break;
            case R.id.iv_delete:
                et_code_num.setText("");
                break;
            case R.id.btn_register:
                commit();
                break;
            case R.id.tv_get_code:
                // The code goes to the logged-in user's stored mobile under the purpose
                // "user_cancel_code"; the countdown waits for the GETLOGINCODE success.
                getPresenter().getCode(UserUtil.getInstance().getUser().getMobile(),"user_cancel_code");
                break;
            default:
                break;
        }
    }


    /**
     * All three fields are always sent; for an uncertified user, name and card number are whatever
     * the hidden fields hold.
     */
    private void commit() {
        String name = et_name.getText().toString();
        String certification_id = et_card_num.getText().toString();
        String code = et_code_num.getText().toString();
        getPresenter().staff_cancel(code,name, certification_id);
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        // The base handler runs first; then only staff_cancel failures get the modal dialog, and
        // every other tag gets a toast.
        super.onFailure(tag, code, message);
        if(tag.equals("staff_cancel")){
            showTip(message);
        }else {
            ToastUtil.show(message);
        }

    }

    /**
     * One-button notice; both listener callbacks are empty, so pressing a button triggers no
     * further action here.
     */
    private void showTip(String message) {

        new CustomCommonDialog(CancellationActivity.this)
                .setTitle("注销失败提示")
                .setContent(message)
                .setSure("我知道了")
                .setListener(new CustomCommonDialog.OnItemClickListener() {

                    @Override
                    public void onSure() {


                    }

                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    @Override
    public void onSuccess(String tag, Object isOk) {
        switch (tag) {
            case "GETLOGINCODE":
                countDownTimerUtils.start();
                break;
            // Clears local state in this order: setAlias on JPush, UserUtil logout and closing the
            // chat socket. It then finishes this screen before opening login.
            case "staff_cancel"://注销，删除用户信息
                ToastUtil.show("注销成功");
                JPushInterface.setAlias(context,0, "");
                UserUtil.getInstance().logout();
                ChatImRoomSocket.closeWebSocket();
                finish();
                IntentManager.intentToLoginActivity();
                break;

        }

    }

}
