package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.util.eventbus.EventBusManager;

@Route(path = "/app/RefuseOrderActivity")
public class RefuseOrderActivity extends BaseYsbActivity {

    @BindView(R.id.et_inputBlack)
    EditText et_inputBlack;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {

        et_inputBlack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any character, including whitespace, enables the button. Clearing the field
                // disables it again.
                tv_sure.setEnabled(s.toString().length() > 0);

            }
        });

    }

    @OnClick(R.id.tv_sure)
    public void viewClick(View view) {
        // The receiver gets the raw text under this key. The screen closes right after posting.
        EventBusManager.post("EVENT_KEY_RefuseOrder", et_inputBlack.getText().toString());
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_refuseinput_layout;
    }

    @Override
    protected String initTitleContent() {
        return "拒绝接单邀请";
    }

}
