/*
 * Two-wheel hour and minute picker whose selectable range comes from optional start and end dates:
 * hours run from the start date's hour to the end date's hour, or 0 to 23 when unset, and minutes
 * are narrowed only when the selected hour equals a boundary hour. Each wheel's selected index is
 * an offset from the range start, so stored values add mStartHour or mStartMin back. Choosing an
 * hour rebuilds the minute list, re-clamps the minute and reports both to the
 * OnTimeChangedListener. Date setters only store values; updateDatas must run afterwards to
 * rebuild the lists.
 */
package com.baidu.searchbox.story.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.wheelview2d.BdAdapterView;
import com.baidu.searchbox.novelui.wheelview2d.BdGallery;
import com.baidu.searchbox.novelui.wheelview2d.WheelView2d;
import com.baidu.searchbox.skin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NovelBdTimePicker extends LinearLayout {
    private LinearLayout mTimePickerRoot;
    private int mHour = 0;
    private int mMinute = 0;

    private int mStartHour;
    private int mStartMin;

    private int mEndHour;
    private int mEndMin;

    private Date mStartDate;
    private Date mEndDate;


    private WheelView2d mHourWheelView;
    private WheelView2d mMinuteWheelView;

    private String mFields;

    private boolean mFormat02d;
    private boolean mShowUnit;
    private boolean mDisabled;

    /**
     * Starts as a dp count and is replaced by pixels in initialize.
     */
    private int mSpaceSize = 12; // dp
    private float mTextSizeInDp = 0;

    private OnTimeChangedListener mTimeChangeListener;

    /**
     * Converts a wheel index back to a time value, e.g. with a start hour of 8, index 2 means hour
     * 10. An hour change calls initMinutes because the minute bounds depend on whether the new
     * hour is a boundary hour.
     */
    private BdAdapterView.OnItemSelectedListener mItemSelectedListener =
            new BdAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(BdAdapterView<?> parent, View view, int i, long id) {
                    if (parent == mHourWheelView) {
                        mHour = i + mStartHour;
                        initMinutes();
                    } else if (parent == mMinuteWheelView) {
                        mMinute = i + mStartMin;
                    }
                    // The listener receives both values on either wheel's change, using the minute
                    // as re-clamped by initMinutes.
                    if (null != mTimeChangeListener) {
                        mTimeChangeListener.onTimeChanged(NovelBdTimePicker.this, mHour, mMinute);
                    }
                }

                @Override
                public void onNothingSelected(BdAdapterView<?> parent) {
                }
            };

    public interface OnTimeChangedListener {
        void onTimeChanged(NovelBdTimePicker view, int hour, int minute);
    }

    public NovelBdTimePicker(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public NovelBdTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public NovelBdTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * Adapters and listeners must be attached before updateDatas, since initHours and initMinutes
     * cast each wheel's adapter to TimePickerAdapter to load data.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.timepicker_layout, this);

        // The default 12 dp becomes pixels here once; later values from setItemsSpacing are
        // applied as given with no conversion.
        mSpaceSize = DeviceUtil.ScreenInfo.dp2px(context, mSpaceSize);
        mTimePickerRoot = (LinearLayout) findViewById(R.id.timepicker_root);
        mHourWheelView = (WheelView2d) findViewById(R.id.wheel_hour);
        mHourWheelView.setOnItemSelectedListener(mItemSelectedListener);
        mHourWheelView.setAdapter(new TimePickerAdapter(context,
                TimePickerAdapter.TYPE_PICKER_HOUR));
        mHourWheelView.setSelectorDrawable(getResources().getDrawable(R.color.transparent));
        mHourWheelView.setSpacing(mSpaceSize);

        mMinuteWheelView = (WheelView2d) findViewById(R.id.wheel_minute);
        mMinuteWheelView.setOnItemSelectedListener(mItemSelectedListener);
        mMinuteWheelView.setAdapter(new TimePickerAdapter(context,
                TimePickerAdapter.TYPE_PICKER_MINUTE));
        mMinuteWheelView.setSelectorDrawable(getResources().getDrawable(R.color.transparent));
        mMinuteWheelView.setSpacing(mSpaceSize);

        Calendar.getInstance();
        updateDatas();
    }

    /**
     * Hours go first: initHours sets mStartHour, mEndHour and a clamped mHour, which initMinutes
     * compares to pick minute bounds.
     */
    public void updateDatas() {
        initHours();
        initMinutes();
    }

    /**
     * Resets to 0 to 59, then narrows at boundary hours. With start 8:30 and end 17:15, hour 8
     * offers 30 to 59, hour 17 offers 0 to 15, and other hours offer 0 to 59.
     */
    private void initMinutes() {
        mStartMin = 0;
        mEndMin = 59;
        if (mStartDate != null) {
            if (mHour == mStartHour) {
                mStartMin = mStartDate.getMinutes();
            }
        }
        if (mEndDate != null) {
            if (mHour == mEndHour) {
                mEndMin = mEndDate.getMinutes();
            }
        }
        ArrayList<String> minutes = new ArrayList<String>(mEndMin - mStartMin + 1);
        for (int i = mStartMin; i <= mEndMin; i++) {
            // With mFormat02d the labels are zero-padded, so 5 shows as "05"; otherwise as "5".
            if (mFormat02d) {
                minutes.add(String.format("%02d", i));
            } else {
                minutes.add(Integer.toString(i));
            }
        }
        ((TimePickerAdapter) mMinuteWheelView.getAdapter()).setData(minutes);
        // Re-applies the previous minute so it is clamped into the new range and the wheel index
        // matches it.
        setMinute(mMinute);
    }

    /**
     * Only the hour parts of the boundary dates are used here; their minutes matter only in
     * initMinutes.
     */
    private void initHours() {
        mStartHour = 0;
        mEndHour = 23;
        if (mStartDate != null) {
            mStartHour = mStartDate.getHours();
        }
        if (mEndDate != null) {
            mEndHour = mEndDate.getHours();
        }
        ArrayList<String> ours = new ArrayList<String>(mEndHour - mStartHour + 1);
        for (int i = mStartHour; i <= mEndHour; i++) {
            if (mFormat02d) {
                ours.add(String.format("%02d", i));
            } else {
                ours.add(Integer.toString(i));
            }
        }
        ((TimePickerAdapter) mHourWheelView.getAdapter()).setData(ours);
        // Clamps the current hour into the new range and moves the wheel to the matching index.
        setHour(mHour);
    }

    /**
     * Stored only; the wheels keep their old range until updateDatas is called.
     */
    public void setStartDate(Date date) {
        mStartDate = date;
    }

    public void setmEndDate(Date date) {
        mEndDate = date;
    }

    /**
     * Blocks scrolling on both wheels; the stored flag is not read elsewhere in this class.
     */
    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
        mHourWheelView.setDisableScrollAnyway(disabled);
        mMinuteWheelView.setDisableScrollAnyway(disabled);
    }

    /**
     * Read in buildView on every bind, so rows change once the wheels redraw them.
     */
    public void setShowUnit(boolean isShowUnit) {
        mShowUnit = isShowUnit;
    }

    /**
     * Read only in createView, so views already created keep their old text size.
     */
    public void setTextSizeInDp(int sizeDp) {
        mTextSizeInDp = sizeDp;
    }

    public void setItemsSpacing(int space) {
        mSpaceSize = space;
        mHourWheelView.setSpacing(mSpaceSize);
        mMinuteWheelView.setSpacing(mSpaceSize);
    }

    /**
     * The gap between the wheels is the hour wheel's right margin; the minute wheel's params are
     * untouched.
     */
    public void setWheelsSpacing(int width) {
        LayoutParams hourLayoutParams = (LayoutParams) mHourWheelView.getLayoutParams();
        hourLayoutParams.rightMargin = width;
        mHourWheelView.setLayoutParams(hourLayoutParams);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        LayoutParams rootLayoutParams = (LayoutParams) mTimePickerRoot.
                getLayoutParams();
        rootLayoutParams.setMargins(left, top, right, bottom);
        mTimePickerRoot.setLayoutParams(rootLayoutParams);
    }

    public void setWheelsHeight(int height) {
        LayoutParams hourLayoutParams = (LayoutParams) mHourWheelView
                .getLayoutParams();
        hourLayoutParams.height = height;
        mHourWheelView.setLayoutParams(hourLayoutParams);

        LayoutParams minuteLayoutParams = (LayoutParams) mMinuteWheelView
                .getLayoutParams();
        minuteLayoutParams.height = height;
        mMinuteWheelView.setLayoutParams(minuteLayoutParams);
    }

    public void setOnTimeChangeListener(OnTimeChangedListener listener) {
        mTimeChangeListener = listener;
    }

    /**
     * Out-of-range values are clamped, e.g. with hours 8 to 17, setHour(20) stores 17 and selects
     * index 9.
     */
    public void setHour(int hour) {
        if (hour < mStartHour) {
            hour = mStartHour;
        } else if (hour > mEndHour) {
            hour = mEndHour;
        }
        mHour = hour;
        mHourWheelView.setSelection(mHour - mStartHour);
    }

    public int getHour() {
        return mHour;
    }

    /**
     * Clamps against the bounds from the last initMinutes, then selects index minute minus
     * mStartMin.
     */
    public void setMinute(int minute) {
        if (minute < mStartMin) {
            minute = mStartMin;
        } else if (minute > mEndMin) {
            minute = mEndMin;
        }
        mMinute = minute;
        mMinuteWheelView.setSelection(mMinute - mStartMin);
    }

    public int getMinute() {
        return mMinute;
    }

    /**
     * updateDatas and the selection path cast this adapter to TimePickerAdapter, so other adapter
     * types must not be used while those run.
     */
    public void setHourAdapter(SpinnerAdapter adapter) {
        mHourWheelView.setAdapter(adapter);
    }

    public void setMinuteAdapter(SpinnerAdapter adapter) {
        mMinuteWheelView.setAdapter(adapter);
    }

    public void setScrollCycle(boolean scrollCycle) {
        mMinuteWheelView.setScrollCycle(scrollCycle);
        mHourWheelView.setScrollCycle(scrollCycle);
    }

    /**
     * Non-static so rows can read the picker's mShowUnit and mTextSizeInDp; each wheel gets its
     * own instance, tagged hour or minute by mType.
     */
    public class TimePickerAdapter extends BaseAdapter {
        static final int TYPE_PICKER_HOUR = 1;
        static final int TYPE_PICKER_MINUTE = 2;

        private ArrayList<String> mData = null;
        private int mWidth = LayoutParams.MATCH_PARENT;
        private int mHeight = LayoutParams.WRAP_CONTENT;
        private Context mContext = null;
        private int mType;

        public TimePickerAdapter(Context context, int type) {
            mContext = context;
            mType = type;
            // Only a positive height is converted from dp; the WRAP_CONTENT default is negative,
            // so it passes through unchanged.
            if (mHeight > 0) {
                mHeight = DeviceUtil.ScreenInfo.dp2px(context, mHeight);
            }
        }

        /**
         * Replaces the list reference and tells the wheel to redraw with the new count.
         */
        public void setData(ArrayList<String> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public void setItemSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled views keep the styling from createView; only the text is refreshed by
         * buildView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = createView(mContext, position, parent);
            } else {
                view = convertView;
            }
            buildView(position, view);
            return view;
        }

        /**
         * Text size falls back to 20 dp when none was set. Night mode is checked only here, so a
         * recycled view keeps the colours from when it was created.
         */
        protected View createView(Context ctx, int position, ViewGroup parent) {
            View view = new TextView(ctx);
            view.setLayoutParams(new BdGallery.LayoutParams(mWidth, mHeight));

            TextView tv = (TextView) view;
            tv.setGravity(Gravity.CENTER);
            if (mTextSizeInDp > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeInDp);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }

            if (SkinManager.isNightModeEnabled()) {
                tv.setTextColor(ctx.getResources().
                        getColor(R.color.data_picker_color_night));
                view.setBackgroundColor(ctx.getResources().
                        getColor(R.color.card_remind_timepicker_wheel_background_night));
            } else {
                tv.setTextColor(ctx.getResources().
                        getColor(R.color.data_picker_color));
                view.setBackgroundColor(ctx.getResources().
                        getColor(R.color.card_remind_timepicker_wheel_background));
            }
            return view;
        }

        /**
         * With mShowUnit the number is passed into a string resource chosen by mType, so the unit
         * text comes from resources.
         */
        protected void buildView(int position, View view) {
            TextView tv = (TextView) view;
            String data = mData.get(position);
            if (mShowUnit) {
                if (TYPE_PICKER_HOUR == mType) {
                    data = mContext.getResources().getString(R.string.time_picker_hour, data);
                } else if (TYPE_PICKER_MINUTE == mType) {
                    data = mContext.getResources().getString(R.string.time_picker_minute, data);
                }
            }
            tv.setText(data);
        }
    }
}
