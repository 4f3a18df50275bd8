/*
 * Collects a real name and an 18-digit identity number, checks them and submits them through
 * CertificationPresenter. An "AUTH" success starts a user info request. Either that request's
 * success or its failure ends the screen with the same success event and toast, reading the name
 * from the field at that moment. The "jump_type" extra, stored in type, decides whether a skip
 * button is offered and whether the hardware back key is blocked.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.CertificationPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.EditHelper;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

@Route(path= "/app/certification")
public class CertificationActivity extends BaseYsbActivity<CertificationPresenter> {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.btn_name_delete)
    TextView btn_name_delete;
    @BindView(R.id.btn_id_delete)
    TextView btn_id_delete;

    /**
     * 0 adds the skip button and blocks the hardware back key; 1, the default from the intent,
     * does neither.
     */
    int type = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.certification_ui_title);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mRootView) {
        type = getIntent().getIntExtra("jump_type",1);
        et_name.setFilters(new InputFilter[]{EditHelper.getInputFilter()});
        if (type == 0){
            mTitleBar.setRightButtonText(ResourceUtil.getString(R.string.skip));
            mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    confirmNum();
                }
            });
        }
        // The title back arrow works for every type and also closes the login and register
        // screens, so it stays a way out when the back key is blocked.
        mTitleBar.setOnBackButtonClickListener(new TitleBar.OnBackButtonClickListener() {
            @Override
            public void onBackButtonClick() {
                ActivityUtil.finishActivity(LoginActivity.class);
                ActivityUtil.finishActivity(RegisterActivity.class);
                finish();

            }
        });
    }

    /**
     * The dialog's cancel side carries the skip action and opens the main screen. The confirm
     * side's callback does nothing, leaving the user on this form.
     */
    private void confirmNum(){
        new CustomCommonDialog(this, R.style.MyDialog)
                .setContent(getResources().getString(R.string.certification_jump_explain))
                .setCancle(getResources().getString(R.string.sure_jump))
                .setSure(getResources().getString(R.string.continue_certification))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        IntentManager.intentToMainActivity();
                        finish();
                    }

                    @Override
                    public void onSure() {

                    }
                }).show();
    }
    /**
     * Bound to both fields, so editing either one re-evaluates both clear buttons and the commit
     * button. Values are trimmed, so text of only spaces counts as empty.
     */
    @OnTextChanged({R.id.et_name,R.id.et_id})
    void afterTextChanged(Editable s) {
        String name = et_name.getText().toString().trim();
        String id = et_id.getText().toString().trim();
        btn_name_delete.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        btn_id_delete.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
        btn_commit.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id));
    }

    @OnClick({R.id.btn_name_delete,R.id.btn_id_delete, R.id.btn_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String name = et_name.getText().toString().trim();
                String id = et_id.getText().toString().trim();
                // Checks run in order, name, then number present, then number format, and stop at
                // the first failure with its own toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(R.string.certification_ui_input_name);
                    return;
                } else if (TextUtils.isEmpty(id)) {
                    ToastUtil.show(R.string.certification_ui_input_id);
                    return;
                } else if (!RegexUtils.isIDCard18Exact(id.toUpperCase())) {
                    ToastUtil.show(R.string.certification_ui_input_correct_id);
                    return;
                }
                getPresenter().commit(name, id.toUpperCase());
                break;
            case R.id.btn_name_delete:
                et_name.setText("");
                break;
            case R.id.btn_id_delete:
                et_id.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {

        // Any tag other than "AUTH" is treated as the user info result.
        if ("AUTH".equals(tag)) { //实名认证
            getPresenter().getMyInfo();
        } else {
            EventBusManager.post("EVENT_KEY_CERTIFICATION_SUCCEED",
                    et_name.getText().toString().trim());

            ActivityUtil.finishActivity(LoginActivity.class);
            ToastUtil.show(R.string.certification_toast_auth_succ);
            finish();

        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        // A failed info request still counts as success, because "AUTH" has already succeeded by
        // then.
        if ("AUTH".equals(tag)) { //实名认证
            ToastUtil.show(msg);
        } else if ("GETUSERINFO".equals(tag)) { //获取个人信息
            EventBusManager.post("EVENT_KEY_CERTIFICATION_SUCCEED",
                    et_name.getText().toString().trim());
            ToastUtil.show(R.string.certification_toast_auth_succ);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so when type is 0 the screen cannot be left with the
        // back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
