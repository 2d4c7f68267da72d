/*
 * Reading footer with a reminder line, a progress line and a loading indicator shown during cloud
 * sync. mReminderType chooses whether the reminder shows an estimate of what is left or the
 * percentage read. setProgress updates both lines from the page counts. refresh writes mPercentage
 * into the progress line and then, unless counts are still being calculated, replaces it with
 * "current/total". Tapping the reminder does not switch the mode itself; it reports the next mode
 * to the listener, which must call setReminderType to apply it.
 */
package com.baidu.bdreader.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.base.widget.BDReaderLoadingView;
import com.baidu.bdreader.ui.widget.YueduText;

public class BDReaderFooterView extends FrameLayout {

    public interface OnReaderReminderChangeListener {
        void onReaderReminderChanged(int type);
    }

    /**
     * Values for mReminderType; any other value leaves the reminder text empty.
     */
    public final static int REMINDER_TYPE_TIME = 0;
    public final static int REMINDER_TYPE_PERCENTAGE = 1;

    private View mFooterView;
    private YueduText mReminderTextView;
    private YueduText mProgressTextView;
    private ProgressBar mCalculatingProgressbar;
    private LinearLayout mReminderRoot;
    private String mStrTime;
    private String mStrFinish;
    private int mReminderType;
    private int mCurrent;
    private int mTotal;
    /**
     * Fraction read; refreshPerentage multiplies it by 100, so 0.256 shows as "25.60%".
     */
    private float mPercentage;
    /**
     * True while page counts are being calculated. It hides the reminder and keeps the percentage
     * in the progress line.
     */
    private boolean mIsCalculating;
    private boolean mNeedHideProgressTextView;
    private OnReaderReminderChangeListener mOnReaderReminderChangeListener;

    private BDReaderLoadingView mBdReaderLoadingView;
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view == mReminderRoot) {
                if (mOnReaderReminderChangeListener != null) {
                    // Alternates the two types: 0 gives 1 and 1 gives 0, while an unknown type
                    // such as 5 gives 0.
                    int newReminderType = (mReminderType + 1) % 2;
                    mOnReaderReminderChangeListener.onReaderReminderChanged(newReminderType);
                }
            }
        }
    };

    public BDReaderFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_footer_view, this);
        mReminderRoot = (LinearLayout) findViewById(R.id.bdreader_reminder_root);
        mBdReaderLoadingView = (BDReaderLoadingView)findViewById(R.id.bdreader_footer_loading);
        mReminderTextView = (YueduText) mFooterView.findViewById(R.id.bdreader_reminder_textview);
        mProgressTextView = (YueduText) mFooterView.findViewById(R.id.bdreader_progress_textview);
        mCalculatingProgressbar = (ProgressBar) mFooterView.findViewById(R.id.bdreader_calculating_progressbar);

        mReminderRoot.setOnClickListener(mOnClickListener);
        // Starts in time mode with counts of 0/0, which the time mode shows as the finish text
        // until real counts arrive.
        mReminderType = REMINDER_TYPE_TIME;
        mCurrent = 0;
        mTotal = 0;
        mStrTime = getResources().getString(R.string.bdreader_reminder_time);
        mStrFinish = getResources().getString(R.string.bdreader_reminder_finish);
    }

    /**
     * Only stored here; the reminder shows the new text on its next refresh.
     */
    public void setFinishText(String finishText) {
        this.mStrFinish = finishText;
    }

    public void setReminderType(int type) {
        mReminderType = type;
        refreshReminderTextView();
    }

    public void onStartCloudSync() {
        mBdReaderLoadingView.start();
    }

    public void onStopCloudSync() {
        mBdReaderLoadingView.stop();
    }

    public void setHideProgressTextView(boolean hide) {
        mNeedHideProgressTextView = hide;
    }

    public void refresh(boolean isCalculating, boolean clear) {
        // Visibility follows the flag set by setHideProgressTextView, while the calculating
        // spinner is always hidden here.
        if (mNeedHideProgressTextView) {
            mProgressTextView.setVisibility(View.GONE);
        } else {
            mProgressTextView.setVisibility(View.VISIBLE);
        }
        mCalculatingProgressbar.setVisibility(View.GONE);

        // The order matters: the percentage is written first, and refreshProgressTextView
        // overwrites it with the counts unless calculating. So refresh(true, …) leaves "25.60%",
        // while refresh(false, …) leaves "12/48".
        refreshPerentage();
        mIsCalculating = isCalculating;
        setReminderVisibility();
        refreshProgressTextView(isCalculating);
    }

    private void refreshReminderTextView() {
        if (mReminderType == REMINDER_TYPE_TIME) {
            // Equal counts, including the initial 0/0, show the finish text instead of an
            // estimate.
            if (mCurrent == mTotal) {
                mReminderTextView.setText(mStrFinish);
            } else {
                int remainTime = calculateRemainTime();
                mReminderTextView.setText(String.format(mStrTime, remainTime));
            }
        } else if (mReminderType == REMINDER_TYPE_PERCENTAGE) {
            // When mTotal is 0 the percentage is shown as 0.
            float percentage = mTotal == 0 ? 0f : ((float) mCurrent) * 100.0f / ((float) mTotal);
            // For example, 15 of 60 shows "25.00%".
            mReminderTextView.setText((String.format("%.2f%%", percentage)));
        } else {
            mReminderTextView.setText("");
        }
    }

    private void refreshProgressTextView() {
        mProgressTextView.setText(mCurrent + "/" + mTotal);
    }

    private void refreshProgressTextView(boolean isCalculating) {
        mIsCalculating = isCalculating;
        if (!isCalculating) {
            refreshProgressTextView();
        }
    }

    public void setProgress(int current, int total) {
        mCurrent = current;
        mTotal = total;
        refreshReminderTextView();
        refreshProgressTextView();
    }

    public void setPercentage(float percentage) {
        // Stored only; shown on the next refresh call.
        mPercentage = percentage;
    }

    private void refreshPerentage() {
        mProgressTextView.setText(String.format("%.2f%%", mPercentage*100));
    }

    public void setTypeface(Typeface typeface) {
        mReminderTextView.setTypeface(typeface);
        mProgressTextView.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        mReminderTextView.setTextColor(color);
        mProgressTextView.setTextColor(color);
    }

    public void setReminderVisibility() {
        // Hides the reminder while the reader menu is open or counts are still being calculated.
        if (BDReaderState.menuIsShown || mIsCalculating) {
            mReminderTextView.setVisibility(GONE);
        } else {
            mReminderTextView.setVisibility(VISIBLE);
        }
    }

    private int calculateRemainTime() {
        // One unit for every three remaining, rounded down, plus one: 10 of 40 gives 30/3+1 = 11,
        // and 39 of 40 gives 1.
        return (mTotal - mCurrent) / 3 + 1;
    }

    public void setOnReaderReminderChangeListener(OnReaderReminderChangeListener listener) {
        this.mOnReaderReminderChangeListener = listener;
    }
}
