/*
 * Refusal feedback form for an order. Three row groups act as one radio choice. The third reveals
 * extra fields for minimum pay, desired work types and other notes. Work types are picked in
 * GongZhongCheckActivity, and onActivityResult writes the returned names, joined with commas, into
 * tv_qiwanggongzhong. btn_ok checks the form, then closes this screen and LimitTimeOrderActivity.
 * tv_myback closes with result code 1110.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.ArrayList;

@Route(path = "/app/mGongZhongCheckActivity1")
public class GongZhongCheckActivity1 extends BaseYsbActivity<SplashPresenter> {

    @BindView(R.id.iv_check1)
    RadioButton iv_check1;

    @BindView(R.id.iv_check2)
    RadioButton iv_check2;

    @BindView(R.id.iv_check3)
    RadioButton iv_check3;

    @BindView(R.id.vg_noConfig)
    ViewGroup vg_noConfig;

    @BindView(R.id.et_salary)
    EditText et_salary;

    @BindView(R.id.tv_qiwanggongzhong)
    TextView tv_qiwanggongzhong;

    @BindView(R.id.et_otherYaoQiu)
    EditText et_otherYaoQiu;

    @OnClick({R.id.vg_group1, R.id.vg_group2, R.id.vg_group3, R.id.tv_qiwanggongzhong, R.id.btn_ok, R.id.tv_myback})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qiwanggongzhong:
                IntentManager.intentToGongZhongCheckActivity(this);
                break;
            // Each group toggles its own button and clears the other two, so at most one is
            // checked; tapping a checked row again unchecks it.
            case R.id.vg_group1:
                vg_noConfig.setVisibility(View.GONE);
                iv_check1.setChecked(!iv_check1.isChecked());
                iv_check2.setChecked(false);
                iv_check3.setChecked(false);
                break;
            case R.id.vg_group2:
                vg_noConfig.setVisibility(View.GONE);
                iv_check1.setChecked(false);
                iv_check2.setChecked(!iv_check2.isChecked());
                iv_check3.setChecked(false);
                break;
            case R.id.vg_group3:
                iv_check1.setChecked(false);
                iv_check2.setChecked(false);
                iv_check3.setChecked(!iv_check3.isChecked());
                // The extra fields stay visible only while the third reason is checked.
                vg_noConfig.setVisibility(iv_check3.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_ok:
                // The extra fields are required only for the third reason. They are checked in the
                // order pay, work types, notes, and the first empty one stops with its toast.
                if (iv_check3.isChecked()) {
                    if (et_salary.getText().toString().trim().length()==0) {
                        ToastUtil.show("请填写最低接受工价");
                        return;
                    }
                    if (tv_qiwanggongzhong.getText().toString().trim().length()==0) {
                        ToastUtil.show("请填写期望的工种");
                        return;
                    }
                    if (et_otherYaoQiu.getText().toString().trim().length()==0) {
                        ToastUtil.show("请填写其他备注");
                        return;
                    }
                }
                // With no reason checked, nothing closes.
                if (!iv_check3.isChecked() && !iv_check1.isChecked() && !iv_check2.isChecked()) {
                    ToastUtil.show("请勾选一个原因");
                    return;
                }
                ToastUtil.show("可以提交了");
                // Asks ActivityUtil to close LimitTimeOrderActivity as well, so the user does not
                // land back on it.
                ActivityUtil.finishActivity(LimitTimeOrderActivity.class);
                finish();

                break;
            case R.id.tv_myback:

                // Returns result code 1110 with an empty intent.
                setResult(1110, new Intent());
                finish();

                break;
        }
    }

    @Override
    protected String initTitleContent() {
        return "拒绝接单反馈";
    }

    @Override
    public int layoutId() {
        return R.layout.activity_checkgongzhong1;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootview) {
        // The title bar is hidden, and tv_myback takes the role of the back control.
        mTitleBar.setVisibility(View.GONE);
    }


    @Override
    public void onSuccess(String tag, Object t) {
        super.onSuccess(tag, t);
    }

    @Override
    public void onFailure(String tag, int stateCode, String errorInfo) {
        super.onFailure(tag, stateCode, errorInfo);
        ToastUtil.show(errorInfo);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1110 with result code 1110 and data is used. GongZhongCheckActivity
        // confirms with that code only when something is picked.
        if (requestCode == 1110 && data != null) {
            if (resultCode != 1110) {
                return;
            }
            ArrayList<TagBean> checkWorks = (ArrayList<TagBean>) data.getSerializableExtra("result");
            // The argument is only an initial capacity, not a length.
            StringBuffer stringBuffer = new StringBuffer(checkWorks.size());
            for (int i = 0; i < checkWorks.size(); i++) {
                stringBuffer.append(checkWorks.get(i).getName() + ",");

            }
            // Drops the trailing comma: "A" and "B" become "A,B," and then "A,B".
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            tv_qiwanggongzhong.setText(stringBuffer);

        }
    }
}
