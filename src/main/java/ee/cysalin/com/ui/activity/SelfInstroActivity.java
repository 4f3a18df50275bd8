/*
 * Edits the user's self-introduction text, prefilled from the "content" extra when one is given. A
 * text watcher enables the submit button only while the field is not empty. Submitting sends the
 * text through the presenter's usersign request. On success the text is copied into the cached
 * user, the keyboard is hidden, and the text goes back to the caller as "instro" with result code
 * 1002.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;

/**
 * 自我介绍
 */

@Route(path = "/app/selfInstro")
public class SelfInstroActivity extends BaseYsbActivity<SplashPresenter> {

    @BindView(R.id.et_jineng)
    EditText et_jineng;
    @BindView(R.id.btn_item1)
    Button btn_item1;

    @Override
    public void initView(Bundle savedInstanceState, @Nullable FrameLayout vcon) {
        // setText runs before the watcher is added, so prefilling does not run isEnable; the
        // button keeps its layout state until the first edit.
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            et_jineng.setText(content);
        }
        et_jineng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEnable();
            }
        });
    }


    @OnClick({R.id.btn_item1})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_item1:
                getPresenter().usersign(et_jineng.getText().toString());

                break;
        }
    }

    /**
     * Every success is treated as a saved introduction, whatever the result key. The field is read
     * again here, so text typed after submitting is what gets cached and returned.
     */
    @Override
    public void onSuccess(String str, Object bean) {
        super.onSuccess(str, bean);
        UserUtil.getInstance().getUser().setSelf_desc(et_jineng.getText().toString());
        KeyboardUtils.hideSoftInput(et_jineng);
        Intent intent = new Intent();
        intent.putExtra("instro", et_jineng.getText().toString());
        setResult(1002, intent);
        finish();
    }


    /**
     * An empty field disables the button, so usersign cannot be sent with empty text from a click.
     */
    public void isEnable() {

        boolean isEmpty = TextUtils.isEmpty(et_jineng.getText());
        btn_item1.setEnabled(!isEmpty);
    }

    @Override
    public void onFailure(String str, int code, String msg) {
        super.onFailure(str, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    protected String initTitleContent() {
        return "个人介绍";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_selfinstro;
    }
}
