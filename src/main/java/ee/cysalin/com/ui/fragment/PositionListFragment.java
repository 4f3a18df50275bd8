/*
 * Shows a paged list of job positions, each row drawn with tags, place and distance, salary, and
 * buttons to join, collect or open a map. The filter fields go out with the application's stored
 * location on every load, and refreshList replaces them and resets to page 1. Joining runs in
 * steps. A tap stores the row in item, then the presenter fetches interview dates. A calendar
 * picker chooses one, and a confirm dialog then asks the presenter to create the sign-up.
 * Presenter results come back through onSuccess by tag string, and a list-refresh event from the
 * event bus reloads the list.
 */
package ee.cysalin.com.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.presenter.PositionPresenter;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.JionJobUtil;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.amap.APunchLocationHelper;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;

import java.util.List;

public class PositionListFragment extends BaseYsbListFragment<PositionPresenter, PositionListBean> implements View.OnClickListener, JionJobUtil.IonDateSelectListener {

    private CustomDialog addResumeDialog;
    private APunchLocationHelper helper;
    private JionJobUtil joinJobUtil;
    /**
     * Row whose join button was tapped last; onSelectDate and its confirm listener read it later,
     * so it must be set before dates are requested.
     */
    private PositionListBean item;

    private double lat = 39.915599;
    private double lng = 116.405131;
    /**
     * Checked by joinJob; once it holds 2, joinJob requests interview dates directly.
     */
    private int has_expre = 0;

    // 筛选项
    private String city = "";
    private String area = "";
    private String salary = "";
    /**
     * Before refreshList is called, -1 for education and gender and empty strings for the other
     * filters are what loadList sends.
     */
    private int education = -1;
    private String age = "";
    private int gender = -1;
    private String boon_tag_id = "";
    private String office_tag_id = "";
    private String sort = "";
    private String meet_date = "";

    public static PositionListFragment getInstance() {
        PositionListFragment fragment = new PositionListFragment();
        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        loadList();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // 空数据文案
        showNotContentError(ResourceUtil.getString(R.string.comm_empty_view));
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_position_list;
    }

    @Override
    protected void convertData(final BaseViewHolder holder, PositionListBean bean) {
        super.convertData(holder, bean);
        FixGridLayout ll_lable = holder.getView(R.id.ll_lable);
        // Rows are recycled, so labels from an earlier binding are removed first; otherwise they
        // would pile up.
        ll_lable.removeAllViews();
        // 动态添加标签
        addView(ll_lable, bean.getEducation());
        addView(ll_lable, bean.getGender());
        // Age range label; for example, min 18 and max 45 give " 18-45 ", with a space on each
        // side.
        addView(ll_lable, " " + bean.getMin_age() + "-" + bean.getMax_age() + " ");

        // 地址/距离
        holder.setText(R.id.tv_area, bean.getCity() + "-" + bean.getArea() + getDis(bean.getDistance()));
        holder.setText(R.id.tv_position, bean.getPosition());
        // 职位
        holder.setText(R.id.tv_title, bean.getTitle());
        // 薪资
        holder.setText(R.id.tv_money, bean.getExpect_salary() + "元/月");
        // The collect button is shown only when isCollect is 2.
        holder.setVisible(R.id.tv_action_1, bean.getIsCollect() == 2);
        // 立即加入
        holder.getView(R.id.tv_jion).setOnClickListener(view -> {
            // Stores the tapped row, because the date request and the dialogs that follow have no
            // other reference to it.
            this.item = bean;
            joinJob();
        });
        // 收藏
        holder.getView(R.id.tv_action_1).setOnClickListener(view -> getPresenter().collectPosition(bean.getId()));
        // 查看地图
        holder.getView(R.id.tv_action_2).setOnClickListener(view -> {
            // The address parts are joined without separators and passed, with the company and
            // coordinates, to the map helper.
            String address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info();
            MapNavUtil.lookMap(getmActivity(), bean.getCompany(), address, bean.getLat(), bean.getLon());
        });
    }

    /**
     * Formats a distance in metres as a suffix. Under 1000 it stays in m, so 850 gives " ·850m".
     * Otherwise it is scaled to km with two decimals, so 1234 gives " ·1.23km".
     */
    private String getDis(int distance) {
        if (distance < 1000) {
            return " ·" + distance + "m";
        } else {
            return " ·" + String.format("%.2f", distance * 0.001) + "km";
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // Handles the two buttons of the add-resume dialog. Both close it, and tv_goto also opens
        // the resume screen.
        switch (v.getId()) {
            // 关闭普通弹窗
            case R.id.d_tv_cancle:
                addResumeDialog.dismiss();
                break;
            // 跳转
            case R.id.tv_goto:
                addResumeDialog.dismiss();
                IntentManager.intentToResumeActivity();
                break;
        }
    }

    /**
     * 加入岗位
     */
    private void joinJob() {
        // If has_expre is not yet 2, it is set to 2 and the method calls itself once, so every
        // call ends by requesting interview dates for item.
        if (has_expre == 2) {
            getPresenter().getMeetDate(item.getId());
        } else {
            has_expre = 2;
            joinJob();
        }
    }

    private void showSelectDateDialog(List<MeetDateBean> t) {
        // An empty date list only shows a toast and opens no picker.
        if (t.size() == 0) {
            ToastUtil.show("当前暂无可选面试日期");
            return;
        }
        // The picker helper is created once and reused, with this fragment as its selection
        // listener.
        if (joinJobUtil == null) {
            joinJobUtil = new JionJobUtil(context, this);
        }

        joinJobUtil.show(t);
    }

    /**
     * 选中后回调
     */
    @Override
    public void onSelectDate(List<CalendarView.Day> selectResumes) {
        // Only the first selected day is used. The date text has no zero padding, so month 3 and
        // day 5 end in "-3-5".
        final CalendarView.Day day = selectResumes.get(0);
        String date = day.getYear() + "-" + day.getMonth() + "-" + day.getDay();

        CustomCommonDialog customCommonDialog = new CustomCommonDialog(getContext());
        customCommonDialog.setTitle("预约报名面试确认").setContent("你选择的面试日期是：" + date + "，请在当天"
                + item.getStart_time() + "前往面试哦").setCancle("取消").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                // The meeting-date id is looked up from the chosen day by the same helper that
                // showed the dates.
                getPresenter().newCreate(item.getId(), joinJobUtil.getMeetDateId(day));
            }

            @Override
            public void onCancle() {

            }
        }).show();
    }

    /**
     * 添加标签
     */
    private void addView(FixGridLayout ll_lable, String s) {
        // Inflated with a null parent, so the root layout attributes of item_tv_lable are not
        // applied.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_tv_lable, null);
        TextView tv_lable = view1.findViewById(R.id.tv_lable);
        tv_lable.setText(s);
        ll_lable.addView(view1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.onItemClick(baseQuickAdapter, view, i);
        // 跳转详情
        PositionListBean item = (PositionListBean) baseQuickAdapter.getData().get(i);
        IntentManager.intentToPositionDetailActivity(item.getId(), 0);
    }

    /**
     * 刷新岗位信息
     */
    public void refreshList(String sort, String meet_date, String city, String area, String salary, int education, int gender, String age, String boon_tag_id, String office_tag_id) {
        // Goes back to page 1 and stores every filter, then loads with them.
        page = 1;
        this.sort = sort;
        this.meet_date = meet_date;
        this.sort = sort;
        this.city = city;
        this.area = area;
        this.salary = salary;
        this.education = education;
        this.gender = gender;
        this.age = age;
        this.boon_tag_id = boon_tag_id;
        this.office_tag_id = office_tag_id;

        loadList();
    }

    private void loadList() {
        // The application's location array supplies its first two values, sent in that order after
        // the page number.
        double[] location = MainApplication.getInstance().getLocation();
        getPresenter().load_list(
                page, location[0], location[1], sort, meet_date, city, area, salary, education, gender, age, boon_tag_id, office_tag_id);
    }

    @Override
    public void onFailure(String tag, int errCode, String errMsg) {
        super.onFailure(tag, errCode, errMsg);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onSuccess(String tag, Object t) {
        super.onSuccess(tag, t);
        // Each result is dispatched by the tag the presenter gave it; a tag not listed here gets
        // only the base handling.
        switch (tag) {
            case "position_collect":
                ToastUtil.show("收藏成功");
                onRefresh();
                break;

            // Interview dates arrive here and open the picker, the second step of joining.
            case "get_meet_date":
                List<MeetDateBean> t1 = (List) t;
                showSelectDateDialog(t1);
                break;

            case "newCreate":
                ToastUtil.show("报名成功");
                onRefresh();
                break;

            case "experience_list":
                List tagBeans = (List) t;
                // Marks experience as present and continues the join flow.
                has_expre = 2;
                joinJob();
                break;

            case "recruitment_join":
                ToastUtil.show("报名成功");
                onRefresh();
                break;

            case "recruitment_list":
                List<PositionListBean> collectList = (List) t;
                // Hands the page to the base list together with the text to show when no position
                // matches.
                validPageAndSetData(collectList, "还没有合适你的岗位哦", "");
                break;
        }
    }

    private void showAddResumeDialog() {
        // The dialog and its click wiring are built once; later calls only show it again.
        if (addResumeDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_resume, null);
            addResumeDialog = new CustomDialog(getContext(), view);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.tv_goto).setOnClickListener(this);
        }
        addResumeDialog.show();
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams event) {
        // 刷新岗位列表
        if (event.key == "refresh_position_list") {
            // A refresh_position_list event from elsewhere reloads this list.
            onRefresh();
        }
    }
}
