/*
 * Second step of the phone change: collects the new number and, once it passes the format check,
 * opens the third step. It passes on both the old number from the "phone" extra and the new one.
 * No request is made here; the screen only validates and forwards.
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
import ee.cysalin.com.presenter.MyInfoPresenter;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

/**
 * 新手机验证
 */
@Route(path = "/app/change_band_phone_two")
public class ChangePhoneSecondActivity extends BaseYsbActivity<MyInfoPresenter> {


    @BindView(R.id.new_phone)
    EditText new_phone;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.btn_code)
    Button btn_code;

    String oldPhone;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        // The old number comes from the first step. It is null if the extra is absent, and it is
        // passed on unchanged.
        oldPhone = getIntent().getStringExtra("phone");
    }


    @OnTextChanged({R.id.new_phone})
    void afterTextChanged(Editable editable) {
        String phone = new_phone.getText().toString().trim();
        tv_delete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        // Same gate as the first step: at least 11 trimmed characters enable the code button, and
        // the delete control hides when the field is empty.
        btn_code.setEnabled(phone.length() > 10);
    }

    @OnClick({R.id.btn_code, R.id.tv_delete})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_code:
                if (!CommonUtil.checkMobilePhone(new_phone.getText().toString())) {
                    ToastUtil.show(ResourceUtil.getString(R.string.please_input_right_phone_num));
                    return;
                }
                // Both numbers travel together so that the third step can submit the old number,
                // the new number and the code in one request.
                IntentManager.intentToChangePhoneThreeActivity(oldPhone, new_phone.getText().toString());

                break;
            case R.id.tv_delete:
                new_phone.setText("");
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_change_phone_second;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.band_phone_num);
    }
}
