/*
 * Last step of the phone change: shows the new number, starts a 60 second countdown on the
 * get-code control and requests a verification code as soon as the screen opens. Pressing get-code
 * again first asks for confirmation in a dialog. Confirming re-requests the code and restarts the
 * countdown, while choosing change closes the screen. Submitting sends the old number, new number
 * and code to the presenter. On a CHANGEPHONE success the stored user's mobile is updated, the
 * profile screen opens and this screen closes.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.presenter.ChangePhonePresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CountDownTimerUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 如果修改成功，就跳转到个人信息页
 */
@Route(path = "/app/change_band_phone_three")
public class ChangePhoneThreeActivity extends BaseYsbActivity<ChangePhonePresenter> {


    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code_num)
    EditText et_code_num;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    CountDownTimerUtil countDownTimerUtils;

    String oldPhone;
    String newPhone;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        oldPhone = getIntent().getStringExtra("old_phone");
        newPhone = getIntent().getStringExtra("phone");
        tv_phone.setText(newPhone);
        // 60000 ms total with 1000 ms ticks gives 60 ticks on the get-code control. The timer is
        // cancelled on a GETLOGINCODE failure and in onDestroy.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000L, 1000L);
        countDownTimerUtils.start();
        getPresenter().getCode(newPhone, "changePhone");
    }


    @OnTextChanged({R.id.et_code_num})
    void afterTextChanged(Editable editable) {
        String phone_num = et_code_num.getText().toString().trim();
        // A code of 4 or more trimmed characters enables submit, for example "1234", while 3
        // characters do not. The clear icon turns INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        btn_submit.setEnabled(phone_num.length() > 3);
        iv_delete.setVisibility(phone_num.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit, R.id.iv_delete})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_delete:
                et_code_num.setText("");
                break;
            case R.id.tv_get_code:
                // The shared DoubleClickUtil instance decides whether this click is allowed, so
                // rapid repeats do not open several dialogs.
                if (DoubleClickUtil.getInstance().enableClick()) {
                    confirmNum(newPhone);
                }
                break;

            case R.id.btn_submit:
                if (DoubleClickUtil.getInstance().enableClick()) {
                    getPresenter().changePhone(oldPhone, newPhone, et_code_num.getText().toString());
                }

                break;
        }


    }


    //二次确认
    private void confirmNum(String phone) {
        CustomCommonDialog dialog = new CustomCommonDialog(ChangePhoneThreeActivity.this, R.style.MyDialog);
        dialog.setContent(getResources().getString(R.string.confirm_phone_number) + "\n" + phone).
                setCancle(getResources().getString(R.string.change)).setSure(getResources().getString(R.string.sure)).
                setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        // Choosing change closes this screen without requesting a new code.
                        finish();
                    }

                    @Override
                    public void onSure() {
                        getPresenter().getCode(newPhone, "changePhone");
                        countDownTimerUtils.start();
                    }
                }).show();
    }

    @Override
    public void onSuccess(String fromID, Object data) {
        // Only the change result is handled; successes under any other tag do nothing here.
        if ("CHANGEPHONE".equals(fromID)) {

            UserInfo user = UserUtil.getInstance().getUser();
            // The cached user is read, updated and written back, so later reads through UserUtil
            // see the new number.
            user.setMobile(newPhone);
            UserUtil.getInstance().setUser(user);

            ToastUtil.show("更换成功");
            IntentManager.intentToMyInfoActivity();
            finish();
        }
    }

    @Override
    public void onFailure(String fromID, int responseCode, String msg) {
        ToastUtil.show(msg);
        // Every failure shows its message, but only a GETLOGINCODE failure stops the countdown.
        if ("GETLOGINCODE".equals(fromID)) {
            countDownTimerUtils.setCancle();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the timer.
        if (countDownTimerUtils != null)
            countDownTimerUtils.setCancle();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_change_phone_three;
    }


    @Override
    protected String initTitleContent() {
        return
                ResourceUtil.getString(R.string.check_msg_code);
    }

}
