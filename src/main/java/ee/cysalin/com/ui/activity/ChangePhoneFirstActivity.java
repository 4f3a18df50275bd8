/*
 * First step of changing the bound phone number: the user types a number, and the commit button
 * becomes usable once the number is long enough. A valid number is then sent to the presenter.
 * When the presenter reports success, the entered number goes to the second step through
 * IntentManager; a failure shows the server message. The delete control clears the field, which
 * re-runs the text handler and so hides the control again.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import ee.cysalin.com.presenter.ChangePhonePresenter;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

/**
 * 更换手机号
 */
@Route(path = "/app/change_band_phone")
public class ChangePhoneFirstActivity extends BaseYsbActivity<ChangePhonePresenter> {
    @BindView(R.id.et_old_phone)
    EditText et_old_phone;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.btn_commit)
    Button btn_commit;


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {

    }

    /**
     * Runs on every edit. The trimmed length gates the button: "13800138000" (11 characters)
     * enables it, while 10 characters disable it. The delete control shows only while the trimmed
     * text is non-empty.
     */
    @OnTextChanged({R.id.et_old_phone})
    void afterTextChanged(Editable editable) {
        String phone = et_old_phone.getText().toString().trim();
        tv_delete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        btn_commit.setEnabled(phone.length() > 10);
    }

    @OnClick({R.id.btn_commit, R.id.tv_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The length gate only counts characters, so the full format check still runs
                // here. An invalid number shows a toast and makes no request.
                if (!CommonUtil.checkMobilePhone(et_old_phone.getText().toString())) {
                    ToastUtil.show(ResourceUtil.getString(R.string.please_input_right_phone_num));
                    return;
                }
                getPresenter().changePhone(et_old_phone.getText().toString());
                break;
            case R.id.tv_delete:
                et_old_phone.setText("");
                break;
        }
    }

    @Override
    public void onSuccess(String fromID, Object data) {
        super.onSuccess(fromID, data);
        // The field is read again at callback time, so the number passed on is whatever the field
        // holds when the response arrives.
        IntentManager.intentToChangePhoneSecondActivity(et_old_phone.getText().toString());
    }

    @Override
    public void onFailure(String fromID, int responseCode, String msg) {
        super.onFailure(fromID, responseCode, msg);
        ToastUtil.show(msg);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_change_phone_num;
    }


    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.band_phone_num);
    }
}
