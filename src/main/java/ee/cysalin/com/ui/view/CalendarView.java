/*
 * A month calendar widget built on a LinearLayout that inflates a layout holding a RecyclerView
 * laid out as a seven-column grid. Each rebuild fills the days list with Day cells: the end of the
 * previous month, the whole target month and the start of the next, padded to 42 cells. When
 * show_week is set, the grid holds only the seven days of today's week instead. Whether a cell can
 * be picked comes from either an explicit list in canSelectDay or a start/end date window checked
 * in getDayEnable. Clicks toggle entries in selectDay, which is copied into the adapter's
 * checkDays before redrawing, and the listener is then told.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import ee.cysalin.com.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Context context;
    private CalendarViewAdapter adapter;
    /**
     * Month is 1-based throughout, and Calendar.MONTH is always set from month - 1. These defaults
     * are the month init draws first; setEfective_day replaces them with the current year and
     * month.
     */
    private int year = 2021;
    private int month = 4;
    private OnCalendarDayClickListener onCalendarDayClickListener;
    private List<Day> days;
    private Day startDay;
    private Day endDay;
    /**
     * Colours for cells that can be picked, cells that cannot, and selected cells. Only
     * nowMonthDayTextColor has a setter.
     */
    private int nowMonthDayTextColor = Color.parseColor("#333333");
    private int otherMonthDayTextColor = Color.parseColor("#999999");
    private int selectMonthDayTextColor = Color.parseColor("#ffffff");

    /**
     * The selection is shared by reference with callers through getCheckDay and the listener, so
     * outside changes to it show up at the next redraw.
     */
    private List<Day> selectDay = new ArrayList<>();
    private IonItemSelectListener listener;
    private List<Day> canSelectDay = new ArrayList<>();
    /**
     * DateFormat.parse(String) does not have to consume the whole input, so the ":ss" part of the
     * window strings is left unread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * An empty window means no date window has been set. The effective now value is today at
     * 08:00, which is the same hour getDayEnable gives each cell.
     */
    private String efective_start_day = "";
    private String efective_end_day = "";
    private String efective_now_day = "";
    private boolean select_more = false;
    private boolean show_week = false;
    private boolean show_today = true;


    public CalendarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setListener(IonItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Widens the bounds to the whole first and last day, for example "2024-05-01" becomes
     * "2024-05-01 00:00:00". It also moves the view to the current month before rebuilding.
     */
    public void setEfective_day(String efective_start_day, String efective_end_day) {
        this.efective_start_day = efective_start_day+" 00:00:00";
        this.efective_end_day = efective_end_day+" 23:59:59";
        Calendar cal = Calendar.getInstance();
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH)+1;
        this.efective_now_day = this.year+"-"+this.month+"-"+getNowDay()+" 08:00:00";
        refreshUI();
    }

    public void setSelect_more(boolean select_more) {
        this.select_more = select_more;
    }

    /**
     * Expects comma-separated year-month-day entries, such as "2024-05-01,2024-05-03", which give
     * two Days with month 5. An empty string returns without changing anything. A malformed entry
     * throws from Integer.valueOf or the array index.
     */
    public void setCanSelectDay(String canDay) {
        if (canDay.equals("")){
            return;
        }
        canSelectDay.clear();
        String [] arr = canDay.split(",");
        for (int i = 0;i<arr.length;i++){
            String date = arr[i];
            String[] dates = date.split("-");
            Day day = new Day();
            day.setYear(Integer.valueOf(dates[0]));
            day.setMonth(Integer.valueOf(dates[1]));
            day.setDay(Integer.valueOf(dates[2]));
            canSelectDay.add(day);
        }
        // The old selection may not be allowed under the new list, so it is dropped.
        selectDay.clear();
        refreshUI();
    }

    /**
     * Replaces the selection and redraws the existing cells without rebuilding the days list.
     */
    public void setSelectDay(List<Day> data) {
        selectDay.clear();
        selectDay.addAll(data);
        adapter.setCheckDay(selectDay);
    }

    /**
     * Only false has an effect here: it clears the selection, including the today cell selected in
     * init.
     */
    public void setShow_today(boolean show_today) {
        this.show_today = show_today;
        if (!show_today){
            selectDay.clear();
            adapter.setCheckDay(selectDay);
            refreshUI();
        }
    }


    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The adapter must exist before refreshUI runs, because refreshUI calls adapter.setCheckDay.
     * Today is preselected from the current year and month fields plus today's day number.
     */
    private void init() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.coustom_calendar_view, this);
        ButterKnife.bind(view);
        adapter = new CalendarViewAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        refreshUI();
        adapter.setOnItemClickListener(this);
        Day nowDay = new Day();
        nowDay.setYear(year);
        nowDay.setMonth(month);
        nowDay.setType(Day.NOW_MONTH);
        nowDay.setDay(getNowDay());
        setSelectDay(nowDay);
    }

    /**
     * Acts as a toggle in both modes, so picking an already selected day removes it. In single
     * mode this leaves nothing selected; otherwise the new day replaces the whole selection.
     */
    private void setSelectDay(Day nowDay) {
        if (select_more){
            int index = checkDayHas(selectDay,nowDay);
            if (index!=-1){
                selectDay.remove(index);
            }else {
                selectDay.add(nowDay);
            }
        }else {
            int index = checkDayHas(selectDay,nowDay);
            if (index!=-1){
                selectDay.remove(index);
            }else {
                selectDay.clear();
                selectDay.add(nowDay);
            }
        }
        adapter.setCheckDay(selectDay);
    }

    /**
     * Matches on year, month and day only, ignoring type and can_select, and returns the first
     * matching index or -1.
     */
    private int checkDayHas(List<Day> days, Day day) {
        for (int i=0 ; i<days.size();i++){
            Day select = days.get(i);
            if (select.getYear()==day.getYear() && select.getMonth()==day.getMonth()&& select.getDay()==day.getDay()){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes days, the same list refreshUI handed to the adapter, so the two
        // line up. Cells that cannot be picked are ignored without a callback.
        Day day = days.get(position);
        if (day.isCan_select()){
            setSelectDay(day);
            if (listener!=null){
                // For a leading or trailing cell, the year and month passed on are those of the
                // neighbouring month.
                listener.onSelectDay(selectDay, day.getYear(), day.getMonth());
            }
        }
    }

    /**
     * The selectable list and the date window are kept; only the range ends and the selection are
     * cleared.
     */
    public void reset() {
        startDay = null;
        endDay = null;
        selectDay.clear();
        refreshUI();
    }

    /**
     * Appends to the current selection without clearing it, and does not filter out duplicates.
     */
    public void setCheckDay (List<Day> checkDays) {
        selectDay.addAll(checkDays);
        refreshUI();
    }

    public List<Day> getCheckDay() {
        return selectDay;
    }

    public void setStartDay(Day startDay) {
        this.startDay = startDay;
        refreshUI();
    }

    public Day getStartDay() {
        return startDay;
    }

    public void setEndDay(Day endDay) {
        this.endDay = endDay;
        refreshUI();
    }

    public Day getEndDay() {
        return endDay;
    }

    public void setYear(int year) {
        this.year = year;
        refreshUI();
    }

    public void setMonth(int month) {
        this.month = month;
        refreshUI();
    }

    /**
     * Skips the rebuild when the month shown does not change.
     */
    public void setYearMonth(int year, int month) {
        if (this.year == year && this.month == month) {
            return;
        }
        this.year = year;
        this.month = month;
        refreshUI();
    }

    public void setNowMonthDayTextColor(int nowMonthDayTextColor) {
        this.nowMonthDayTextColor = nowMonthDayTextColor;
        refreshUI();
    }

    /**
     * The order is: rebuild the cells for the current month, copy the selection into the adapter,
     * then hand over the new list.
     */
    private void refreshUI() {
        days = getCalendarDays(year, month);
        adapter.setCheckDay(selectDay);
        adapter.setNewData(days);
    }

    /**
     * Zero-pads month and day, so (2024, 3, 7) gives "2024-03-07".
     */
    public String formatDate(int year, int month, int day) {
        DecimalFormat df = new DecimalFormat("00");
        return year + "-" + df.format(month) + "-" + df.format(day);
    }

    public Date parseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the current moment is returned instead of null.
            return new Date();
        }
    }

    /**
     * DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the number of leading cells in a
     * Sunday-first grid. Example: a month starting on Wednesday gives 3, and if the previous month
     * has 30 days, the loop writes 30, 29, 28, which the sort turns into 28, 29, 30.
     */
    public int[] getLastMonthEndDays(int year, int month) {
        if (show_week) {
            return new int[0];
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int[] result = new int[dayOfWeek];
        // DATE stays 1, so getActualMaximum reads the previous month's length. For January, month
        // - 2 is -1, which a lenient Calendar rolls back to December of the year before.
        cal.set(Calendar.MONTH, month - 2);
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        for (int i = maxDate; i > maxDate - dayOfWeek; i--) {
            result[maxDate - i] = i;
        }
        Arrays.sort(result);
        return result;
    }

    /**
     * Only item type 0 is registered, which is the type every Day reports.
     */
    private class CalendarViewAdapter extends BaseMultiItemQuickAdapter<Day, BaseViewHolder> {
        private List<Day> checkDays = new ArrayList<>();

        public CalendarViewAdapter() {
            super(null);
            addItemType(0, R.layout.coustom_calendar_view_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Day item) {
            // The tip marker shows only on cells that can be picked while an explicit selectable
            // list is in use. The selected style then overrides the colour set earlier.
            View mView = helper.getView(R.id.view_tip);
            TextView tvDay = helper.getView(R.id.tv_day);
            tvDay.setText("" + item.getDay());
            helper.setVisible(R.id.view_tip,false);
            if (item.isCan_select()) {
                tvDay.setTextColor(nowMonthDayTextColor);
                mView.setVisibility(canSelectDay.size()>0? View.VISIBLE: View.INVISIBLE);
            } else {
                tvDay.setTextColor(otherMonthDayTextColor);
                mView.setVisibility(View.INVISIBLE);
            }
            if (checkDays != null && checkDayHas(checkDays,item) !=-1) {
                tvDay.setTextColor(selectMonthDayTextColor);
                tvDay.setBackgroundResource(R.drawable.rectangle_round50_blue);
            } else {
                tvDay.setBackgroundResource(R.drawable.rectangle_round20_white);
            }
        }

        /**
         * Copies the given list, so later changes to the caller's list reach the cells only after
         * another call.
         */
        public void setCheckDay(List<Day> checkData) {
            checkDays.clear();
            this.checkDays.addAll(checkData);
            adapter.notifyDataSetChanged();
        }
    }

    public int[] getNowMonthDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        if (show_week) {
            // day-of-week of today via a Zeller-style formula, then the seven days of that week
            int day = getNowDay();
            // Zeller's congruence: January and February count as months 13 and 14 of the previous
            // year, and (zm + 1) * 26 / 10 uses integer division (zm = 5 gives 15). The formula
            // uses today's day number with the given year and month.
            int zm = month < 3 ? month + 12 : month;
            int zy = month < 3 ? year - 1 : year;
            double mon = (Math.floor((zm + 1) * 26 / 10));
            int dd = zy % 100;
            double s = day + mon + dd + Math.floor(dd / 4) + Math.floor(Math.abs(zy / 100) / 4) + (Math.abs(zy / 100) * 5);
            // Zeller's result 0 means Saturday, so w runs from 1 for Sunday to 7 for Saturday.
            int w = (int) ((s + 6) % 7) + 1;
            // Together with the loop, this gives result[i] = day - (w - 1) + i, starting on that
            // week's Sunday. For example, today the 10th on a Wednesday (w = 4) gives 7 to 13.
            // Values can fall below 1 or past the month's end.
            int startDay = day - (w - 1);
            startDay += 1;
            int[] result = new int[7];
            for (int i = 0; i < 7; i++) {
                result[i] = startDay + i - 1;
            }
            return result;
        }
        cal.get(Calendar.DAY_OF_WEEK);
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        int[] result = new int[maxDate];
        for (int i = 0; i < maxDate; i++) {
            result[i] = i + 1;
        }
        return result;
    }

    /**
     * Fills the grid up to 6 rows of 7 cells. Three leading days plus a 30-day month leave 9
     * trailing days, numbered 1 to 9.
     */
    public int[] geNextMonthStartDays(int startSize, int nowSize) {
        if (show_week) {
            return new int[0];
        }
        int[] result = new int[42 - (startSize + nowSize)];
        for (int i = 0; i < result.length; i++) {
            result[i] = i + 1;
        }
        return result;
    }

    public List<Day> getCalendarDays(int year, int month) {
        List<Day> days = new ArrayList<>();
        int[] lastMonthDays = getLastMonthEndDays(year, month);
        for (int i = 0; i < lastMonthDays.length; i++) {
            Day day = new Day();
            day.setYear(year);
            day.setDay(lastMonthDays[i]);
            day.setType(Day.LAST_MONTH);
            // Leading cells belong to the previous month, wrapping to December of the year before.
            if (month - 1 < 1) {
                day.setMonth(12);
                day.setYear(year - 1);
            } else {
                day.setMonth(month - 1);
                day.setYear(year);
            }
            // The check != compares references. It becomes true once setEfective_day has stored a
            // newly built string.
            if (canSelectDay.size() > 0 || efective_end_day!=""){
                day.setCan_select(getDayEnable(day));
            }else {
                day.setCan_select(false);
            }
            days.add(day);
        }
        int[] nowMonthDays = getNowMonthDays(year, month);
        for (int i = 0; i < nowMonthDays.length; i++) {
            Day day = new Day();
            // A lenient Calendar rolls week values outside the month, such as 0 or 32, into the
            // neighbouring month, so the stored year, month and day are always a real date.
            Calendar c = Calendar.getInstance();
            c.set(year, month - 1, nowMonthDays[i]);
            day.setYear(c.get(Calendar.YEAR));
            day.setMonth(c.get(Calendar.MONTH) + 1);
            day.setType(Day.NOW_MONTH);
            day.setDay(c.get(Calendar.DATE));
            if (canSelectDay.size() > 0 || efective_end_day!=""){
                day.setCan_select(getDayEnable(day));
            }else {
                // When no rule is set, every day of the target month can be picked, and the
                // neighbouring cells cannot.
                day.setCan_select(true);
            }
            days.add(day);
        }
        int[] nextMonthDays = geNextMonthStartDays(lastMonthDays.length, nowMonthDays.length);
        for (int i = 0; i < nextMonthDays.length; i++) {
            Day day = new Day();
            day.setType(Day.NEXT_MONTH);
            day.setDay(nextMonthDays[i]);
            if (month + 1 > 12) {
                day.setMonth(1);
                day.setYear(year + 1);
            } else {
                day.setMonth(month + 1);
                day.setYear(year);
            }
            if (canSelectDay.size() > 0 || efective_end_day!=""){
                day.setCan_select(getDayEnable(day));
            }else {
                day.setCan_select(false);
            }
            days.add(day);
        }
        return days;
    }

    /**
     * In window mode, each cell is placed at 08:00 and must fall strictly after "now" and before
     * the end bound. Today equals "now", so today is excluded. The start bound is checked only
     * when it lies after today. Any parse failure leaves the result false. In list mode, the cell
     * must appear in canSelectDay.
     */
    private boolean getDayEnable(Day day) {
        if (canSelectDay.size()==0){
            boolean status = false;
            try {
                Date d1 = sdf.parse(efective_start_day);
                long time_start = d1.getTime();
                d1 = sdf.parse(efective_end_day);
                long time_end = d1.getTime();
                d1 = sdf.parse(efective_now_day);
                long time_now = d1.getTime();

                String str_current = day.getYear()+"-"+day.getMonth()+"-"+day.getDay()+" 08:00:00";
                d1 = sdf.parse(str_current);
                long time_current = d1.getTime();

                if (time_start<=time_now){
                    if (time_current>time_now && time_current<time_end){
                        status= true;
                    }
                }else {
                    if (time_current>time_now && time_current>=time_start && time_current<time_end){
                        status= true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }else {
            int index = checkDayHas(canSelectDay,day);
            return index !=-1 ? true:false;
        }

    }

    /**
     * Returns today's day of the month from the default Calendar.
     */
    public int getNowDay() {
        Calendar c = null;
        c = Calendar.getInstance();
        int todaysdays = c.get(Calendar.DATE);
        return todaysdays;
    }

    public void setOnCalendarDayClickListener(OnCalendarDayClickListener onCalendarDayClickListener) {
        this.onCalendarDayClickListener = onCalendarDayClickListener;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Switching modes changes the number of cells, so the days list is rebuilt.
     */
    public void setShow_week(boolean show_week) {
        this.show_week = show_week;
        refreshUI();
    }

    public interface OnCalendarDayClickListener {
        void onCalendarDayClick(Day day, int year, int month);
    }

    /**
     * Receives the live selection list along with the clicked day's year and month.
     */
    public interface IonItemSelectListener {
        void onSelectDay(List<Day> checkDays, int year, int month);
    }

    /**
     * Type marks a cell as belonging to the previous, target or next month. The year, month and
     * day fields are what checkDayHas compares.
     */
    public static class Day implements MultiItemEntity {
        public static final int LAST_MONTH = -1;
        public static final int NOW_MONTH = 0;
        public static final int NEXT_MONTH = 1;
        private int year;
        private int month;
        private int day;
        private String date;
        private int type;
        private long time;
        private boolean can_select;

        public Day() {

        }
        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public boolean isCan_select() {
            return can_select;
        }

        public void setCan_select(boolean can_select) {
            this.can_select = can_select;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        /**
         * Always 0, matching the single layout the adapter registers.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
