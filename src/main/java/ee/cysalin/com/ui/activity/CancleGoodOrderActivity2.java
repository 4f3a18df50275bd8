/*
 * Runs a one-screen form for refusing an offer, with three mutually exclusive reason toggles. The
 * third toggle also reveals vg_noConfig, which asks for a minimum pay, work types and a remark.
 * Confirming checks that a reason is ticked, and that the extra fields are filled when the third
 * is ticked. It then shows a toast and closes both this screen and any open
 * LimitTimeOrderActivity. The back view returns result 1110 with an empty intent. Work-type names
 * come back from the picker through onActivityResult and are only shown, never stored as ids.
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

/*
* 拒绝好单
* */
@Route(path = "/app/CancleGoodOrderActivity1")
public class CancleGoodOrderActivity2 extends BaseYsbActivity<SplashPresenter> {
    @BindView(R.id.vg_noConfig)
    ViewGroup vg_noConfig;
    @BindView(R.id.iv_check1)
    RadioButton iv_check1;
    @BindView(R.id.iv_check2)
    RadioButton iv_check2;

    @BindView(R.id.iv_check3)
    RadioButton iv_check3;
    @BindView(R.id.et_salary)
    EditText et_salary;//最低接受工价
    @BindView(R.id.tv_qiwanggongzhong)
    TextView tv_qiwanggongzhong;//期望工种
    @BindView(R.id.et_otherYaoQiu)
    EditText et_otherYaoQiu;

    @Override
    protected String initTitleContent() {
        // This title is supplied, but initView hides the title bar, so it does not appear on
        // screen.
        return "拒绝接单反馈2";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentLayout) {
        mTitleBar.setVisibility(View.GONE);
    }


    @OnClick({R.id.vg_group1, R.id.vg_group2, R.id.vg_group3, R.id.btn_ok, R.id.tv_qiwanggongzhong, R.id.tv_myback})
    public void viewClick(View view) {
        switch (view.getId()) {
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
            // Unlike the first two toggles, the extra form's visibility follows iv_check3.
            // Unticking it hides the form but keeps what was typed.
            case R.id.vg_group3:
                iv_check1.setChecked(false);
                iv_check2.setChecked(false);
                iv_check3.setChecked(!iv_check3.isChecked());
                vg_noConfig.setVisibility(iv_check3.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_ok://确认
                // Values are trimmed before the checks, so a field with only spaces, such as "  ",
                // counts as empty here.
                if (iv_check3.isChecked()) {
                    if (et_salary.getText().toString().trim().length() == 0) {
                        ToastUtil.show("请填写最低接受工价");
                        return;
                    }
                    if (tv_qiwanggongzhong.getText().toString().trim().length() == 0) {
                        ToastUtil.show("请填写期望的工种");
                        return;
                    }
                    if (et_otherYaoQiu.getText().toString().trim().length() == 0) {
                        ToastUtil.show("请填写其他备注");
                        return;
                    }
                }
                // The form checks come first, so with iv_check3 ticked a missing field is reported
                // before this check is reached.
                if (!iv_check3.isChecked() && !iv_check1.isChecked() && !iv_check2.isChecked()) {
                    ToastUtil.show("请勾选一个原因");
                    return;
                }

                ToastUtil.show("可以提交了");
                // Closes the screen this feedback was opened from as well as this one, so the user
                // goes back past it.
                ActivityUtil.finishActivity(LimitTimeOrderActivity.class);
                finish();
                break;
            case R.id.tv_qiwanggongzhong:
                IntentManager.intentToGongZhongCheckActivity(this);
                break;
            case R.id.tv_myback:
                // The empty intent is attached so the caller gets a non-null data value along with
                // code 1110.
                setResult(1110, new Intent());
                finish();
                break;
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_canclegoodorder2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the picker's TagBean list. Only the names are shown, and no ids are kept.
        if (requestCode == 1110 && data != null) {
            switch (resultCode) {
                case 1110:
                    ArrayList<TagBean> workTypelist = (ArrayList<TagBean>) data.getSerializableExtra("result");
                    // For names A and B the buffer ends as "A,B". An empty result leaves the text
                    // empty, which blocks confirming while iv_check3 is ticked.
                    StringBuffer buffer = new StringBuffer(workTypelist.size());
                    for (int i = 0; i < workTypelist.size(); i++) {
                        buffer.append(workTypelist.get(i).getName() + ",");
                    }
                    //去掉末尾的逗号
                    if (buffer.length() > 0) {
                        buffer.delete(buffer.length() - 1, buffer.length());
                    }
                    tv_qiwanggongzhong.setText(buffer);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String method, Object data) {
        super.onSuccess(method, data);
    }

    @Override
    public void onFailure(String method, int errorCode, String errorMsg) {
        super.onFailure(method, errorCode, errorMsg);
        ToastUtil.show(errorMsg);
    }
}
