/*
 * Runs a feedback screen, shown as a full-width panel pinned to the bottom of the window, where
 * the user either ticks one of two reasons or switches to a second form with a minimum pay, chosen
 * work types and a remark. Clicks on every bound view arrive in viewClick. Which of vg_step1 and
 * vg_step2 is visible decides what the confirm button validates and sends. The work-type picker
 * returns through onActivityResult, which fills both the visible text and the id list workTyps
 * that the form submission sends. A successful presenter call reports result 1300 to the caller
 * and closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;

//拒绝好单
@Route(path = "/app/CancleGoodOrderActivity1")
//找不到有符合条件的工作，进入这个界面对好单多兼职提出自己的需求。
public class CancleGoodOrderActivity1 extends BaseYsbActivity<SplashPresenter> {
    @BindView(R.id.vg_step1)
    ViewGroup vg_step1;
    @BindView(R.id.vg_step2)
    ViewGroup vg_step2;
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


    /**
     * Uses ImmersionBar to stop the layout from fitting system windows and to hide the status bar.
     */
    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .reset()
                .init();
    }

    @Override
    protected String initTitleContent() {
        return "";
    }

    /**
     * Sets up the bottom-panel window first. It then limits the salary field to the digits 0 to 9,
     * so only an out-of-range number can make parsing fail later.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentLayout) {
        windowColor();
        et_salary.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

        // Keeps the remark on a single line by removing every newline the user types or pastes.
        et_otherYaoQiu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.contains("\n")) {
                    // Calling setText fires afterTextChanged again, but the new text has no
                    // newline, so the second pass does nothing and the calls stop.
                    et_otherYaoQiu.setText(string.replace("\n", ""));
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing carry on where it was.
                    et_otherYaoQiu.setSelection(et_otherYaoQiu.getText().length());
                }
            }
        });
    }

    /**
     * The title bar is hidden again on every start. initTitleContent returns an empty title
     * anyway.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setTitleBarVisible(false);
    }

    @OnClick({R.id.vg_group3, R.id.vg_group2, R.id.vg_group1, R.id.btn_ok, R.id.tv_qiwanggongzhong, R.id.tv_step2back})
    public void viewClick(View view) {
        switch (view.getId()) {
            // Clearing the ticks here means that, after returning to step one, the user must pick
            // a reason again before confirming.
            case R.id.vg_group3:
                iv_check1.setChecked(false);
                iv_check2.setChecked(false);
                iv_check3.setChecked(false);
                vg_step1.setVisibility(View.GONE);
                vg_step2.setVisibility(View.VISIBLE);
                break;
            case R.id.vg_group2:
                vg_step2.setVisibility(View.GONE);
                iv_check1.setChecked(false);
                iv_check2.setChecked(!iv_check2.isChecked());
                iv_check3.setChecked(false);
                break;
            case R.id.vg_group1:
                vg_step2.setVisibility(View.GONE);
                iv_check1.setChecked(!iv_check1.isChecked());
                iv_check2.setChecked(false);
                iv_check3.setChecked(false);
                break;
            case R.id.btn_ok:
                // The form step is detected by its visibility, so tv_step2back and group3 are what
                // switch between the two submit modes.
                if (vg_step2.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_salary.getText().toString())) {
                        ToastUtil.show("请填写最低接受工价");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_qiwanggongzhong.getText().toString())) {
                        ToastUtil.show("请填写期望的工种");
                        return;
                    }
                    if (TextUtils.isEmpty(et_otherYaoQiu.getText().toString())) {
                        ToastUtil.show("请填写其他备注");
                        return;
                    }
                    int salary;
                    // Because the field accepts digits only, a NumberFormatException here means a
                    // number too large for an int, for example "99999999999". It gets the same
                    // over-limit message as the range check below.
                    try {
                        salary = Integer.parseInt(et_salary.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.show("工价最多不能超过1000元/小时");
                        return;
                    }
                    // The highest accepted value is 999. For example, "1000" is rejected and "999"
                    // is sent as 999.
                    if (salary >= 1000) {
                        ToastUtil.show("工价最多不能超过1000元/小时");
                        return;
                    }

                    // Sends feedback type 3 with the parsed pay, the work-type ids from the last
                    // pick, and the remark.
                    getPresenter().bestfeedback(3, salary, workTyps, et_otherYaoQiu.getText().toString());
                } else {
                    if (!iv_check1.isChecked() && !iv_check2.isChecked()) {
                        ToastUtil.show("请勾选一个原因");
                        return;
                    }
                    // The step-one submission sends type 1 when iv_check1 is ticked and type 2
                    // otherwise, with -1 and nulls in place of the form values.
                    getPresenter().bestfeedback(iv_check1.isChecked() ? 1 : 2, -1, null, null);
                }
                break;
            case R.id.tv_qiwanggongzhong:
                IntentManager.intentToGongZhongCheckActivity(this);
                break;
            // Closes the soft keyboard before the form is hidden, so it does not stay open over
            // step one.
            case R.id.tv_step2back:
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                vg_step1.setVisibility(View.VISIBLE);
                vg_step2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets the window draw its own system bar backgrounds instead of a translucent status bar, and
     * sizes the window to full width and content height.
     */
    public void windowColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //底部弹出，宽度铺满，点击外部关闭
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setFinishOnTouchOutside(true);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_canclegoodorder1;
    }


    /**
     * Holds the ids of the last chosen work types, in the same order as the names shown in
     * tv_qiwanggongzhong. The form submission sends it as it is.
     */
    ArrayList<Integer> workTyps = new ArrayList<>();

    /**
     * Only request code 1110 with result code 1110 and a non-null intent is handled. Anything else
     * leaves the current selection as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1110 && data != null) {
            switch (resultCode) {
                case 1110:
                    ArrayList<TagBean> workTypelist = (ArrayList<TagBean>) data.getSerializableExtra("result");
                    // The size passed here is only an initial capacity. For names A and B the loop
                    // builds "A,B," and the trim below turns it into "A,B". An empty list leaves
                    // the text empty, and the form then refuses to submit.
                    StringBuffer buffer = new StringBuffer(workTypelist.size());
                    // Clearing the list first makes each new pick replace the earlier ids instead
                    // of adding to them.
                    workTyps.clear();
                    for (int i = 0; i < workTypelist.size(); i++) {
                        buffer.append(workTypelist.get(i).getName() + ",");
                        workTyps.add(workTypelist.get(i).getId());
                    }
                    //去掉末尾的逗号
                    if (buffer.length() > 0) {
                        buffer.delete(buffer.length() - 1, buffer.length());
                    }
                    tv_qiwanggongzhong.setText(buffer.toString());
                    break;
            }
        }
    }

    /**
     * Every successful presenter call is treated as a completed feedback, whatever the method
     * name.
     */
    @Override
    public void onSuccess(String method, Object data) {
        super.onSuccess(method, data);
        ToastUtil.show("反馈成功");
        setResult(1300);
        finish();
    }

    @Override
    public void onFailure(String method, int errorCode, String errorMsg) {
        super.onFailure(method, errorCode, errorMsg);
        ToastUtil.show(errorMsg);
    }
}
