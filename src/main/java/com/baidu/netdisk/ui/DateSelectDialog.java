/*
 * Shows a bottom-anchored date picker dialog configured through a Builder. The Builder collects a
 * date range, a current date, a loop flag, a listener and whether an extra long-date choice
 * appears; its show() builds a new DateSelectDialog and shows it. The constructor first drops any
 * range bound the current date falls outside, then inflates the layout and sets up the picker.
 * Input dates use the pattern yyyy年MM月dd日. Results reach OnDateSetListener as yyyy-MM-dd text plus
 * a Calendar, or as the long-date resource text when that row is tapped.
 */
package com.baidu.netdisk.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.widget.DatePickView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateSelectDialog implements View.OnClickListener{

    private static final String TAG =  "DateSelectDialog";

    // 选中的是正常的时间
    private static final int NORMAL_TIME_SELECTED = 100;

    // 选中的是长期的时间，或者是选中的字符串 = "长期"
    private static final int TIME_SELECTED_WITH_LONG_DATE = 101;

    // 时间选择的类型，正常的？还是加上了一个长期的选项
    private int mSelectedMode = NORMAL_TIME_SELECTED;

    private Dialog mDialog;

    private DatePickView mDatePicker;

    // 按钮监听器
    private OnDateSetListener mListener = null;

    // 格式化 yyyy-MM-dd ， 需要这种格式
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private Context mContext;
    // 开始的时间
    private Calendar mStartCalendar;
    // 结束的时间
    private Calendar mEndCalendar;

    private Calendar mCurrentCalendar;

    /**
     * A null aCurrentCalendar means today. checkCalendar must run before initContentView, because
     * initDatePicker reads the bounds it may clear.
     */
    private DateSelectDialog(Context aContext, int selectedMode, Calendar aStartCalendar, Calendar aEndCalendar, Calendar aCurrentCalendar, boolean aLoopDisplay,
                             OnDateSetListener aListener) {
        mContext = aContext;
        mSelectedMode = selectedMode;
        mStartCalendar = aStartCalendar;
        mEndCalendar = aEndCalendar;
        if (aCurrentCalendar == null) {
            mCurrentCalendar = Calendar.getInstance();
        } else {
            mCurrentCalendar = aCurrentCalendar;
        }
        mListener = aListener;
        checkCalendar();
        initContentView(aLoopDisplay);
    }

    /**
     * Clears a bound rather than moving the current date. With the default range 1970-01-01 to
     * 2100-12-31 and a current date of 2101-01-01, mEndCalendar becomes null. Since initDatePicker
     * applies a range only when both bounds are set, the picker then gets no range at all.
     */
    private void checkCalendar() {
        if (mStartCalendar != null && mCurrentCalendar.getTime().getTime() < mStartCalendar.getTime().getTime()) {
            mStartCalendar = null;
        }
        if (mEndCalendar != null && mCurrentCalendar.getTime().getTime() > mEndCalendar.getTime().getTime()) {
            mEndCalendar = null;
        }
    }

    /**
     * Skips show() while already visible and returns the same Dialog either way.
     */
    private Dialog show() {
        if(!isShowing()) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * initContentView
     *
     * @param loopDisplay
     */
    private void initContentView(boolean loopDisplay) {
        mDialog = new Dialog(mContext, R.style.BaiduNetDiskDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.date_picker_with_long_date, null);

        initDatePicker(view, loopDisplay);

        view.findViewById(R.id.done_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        // Only in long-date mode is the long-date row made visible and given this listener;
        // otherwise this code neither shows it nor wires its clicks to onClick.
        if (mSelectedMode == TIME_SELECTED_WITH_LONG_DATE ) {
            view.findViewById(R.id.long_date_content).setVisibility(View.VISIBLE);
            view.findViewById(R.id.long_date).setOnClickListener(this);
        }

        mDialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);

        if (mDialog.getWindow() != null) {
            // set Dialog location
            mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
            // set Dialog animStyle
            mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // Outside taps do not dismiss, but a back-key cancel still closes the dialog without
        // calling the listener.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * initDatePicker
     *
     * @param view
     * @param loopDisplay
     */
    private void initDatePicker(View view, boolean loopDisplay) {
        mDatePicker = (DatePickView) view.findViewById(R.id.date_picker);
        if (loopDisplay) {
            // 打开，这个滚轮就是列表最后面和第一个数据相连的那种
            mDatePicker.enableLoopDisplay();
        }
        // 如果有开始和结束的值，就用开始和结束的进行设置
        if (mStartCalendar != null && mEndCalendar != null) {
            // With only one bound set, no range is applied.
            mDatePicker.setDateRange(mStartCalendar, mEndCalendar);
        }
        // 设置当前的值
        mDatePicker.setDate(mCurrentCalendar);
    }

    /**
     * isShowing
     *
     * @return
     */
    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Done reports the picker date twice, first as yyyy-MM-dd text and then as the Calendar.
        // Long-date reports only the text, so onDateCalendar is not called for it.
        if (viewId == R.id.done_button) {
            // 点击确定，给出了 String类型的日期时间，格式yyyy-MM-dd
            String date = mDateFormat.format(mDatePicker.getDate().getTime());
            if (mListener != null) {
                mListener.onDateString(date);
                mListener.onDateCalendar(mDatePicker.getDate());
            }
        } else if (viewId == R.id.long_date) {
            String longDate = mContext.getResources().getString(R.string.long_date);
            if (mListener != null) {
                mListener.onDateString(longDate);
            }
        }
        // Every click, cancel included, dismisses the dialog. A null listener just means nothing
        // is reported.
        mDialog.dismiss();
    }

    public static class Builder {
        // 格式化 2002年01月01日 ， 中文的格式
        private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        private Context mContext;
        // 初始化的开始日期， 1970年01月01日
        private static final String MIN_DATE_TEXT = "1970年01月01日";
        // 初始化的最终日期，2100年12月31日
        private static final String MAX_DATE_TEXT = "2100年12月31日";
        // 开始和结束的 日期
        private Calendar mStartCalendar;
        private Calendar mEndCalendar;

        // 此时选中的日期
        private Calendar mCurrentCalendar;

        // 选中的 是默认时间，还是正常的？
        private int mSelectedMode = NORMAL_TIME_SELECTED;
        // dialog 监听器
        private OnDateSetListener mListener = null;
        // 是不是滚动显示日期
        private boolean loopDisplay = false;

        /**
         * Starts with a 1970-01-01 to 2100-12-31 range parsed from the Chinese-format constants.
         * If the first parse throws, only the error is logged, mStartCalendar keeps the current
         * time and mEndCalendar stays null.
         */
        public Builder(Context context) {
            mContext = context;
            try {
               // 初始化日期，
               mStartCalendar = Calendar.getInstance();
               mStartCalendar.setTime(mDateFormat.parse(MIN_DATE_TEXT));
               mEndCalendar = Calendar.getInstance();
               mEndCalendar.setTime(mDateFormat.parse(MAX_DATE_TEXT));
            } catch (ParseException e) {
                KernelLog.e(TAG, "unSupport init time:");
            }
        }

        /**
         * 设置选择数据带有长时间（永久）
         */
        public Builder withLongDate() {
            mSelectedMode = TIME_SELECTED_WITH_LONG_DATE;
            return this;
        }

        // 根据传入的中文格式日期（yyyy年MM月dd日）设定开始日期
        public Builder setStartDate(String date) {
            if (mContext == null) {
                return this;
            }
            if (TextUtils.isEmpty(date)) {
                return this;
            }

            // The localized long-date text acts as a mode switch, not a date, and leaves the
            // current start unchanged.
            if (date.equals(mContext.getResources().getString(R.string.long_date))) {
                mSelectedMode = TIME_SELECTED_WITH_LONG_DATE;
                return this;
            }

            try {
                Calendar calendar = Calendar.getInstance();
                // SimpleDateFormat parses leniently by default, so out-of-range fields roll over:
                // 2020年13月01日 becomes 2021-01-01. Text that fails to parse keeps the previous
                // start.
                calendar.setTime(mDateFormat.parse(date));
                mStartCalendar = calendar;
            } catch (ParseException e) {
                KernelLog.e(TAG, "unSupport time:" + date);
            }
            return this;
        }

        /**
         * Null calendars are ignored so the existing bound stays. The passed object is stored by
         * reference, not copied.
         */
        public Builder setStartCalendar(Calendar aStartCalendar) {
            if (aStartCalendar != null) {
                mStartCalendar = aStartCalendar;
            }
            return this;
        }

        // 根据传入的中文格式日期（yyyy年MM月dd日）设定结束日期
        public Builder setEndDate(String date) {
            if (TextUtils.isEmpty(date)) {
                return this;
            }

            if (date.equals(mContext.getResources().getString(R.string.long_date))) {
                mSelectedMode = TIME_SELECTED_WITH_LONG_DATE;
                return this;
            }

            try {
                // Unlike setStartDate, this writes into the existing mEndCalendar, so a Calendar
                // passed to setEndCalendar is itself changed.
                mEndCalendar.setTime(mDateFormat.parse(date));
            } catch (ParseException e) {
                 KernelLog.e(TAG, "unSupport time:" + date);
            }
            return this;
        }

        public Builder setEndCalendar(Calendar aEndCalendar) {
            if (aEndCalendar != null) {
                mEndCalendar = aEndCalendar;
            }
            return this;
        }

        // setCurrentDate
        public Builder setCurrentDate(String date) {
            if (TextUtils.isEmpty(date)) {
                return this;
            }

            if (date.equals(mContext.getResources().getString(R.string.long_date))) {
                mSelectedMode = TIME_SELECTED_WITH_LONG_DATE;
                return this;
            }

            try {
                // The calendar is created before parsing, so bad text on a fresh Builder still
                // leaves mCurrentCalendar set to the current time. An existing calendar is written
                // in place.
                if (mCurrentCalendar == null) {
                    mCurrentCalendar = Calendar.getInstance();
                }
                mCurrentCalendar.setTime(mDateFormat.parse(date));
            } catch (ParseException e) {
                KernelLog.e(TAG, "unSupport time:" + date);
            }
            return this;
        }

        // setCurrentCalendar
        public Builder setCurrentCalendar(Calendar aCurrentCalendar) {
            if (aCurrentCalendar != null) {
                mCurrentCalendar = aCurrentCalendar;
            }
            return this;
        }

        /**
         * 是否允许循环展示
         *
         */
        public Builder enableLoopDisplay() {
            loopDisplay = true;
            return this;

        }

        /***
         * 点击事件的设置
         *
         * @param listener
         * @return
         */
        public Builder setListener(OnDateSetListener listener) {
            mListener = listener;
            return this;
        }

        /***
         * 显示dialog
         *
         * @return
         */
        public Dialog show() {
            // Each call builds a new dialog from the current Builder values, so calling show twice
            // opens two dialogs.
            return new DateSelectDialog(mContext, mSelectedMode, mStartCalendar,  mEndCalendar, mCurrentCalendar, loopDisplay, mListener).show();
        }
    }

    public interface OnDateSetListener {
        // 给出了格式化的时间string = yyyy-MM-dd
        void onDateString(String dateText);
        // 给出了日历对象
        void onDateCalendar(Calendar calendar);
    }

}
