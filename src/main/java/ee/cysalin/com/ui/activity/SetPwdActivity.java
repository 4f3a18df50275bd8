/*
 * Drives a two-stage screen for setting a payment password. A jump_type of 2 shows password entry
 * at once, a missing extra (-1) shows a toast and finishes, and any other value first shows a name
 * and id check. When the presenter confirms the user with tag CHECKUSER, the password panel slides
 * in. PasswordEditText calls passwordFull each time it fills: the first entry is kept in pwd and
 * the field is cleared for a repeat, and the second entry sends both values to the presenter. A
 * SETPWD success marks the cached user as having a pay password, and a SETPWD failure resets entry
 * to the first stage.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.presenter.SetPwdPresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.PasswordEditText;

@Route(path = "/app/pwd_manage")
public class SetPwdActivity extends BaseYsbActivity<SetPwdPresenter> implements PasswordEditText.PasswordFullListener {
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_id) EditText et_id;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_explain) TextView tv_explain;
    @BindView(R.id.passwordEdt) PasswordEditText passwordEdt;
    @BindView(R.id.btn_name_delete) TextView btn_name_delete;
    @BindView(R.id.btn_id_delete) TextView btn_id_delete;
    @BindView(R.id.ll_set_pwd) LinearLayout ll_set_pwd;
    @BindView(R.id.ll_certification) LinearLayout ll_certification;
    @BindView(R.id.btn_commit) Button btn_commit;

    /**
     * type holds jump_type; pwd and rePwd are the first and repeated entries; isLoading blocks a
     * second setPwd request until a failure resets it.
     */
    int type;
    String pwd;
    String rePwd;
    boolean isLoading = false;//是否正在请求数据接口

    @Override
    protected int layoutId() {
        return R.layout.activity_set_pwd_layout;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        // -1 is the default when the extra is absent and is treated below as bad data.
        type = getIntent().getIntExtra("jump_type", -1);

        if (type == 2) {
            ll_set_pwd.setVisibility(View.VISIBLE);
            ll_certification.setVisibility(View.INVISIBLE);
        } else if (type != -1) {
            ll_certification.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the panel laid out, so its getWidth is available
            // later as the start offset of the slide-in animation.
            ll_set_pwd.setVisibility(View.INVISIBLE);
            mTitleBar.setTitle(ResourceUtil.getString(R.string.check_user));
        } else {
            ToastUtil.show("数据异常");
            // finish does not return from this method, so the listener setup below still runs for
            // this instance.
            finish();
        }

        passwordEdt.setPasswordFullListener(this);

        //屏蔽底部事件的穿透 设置一个点击事件
        ll_set_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @OnClick({R.id.btn_name_delete, R.id.btn_commit, R.id.btn_id_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_name_delete:
                et_name.setText("");
                break;
            case R.id.btn_id_delete:
                et_id.setText("");
                break;
            case R.id.btn_commit:
                // enableClick throttles repeated taps, so a quick double tap sends only one
                // identity check.
                if (DoubleClickUtil.getInstance().enableClick()) {
                    getPresenter().setCheckUser(et_name.getText().toString().trim(), et_id.getText().toString().trim());
                }
                break;
        }
    }

    @OnTextChanged({R.id.et_name, R.id.et_id})
    void afterTextChanged(Editable editable) {
        // Both fields share this handler, so every change re-checks both; trimmed values are used,
        // so input made only of spaces counts as empty and keeps commit disabled.
        String name = et_name.getText().toString().trim();
        String id = et_id.getText().toString().trim();

        btn_name_delete.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        btn_id_delete.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);

        btn_commit.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id));
    }

    @Override
    public void onSuccess(String tag, Object response) {
        if ("SETPWD".equals(tag)) {
            ToastUtil.show("设置密码成功");
            //本地更新用户信息
            UserInfo userInfo = UserUtil.getInstance().getUser();
            // Only the locally cached user is updated; 1 flags that a pay password now exists.
            userInfo.setHas_pay_password(1);
            UserUtil.getInstance().setUser(userInfo);

            finish();
        } else if ("CHECKUSER".equals(tag)) {
            mTitleBar.setTitle("");
            ll_set_pwd.setVisibility(View.VISIBLE);

            // The animation starts one panel width to the right and slides to the laid-out
            // position over 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(ll_set_pwd.getWidth(),0,0,0);
            translateAnimation.setDuration(300);
            ll_set_pwd.setAnimation(translateAnimation);

            translateAnimation.startNow();
        }
    }

    @Override
    public void onFailure(String tag, int code, String errmsg) {
        ToastUtil.show(errmsg);
        // Every failure shows the message, but only a SETPWD failure restarts entry, which also
        // clears isLoading.
        if ("SETPWD".equals(tag)) {
            //重新在设置密码
            setPwd();
        }
    }

    @Override
    public void passwordFull(String passWord) {
        // pwd is null at first and "" after a reset, so either way the entry is stored as the
        // first one; a later entry is sent only while no request is pending.
        if (TextUtils.isEmpty(pwd)) {
            pwd = passWord;
            setPwdAgain();
        } else if (!isLoading){
            isLoading = true;
            rePwd = passWord;
            // No comparison of the two entries happens here; both are passed on to the presenter
            // as typed.
            getPresenter().setPwd(pwd, rePwd);
        }
    }

    private void setPwd() {
        tv_title.setText(ResourceUtil.getString(R.string.set_pwd));
        tv_explain.setText(ResourceUtil.getString(R.string.set_pwd_explain));

        passwordEdt.setText("");
        // Emptying pwd makes the next passwordFull treat its entry as the first one again.
        pwd = "";
        rePwd = "";
        isLoading = false;
    }

    private void setPwdAgain() {
        tv_title.setText(ResourceUtil.getString(R.string.set_pwd_again));
        tv_explain.setText(ResourceUtil.getString(R.string.set_pwd_explain_again));

        // Clears only the field and keeps pwd, so the next full entry is taken as the
        // confirmation.
        passwordEdt.setText("");
    }


    @Override
    public void onDestroy() {
        passwordEdt = null;
        super.onDestroy();
    }
}
