/*
 * Lets the user pick a province, either from an indexed list built from the provinces string array
 * or by typing into a search field that filters the same items by name or pinyin. A pick from
 * either list puts the province name into the launching intent as the "city" extra, sets RESULT_OK
 * and finishes. initView calls initview, initAdapter and onlisten in that order. The text watcher
 * uses mAdapter and mSearchAdapter, which initAdapter creates after the watcher is attached, and
 * onlisten needs mAdapter to exist. Focus on the search field decides which of the two lists is
 * visible.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.CityBean;
import ee.cysalin.com.ui.adapter.BannerHeaderAdapter;
import ee.cysalin.com.ui.adapter.CitySearchAdapter;
import ee.cysalin.com.ui.adapter.ContactAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@Route(path = "/app/CITY_PICKER")
public class CityPickerActivity extends BaseYsbActivity {
    @BindView(R.id.il_city_picker)
    IndexableLayout il_city_picker;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    private CitySearchAdapter mSearchAdapter;
    /**
     * Holds the full province list, which the indexed view shows and search filters on every
     * keystroke.
     */
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    /**
     * The launching intent, reused as the result intent, so the caller gets its own extras back
     * along with "city".
     */
    private Intent intent;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout bugView) {
        // Order matters: onlisten attaches a listener to mAdapter, which is only created in
        // initAdapter.
        initview();
        initAdapter();
        onlisten();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_city_picker;
    }
    //设置状态栏的字体是黑色
    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    // 使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }
    public void initview() {
        intent = getIntent();

        // Takes focus on the indexed list so the search field does not start focused; the focus
        // listener below only reacts when focus changes.
        il_city_picker.requestFocus();
        il_city_picker.setLayoutManager(new LinearLayoutManager(this));

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (rv_search != null) {
                    // Focus on the search field shows the results list and hides the indexed list;
                    // losing focus swaps them back.
                    rv_search.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    il_city_picker.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable keyword) {
                String key = keyword.toString();
                // A blank field clears the results and turns off the empty view, so the no-results
                // message is not shown for an empty query.
                if (TextUtils.isEmpty(key)) {
                    mSearchAdapter.setNewData(new ArrayList<>());
                    mSearchAdapter.isUseEmpty(false);
                } else {
                    List<CityBean> citys = mAdapter.getItems();
                    List<CityBean> searchResult = new ArrayList<>();
                    for (CityBean city : citys) {
                        // The province name is matched against the key as typed, and the pinyin
                        // against the lowercased key. For example, "BJ" is checked as "bj". Every
                        // item that matches is kept, in list order.
                        if (city.getProvince().contains(key) || city.getPinyin().contains(key.toLowerCase())) {
                            searchResult.add(city);
                        }
                    }

                    mSearchAdapter.setNewData(searchResult);
                }
            }
        });
    }

    public void initAdapter() {
        // 1. 设置数据
        mAdapter = new ContactAdapter(this);
        il_city_picker.setAdapter(mAdapter);
        il_city_picker.setOverlayStyle_Center();
        // Data is set after the adapter is attached to the layout.
        mAdapter.setDatas(initDatas());

        // 设置compare模式
        il_city_picker.setCompareMode(0);
        // 添加顶部的Adapter
        List<String> bannerdate = new ArrayList<>();
        // One placeholder entry, so the header adapter has a single item to show.
        bannerdate.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter(this, "↑", null, bannerdate);
        il_city_picker.addHeaderAdapter(mBannerHeaderAdapter);

        //-------------- 搜索界面 ---------------//
        mSearchAdapter = new CitySearchAdapter();
        mSearchAdapter.bindToRecyclerView(rv_search);

        View view = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText("搜索不到结果，请换个词");
        mSearchAdapter.setEmptyView(view);
        // Starts with the empty view off, so the empty results list does not show the message
        // before any search.
        mSearchAdapter.isUseEmpty(false);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped search result returns the same "city" extra as a tap in the indexed
                // list.
                CityBean city = (CityBean) adapter.getItem(position);

                //返回结果
                intent.putExtra("city", city.getProvince());
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        rv_search.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_search.setAdapter(mSearchAdapter);

    }

    public void onlisten() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityBean entity) {
                // Only real items, with originalPosition 0 or more, return a result; header or
                // footer rows just show a toast and the screen stays open.
                if (originalPosition >= 0) {
                    //选择了普通Item
                    intent.putExtra("city", entity.getProvince());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show("选中Header/Footer:" + entity.getProvince() + "  当前位置:" + currentPosition);
                }

            }
        });
    }
    /**
     * Builds one CityBean per entry of R.array.provinces, keeping resource order; an empty array
     * gives an empty list.
     */
    private List<CityBean> initDatas() {
        // 数据
        List<CityBean> datas = new ArrayList<>();
        final List<String> provinces = Arrays.asList(this.getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < provinces.size(); i++) {
            datas.add(new CityBean(provinces.get(i)));
        }
        return datas;
    }

    @OnClick(R.id.btn_cancel)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel only acts while the search results are on screen; otherwise it does
                // nothing.
                if (rv_search.isShown()) {
                    endSearch();
                }
                break;
        }
    }
    /**
     * Clearing the text fires afterTextChanged with an empty key. Moving focus back to the indexed
     * list fires the focus listener, which makes that list visible again.
     */
    private void endSearch() {
        rv_search.setVisibility(View.GONE);
        mSearchAdapter.setNewData(null);
        et_search.setText("");
        il_city_picker.requestFocus();

        KeyboardUtils.hideSoftInput(et_search);
    }

    @Override
    public void onBackButtonClick() {
        super.onBackButtonClick();
    }
    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.city_picker_ui_title);
    }
}
