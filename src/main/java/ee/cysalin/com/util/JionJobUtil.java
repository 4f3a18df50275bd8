/*
 * Builds a bottom dialog with a month calendar for picking the days the user is free for an
 * interview, or, on its second tab, for typing a cancellation reason. The constructor creates the
 * views once, and show then loads the allowed dates from MeetDateBean values into the calendar and
 * opens the dialog. The month arrows and the calendar callback keep year and month in step with
 * the calendar. The confirm button hands either the selected days to IonDateSelectListener or the
 * typed text to IonCanCelListener, then dismisses.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Joiner;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.ui.view.CalendarView;
import ee.cysalin.com.widget.CustomBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JionJobUtil implements View.OnClickListener, CalendarView.IonItemSelectListener {
    private final Context context;
    private final IonDateSelectListener listener;
    private CustomBottomDialog selectDateDialog;
    private CalendarView calendarview;
    /**
     * Displayed year and 1-based month. An arrow tap can briefly push month to 0 or 13, and
     * updataMonthText folds it back into range.
     */
    private int year;
    private TextView tv_tip, tv_up, tv_month, tv_down, tv_title;
    private int month;
    /**
     * Year when the dialog was built; the month label shows a year only when the displayed year
     * differs from it.
     */
    private int this_year;
    private List<MeetDateBean> meetDateBeans;
    /**
     * A value of 0 hides the type switch and uses the date-picking texts; any other value shows
     * the switch with the cancellation texts.
     */
    private int show_type = 0;
    private LinearLayout ll_type, ll_type_1, ll_type_2;
    private TextView tv_type_1, tv_type_2;
    private EditText et_content;
    private IonCanCelListener canCelListener;

    /**
     * Latest selection reported by the calendar. The confirm button hands this list itself to
     * IonDateSelectListener, not a copy.
     */
    private List<CalendarView.Day> day_list = new ArrayList<>();
    /**
     * Active tab: 0 for date picking, 1 for cancellation text. It decides what the confirm button
     * checks and reports.
     */
    private int change_type = 0;

    public JionJobUtil(Context context, IonDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // The views are created here, so the setters and show can use them right after
        // construction.
        showSelectDateDialog();
    }

    public void setCanCelListener(IonCanCelListener listener) {
        this.canCelListener = listener;
    }

    private void showSelectDateDialog() {
        // The null check makes setup run once; a later call keeps the existing dialog and its
        // state.
        if (selectDateDialog == null) {
            Calendar c = Calendar.getInstance();
            this_year = year = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 month that updataMonthText
            // wraps around.
            month = c.get(Calendar.MONTH) + 1;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
            selectDateDialog = new CustomBottomDialog(context, view);
            calendarview = view.findViewById(R.id.calendarview);
            tv_title = view.findViewById(R.id.tv_title);
            tv_tip = view.findViewById(R.id.tv_tip);
            tv_up = view.findViewById(R.id.tv_up);
            tv_month = view.findViewById(R.id.tv_month);
            tv_down = view.findViewById(R.id.tv_down);


            ll_type = view.findViewById(R.id.ll_type);
            tv_type_1 = view.findViewById(R.id.tv_type_1);
            tv_type_2 = view.findViewById(R.id.tv_type_2);
            ll_type_1 = view.findViewById(R.id.ll_type_1);
            ll_type_2 = view.findViewById(R.id.ll_type_2);
            et_content = view.findViewById(R.id.et_content);
            // Applies the initial tab 0, so only the date-picking panel is visible before any tap.
            selectType(change_type);
            tv_up.setOnClickListener(this);
            tv_down.setOnClickListener(this);
            tv_type_1.setOnClickListener(this);
            tv_type_2.setOnClickListener(this);
            // Cancel only dismisses; neither listener is called.
            view.findViewById(R.id.d_tv_cancle).setOnClickListener(v -> selectDateDialog.dismiss());
            view.findViewById(R.id.d_tv_select_date).setOnClickListener(this);
            calendarview.setListener(this);
            updataMonthText();
        }
    }

    public void setShowType(int type) {
        this.show_type = type;
        ll_type.setVisibility(show_type == 0 ? View.GONE : View.VISIBLE);
        tv_title.setText(show_type == 0 ? "哪些天你有空参与面试？" : "取消面试报名");
        tv_tip.setText(show_type == 0 ? "哪天你有空参与面试请在下方选择，选择后系统会推荐出相对应的正式工职位" : "以下日期是雇主可接受的面试日期，请重新预约你的 面试日期：");
    }

    public void setTitle(String s) {
        tv_title.setText(s);
    }

    public void setTip(String s) {
        tv_tip.setText(s);
    }

    /**
     * Rebuilds the allowed dates on each call. The meet_date strings are joined with commas, so
     * two beans give one string of two dates, and that string is passed to the calendar. The list
     * is kept for getMeetDateId.
     */
    public void show(List<MeetDateBean> meetDateBeans) {
        this.meetDateBeans = meetDateBeans;
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < meetDateBeans.size(); i++) {
            mDatas.add(meetDateBeans.get(i).getMeet_date());
        }
        calendarview.setCanSelectDay(Joiner.on(",").join(mDatas));
        selectDateDialog.show();
    }

    /**
     * Only show stores meetDateBeans, so show must run first. Each meet_date is split on "-" and
     * its first three parts are compared numerically with year, month and day, so leading zeros
     * don't matter. The first match's id wins, and 0 means no match. A date with fewer than three
     * parts, or with a part that isn't a number, throws.
     */
    public int getMeetDateId(CalendarView.Day day) {
        for (int i = 0; i < meetDateBeans.size(); i++) {
            MeetDateBean meetDateBean = meetDateBeans.get(i);
            String[] dates = meetDateBean.getMeet_date().split("-");
            if (Integer.valueOf(dates[0]) == day.getYear() && Integer.valueOf(dates[1]) == day.getMonth() && Integer.valueOf(dates[2]) == day.getDay()) {
                return meetDateBean.getId();
            }
        }
        return 0;
    }

    //根据日期改变视图
    private void updataMonthText() {
        // Moves one step at a time, which is enough because each arrow tap changes month by one.
        // Month 0 becomes 12 of the year before, and month 13 becomes 1 of the next year.
        if (month <= 0) {
            year = year - 1;
            month = 12;
        } else if (month > 12) {
            year = year + 1;
            month = 1;
        }
        // With year equal to this_year and month 3, the label is "3月". In the following year it is
        // that year, then 年, then "3月".
        tv_month.setText((this_year != year ? year + "年" : "") + month + "月");
        calendarview.setYearMonth(year, month);
    }

    @Override
    public void onSelectDay(List<CalendarView.Day> dayList, int year, int month) {
        this.year = year;
        this.month = month;
        day_list.clear();
        day_list.addAll(dayList);
        updataMonthText();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type_1:
                selectType(0);
                break;
            case R.id.tv_type_2:
                selectType(1);
                break;
            case R.id.tv_up:
                month = month - 1;
                updataMonthText();
                break;
            case R.id.tv_down:
                month = month + 1;
                updataMonthText();
                break;
            case R.id.d_tv_select_date:
                // Date tab: at least one day must be selected before the listener gets day_list.
                if (change_type == 0) {
                    if (day_list.size() == 0) {
                        ToastUtil.show("请先选择日期");
                        return;
                    } else {
                        if (listener != null) {
                            listener.onSelectDate(day_list);
                        }
                    }
                } else {
                    // Cancel tab: any non-empty text passes, including whitespace, and it goes to
                    // canCelListener.
                    String cancleString = et_content.getText().toString();
                    if (cancleString.equals("")) {
                        ToastUtil.show("请先输入内容");
                        return;
                    }else {
                        if (canCelListener != null) {
                            canCelListener.onCancel(cancleString);
                        }
                    }
                }
                // Reached only after valid input, because both empty cases return before this
                // line.
                selectDateDialog.dismiss();
                break;
        }
    }

    /**
     * Type 0 or 1 selects that tab and shows its panel. Any other value deselects both tabs and
     * hides both panels.
     */
    private void selectType(int type) {
        change_type = type;
        tv_type_1.setSelected(change_type == 0);
        tv_type_2.setSelected(change_type == 1);
        ll_type_1.setVisibility(change_type == 0 ? View.VISIBLE : View.GONE);
        ll_type_2.setVisibility(change_type == 1 ? View.VISIBLE : View.GONE);
    }

    public interface IonDateSelectListener {
        void onSelectDate(List<CalendarView.Day> dayList);
    }

    public interface IonCanCelListener {
        void onCancel(String content);
    }

}
