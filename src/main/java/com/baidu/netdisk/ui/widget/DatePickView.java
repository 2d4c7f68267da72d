package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a day with three wheels (year, month, day), kept inside an optional date range; the day
 * wheel follows the month's length.
 */
public class DatePickView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private Calendar mStart;
    private Calendar mEnd;
    private boolean mLoop;

    public DatePickView(Context context) {
        this(context, null);
    }

    public DatePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYear = addWheel(context);
        mMonth = addWheel(context);
        mDay = addWheel(context);
        mYear.setMinValue(1970);
        mYear.setMaxValue(2100);
        setDate(Calendar.getInstance());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Lets each wheel run round from its last value to its first. */
    public void enableLoopDisplay() {
        mLoop = true;
        updateRanges();
    }

    public void setDateRange(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        mYear.setMinValue(start.get(Calendar.YEAR));
        mYear.setMaxValue(end.get(Calendar.YEAR));
        updateRanges();
    }

    /** Shows the date, or the range's nearer end when the date lies outside the range. */
    public void setDate(Calendar date) {
        if (mStart != null && date.before(mStart)) {
            date = mStart;
        } else if (mEnd != null && date.after(mEnd)) {
            date = mEnd;
        }
        mYear.setValue(date.get(Calendar.YEAR));
        updateRanges();
        mMonth.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        mDay.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public Calendar getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        return date;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRanges();
    }

    private void updateRanges() {
        int year = mYear.getValue();
        int firstMonth = mStart != null && year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = mEnd != null && year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        setRange(mMonth, firstMonth, lastMonth);
        int month = mMonth.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int firstDay = mStart != null && year == mStart.get(Calendar.YEAR) && month == firstMonth
                ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = mEnd != null && year == mEnd.get(Calendar.YEAR) && month == lastMonth
                ? mEnd.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, firstDay, lastDay);
        mYear.setWrapSelectorWheel(mLoop);
    }

    private void setRange(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mLoop);
    }
}
