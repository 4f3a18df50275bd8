/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, limited to dates from
 * a start date onward: today, or the date passed to the constructor. The setters only store texts
 * and colors. builder() inflates the layout, and initData then reads those fields once, fills the
 * wheels and creates the dialog, so show() must come after builder(). Each wheel has a list of
 * integers that maps a wheel index to its number. The year wheel rebuilds the month and day
 * wheels, and the month wheel rebuilds the day wheel, so year, month and day always hold the shown
 * choice.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.ChangeTextStyleNumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog {
    private TextView mTitleView;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private String title;
    private String cancle;
    private String comfirm;
    private ChangeTextStyleNumberPicker pick_day, pick_month, pick_year;
    private Calendar calendar;

    /**
     * Earliest date that can be picked. The month is 1-based: the first constructor adds 1 to
     * Calendar.MONTH, and refreshMonth counts it up to 12.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * The current choice on the wheels, passed to onDateChanged when confirm is tapped.
     */
    private int year, month, day;
    private Context context;
    /**
     * Used only to turn a year and month into a Calendar, so refreshDay can ask for the length of
     * that month.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINESE);

    /**
     * Index i on a wheel stands for list.get(i), so each list must be rebuilt together with its
     * wheel's displayed values.
     */
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    private List<Integer> days = new ArrayList<>();

    private Dialog mDialog;
    private View view;
    private Display mDisplay;

    /**
     * -1 means keep the layout's color. Because -1 is the int for opaque white, white cannot be
     * set through these setters.
     */
    private int cancleColor = -1;
    private int confirmColor = -1;


    public DatePickerDialog(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * The month is stored as given and used as 1-based. The day becomes the first entry of the day
     * wheel.
     */
    public DatePickerDialog(Context context, int year, int month, int day) {
        this.context = context;
        calendar = Calendar.getInstance();
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * A null or empty string falls back to a built-in default title. The same holds for the button
     * texts below.
     */
    public DatePickerDialog setTitleText(String str) {
        if (TextUtils.isEmpty(str)) {
            this.title = "选择上班开始日期";
        } else {
            this.title = str;
        }
        return this;
    }


    public DatePickerDialog setCancleText(String str) {
        if (TextUtils.isEmpty(str)) {
            this.cancle = "取消";
        } else {
            this.cancle = str;
        }
        return this;
    }

    public DatePickerDialog setCancleColor(@ColorInt int color) {
        this.cancleColor = color;
        return this;
    }

    public DatePickerDialog setComfirmText(String str) {
        if (TextUtils.isEmpty(str)) {
            this.comfirm = "确定";
        } else {
            this.comfirm = str;
        }
        return this;
    }

    public DatePickerDialog setComfirmColor(@ColorInt int color) {
        this.confirmColor = color;
        return this;
    }

    /**
     * Must be called before show(), since the dialog itself is only created in initData.
     */
    public DatePickerDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        mTitleView = (TextView) view.findViewById(R.id.tv_title);
        mBtnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        pick_day = (ChangeTextStyleNumberPicker) view.findViewById(R.id.pick_day);
        pick_month = (ChangeTextStyleNumberPicker) view.findViewById(R.id.pick_month);
        pick_year = (ChangeTextStyleNumberPicker) view.findViewById(R.id.pick_year);
        initData();
        return this;
    }

    /**
     * Wheels are set up in the order year, month, day, because refreshDay reads both year and
     * month.
     */
    private void initData() {
        mTitleView.setText(title);
        mBtnCancel.setText(cancle);
        mBtnConfirm.setText(comfirm);
        if (cancleColor != -1) {
            mBtnCancel.setTextColor(cancleColor);
        }

        if (confirmColor != -1) {
            mBtnConfirm.setTextColor(confirmColor);
        }
        pick_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pick_year.setOnValueChangedListener(mOnYearChangedListener);
        pick_year.setWrapSelectorWheel(false);
        // The year wheel offers four years from the start year: for a start year Y, it shows Y to
        // Y+3.
        year = currentYear;
        for (int i = year; i < year + 4; i++) {
            years.add(i);
        }
        setPickerData(pick_year, getData(years, "年"));

        pick_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pick_month.setOnValueChangedListener(mOnMonthChangedListener);
        pick_month.setWrapSelectorWheel(false);
        month = currentMonth;
        // The first month shown is the start month, so a start month of 10 gives the entries 10,
        // 11 and 12.
        refreshMonth();

        pick_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pick_day.setOnValueChangedListener(mOnDayChangedListener);
        pick_day.setWrapSelectorWheel(false);
        day = currentDay;
        refreshDay();

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDateChangedListener != null) {
                    onDateChangedListener.onCancle();
                }
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and onDateChanged is always called
                // before onComfirm.
                dismiss();
                if (onDateChangedListener != null) {
                    onDateChangedListener.onDateChanged(year, month, day);
                    onDateChangedListener.onComfirm();
                }
            }
        });

        // The dialog is placed at the bottom-left corner with zero offset, and its width is set to
        // the full screen width.
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        // 获取Dialog窗口
        Window dialogWindow = mDialog.getWindow();
        // 设置Dialog靠左下显示
        dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) mDisplay.getWidth();
        dialogWindow.setAttributes(lp);
    }


    int mOldSize = 0;

    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // newVal is a wheel index, not a year, so it is mapped through the years list.
            year = years.get(newVal);
            // Only the start year hides earlier months and days. Later years start at January 1,
            // so moving from Y to Y+1 gives months 1 to 12 and days from 1.
            month = year == currentYear ? currentMonth : 1;
            refreshMonth();
            day = (year == currentYear && month == currentMonth) ? currentDay : 1;
            refreshDay();
        }
    };

    /**
     * 刷新选择月份
     */
    private void refreshMonth() {
        // The list starts at the field month, so month must be set before this is called.
        months.clear();
        for (int i = month; i <= 12; i++) {
            months.add(i);
        }
        setPickerData(pick_month, getData(months, "月"));
    }

    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Picking a different month resets the day to its first allowed value.
            month = months.get(newVal);
            day = (year == currentYear && month == currentMonth) ? currentDay : 1;
            refreshDay();
        }
    };

    /**
     * 刷新选择天数
     */
    private void refreshDay() {
        days.clear();
        try {
            // Parsing "year-month" gives the first day of that month, and getActualMaximum returns
            // its length. With day 20 in a 30-day month, the wheel shows the 11 entries 20 to 30.
            calendar.setTime(sdf.parse(year + "-" + month));
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = day; i <= maxDay; i++) {
                days.add(i);
            }
            setPickerData(pick_day, getData(days, "日"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            day = days.get(newVal);
        }
    };

    /**
     * Adds a suffix to each number, so [10, 11, 12] with "月" becomes "10月", "11月", "12月".
     */
    private String[] getData(List<Integer> list, String str) {
        String[] reS = new String[list.size()];
        for (int i = 0; i < reS.length; i++) {
            reS[i] = String.valueOf(list.get(i)) + str;
        }
        return reS;
    }

    /**
     * The wheel is reset to index 0, which matches the field just set, since each list starts at
     * that field.
     */
    private void setPickerData(ChangeTextStyleNumberPicker picker, String[] list) {
        int oldMaxValue = picker.getMaxValue();
        int oldMinValue = picker.getMinValue();
        int newSize = list.length;
        picker.setMinValue(0);
        // NumberPicker checks the displayed array against the min-to-max range. When the list
        // grows, the longer array is set before the range is widened. When it shrinks, the range
        // is narrowed before the shorter array is set.
        if (oldMaxValue < list.length) {
            picker.setDisplayedValues(list);
            picker.setMaxValue(list.length - 1);
        } else {
            picker.setMaxValue(list.length - 1);
            picker.setDisplayedValues(list);
        }
        picker.setValue(0);
    }

    /**
     * Callbacks for the two buttons. On confirm, onDateChanged receives the 1-based month.
     */
    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);

        void onCancle();

        void onComfirm();
    }

    private OnDateChangedListener onDateChangedListener;

    public DatePickerDialog setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
        return this;
    }

    /**
     * Does nothing if builder() was never called or the dialog is already hidden.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Needs builder() first, because mDialog is only created there. A second call while the dialog
     * is showing does nothing.
     */
    public void show() {
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }
}
