/*
 * Hosts a PositionMsgFragment and filters it by the text in the search box: every edit passes the
 * trimmed text to the fragment's searchMsg. The cancel button hides the keyboard and closes the
 * screen.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.ui.fragment.PositionMsgFragment;

/**
 * im通讯录: the employer chat list filtered by the name typed in the search box. Opened from the
 * message tab's search box; a row opens the chat as in the message tab.
 */
@Route(path = "/app/IMSearch")
public class IMSearchActivity extends BaseYsbActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    private PositionMsgFragment searchFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_im_search;
    }

    @Override
    protected String initTitleContent() {
        return "搜索联系人";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        // After a configuration change the fragment manager restores the fragment by itself;
        // looking it up first keeps a second copy from being added on top of it.
        searchFragment = (PositionMsgFragment) getSupportFragmentManager().findFragmentById(R.id.fl_search_content);
        if (searchFragment == null) {
            searchFragment = PositionMsgFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_search_content, searchFragment)
                    .commit();
        }
        // The watcher uses searchFragment on every change, so the fragment must be assigned above
        // before any text can be typed.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name lists every chat again.
                searchFragment.searchMsg(s.toString().trim());
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    void onClick(View view) {
        // The keyboard is hidden before finishing so that it does not stay open over the previous
        // screen.
        hidenKeyboard();
        finish();
    }
}
