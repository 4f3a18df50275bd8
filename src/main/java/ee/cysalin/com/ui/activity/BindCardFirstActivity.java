/*
 * First bank-card binding step: collects a card number and a phone number and enables Next only
 * when both are filled. On Next it validates them and forwards both, with the jump type, to the
 * second step. When jump_type is 0 the page offers a skip action that goes to the main screen
 * after confirmation, and the back key is swallowed, so the user must either bind or skip.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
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

import ee.cysalin.com.R;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

@Route(path = "/app/bandcard")
public class BindCardFirstActivity extends BaseYsbActivity<BasePresenter> {

    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.et_card_num)
    EditText et_card_num;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_card_delete)
    TextView btn_card_delete;
    @BindView(R.id.btn_phone_delete)
    TextView btn_phone_delete;

    /**
     * Read from the intent in initView, defaulting to 1; 0 enables skip and blocks Back, and the
     * value is passed on to the second step.
     */
    int type = 1;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout statusView) {
        type = getIntent().getIntExtra("jump_type", 1);//0 注册那过来的 1 从正常页面过来的
        if (type == 0) {
            mTitleBar.setRightButtonText(ResourceUtil.getString(R.string.skip));
            mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    confirmNum();
                }
            });
        }

        // The tip text comes straight from the BAND_BANK_CARD extra; if that extra is missing the
        // tip is empty.
        tv_tip_1.setText(getIntent().getStringExtra("BAND_BANK_CARD"));


    }

    private void confirmNum() {
        CustomCommonDialog dialog = new CustomCommonDialog(this, R.style.MyDialog);
        // In this dialog the cancel button is the skip action and the sure button means continue
        // binding, so onSure leaves the user on this page.
        dialog.setContent(getResources().getString(R.string.bandcard_jump_explain))
                .setCancle(getResources().getString(R.string.sure_jump))
                .setSure(getResources().getString(R.string.continue_band_card))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure(){
                    }

                    @Override
                    public void onCancle() {
                        IntentManager.intentToMainActivity();
                        finish();

                    }
                }).show();
    }

    /**
     * Bound to both fields, so an edit to either one rechecks both values.
     */
    @OnTextChanged({R.id.et_card_num, R.id.et_phone_num})
    void afterTextChanged(Editable s) {
        String card_num = et_card_num.getText().toString().trim();
        String phone_num = et_phone_num.getText().toString().trim();

        // Trimmed values are checked, so input of only spaces counts as empty, hides the clear
        // button and keeps Next disabled.
        btn_card_delete.setVisibility(TextUtils.isEmpty(card_num) ? View.GONE : View.VISIBLE);
        btn_phone_delete.setVisibility(TextUtils.isEmpty(phone_num) ? View.GONE : View.VISIBLE);

        btn_next.setEnabled(!TextUtils.isEmpty(card_num) && !TextUtils.isEmpty(phone_num));

    }

    @OnClick({R.id.btn_card_delete, R.id.btn_next, R.id.btn_phone_delete})
    void onClick(View view) {
        String cardnum = null;
        String phoneNum = null;
        switch (view.getId()) {
            case R.id.btn_card_delete:
                et_card_num.setText("");
                break;
            case R.id.btn_phone_delete:
                et_phone_num.setText("");
                break;
            case R.id.btn_next:
                cardnum = et_card_num.getText().toString().trim();
                phoneNum = et_phone_num.getText().toString().trim();
                // Only a minimum length of 11 is checked here; for example, a 10-digit card is
                // rejected with a toast and the page stays open.
                if (cardnum.length() < 11) {
                    ToastUtil.show(ResourceUtil.getString(R.string.input_card_num_explain));
                    return;
                }
                // The phone format check is left to CommonUtil.checkMobilePhone; input that fails
                // it stops here.
                if (!CommonUtil.checkMobilePhone(phoneNum)) {
                    ToastUtil.show(ResourceUtil.getString(R.string.confirm_phone_number));
                    return;
                }

                IntentManager.intentToBindCardSecondActivity(phoneNum, cardnum, type);
                // This step finishes itself, so it is no longer on the back stack once the second
                // step opens.
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back in the registration flow, which leaves skip as the only way
        // out.
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_card_first;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.band_card);
    }
}
