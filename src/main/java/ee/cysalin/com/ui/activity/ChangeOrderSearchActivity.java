/*
 * Lets the user pick a work-type label by typing or tapping a chip, and returns it to the caller
 * as the "lable" extra with RESULT_OK. Past searches are kept as one comma-joined string in
 * SharedPreferences under Constants.SEARCH_LABLE. updataSearchUI loads them into search_list and
 * shows them in fl_lable, and the presenter's "job_labels" result fills fl_lable_2 with
 * recommended labels. Tapping a chip only fills the search box; the title-bar confirm button
 * records the text in the history, saves it and closes.
 */
package ee.cysalin.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.Lable;
import ee.cysalin.com.presenter.ProfessionPresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path= "/app/SelectLable")
public class ChangeOrderSearchActivity extends BaseYsbActivity<ProfessionPresenter> {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.fl_lable)
    FixGridLayout fl_lable;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.fl_lable_2)
    FixGridLayout fl_lable_2;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;

    private String lable = "";
    /**
     * In-memory history, newest first. It must match what was last saved, because the confirm and
     * clear actions write it back whole.
     */
    private List<String> search_list = new ArrayList<>();
    private final int max_length = 15;
    private List<Lable> lists = new ArrayList<>();
 
    @Override
    protected int layoutId() {
        return R.layout.activity_change_order_search;
    }

    @Override
    protected String initTitleContent() {
        return "工种搜索";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mRootView) {
        mTitleBar.setRightButtonText("确定");
 
        // Empty text skips the history, but an empty "lable" is still returned with RESULT_OK.
        mTitleBar.setmRightTextListener(() -> {
            lable = et_search.getText().toString().trim();

            if (!lable.isEmpty()) {
                // Moving an existing entry to the front keeps entries unique: history [a, b, c]
                // confirmed with b becomes [b, a, c].
                if (search_list.contains(lable)) {
                    search_list.remove(lable);
                }
                search_list.add(0,lable);

                // The cut happens after insertion, so once the list reaches 15 the last entry is
                // dropped and at most 14 are saved.
                if (search_list.size() >= max_length) {
                    search_list.remove(search_list.size() - 1);
                }

                // Entries are joined with commas, so a label that itself contains a comma loads
                // back as separate entries.
                SharePreferenceUtil.saveString(context, Constants.SEARCH_LABLE, Joiner.on(",").join(search_list));
            }

            Intent intent = new Intent();
            intent.putExtra("lable",lable);
            setResult(RESULT_OK,intent);
            finish();
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                img_clear.setVisibility(et_search.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mTitleBar.setBgColor(getResources().getColor(R.color.common_bg_f4f5f7));
        updataSearchUI();

        getPresenter().job_labels();

        // Deferred by 200 ms so focus and the keyboard are requested after initView has returned
        // and the screen is set up.
        new Handler().postDelayed(() -> {
            et_search.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
        },200);
    }

    @Override
    public void initRootStatus() {
        // The status bar takes the title bar's background color, and keyboardEnable lets the
        // layout adjust while the keyboard is open.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    private void updataSearchUI() {
        String searchlable = SharePreferenceUtil.getString(context, Constants.SEARCH_LABLE, "");
        // An empty saved string leaves search_list and the chips untouched, and only hides the
        // history block.
        if (!searchlable.equals("")) {
            // Arrays.asList gives a fixed-size list, so its items are copied into search_list,
            // which the confirm action later changes with add and remove.
            List<String> list = Arrays.asList(searchlable.split(","));
            search_list.clear();
            search_list.addAll(list);
            // Old chips are removed first, so reloading the history does not show entries twice.
            fl_lable.removeAllViews();
            for (int m = 0; m < search_list.size(); m++) {
                addView(fl_lable,search_list.get(m));
            }
        }
        ll_search.setVisibility(searchlable.equals("") ? View.GONE : View.VISIBLE);
        fl_lable.setVisibility(searchlable.equals("") ? View.GONE : View.VISIBLE);
    }

    private void addView(FixGridLayout flow, String text) {
        // Used for both history and recommended chips. A chip's click only sets the search text,
        // which makes the watcher show the clear icon; it does not confirm.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tv_lable7, null);
        TextView tv = v.findViewById(R.id.tv_lable);
        tv.setText(text);

        flow.addView(v);

        tv.setOnClickListener(view -> {
            String lable = tv.getText().toString();
            et_search.setText(lable);

        });
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);

        // Chips are appended to fl_lable_2 without removing earlier ones. The recommended header
        // is hidden when the list is empty.
        if (tag.equals("job_labels")) {
            List<Lable> list = (List<Lable>) data;

            lists.clear();
            lists.addAll(list);

            for (int i = 0; i < lists.size(); i++) {
                addView(fl_lable_2,lists.get(i).getName());
            }

            tv_tuijian.setVisibility(lists.isEmpty() ? View.GONE : View.VISIBLE);

        }
    }


    @OnClick({R.id.img_clear, R.id.img_clear_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                et_search.setText("");
                break;
            case R.id.img_clear_history:
                // Joining the empty list saves "", which updataSearchUI reads as no history,
                // hiding the block.
                search_list.clear();
                SharePreferenceUtil.saveString(context, Constants.SEARCH_LABLE, Joiner.on(",").join(search_list));
                updataSearchUI();
                break;
        }
    }

}
