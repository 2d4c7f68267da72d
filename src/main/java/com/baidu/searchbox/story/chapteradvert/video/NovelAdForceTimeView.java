/*
 * Shows the seconds left of a forced video play and calls back when they run out. Construction
 * inflates the layout, binds the two text views and colours them by the reader theme.
 * startTimeCountDown then starts a one-second CountDownTimer: each tick rewrites the seconds text
 * and its finish calls the given listener. The timer is kept in a field so that
 * destroyCountDownTimer can cancel it and drop the reference.
 */
package com.baidu.searchbox.story.chapteradvert.video;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.ReaderManager;

/**
 * 强插视频剩余播放时间视图
 */
public class NovelAdForceTimeView extends RelativeLayout {
    /**
     * Command name passed to the reader manager's invoke to ask for the current theme. The answer
     * is compared with READER_THEME_NIGHT, ignoring case.
     */
    public static final String GET_READER_THEME = "getReaderTheme";
    public static final String READER_THEME_NIGHT = "defaultDark";
    private static final String TIME_SECOND_UNIT = "s";

    private TextView mTvVideoForceTime;
    private TextView mTvVideoForceTimeDesc;

    /**
     * Set only by startTimeCountDown and cleared by destroyCountDownTimer. It is null before any
     * countdown starts and after cancellation.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Callback for the end of the countdown, run from the timer's onFinish.
     */
    public interface ForcePlayTimeListener {
        void onFinish();
    }

    public NovelAdForceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layout = loadViewLayout();
        // loadViewLayout returns a fixed resource, so this guard only skips inflation when the id
        // is 0. Without inflation the text views stay null.
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            initView();
        }
    }

    private int loadViewLayout() {
        return R.layout.novel_layout_ad_video_force_time;
    }

    private void initView() {
        mTvVideoForceTime = findViewById(R.id.tv_video_force_time);
        mTvVideoForceTimeDesc = findViewById(R.id.tv_video_force_time_desc);

        handleTheme();
    }

    /**
     * Asks the reader for its theme and picks night or day colours for the two labels. Any
     * exception, such as a ClassCastException when invoke does not return a String, is printed and
     * the colours stay as they were.
     */
    public void handleTheme() {
        try {
            String theme = (String) ReaderManager.getInstance(this.getContext()).invoke(GET_READER_THEME);
            // A null theme, or any value other than the night name, falls through to the day
            // colours.
            if (theme != null && theme.equalsIgnoreCase(READER_THEME_NIGHT)) {
                mTvVideoForceTime.setTextColor(getResources().getColor(R.color.novel_wangpan_main_theme_color_night));
                mTvVideoForceTimeDesc.setTextColor(getResources().getColor(R.color.novel_color_666666));
            } else {
                mTvVideoForceTime.setTextColor(getResources().getColor(R.color.novel_wangpan_main_theme_color));
                mTvVideoForceTimeDesc.setTextColor(getResources().getColor(R.color.novel_video_ad_btn_text_white));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startTimeCountDown(int forcePlayTime, final ForcePlayTimeListener forcePlayTimeListener) {
        // Zero seconds starts no timer, and the listener is never called.
        if (forcePlayTime == 0) {
            return;
        }
        // Seconds become milliseconds through int arithmetic before widening to long, and the
        // timer ticks once a second.
        mCountDownTimer = new CountDownTimer(forcePlayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,999 ms left shows as 4s.
                long second = millisUntilFinished / 1000;
                // The null check covers a view whose layout was not inflated.
                if (mTvVideoForceTime != null) {
                    mTvVideoForceTime.setText(second + TIME_SECOND_UNIT);
                }
            }

            @Override
            public void onFinish() {
                if (forcePlayTimeListener != null) {
                    forcePlayTimeListener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Cancelling stops further ticks and also stops onFinish from reaching the listener; the
     * reference is then dropped. Calling this again, or before any start, does nothing.
     */
    public void destroyCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
