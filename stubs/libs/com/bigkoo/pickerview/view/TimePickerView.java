/*
 * Stand-in for Android-PickerView 4.x (not served): com.bigkoo.pickerview.view.TimePickerView.
 * show() opens a dialog at the bottom of the screen with a title bar (cancel, title, confirm) and
 * one NumberPicker per field the builder enabled. Each wheel only offers values inside the range:
 * a field is bounded by the range's start/end while all larger fields equal theirs, and days by
 * the month's length. Confirm closes the dialog and passes the chosen Date to the
 * OnTimeSelectListener; fields that are not shown keep the first date's values.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    /** Year, month (1-12), day, hour, minute, second. */
    private final int[] mValues = new int[6];
    private final int[] mStart;
    private final int[] mEnd;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Dialog mDialog;
    private TextView mTitle;
    private String mTitleText = "";

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Calendar start = builder.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = builder.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        mStart = toValues(start);
        mEnd = toValues(end);
        int[] first = toValues(builder.date != null ? builder.date : Calendar.getInstance());
        System.arraycopy(first, 0, mValues, 0, 6);
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        updatePickers();
        mDialog.show();
    }

    public void setTitleText(String text) {
        mTitleText = text;
        if (mTitle != null) {
            mTitle.setText(text);
        }
    }

    private Dialog createDialog() {
        final Context context = mBuilder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final TextView cancel = button("取消");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(0xFF000000);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setText(mTitleText);
        final TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(mBuilder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (mBuilder.type == null || i >= mBuilder.type.length || !mBuilder.type[i]) {
                continue;
            }
            final int field = i;
            final String label = mBuilder.labels[i] != null ? mBuilder.labels[i] : "";
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (!mBuilder.centerLabel) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    mValues[field] = newVal;
                    updatePickers();
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (mBuilder.centerLabel) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(0xFF000000);
                wheels.addView(labelView);
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The stub always shows the picker in a Dialog pinned to the bottom; the library adds it
        // to the activity's decor view unless it was set to dialog mode.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mBuilder.timeSelectListener != null) {
                    mBuilder.timeSelectListener.onTimeSelect(getSelected().getTime(), v);
                }
            }
        });
        return dialog;
    }

    /** The chosen date and time (milliseconds 0). */
    private Calendar getSelected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar;
    }

    /** Clamps every field into its range, larger fields first, and shows the ranges. */
    private void updatePickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? mStart[i] : naturalMin(i);
            int max = atEnd ? mEnd[i] : naturalMax(i);
            if (max < min) {
                max = min;
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStart[i];
            atEnd = atEnd && mValues[i] == mEnd[i];
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                if (min > picker.getMaxValue()) {
                    picker.setMaxValue(max);
                    picker.setMinValue(min);
                } else {
                    picker.setMinValue(min);
                    picker.setMaxValue(max);
                }
                picker.setValue(mValues[i]);
                picker.setWrapSelectorWheel(mBuilder.cyclic);
            }
        }
    }

    private int naturalMin(int i) {
        return i == 1 || i == 2 ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (i) {
            case 0:
                return mEnd[0];
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] toValues(Calendar calendar) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return values;
    }

    private TextView button(String text) {
        TextView button = new TextView(mBuilder.context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(float dp) {
        return (int) (dp * mBuilder.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
