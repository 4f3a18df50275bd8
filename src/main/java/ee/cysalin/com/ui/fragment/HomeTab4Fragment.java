/*
 * Shows a paged list of nearby intermediary recruitment posts, with two sort tabs and a
 * bottom-sheet filter for gender, wage range and age range. loadData reads the current location
 * from MainApplication and sends it to the presenter's recruit_list together with the page and
 * every filter field. Results come back through onSuccess, keyed by the request tag, and are
 * handed to validPageAndSetData. The filter fields are shared by the tab handler, the dialog
 * handlers and loadData, so a change only reaches the server on the next onRefresh. Each row
 * offers chat, map navigation and sign-up; a successful sign-up or a "home_tab_3_click" event
 * reloads the list.
 */
package ee.cysalin.com.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.IntermediaryBean;
import ee.cysalin.com.presenter.IntermediaryPresenter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.util.List;

/**
 * 中介Tab
 */
public class HomeTab4Fragment extends BaseYsbListFragment<IntermediaryPresenter, IntermediaryBean> implements View.OnClickListener {

    /**
     * Builds the fragment with no arguments; all state starts from the field initialisers.
     */
    public static HomeTab4Fragment getInstance() {
        return new HomeTab4Fragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Runs after super.initViews because selectType touches the tab views; since type starts
        // at 0 this highlights the first tab and sets sort_type to "desc".
        selectType(type);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_intermediary_list;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_intermediary_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void convertData(BaseViewHolder helper, IntermediaryBean item) {
        super.convertData(helper, item);
        helper.setText(R.id.tv_position, item.getTag());
        // Example: distance 850 gives "850m" and 1234 gives "1.23km" after the prefix, through
        // getDis.
        helper.setText(R.id.tv_area, item.getCity() + "-" + item.getArea() + "  距您" + getDis(item.getDistance()));
        helper.setText(R.id.tv_money, item.getWages() + "元/小时");
        helper.setText(R.id.tv_title, item.getTitle());
        FixGridLayout gridLayout = (FixGridLayout) helper.getView(R.id.ll_lable);
        // Rows are recycled, so old labels must be removed first or tags from an earlier item
        // would pile up in this row.
        gridLayout.removeAllViews();
        List<String> tags = item.getTags();
        for (int i = 0; i < tags.size(); i++) {
            addView(gridLayout, tags.get(i));
        }
        helper.setText(R.id.tv_date, "集合日期：" + item.getGather_at());
        // Opens chat with a bean built from the poster's uid, real name, avatar and the post id.
        helper.getView(R.id.tv_action_1).setOnClickListener(v -> IntentManager.intentToCharIm2Activity(new ImBean(item.getUid(), item.getReal_name(), item.getHead_img(), item.getId())));
        helper.getView(R.id.tv_action_2).setOnClickListener(v -> {
            String address = item.getProvince() + item.getCity() + item.getArea() + item.getAddress_info();
            // The address is the four parts joined with no separator, and the post's coordinates
            // go along with it.
            MapNavUtil.lookMap(getmActivity(), "", address, item.getLat(), item.getLon());
        });

        TextView tv_jion = (TextView) helper.getView(R.id.tv_jion);
        // The sign-up button shows only when interview_status is 0; its result comes back in
        // onSuccess under "medium_sign_up".
        tv_jion.setVisibility(item.getInterview_status() == 0 ? View.VISIBLE : View.GONE);
        tv_jion.setOnClickListener(v -> getPresenter().medium_sign_up(item.getId()));

    }

    @Override
    public void loadData() {
        super.loadData();
        double[] location = MainApplication.getInstance().getLocation();
        // The two location values are passed in index order; empty filter strings and gender -1
        // are sent unchanged.
        getPresenter().recruit_list(page, location[0], location[1], gender, min_age, max_age, min_wages, max_wages, sort_type, sort_column);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opens the detail screen using the id of the item at the clicked position.
        IntentManager.intentToIntermediaryDetailActivity(getListData().get(position).getId());
    }

    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    /**
     * Selected sort tab: 0 is the first tab with "desc" and 1 is the second tab with "asc".
     */
    private int type = 0;

    @Override
    @OnClick({R.id.tv_item_1, R.id.tv_item_2, R.id.tv_select_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_1:
                selectType(0);
                // selectType has already changed sort_type, so the refresh reloads from the first
                // page with the new order.
                onRefresh();
                break;
            case R.id.tv_item_2:
                selectType(1);
                onRefresh();
                break;
            case R.id.tv_select_more:
                showSelectMoerDialog();
                break;
            case R.id.d_tv_item_1:
                selectSex(0);
                break;
            case R.id.d_tv_item_2:
                selectSex(1);
                break;
            case R.id.d_tv_item_3:
                selectSex(2);
                break;
            case R.id.img_close:
                selectDialog.dismiss();
                break;
            case R.id.d_tv_clear:
                reSetSelect();
                break;
            case R.id.d_tv_commit:
                selectCommit();
                break;
        }
    }

    private void selectCommit() {
        // The text is copied into the fields before the checks below, so values from a rejected
        // entry stay in the fields.
        min_wages = ed_min.getText().toString();
        max_wages = ed_max.getText().toString();
        min_age = ed_min_age.getText().toString();
        max_age = ed_max_age.getText().toString();

        // Example: minimum wage "20" with an empty maximum shows a toast and keeps the dialog
        // open; a maximum with no minimum passes. The checks look only at length, not at numbers.
        if (min_wages.length() > 0 && max_wages.length() == 0) {
            ToastUtil.show("最高工价不能为空");
            return;
        }
        if (min_age.length() > 0 && max_age.length() == 0) {
            ToastUtil.show("最大年龄不能为空");
            return;
        }

        // Reloads with the new filters, then closes the dialog.
        onRefresh();
        selectDialog.dismiss();
    }

    /**
     * Resets only the dialog's controls, with gender back to -1; the stored wage and age fields
     * change only on the next commit.
     */
    private void reSetSelect() {
        selectSex(-1);
        ed_min.setText("");
        ed_max.setText("");
        ed_min_age.setText("");
        ed_max_age.setText("");
    }


    //弹框
    private CustomBottomDialog selectDialog;
    private TextView d_tv_item_1, d_tv_item_2, d_tv_item_3;
    private EditText ed_min, ed_max, ed_min_age, ed_max_age;

    /**
     * -1 means no gender chosen; 0, 1 and 2 match the three dialog buttons. Empty strings mean no
     * bound.
     */
    private int gender = -1;
    private String min_wages = "";
    private String max_wages = "";
    private String min_age = "";
    private String max_age = "";

    private String sort_type = "desc";//desc asc
    /**
     * Only its initialiser sets this private field, so it is always sent empty.
     */
    private String sort_column = "";

    private void selectSex(int i) {
        // The three buttons act as a single choice: only the one that matches is selected, and -1
        // clears all three.
        gender = i;
        d_tv_item_1.setSelected(gender == 0);
        d_tv_item_2.setSelected(gender == 1);
        d_tv_item_3.setSelected(gender == 2);
    }

    private void showSelectMoerDialog() {
        // The dialog and its views are built once and then reused, so the entries stay between
        // openings; selectSex and reSetSelect depend on these views existing.
        if (selectDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_tab3_select_more, null);
            selectDialog = new CustomBottomDialog(context, view);

            d_tv_item_1 = view.findViewById(R.id.d_tv_item_1);
            d_tv_item_2 = view.findViewById(R.id.d_tv_item_2);
            d_tv_item_3 = view.findViewById(R.id.d_tv_item_3);
            ed_min = view.findViewById(R.id.ed_min);
            ed_max = view.findViewById(R.id.ed_max);
            ed_min_age = view.findViewById(R.id.ed_min_age);
            ed_max_age = view.findViewById(R.id.ed_max_age);

            d_tv_item_1.setOnClickListener(this);
            d_tv_item_2.setOnClickListener(this);
            d_tv_item_3.setOnClickListener(this);
            view.findViewById(R.id.img_close).setOnClickListener(this);
            view.findViewById(R.id.d_tv_clear).setOnClickListener(this);
            view.findViewById(R.id.d_tv_commit).setOnClickListener(this);
        }
        selectDialog.show();
    }

    private void selectType(int type) {
        // The parameter hides the field, so the field is set through this.
        this.type = type;
        tv_item_1.setSelected(type == 0);
        tv_item_2.setSelected(type == 1);
        sort_type = type == 0 ? "desc" : "asc";
    }

    @Override
    public void onFailure(String Tag, int errorCode, String msg) {
        super.onFailure(Tag, errorCode, msg);
        // After the base handling, the server message is shown as a toast.
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String Tag, Object data) {
        super.onSuccess(Tag, data);
        // The tags match the presenter calls that produced them.
        switch (Tag) {
            case "recruit_list":
                // The data is cast without a check to a list of posts; the text is the empty-list
                // message.
                validPageAndSetData((List<IntermediaryBean>) data, "暂时没有数据", "");
                break;
            case "medium_sign_up":
                ToastUtil.show("报名成功");
                onRefresh();
                break;
        }
    }


    private void addView(FixGridLayout viewGroup, String content) {
        // Each call inflates one label view and appends it to the grid.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable, null);
        TextView mText = (TextView) view.findViewById(R.id.tv_lable);
        mText.setText(content);
        viewGroup.addView(view);
    }


    private String getDis(int distance) {
        if (distance < 1000) {
            return distance + "m";
        } else {
            double d = (double) distance;
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            return String.format("%.2f", d * 0.001) + "km";
        }
    }

    @Override
    protected boolean getEventBusEnable() {
        // Turns on event bus delivery, so onEventMainThread receives events.
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        if ("home_tab_3_click".equals(params.key)) {
            onRefresh();
        }
    }
}
