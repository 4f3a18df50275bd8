/*
 * Builds a bottom-sheet filter dialog with an area list, education, sex and welfare choice grids,
 * and salary and age range fields, then reports the chosen values through IOnSelectMoreListener.
 * The constructor inflates the layout once and fills education, sex and a default welfare list
 * from the fixed arrays. setSelectData later replaces the area list and the welfare list with
 * server data. Taps only update the per-list selectids lists and the adapter highlight, and the
 * area choice comes in separately through onViewSelect into str_city and str_area. Nothing is
 * reported until the commit button makes commit read all of this state and the text fields.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.common.base.Joiner;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.ItemSelectAreaBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.bean.SreenBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.ui.adapter.PopupwindowHomeSelectAreaAdapter;
import ee.cysalin.com.ui.adapter.SelectItemAdapter;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多选择弹窗
 */
public class SelectMoreUtil implements View.OnClickListener, PopupwindowHomeSelectAreaAdapter.IOnItemClickListerner {
    /**
     * Created once in init and reused on every show, so selections and typed text stay between
     * openings until clear is pressed.
     */
    private CustomBottomDialog selectDialog;
    private Context context;
    private final IOnSelectMoreListener listener;
    private RecyclerView recyclerview1, recyclerview2, recyclerview3, recyclerview4;
    private EditText ed_min, ed_max, ed_min_age, ed_max_age;
    /**
     * A value's position in this array is what commit turns into the education id, so reordering
     * entries changes the ids sent out.
     */
    private String[] education = {"不限", "初中/中专", "高中/高职", "大专", "本科", "硕士", "博士"};
    private String[] sex = {"不限", "男", "女"};
    /**
     * Default welfare labels, replaced in list4 once setSelectData has run.
     */
    private String[] positoins = {"包吃", "五险一金", "周末双薪", "年终奖", "底薪加提成"};

    private PopupwindowHomeSelectAreaAdapter adapter1;
    private SelectItemAdapter adapter2, adapter3, adapter4;
    private List<ItemSelectAreaBean> list1 = new ArrayList<>();
    private List<SelectItemBean> list2 = new ArrayList<>();
    private List<SelectItemBean> list3 = new ArrayList<>();
    private List<SelectItemBean> list4 = new ArrayList<>();

    /**
     * Each list holds positions in the matching item list, not ids; commit maps them back to ids
     * or values.
     */
    private List<Integer> selectids1 = new ArrayList<>();
    private List<Integer> selectids2 = new ArrayList<>();
    private List<Integer> selectids3 = new ArrayList<>();
    private List<Integer> selectids4 = new ArrayList<>();
    /**
     * Set only by onViewSelect and resetData; an empty string means no specific area is chosen.
     */
    private String str_city = "";
    private String str_area = "";

    public SelectMoreUtil(Context context, IOnSelectMoreListener listener) {
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        if (selectDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_more, null);
            selectDialog = new CustomBottomDialog(context, view);

            recyclerview1 = view.findViewById(R.id.recyclerview1);
            recyclerview2 = view.findViewById(R.id.recyclerview2);
            recyclerview3 = view.findViewById(R.id.recyclerview3);
            recyclerview4 = view.findViewById(R.id.recyclerview4);
            ed_min = view.findViewById(R.id.ed_min);
            ed_max = view.findViewById(R.id.ed_max);
            ed_min_age = view.findViewById(R.id.ed_min_age);
            ed_max_age = view.findViewById(R.id.ed_max_age);

            view.findViewById(R.id.img_close).setOnClickListener(this);
            view.findViewById(R.id.d_tv_clear).setOnClickListener(this);
            view.findViewById(R.id.d_tv_commit).setOnClickListener(this);

            adapter1 = new PopupwindowHomeSelectAreaAdapter(this);
            adapter2 = new SelectItemAdapter();
            adapter3 = new SelectItemAdapter();
            adapter4 = new SelectItemAdapter();

            recyclerview1.setLayoutManager(new LinearLayoutManager(context));
            recyclerview1.setAdapter(adapter1);

            initAdapter(recyclerview2, adapter2);
            initAdapter(recyclerview3, adapter3);
            initAdapter(recyclerview4, adapter4);

            // Education is single choice: clearing before adding keeps at most one position, and
            // tapping the selected item again keeps it selected instead of toggling it off.
            adapter2.setOnItemClickListener((adapter, view1, position) -> {
                selectids2.clear();
                selectids2.add(position);
                adapter2.setHas_select(selectids2);
            });
            adapter3.setOnItemClickListener((adapter, view1, position) -> {
                selectids3.clear();
                selectids3.add(position);
                adapter3.setHas_select(selectids3);
            });
            // Welfare is multi choice: a second tap on a selected position removes it, so taps on
            // positions 0, 2, 0 leave [2].
            adapter4.setOnItemClickListener((adapter, view1, position) -> {
                int i = checkIndex(selectids4, position);
                if (i != -1) {
                    selectids4.remove(i);
                } else {
                    selectids4.add(position);
                }
                adapter4.setHas_select(selectids4);
            });

            initData();
        }
    }

    public void show() {
        selectDialog.show();
    }

    public void setSelectData(SreenBean sreenBean) {
        //配置全部地区
        list1.clear();
        List<SreenBean.RegionBean> region = sreenBean.getRegion();
        // The first group is an untitled "全部" entry with id 1, so the area list always has an "all
        // areas" choice at its head.
        ItemSelectAreaBean itema = new ItemSelectAreaBean();
        itema.setTitle("");
        List<TagBean> tag = new ArrayList<>();
        TagBean t = new TagBean();
        t.setId(1);
        t.setName("全部");
        tag.add(t);
        itema.setList(tag);
        list1.add(itema);
        for (int i = 0; i < region.size(); i++) {
            SreenBean.RegionBean regionBean = region.get(i);
            ItemSelectAreaBean bean = new ItemSelectAreaBean();
            bean.setTitle(regionBean.getCity());
            List<String> area = regionBean.getArea();
            List<TagBean> tagBeans = new ArrayList<>();
            for (int y = 0; y < area.size(); y++) {
                TagBean tagBean = new TagBean();
                // The id combines the region index and the area index, e.g. region 2, area 3 gives
                // 203.
                tagBean.setId(i * 100 + y);
                tagBean.setName(area.get(y));
                tagBeans.add(tagBean);
            }
            bean.setList(tagBeans);
            list1.add(bean);
        }

        adapter1.setNewData(list1);
        // Preselects the "全部" tag added above, which is why the list is never empty at this point.
        adapter1.resSetCheckBean(list1.get(0).getList().get(0));

        //配置福利待遇
        list4.clear();
        List<SreenBean.WelfaresBean> welfares = sreenBean.getWelfares();
        for (int i = 0; i < welfares.size(); i++) {
            SreenBean.WelfaresBean welfaresBean = welfares.get(i);
            // These items carry server welfare ids rather than positions, and commit sends those
            // ids.
            list4.add(new SelectItemBean(welfaresBean.getId(), welfaresBean.getTitle()));
        }
        adapter4.setNewData(list4);
    }

    private void commit() {
        String min = ed_min.getText().toString();
        String max = ed_max.getText().toString();
        String salary = "";
        // Salary is sent only when both bounds are typed: "3000" and "" give an empty string,
        // while "3000" and "5000" give "3000-5000". The text is not checked to be numeric.
        if (!min.equals("") && !max.equals("")) {
            salary = min + "-" + max;
        }
        //学历id
        int edu_id = -1;
        // The education id is the position plus one, so "不限" at position 0 becomes 1 and "本科" at
        // position 4 becomes 5; -1 means nothing was chosen.
        if (selectids2.size() > 0)
            edu_id = selectids2.get(0) + 1;

        //性别id
        int sex_id = -1;
        // The sex id is the position itself, so 0 means "不限", 1 and 2 are the other entries, and
        // -1 means nothing was chosen.
        if (selectids3.size() > 0)
            sex_id = selectids3.get(0);

        String min_age = ed_min_age.getText().toString();
        String max_age = ed_max_age.getText().toString();
        String age = "";
        if (!min_age.equals("") && !max_age.equals("")) {
            age = min_age + "-" + max_age;
        }
        List<String> array = new ArrayList<>();
        // Each selected position is looked up in list4 and that item's id is sent, joined with
        // semicolons: ids 3 and 7 give "3;7", and no selection gives an empty string.
        for (int i = 0; i < selectids4.size(); i++) {
            SelectItemBean itemBean = list4.get(selectids4.get(i));
            array.add(itemBean.getId() + "");
        }
        String welfares = Joiner.on(";").join(array);
        if (listener != null) {
            listener.onSelect(
                    str_city,
                    str_area,
                    salary,
                    edu_id,
                    sex_id,
                    age,
                    welfares);
        }
        // The dialog closes after a commit whether or not a listener was supplied.
        selectDialog.dismiss();
    }

    /**
     * Clears choices and typed text and re-checks "全部", but keeps the loaded lists. list1.get(0)
     * needs setSelectData to have run first; otherwise list1 is empty and the call throws.
     */
    private void resetData() {
        str_city = "";
        str_area = "";
        selectids1.clear();
        selectids2.clear();
        selectids3.clear();
        selectids4.clear();
        adapter1.resSetCheckBean(list1.get(0).getList().get(0));
        adapter2.setHas_select(selectids2);
        adapter3.setHas_select(selectids3);
        adapter4.setHas_select(selectids4);
        ed_min.setText("");
        ed_max.setText("");
        ed_min_age.setText("");
        ed_max_age.setText("");
    }


    /**
     * Item ids here equal array positions.
     */
    private void initData() {
        list2.clear();
        for (int i = 0; i < education.length; i++) {
            list2.add(new SelectItemBean(i, education[i]));
        }
        adapter2.setNewData(list2);

        list3.clear();
        for (int i = 0; i < sex.length; i++) {
            list3.add(new SelectItemBean(i, sex[i]));
        }
        adapter3.setNewData(list3);

        list4.clear();
        for (int i = 0; i < positoins.length; i++) {
            list4.add(new SelectItemBean(i, positoins[i]));
        }
        adapter4.setNewData(list4);
    }

    private void initAdapter(RecyclerView view, SelectItemAdapter adapter) {
        // Lays the choice grids out in three columns.
        view.setLayoutManager(new GridLayoutManager(context, 3));
        view.setAdapter(adapter);
    }

    //本地选择过的项
    private int checkIndex(List<Integer> ids, int index) {
        // Returns where index sits inside ids, or -1 if absent; the Integer is unboxed for ==, so
        // values are compared, not references.
        int position = -1;   //找到本地点的id
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) == index) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void onClick(View v) {
        // Close dismisses without reporting, clear resets and keeps the dialog open, and commit
        // reports and then closes.
        switch (v.getId()) {
            case R.id.img_close:
                selectDialog.dismiss();
                break;
            case R.id.d_tv_clear:
                resetData();
                break;
            case R.id.d_tv_commit:
                commit();
                break;
        }
    }

    @Override
    public void onViewSelect(String str_city, TagBean tagBean) {
        // Called by the area adapter; an empty city, as for the untitled "全部" group, clears the
        // area, otherwise the tag name becomes the area.
        this.str_city = str_city;
        if (!this.str_city.equals("")) {
            str_area = tagBean.getName();
        } else {
            str_area = "";
        }
    }

    /**
     * Receives the committed filters, with str_city passed as province and str_area as city.
     * Strings are empty and ints are -1 when unset.
     */
    public interface IOnSelectMoreListener {
        public void onSelect(String province,
                             String city,
                             String salary,
                             int education,
                             int sex,
                             String age,
                             String welfare
        );
    }
}
