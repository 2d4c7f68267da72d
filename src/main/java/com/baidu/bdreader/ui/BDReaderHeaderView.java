/*
 * Reading header with a title, the current time and a battery gauge. The gauge is fully opaque in
 * night mode and at 35% opacity by day, and this is reapplied after each battery update. When
 * BDReaderActivity.isHoleScreen is set, setHoleScreenStyle adds a top margin, left-aligns the
 * title and limits its width to the space beside the hole, and right-aligns the time.
 */
package com.baidu.bdreader.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.utils.DeviceUtils;

public class BDReaderHeaderView extends FrameLayout {

    /**
     * Gauge opacity: full at night, faint by day.
     */
    private static final float BATTERY_ALPHA_NIGHT = 1.0f;
    private static final float BATTERY_ALPHA_DAY = 0.35f;
    private View mHeaderView;
    private YueduText mTitleTextView;
    private YueduText mTimeTextView;
    private LinearLayout mLlBatteryInfo;
    private ProgressBar mBatteryProgressBar;

    public BDReaderHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_header_view, this);
        mTitleTextView = (YueduText) mHeaderView.findViewById(R.id.bdreader_title_textview);
        mTimeTextView = (YueduText) mHeaderView.findViewById(R.id.bdreader_time_textview);
        mLlBatteryInfo = (LinearLayout) mHeaderView.findViewById(R.id.ll_title_battery_info);
        mBatteryProgressBar = (ProgressBar)mHeaderView.findViewById(R.id.bdreader_battery_progressbar);
        // The initial alpha follows the night-mode state at inflation; setBatteryMode changes it
        // later.
        if (BDReaderState.isNightMode) {
            mBatteryProgressBar.setAlpha(BATTERY_ALPHA_NIGHT);
        } else {
            mBatteryProgressBar.setAlpha(BATTERY_ALPHA_DAY);
        }
    }

    public void setHoleScreenStyle() {
        if (BDReaderActivity.isHoleScreen) {
            // The casts expect this view to sit inside a RelativeLayout and the time view inside a
            // LinearLayout. Both sets of params are edited in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = (int) DeviceUtils.dip2px(getContext(), 10);
            }
            if (mTitleTextView != null) {
                mTitleTextView.setGravity(Gravity.LEFT);
                // Limits the width so the left-aligned title stays beside the hole.
                int textWidth = getTextWidth();
                mTitleTextView.setWidth(textWidth);
            }
            if (mTimeTextView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTimeTextView.getLayoutParams();
                params.gravity = Gravity.RIGHT;
            }
        }
    }

    /**
     * 获取标题栏的宽度
     */
    private int getTextWidth() {
        if (BDReaderActivity.holeSize != null && BDReaderActivity.holeSize.length > 1) {
            int holeWidth = BDReaderActivity.holeSize[0];
            // 屏幕宽度减去刘海宽度后取一半，再减去两端的边距
            int totalWidth = (DeviceUtils.getScreenWidthPx(getContext()) - holeWidth) / 2 - (int) DeviceUtils.dip2px(getContext(), 25) - (int) DeviceUtils.dip2px(getContext(), 3);
            if (totalWidth > 0) {
                return totalWidth;
            }
        }
        return 0;
    }

    public void setTypeface(Typeface typeface) {
        mTitleTextView.setTypeface(typeface);
        mTimeTextView.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        mTitleTextView.setTextColor(color);
        mTimeTextView.setTextColor(color);
    }

    public void setTitleText(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setTimeText(CharSequence timeText) {
        mTimeTextView.setText(timeText);
    }

    public void setBatteryProgress(float percent) {
        //充电时
        if (percent < 0) {
            // A negative percent selects the charging image and removes the progress drawable, so
            // no level is shown.
            mBatteryProgressBar.setBackgroundResource(R.drawable.bdreader_battery_charge);
            mBatteryProgressBar.setProgressDrawable(null);
        } else {
            // Otherwise the level drawable is laid over the empty-battery image, with the percent
            // truncated, so 57.9 shows as 57.
            mBatteryProgressBar.setBackgroundResource(R.drawable.bdreader_battery_empty);
            mBatteryProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bdreader_battery_drawable));
            mBatteryProgressBar.setProgress((int)percent);
        }
        // Reapplied after the drawables change so the gauge keeps the opacity for the current
        // mode.
        setBatteryMode(BDReaderState.isNightMode);
    }

    public void setBatteryMode(boolean nightMode) {
        if (nightMode) {
            mBatteryProgressBar.setAlpha(BATTERY_ALPHA_NIGHT);
        } else {
            mBatteryProgressBar.setAlpha(BATTERY_ALPHA_DAY);
        }
    }
}
