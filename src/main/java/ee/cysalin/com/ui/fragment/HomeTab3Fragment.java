/*
 * Hosts a position-list child fragment and drives its filtering from several bottom dialogs: sort
 * tabs, a meet-date calendar, a multi-select of position tags and a "more" filter sheet. Each of
 * them writes into filter fields and then calls load_list, which passes every field to the child's
 * refreshList. Presenter results come back through onSuccess under string keys; screen data and
 * selectable dates are cached there so the dialogs can be built lazily on first open. Event-bus
 * messages trigger the data requests, and a feedback dialog gathers a job intention, with an
 * address from a picker activity, and submits it through the presenter.
 */
package ee.cysalin.com.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.common.base.Joiner;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.IsFeedbackBean;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.bean.SreenBean;
import ee.cysalin.com.presenter.ScreenPresenter;
import ee.cysalin.com.ui.adapter.SelectItemAdapter;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.util.SelectMoreUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeTab3Fragment extends BaseFragment<ScreenPresenter> implements View.OnClickListener, CalendarView.IonItemSelectListener, SelectMoreUtil.IOnSelectMoreListener {

    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;
    @BindView(R.id.tv_type_2)
    TextView tv_type_2;
    @BindView(R.id.tv_type_3)
    TextView tv_type_3;
    @BindView(R.id.tv_type_4)
    TextView tv_type_4;
    @BindView(R.id.tv_type_5)
    TextView tv_type_5;
    @BindView(R.id.tv_type_6)
    TextView tv_type_6;
    /**
     * Grid of position tags inside the position dialog; stays null, like sAdapter, until that
     * dialog is first opened.
     */
    private RecyclerView recyclerView;
    private SelectItemAdapter sAdapter;

    private SelectMoreUtil selectMoreDialog;
    /**
     * Latest screen data from "new_get_job_sreen"; null until that result arrives, and both the
     * more-filter dialog and the position tags depend on it.
     */
    private SreenBean sreenBean;

    private CustomBottomDialog selectDateDialog;
    private TextView tv_up, tv_down;
    private TextView tv_month;
    private CalendarView calendarview;

    private CustomBottomDialog selectPositionDialog;
    /**
     * Index of the chosen sort tab, from 0 to 2, set by selectSortType.
     */
    private int type = 0;
    private Activity activity;
    private PositionListFragment fragment;

    public static HomeTab3Fragment getInstance() {
        return new HomeTab3Fragment();
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_home_tab_3;
    }

    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        activity = getActivity();

        // The child must exist before any filter click, because load_list calls refreshList on it
        // without a null check.
        fragment = PositionListFragment.getInstance();
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment).commit();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String key, Object data) {
        super.onSuccess(key, data);
        switch (key) {
            // An absent feedback record opens the feedback dialog automatically, and that dialog
            // can still be dismissed.
            case "get_is_feedback":
                if (!((IsFeedbackBean) data).isFeedback()) {
                    showFeedbackDialog(false);
                }
                break;
            case "new_get_job_sreen":
                sreenBean = (SreenBean) data;
                // Fills the tags only when the position dialog already exists and is still empty;
                // otherwise initPData runs when the dialog is first built, and a non-empty list is
                // kept so that the stored adapter positions in selectids stay valid.
                if (sAdapter != null && sAdapter.getData().isEmpty()) {
                    initPData();
                }
                break;
            case "job_sreen":
                break;
            case "filter_date":
                // Cached for showSelectDateDialog, which turns it into the calendar's selectable
                // days on each open.
                meetDateBeans = (List<MeetDateBean>) data;
                break;
            case "intention":
                // Success toast for a submitted intention; commit has already closed and cleared
                // the dialog by then.
                ToastUtil.show("反馈成功");
                break;
        }
    }


    @OnClick({R.id.tv_action_1, R.id.tv_action_2, R.id.tv_action_3,
            R.id.tv_type_1, R.id.tv_type_2, R.id.tv_type_3, R.id.tv_type_4, R.id.tv_type_5, R.id.tv_type_6})
    @Override
    public void onClick(View v) {
        // Handles both the ButterKnife-bound views listed above and the dialog views that register
        // this fragment with setOnClickListener, so an id here may belong to a dialog that is not
        // built yet.
        switch (v.getId()) {
            case R.id.tv_action_1:
                IntentManager.intentToPositionCollectListActivity();
                break;
            case R.id.tv_action_2:
                showFeedbackDialog(false);
                break;
            case R.id.tv_action_3:
                if (TextUtils.isEmpty(UserUtil.getInstance().getToken())) {
                    IntentManager.intentToLoginActivity();
                } else {
                    IntentManager.intentToChatActivity();
                }
                break;


            case R.id.img_close:
                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                }
                break;
            case R.id.tv_item_1:
                selectFeedBackType(0);
                break;
            case R.id.tv_item_2:
                selectFeedBackType(1);
                break;
            case R.id.tv_item_3:
                selectFeedBackType(2);
                break;

            case R.id.d_tv_clear:
                clearFeedback();
                break;
            case R.id.d_tv_commit:
                commit();
                break;
            case R.id.tv_area:
                selectArea();
                break;


            case R.id.tv_type_1:
                selectSortType(0);
                break;
            case R.id.tv_type_2:
                selectSortType(1);
                break;
            case R.id.tv_type_3:
                selectSortType(2);
                break;
            case R.id.tv_type_4:
                showSelectDateDialog();
                break;
            case R.id.tv_type_5:
                showSelectPositonDialog();
                break;
            case R.id.tv_type_6:
                showMoreDialog();
                break;

            case R.id.tv_up:
                // Month may briefly be 0 or 13; updataMonthText wraps it into 1 to 12 and moves
                // the year.
                month--;
                updataMonthText();
                break;
            case R.id.tv_down:
                month++;
                updataMonthText();
                break;

            case R.id.d_tv_select_date:
                // Only the first selected day is used. Month 3 and day 5 become "03" and "05"
                // while 11 stays "11", giving year-MM-dd. No selection sets an empty date, which
                // clears the date filter.
                if (day_list.size() > 0) {
                    CalendarView.Day day = day_list.get(0);
                    meet_date = day.getYear() + "-" +
                            (day.getMonth() < 10 ? ("0" + day.getMonth()) : (day.getMonth())) + "-" +
                            (day.getDay() < 10 ? ("0" + day.getDay()) : (day.getDay()));
                } else {
                    meet_date = "";
                }
                load_list();
                selectDateDialog.dismiss();
                break;
            case R.id.d_tv_select_commit:
                positionSelect();
                selectPositionDialog.dismiss();
                break;
            // This id exists in both the date and position dialogs, so whichever dialogs have been
            // created are dismissed.
            case R.id.d_tv_cancle:
                if (selectDateDialog != null) {
                    selectDateDialog.dismiss();
                }
                if (selectPositionDialog != null) {
                    selectPositionDialog.dismiss();
                }
                break;


        }
    }

    private void load_list() {
        // Passes every filter field in one call, so each filter change reloads with all the other
        // current choices kept.
        fragment.refreshList(sort, meet_date, city, area, salary,
                education, gender, age, boon_tag_id, office_tag_id);
    }

    /**
     * Selected feedback category, 0 to 2; commit sends it as 1 to 3.
     */
    private int feedbacktype = 0;
    private TextView tv_item_1, tv_item_2, tv_item_3;
    private EditText ed_positon;
    private TextView tv_area;
    private EditText ed_detail;
    private EditText ed_content;
    private ImageView img_close;
    private CustomBottomDialog feedbackDialog;

    /**
     * Coordinates of the last picked address, set only by setAddress and sent with the intention.
     */
    private LatLonPoint point;


    /**
     * Resets the category to the first one and empties every input; point is not cleared and is
     * replaced on the next pick.
     */
    private void clearFeedback() {
        selectFeedBackType(0);
        ed_positon.setText("");
        tv_area.setText("");
        ed_detail.setText("");
        ed_content.setText("");
    }

    /**
     * Validates in a fixed order (position, area, detail address, content), shows a toast for the
     * first empty field and stops there. The area text is only filled by setAddress, which also
     * sets point, so the coordinates come from that same pick.
     */
    private void commit() {
        String ed_positons = ed_positon.getText().toString();
        String tv_areas = tv_area.getText().toString();

        String ed_details = ed_detail.getText().toString();

        String ed_contents = ed_content.getText().toString();
        if (ed_positons.equals("")) {
            ToastUtil.show("请输入想从事或者擅长的工作职位");
            return;
        }
        if (tv_areas.equals("")) {
            ToastUtil.show("请选择地区");
            return;
        }
        if (ed_details.equals("")) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        if (ed_contents.equals("")) {
            ToastUtil.show("期望内容不能为空");
            return;
        }
        // The category is shifted by one, so the first item is sent as 1.
        getPresenter().intention(feedbacktype + 1, ed_positons,
                ed_details, ed_contents, point.getLongitude(), point.getLatitude());

        // Closes and resets at once, without waiting for the server; the result only shows as a
        // toast.
        feedbackDialog.dismiss();
        clearFeedback();
    }

    private void selectArea() {
        // The request code 1001 identifies this picker result; the host passes the chosen Tip back
        // through setAddress.
        IntentManager.intentToAddressPickerActivity(getActivity(), 1001, "");
    }

    /**
     * Needs the feedback dialog to be inflated first, since it writes into that dialog's views.
     * The district fills the area, the place name fills the detail address, and the point is kept
     * for commit.
     */
    public void setAddress(@NonNull Tip tip) {
        tv_area.setText(tip.getDistrict());
        ed_detail.setText(tip.getName());
        point = tip.getPoint();
    }

    private void selectFeedBackType(int type) {
        feedbacktype = type;
        // Exactly one of the three items is marked selected; any other value deselects all of
        // them.
        tv_item_1.setSelected(type == 0);
        tv_item_2.setSelected(type == 1);
        tv_item_3.setSelected(type == 2);
    }

    private void showFeedbackDialog(boolean isForce) {

        // Inflated and wired only once; later calls reuse the same views, so entered text survives
        // closing the dialog until commit or clear.
        if (feedbackDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
            feedbackDialog = new CustomBottomDialog(context, view);
            tv_item_1 = view.findViewById(R.id.tv_item_1);
            tv_item_2 = view.findViewById(R.id.tv_item_2);
            tv_item_3 = view.findViewById(R.id.tv_item_3);
            ed_positon = view.findViewById(R.id.ed_positon);
            tv_area = view.findViewById(R.id.tv_area);
            ed_detail = view.findViewById(R.id.ed_detail);
            ed_content = view.findViewById(R.id.ed_content);
            img_close = view.findViewById(R.id.img_close);

            tv_item_1.setOnClickListener(this);
            tv_item_2.setOnClickListener(this);
            tv_item_3.setOnClickListener(this);
            tv_area.setOnClickListener(this);
            img_close.setOnClickListener(this);
            view.findViewById(R.id.d_tv_clear).setOnClickListener(this);
            view.findViewById(R.id.d_tv_commit).setOnClickListener(this);
            selectFeedBackType(0);
        }

        // A forced dialog cannot be closed or cancelled by the user
        img_close.setVisibility(isForce ? View.GONE : View.VISIBLE);
        feedbackDialog.setCanceledOnTouchOutside(!isForce);
        feedbackDialog.setCancelable(!isForce);
        feedbackDialog.show();
    }

    private void selectSortType(int type) {
        this.type = type;
        // Types 0, 1 and 2 map to the sort keys "default", "distance" and "newest", and the list
        // reloads right away.
        tv_type_1.setSelected(type == 0);
        tv_type_2.setSelected(type == 1);
        tv_type_3.setSelected(type == 2);
        if (type == 0) {
            sort = "default";
        } else if (type == 1) {
            sort = "distance";
        } else if (type == 2) {
            sort = "newest";
        }
        load_list();
    }

    private void showMoreDialog() {
        // Opening does nothing until screen data has loaded.
        if (sreenBean == null) {
            return;
        }
        // The data is set only when the dialog is first created, so a later sreenBean result does
        // not reach an existing dialog.
        if (selectMoreDialog == null) {
            selectMoreDialog = new SelectMoreUtil(context, this);
            selectMoreDialog.setSelectData(sreenBean);
        }
        selectMoreDialog.show();

    }

    private String city = "";
    private String area = "";
    private String salary = "";
    private String boon_tag_id = "";

    /**
     * Education and gender start at -1, and the string filters start empty, until onSelect first
     * supplies values; load_list sends these starting values as they are.
     */
    private int education = -1;
    private int gender = -1;
    private String age = "";
    /**
     * Callback from the more-filter dialog; it replaces all seven of its filters at once and
     * reloads.
     */
    @Override
    public void onSelect(String city, String area, String salary,
                         int education,int gender,String age,String boon_tag_id) {
        this.city = city;
        this.area = area;
        this.salary = salary;
        this.education = education;
        this.gender = gender;
        this.age = age;
        this.boon_tag_id = boon_tag_id;
        load_list();
    }

    /**
     * Comma-joined ids of the chosen position tags, built by positionSelect.
     */
    private String office_tag_id = "";

    private void showSelectPositonDialog() {
        if (selectPositionDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_position, null);
            selectPositionDialog = new CustomBottomDialog(context, view);
            recyclerView = view.findViewById(R.id.recycler_view);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.d_tv_select_commit).setOnClickListener(this);

            sAdapter = new SelectItemAdapter();
            // Three tags per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(sAdapter);
            // Clicking toggles a tag: a position already in selectids is removed, otherwise it is
            // added at the end, and the adapter is handed the updated list to redraw the
            // highlight.
            sAdapter.setOnItemClickListener((adapter, view2, position) -> {
                int index = checkIndex(position);
                if (index != -1) {
                    // Removes by list index, because index is an int, which is why checkIndex
                    // returns the index inside selectids and not the value.
                    selectids.remove(index);
                } else {
                    selectids.add(position);
                }

                sAdapter.setHas_select(selectids);
            });

            // Builds the tags from any screen data that is already loaded; if none is there yet,
            // onSuccess fills them later.
            initPData();
        }
        selectPositionDialog.show();
    }

    /**
     * Converts the stored adapter positions into tag ids in the order they were selected.
     * Positions 2 then 0 with ids 7 and 4 give "7,4", and no selection gives an empty string.
     */
    private void positionSelect() {
        List<SelectItemBean> oriList = sAdapter.getData();
        List<Integer> ids = new ArrayList<>();
        for (int index = 0; index < selectids.size(); index++) {
            ids.add(oriList.get(selectids.get(index)).getId());
        }

        office_tag_id = Joiner.on(",").join(ids);
        load_list();
    }

    private void initPData() {
        if (sreenBean == null) {
            return;
        }
        // Each position bean becomes one tag with the same id and title, in the same order, so
        // adapter positions match this list.
        List<SreenBean.PositionBean> oriList = sreenBean.getPosition();

        List<SelectItemBean> datas = new ArrayList<>();
        for (int index = 0; index < oriList.size(); index++) {
            SreenBean.PositionBean bean = oriList.get(index);
            datas.add(new SelectItemBean(bean.getId(), bean.getTitle()));
        }
        sAdapter.setNewData(datas);
    }

    // Returns the index of the adapter position in selectids, or -1 if not selected
    private int checkIndex(int obj) {
        for (int index = 0; index < selectids.size(); index++) {
            // The element unboxes to int, so this compares values.
            if (selectids.get(index) == obj) {
                return index;
            }
        }
        return -1;
    }

    private List<MeetDateBean> meetDateBeans;
    private int year, month, this_year;
    /**
     * Adapter positions of the selected position tags, in selection order.
     */
    private List<Integer> selectids = new ArrayList<>();


    private void showSelectDateDialog() {
        // Year and month start from today only on the first open; Calendar.MONTH counts from 0, so
        // one is added. Later opens keep the month that was last shown.
        if (selectDateDialog == null) {
            Calendar calendar = Calendar.getInstance();
            year = this_year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
            selectDateDialog = new CustomBottomDialog(context, view);
            calendarview = view.findViewById(R.id.calendarview);
            tv_up = view.findViewById(R.id.tv_up);
            tv_month = view.findViewById(R.id.tv_month);
            tv_down = view.findViewById(R.id.tv_down);

            tv_up.setOnClickListener(this);
            tv_down.setOnClickListener(this);
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.d_tv_select_date).setOnClickListener(this);
            calendarview.setListener(this);
            updataMonthText();
        }
        // The selectable days are refreshed on every open from the latest filter-date result,
        // joined with commas; before that result arrives, the calendar keeps whatever it had.
        if (meetDateBeans != null) {
            List<String> dates = new ArrayList<>();
            for (int index = 0; index < meetDateBeans.size(); index++) {
                MeetDateBean bean = meetDateBeans.get(index);
                dates.add(bean.getMeet_date());
            }
            calendarview.setCanSelectDay(Joiner.on(",").join(dates));
        }


        selectDateDialog.show();
    }

    private String meet_date = "";
    private String sort = "";

    private void updataMonthText() {
        // Normalizes a month from the arrows or the calendar: 0 becomes December of the previous
        // year and 13 becomes January of the next year.
        if (month <= 0) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        // The year is shown only when it differs from the current year, so this year's March reads
        // just as the month.
        String yearStr = (this_year) == year ? "" : year + "年";
        tv_month.setText(yearStr + month + "月");
        calendarview.setYearMonth(year, month);

    }

    private List<CalendarView.Day> day_list = new ArrayList<>();

    /**
     * The calendar reports its selected days together with the year and month it is showing. These
     * replace the cached selection and the shown month, and then the label is redrawn and the
     * calendar is set to the same month again.
     */
    @Override
    public void onSelectDay(List<CalendarView.Day> data, int year, int month) {
        this.year = year;
        this.month = month;
        day_list.clear();
        day_list.addAll(data);
        updataMonthText();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEventMainThread(EventBusParams eventBus) {
        // Both keys are plain strings that must match what other screens post.
        if ("get_is_feedback".equals(eventBus.key)) {
            // Only ask for the feedback state on the first start
            if (is_first_start) {
                getPresenter().get_is_feedback();
                is_first_start = false;
            }
        } else if ("home_tab_2_click".equals(eventBus.key)) {
            // Refreshes the screen data and filter dates, then asks the list to reload through the
            // event bus instead of through load_list.
            getPresenter().getJobSreen();
            getPresenter().getFilterDate();
            EventBusManager.post("refresh_position_list");
        }
    }

    /**
     * Starts true, so only the first "get_is_feedback" event asks the server.
     */
    private boolean is_first_start = true;
    @Override
    protected boolean getEventBusEnable() {
        return true;
    }




}
