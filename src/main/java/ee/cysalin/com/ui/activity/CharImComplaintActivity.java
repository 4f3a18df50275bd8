/*
 * Lets the user file a complaint, as free text, against the id passed in the "UID" extra. Submit
 * sends the text to the presenter. A user_complain success shows a toast and closes the screen,
 * while any failure shows the server message.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.ComplaintPresenter;
import ee.cysalin.com.util.ToastUtil;

@Route(path = "/app/CharImComplaintActivity")
public class CharImComplaintActivity extends BaseYsbActivity<ComplaintPresenter> {


    @BindView(R.id.et_applyContent)
    EditText et_applyContent;

    private int id;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        // Defaults to 0 when the extra is absent, and that 0 is sent unchanged with the complaint.
        id = getIntent().getIntExtra("UID", 0);

    }

    @OnClick({R.id.btn_submit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                commit();
                break;


            default:
                break;
        }
    }

    private void commit() {
        String s = et_applyContent.getText().toString();
        // Only empty text is rejected; whitespace-only input is not trimmed and is submitted as
        // is.
        if(TextUtils.isEmpty(s)){
            ToastUtil.show("请输入内容");
        }else{
            getPresenter().user_complain(id,s);
        }

    }

    @Override
    protected String initTitleContent() {
        return "投诉";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_charim_complaint;
    }


    @Override
    public void onSuccess(String fromID, Object data) {
        super.onSuccess(fromID, data);
        // Other tags fall through silently after the base class call.
        switch (fromID) {
            case "user_complain":
                ToastUtil.show("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String fromID, int responseCode, String msg) {
        super.onFailure(fromID, responseCode, msg);
        ToastUtil.show(msg);
    }
}
