/*
 * Lets the user pick up to max_num job types, grouped by industry, and submit their ids. Tapping
 * an industry in the left list sends a presenter job_type request. onSuccess splits the reply into
 * right_list (source 1) and top_list (every other source), and each feeds its own two-column grid.
 * A keyboard search instead fills a separate result list. Every pick goes through setSelect or
 * searchSetSelect, which keep select_list, the grid highlights, the bottom chip row and the submit
 * button in step. Custom types are created through label_add, and its reply selects the new or
 * existing type automatically.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.google.common.base.Joiner;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ParserUtils;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.JobTypeBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.presenter.ProfessionPresenter;
import ee.cysalin.com.ui.adapter.CheckZhiyeBottomItemAdapter;
import ee.cysalin.com.ui.adapter.CheckZhiyeLeftItemAdapter;
import ee.cysalin.com.ui.adapter.CheckZhiyeRightItemAdapter;
import ee.cysalin.com.ui.adapter.CheckZhiyeRightSearchItemAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.SoftKeyBoardListener;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/zhiye2")
public class CheckZhiYeActivity2 extends BaseYsbActivity<ProfessionPresenter> implements View.OnClickListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerview_left;
    private CheckZhiyeLeftItemAdapter left_adapter;

    @BindView(R.id.recyclerview_right_top)
    RecyclerView recyclerview_right_top;
    private CheckZhiyeRightItemAdapter right_top_adapter;
    @BindView(R.id.recyclerview_right)
    RecyclerView recyclerview_right;
    private CheckZhiyeRightItemAdapter right_adapter;

    @BindView(R.id.recyclerview_right_search)
    RecyclerView recyclerview_right_search;
    private CheckZhiyeRightSearchItemAdapter search_adapter;

    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.recyclerview_bottom)
    RecyclerView recyclerview_bottom;
    private CheckZhiyeBottomItemAdapter bottom_adapter;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ed_content_1)
    EditText ed_content_1;
    @BindView(R.id.ed_content_2)
    EditText ed_content_2;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    @BindView(R.id.tv_hiden_more)
    TextView tv_hiden_more;
    @BindView(R.id.tv_not_more)
    TextView tv_not_more;
    @BindView(R.id.ll_right_1)
    LinearLayout ll_right_1;

    /**
     * Number of leading right_list entries that initRightData copies into the right grid.
     * hiden_more sets it to the full size and show_more caps it at 8.
     */
    private int show_num = 8;
    private List<JobTypeBean> right_list;
    /**
     * Chosen job types in pick order, passed to every adapter through setSelectList or setNewData.
     * The add paths keep its size at or below max_num.
     */
    private List<JobTypeBean> select_list = new ArrayList<>();
    /**
     * Beans from the last non-search job_type reply whose source is not 1. New custom types
     * created from the dialog are appended here.
     */
    private List<JobTypeBean> top_list;
    /**
     * Pick limit used by both selection methods and the tip text; the limit toast text spells out
     * 3 separately.
     */
    private int max_num = 3;
    private int add_type = 0;//0:自定义工种,1:其他行业新增
    /**
     * Set by search() and cleared when its job_type reply arrives, so that reply fills
     * search_adapter instead of rebuilding right_list and top_list.
     */
    private boolean is_search;
    /**
     * True while a label_add reply auto-selects an item, which suppresses the per-item "已为你选择"
     * toast so that only the summary toast appears.
     */
    private boolean has_show = false;
    /**
     * True when the chosen industry id is -1; it keeps ll_top hidden when job_type replies arrive.
     */
    private boolean is_other = false;

    @Override
    protected String initTitleContent() {
        return "";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_checkzhiye2;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        mTitleBar.setRightButtonText("自定义工种");
        // The title bar's right text opens the custom-type bottom dialog.
        mTitleBar.setmRightTextListener(() -> showAddDialog());

        // Builds the tip sentence with max_num in highlighted colour, for example "请在下方选择 3 个工种".
        SpanUtils.with(tv_tip).append("请在下方选择").append(" " + max_num + " ").setForegroundColor(ResourceUtil.getColor(R.color.common_color_ff0069ff)).append("个工种，请谨慎选择").create();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        bottom_adapter = new CheckZhiyeBottomItemAdapter();
        recyclerview_bottom.setLayoutManager(linearLayoutManager);
        recyclerview_bottom.setAdapter(bottom_adapter);

        bottom_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_dele) {
                // CheckBeanList has to run before the removal, while the bean is still reachable,
                // so that only the grid it came from gets refreshed.
                boolean is_top = CheckBeanList(select_list.get(position));
                select_list.remove(position);
                if (is_top) {
                    right_top_adapter.setSelectList(select_list);
                } else {
                    right_adapter.setSelectList(select_list);
                }
                bottom_adapter.setNewData(select_list);
                ll_select.setVisibility(select_list.size() > 0 ? View.VISIBLE : View.GONE);
                btn_commit.setEnabled(select_list.size() > 0);
                // For example, two picks left gives "提交（2）"; with none left, the text falls back
                // to "提交" and the button is disabled.
                btn_commit.setText("提交（" + select_list.size() + "）");
                if (select_list.size() == 0) {
                    btn_commit.setText("提交");
                }
            }
        });

        search_adapter = new CheckZhiyeRightSearchItemAdapter(context);
        recyclerview_right_search.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_right_search.setAdapter(search_adapter);
        // Taps on search results toggle selection by label plus label_text instead of by ids.
        search_adapter.setOnItemClickListener((adapter, view, position) -> {
            searchSetSelect(position);
        });

        left_adapter = new CheckZhiyeLeftItemAdapter(context);
        recyclerview_left.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_left.setAdapter(left_adapter);
        left_adapter.setOnItemClickListener((adapter, view, position) -> {
            // Choosing an industry clears any search and brings back the list view. The last row
            // (position 4 of 5, say) shows the other-industry create panel and hides the search
            // bar. The types of that industry are then fetched with an empty keyword.
            et_search.setText("");
            ll_list.setVisibility(View.VISIBLE);
            recyclerview_right_search.setVisibility(View.GONE);
            left_adapter.setSelect_index(position);
            ll_other.setVisibility(position + 1 == left_adapter.getData().size() ? View.VISIBLE : View.GONE);
            rl_search.setVisibility(position + 1 == left_adapter.getData().size() ? View.GONE : View.VISIBLE);
            is_other = left_adapter.getSelectId() == -1;
            if (is_other) {
                ll_top.setVisibility(View.GONE);
            }
            getPresenter().job_type(left_adapter.getSelectId() + "", "");
        });

        right_top_adapter = new CheckZhiyeRightItemAdapter(context);
        recyclerview_right_top.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview_right_top.setAdapter(right_top_adapter);
        // Top grid taps use type 0 and main grid taps use type 1. A flag of true means a full
        // selection refuses the new pick.
        right_top_adapter.setOnItemClickListener((adapter, view, position) -> setSelect(0, position, true));

        right_adapter = new CheckZhiyeRightItemAdapter(context);
        recyclerview_right.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview_right.setAdapter(right_adapter);
        right_adapter.setOnItemClickListener((adapter, view, position) -> setSelect(1, position, true));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the trimmed text is non-blank.
                int length = et_search.getText().toString().trim().length();
                img_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the IME search action is consumed. Blank input shows a toast and still returns
        // true, leaving the list view visible. Non-blank input swaps to the search list and
        // requests results.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSend = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = v.getText().toString().trim();
                ll_list.setVisibility(content.length() > 0 ? View.GONE : View.VISIBLE);
                recyclerview_right_search.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
                isSend = true;
                if (content.equals("")) {
                    ToastUtil.show("搜索内容不能为空");
                    return true;
                }
                search(content);
            }
            return isSend;
        });

        // Loads the industries; the reply auto-selects the first one.
        getPresenter().industry_label();

        setSoftKeyBoardListener();
    }

    /**
     * Returns whether the bean appears in top_list, comparing ids by List.toString, so [3, 5]
     * matches only [3, 5] in that order. top_list must already be set by a job_type reply.
     */
    private boolean CheckBeanList(JobTypeBean jobTypeBean) {
        boolean is_top = false;
        for (int i = 0; i < top_list.size(); i++) {
            JobTypeBean top_bean = top_list.get(i);
            if (top_bean.getIds().toString().equals(jobTypeBean.getIds().toString())) {
                return true;
            }
        }
        return is_top;
    }

    @Override
    @OnClick({R.id.tv_show_more, R.id.tv_hiden_more, R.id.tv_create, R.id.img_clear, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Flattens the ids of every chosen bean, for example [1, 2] and [7] become
                // "1,2,7".
                List<Integer> ids_list = new ArrayList<>();
                for (int i = 0; i < select_list.size(); i++) {
                    JobTypeBean bean = select_list.get(i);
                    List<Integer> ids = bean.getIds();
                    for (int j = 0; j < ids.size(); j++) {
                        ids_list.add(ids.get(j));
                    }
                }
                getPresenter().label_config(Joiner.on(",").join(ids_list));
                break;
            case R.id.tv_ok:
                String jt_name = ed_content.getText().toString().trim();
                if (jt_name.equals("")) {
                    ToastUtil.show("内容不能为空");
                    return;
                }
                // add_type 0 makes the label_add reply treat the result as a custom type of the
                // current industry. The dialog closes before that reply arrives.
                add_type = 0;
                getPresenter().label_add(left_adapter.getSelectId() + "", "", jt_name);
                dialog.dismiss();
                break;
            case R.id.img_clear:
                et_search.setText("");
                ll_list.setVisibility(View.VISIBLE);
                recyclerview_right_search.setVisibility(View.GONE);
                break;
            // tv_show_more expands the grid to the whole of right_list, and tv_hiden_more
            // collapses it back to at most 8.
            case R.id.tv_show_more:
                hiden_more();
                break;
            case R.id.tv_hiden_more:
                show_more();
                break;
            case R.id.tv_clear:
                ed_content.setText("");
                break;
            case R.id.tv_cancle:
                dialog.dismiss();
                break;
            case R.id.tv_create:
                String ind_title = ed_content_1.getText().toString().trim();
                String jt_title = ed_content_2.getText().toString().trim();
                // Both fields are required. add_type 1 and an empty industry id send the request
                // as an other-industry creation.
                if (ind_title.equals("") || jt_title.equals("")) {
                    ToastUtil.show("内容不能为空");
                    return;
                }
                add_type = 1;
                getPresenter().label_add("", ind_title, jt_title);
                break;
            default:
                break;
        }
    }

    /**
     * Shows every entry of right_list. Weight 1 lets the grid take the remaining height.
     * right_list must be non-null.
     */
    private void hiden_more() {
        tv_hiden_more.setVisibility(View.VISIBLE);
        tv_show_more.setVisibility(View.GONE);
        recyclerview_right.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        show_num = right_list.size();
        initRightData();
    }

    /**
     * Collapses the grid to the first 8 entries, or all of them when there are fewer: 12 gives 8
     * and 5 gives 5. Weight 0 drops the stretch.
     */
    private void show_more() {
        tv_show_more.setVisibility(View.VISIBLE);
        tv_hiden_more.setVisibility(View.GONE);
        recyclerview_right.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        show_num = right_list.size() < 8 ? right_list.size() : 8;
        initRightData();
    }

    /**
     * Relies on show_num never exceeding right_list.size(), which both callers guarantee.
     */
    private void initRightData() {
        List<JobTypeBean> list = new ArrayList<>();
        for (int i = 0; i < show_num; i++) {
            list.add(right_list.get(i));
        }
        right_adapter.setNewData(list);
    }

    /**
     * Tapping an already chosen result removes it. Only right_adapter's highlight is refreshed.
     * When the selection is full, the toast is shown and nothing is evicted.
     */
    private void searchSetSelect(int position) {
        boolean is_had = false;
        JobTypeBean bean = search_adapter.getData().get(position);
        for (int i = 0; i < select_list.size(); i++) {
            JobTypeBean temp_bean = select_list.get(i);
            if ((temp_bean.getLabel() + temp_bean.getLabel_text()).equals(bean.getLabel() + bean.getLabel_text())) {
                select_list.remove(i);
                right_adapter.setSelectList(select_list);
                bottom_adapter.setNewData(select_list);
                ll_select.setVisibility(select_list.size() > 0 ? View.VISIBLE : View.GONE);
                is_had = true;
                break;
            }
        }
        if (!is_had) {
            if (select_list.size() == max_num) {
                ToastUtil.showCenter("最多只能选3个标签");
                return;
            }
            select_list.add(bean);
            right_adapter.setSelectList(select_list);
            bottom_adapter.setNewData(select_list);
            ll_select.setVisibility(select_list.size() > 0 ? View.VISIBLE : View.GONE);
            if (!has_show) {
                ToastUtil.showCenter("已为你选择【" + bean.getLabel_text() + "】");
            }
        }
        btn_commit.setEnabled(select_list.size() > 0);
        btn_commit.setText("提交（" + select_list.size() + "）");
        if (select_list.size() == 0) {
            btn_commit.setText("提交");
        }
    }

    /**
     * type selects the source adapter, whose current data must contain position. With flag false
     * (auto-selection after label_add), a full selection evicts the oldest pick: [A, B, C] plus D
     * becomes [B, C, D].
     */
    private void setSelect(int type, int position, boolean flag) {
        boolean is_had = false;
        JobTypeBean bean = type == 1 ? right_adapter.getData().get(position) : right_top_adapter.getData().get(position);
        for (int i = 0; i < select_list.size(); i++) {
            JobTypeBean temp_bean = select_list.get(i);
            if (temp_bean.getIds().toString().equals(bean.getIds().toString())) {
                select_list.remove(i);
                if (type == 1) {
                    right_adapter.setSelectList(select_list);
                } else {
                    right_top_adapter.setSelectList(select_list);
                }
                bottom_adapter.setNewData(select_list);
                ll_select.setVisibility(select_list.size() > 0 ? View.VISIBLE : View.GONE);
                is_had = true;
                break;
            }
        }
        if (!is_had) {
            if (select_list.size() == max_num) {
                if (flag) {
                    ToastUtil.showCenter("最多只能选3个标签");
                    return;
                } else {
                    select_list.remove(0);
                }
            }
            select_list.add(bean);
            if (type == 1) {
                right_adapter.setSelectList(select_list);
            } else {
                right_top_adapter.setSelectList(select_list);
            }
            bottom_adapter.setNewData(select_list);
            ll_select.setVisibility(select_list.size() > 0 ? View.VISIBLE : View.GONE);
            if (!has_show) {
                ToastUtil.showCenter("已为你选择【" + bean.getLabel_text() + "】");
            }
        }
        btn_commit.setEnabled(select_list.size() > 0);
        btn_commit.setText("提交（" + select_list.size() + "）");
        if (select_list.size() == 0) {
            btn_commit.setText("提交");
        }
    }

    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // The submit button is hidden while the soft keyboard is shown, and restored when it
            // hides.
            @Override
            public void keyBoardShow(int height) {//软键盘显示
                btn_commit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {//键盘隐藏
                btn_commit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Created once by showAddDialog and reused. ed_content is assigned there, so the tv_ok and
     * tv_clear handling depends on the dialog having been opened.
     */
    private CustomBottomDialog dialog;
    EditText ed_content;

    private void showAddDialog() {
        if (dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_add_zhiye, null);
            dialog = new CustomBottomDialog(context, inflate);

            inflate.findViewById(R.id.tv_clear).setOnClickListener(this);
            inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
            inflate.findViewById(R.id.tv_ok).setOnClickListener(this);
            ed_content = inflate.findViewById(R.id.ed_content);
        }
        dialog.show();
    }

    private void search(String search) {
        is_search = true;
        // The search is scoped to the currently selected industry id.
        getPresenter().job_type(left_adapter.getSelectId() + "", search);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        if (tag.equals("industry_label")) {
            List<SelectItemBean> list = (List<SelectItemBean>) object;
            left_adapter.setNewData(list);
            // The first industry is auto-selected and loaded only when the list has more than one
            // entry.
            if (list.size() > 1) {
                SelectItemBean bean = list.get(0);
                left_adapter.setSelect_index(0);
                getPresenter().job_type(bean.getId() + "", "");
            }
        } else if (tag.equals("label_add")) {
            JobTypeBean bean = (JobTypeBean) object;
            if (add_type == 0) {
                ed_content.setText("");
                // Mode 1 is the branch whose toast reports that the type already exists. The
                // existing type is located and selected unless it is already chosen.
                if (bean.getMode() == 1) {
                    has_show = true;
                    int this_post = hasBean(bean);
                    if (!hasSelectBean(bean)) {
                        // hasBean returns 0 when nothing matches, so the ids at that index are
                        // checked again. hiden_more runs first because setSelect reads
                        // right_adapter's data, and a collapsed grid would not hold index 10, for
                        // example.
                        if (!right_list.isEmpty() && right_list.get(this_post).getIds().toString().equals(bean.getIds().toString())) {
                            hiden_more();
                            setSelect(1, this_post, false);
                        } else {
                            // The user's own custom type is in top_list.
                            for (int t = 0; t < top_list.size(); t++) {
                                if (top_list.get(t).getIds().toString().equals(bean.getIds().toString())) {
                                    setSelect(0, t, false);
                                    break;
                                }
                            }
                        }
                    }
                    ToastUtil.showCenter("该工种己存在，已为你自动选择");
                    has_show = false;
                } else {
                    // Names the new bean by jt_name, appends it to top_list and selects it as the
                    // last top item.
                    bean.setLabel_text(bean.getJt_name());
                    top_list.add(bean);
                    right_top_adapter.setNewData(top_list);
                    has_show = true;
                    setSelect(0, top_list.size() - 1, false);
                    ToastUtil.showCenter("自定义工种创建成功，已为你自动选择");
                    has_show = false;
                }
                ll_top.setVisibility(top_list.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                ed_content_1.setText("");
                ed_content_2.setText("");
                // Labels the bean as "i_name-jt_name" and appends it to right_list. The grid is
                // then expanded so that the new last index exists in right_adapter before
                // setSelect(1, …) reads it.
                bean.setLabel_text(bean.getI_name() + "-" + bean.getJt_name());
                right_list.add(bean);
                right_top_adapter.setNewData(top_list);
                hiden_more();
                setSelect(1, right_list.size() - 1, false);
                ToastUtil.showCenter("其他行业工种生成成功，已为你自动选择");
                tv_not_more.setVisibility(right_list.size() == 0 ? View.VISIBLE : View.GONE);
            }
            // After either branch, the grid is left expanded and the keyboard is closed.
            hiden_more();
            hidenKeyboard();
        } else if (tag.equals("label_config")) {
            // Marks the cached user as having labels, then closes the screen.
            UserUtil.getInstance().getUser().setHas_labels(1);
            ToastUtil.showCenter("提交成功");
            finish();
        } else if (tag.equals("job_type")) {
            if (!is_search) {
                List<JobTypeBean> list = (List<JobTypeBean>) object;
                // Each non-search reply replaces both lists with new ones, built from the source
                // split.
                right_list = new ArrayList<>();
                top_list = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    JobTypeBean bean = list.get(i);
                    if (bean.getSource() == 1) {
                        right_list.add(bean);
                    } else {
                        top_list.add(bean);
                    }
                }
                tv_not_more.setVisibility(right_list.size() == 0 ? View.VISIBLE : View.GONE);
                // More than 8 entries start collapsed with a toggle; otherwise all are shown and
                // no toggle appears.
                if (right_list.size() > 8) {
                    show_more();
                } else {
                    tv_show_more.setVisibility(View.GONE);
                    right_adapter.setNewData(right_list);
                }
                if (!is_other) {
                    ll_top.setVisibility(top_list.size() > 0 ? View.VISIBLE : View.GONE);
                }
                right_top_adapter.setNewData(top_list);
            } else {
                // A search reply only replaces the result list and resets the flag for the next
                // request.
                List<JobTypeBean> list = (List<JobTypeBean>) object;
                is_search = false;
                search_adapter.setNewData(list);
            }
        }
    }

    /**
     * Uses the same order-sensitive ids string comparison as the other lookups.
     */
    private boolean hasSelectBean(JobTypeBean jobTypeBean) {
        boolean isHad = false;
        for (int i = 0; i < select_list.size(); i++) {
            JobTypeBean bean = select_list.get(i);
            if (bean.getIds().toString().equals(jobTypeBean.getIds().toString())) {
                isHad = true;
                break;
            }
        }
        return isHad;
    }

    /**
     * Returns the index of the first entry in right_list with matching ids, or 0 when none
     * matches.
     */
    private int hasBean(JobTypeBean label_add) {
        int this_post = 0;
        for (int i = 0; i < right_list.size(); i++) {
            JobTypeBean jobTypeBean = right_list.get(i);
            if (jobTypeBean.getIds().toString().equals(label_add.getIds().toString())) {
                this_post = i;
                break;
            }
        }
        return this_post;
    }

    private void addToCache(JobTypeBean bean) {
        String join = SharePreferenceUtil.getString(context, UserUtil.getInstance().getUser().getId() + Constants.LABLE_LIST, "");
        List<JobTypeBean> list = null;
        if (join.equals("")) {
            list = new ArrayList<>();
            list.add(bean);
        } else {
            try {
                join = "{\"list\":" + join + "}";
                JSONObject jobject = new JSONObject(join);
                list = ParserUtils.parseArray(jobject, JobTypeBean.class, new String[]{"list"});
                list.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (list != null) {
            join = JSON.toJSONString(list);
            SharePreferenceUtil.saveString(context, UserUtil.getInstance().getUser().getId() + Constants.LABLE_LIST, join);
        }
    }

    @Override
    public void onFailure(String tag, int errCode, String message) {
        ToastUtil.show(message);
    }
}
