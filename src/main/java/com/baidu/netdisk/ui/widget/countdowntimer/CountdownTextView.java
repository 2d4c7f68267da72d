/*
 * Shows a countdown to a deadline given in Unix seconds. It splits the remaining time into day,
 * hour, minute and second fields and ticks them down once per PERIOD on a java.util.Timer thread.
 * Each tick posts a message to CountdownHandler, which formats the fields on the handler's thread
 * and sets the text. When every field reaches zero, the timer is cancelled and an end message
 * reaches the listener. The four fields and mCountDownTimer are shared between the timer thread
 * and callers; the timer task and stop both lock on the view. Call setCountdownTime to start, and
 * stop or destroy to end.
 */
package com.baidu.netdisk.ui.widget.countdowntimer;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.widget.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时TextView
 */
public class CountdownTextView extends AppCompatTextView {
    /**
     * Message 'what' codes shared by the timer task and CountdownHandler: 1 redraws the text, 2
     * signals the end.
     */
    private static final int MSG_UPDATE_VIEW = 1;
    private static final int MSG_COUNT_END = 2;

    /**
     * Remaining-time fields. They are written by timeCalc, the timer task and stop, and read by
     * the handler and getLeftSeconds. After timeCalc, minute and second are 0..59 and hour is
     * 0..23.
     */
    private long second;
    private long minute;
    private long hour;
    private long day;

    private static final String TAG = "CountdownTextView";
    public static final int PERIOD = 1000;
    private CountdownHandler mHandler = new CountdownHandler(this);
    /**
     * Only the task of the timer held here may tick; stop clears it to null.
     */
    private Timer mCountDownTimer = null;
    public static final int UNIT_DAY_TO_HOUR = 24;
    public static final int UNIT_HOUR_TO_SECOND = 3600;
    public static final int UNIT_MINUTE_TO_SECOND = 60;

    /**
     * 倒计时天数上限
     */
    private static final int SHOW_TIME_UPPER_LIMIT_DAY = 99;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置倒计时截止时间, Unix时间戳, 单位为秒
     */
    public void setCountdownTime(long deadline) {
        // Calls stop first so that an earlier timer and its queued messages cannot keep changing
        // the fields set below.
        stop();
        // A deadline at or before now (milliseconds divided down to seconds) hides the view and
        // starts no timer, leaving all fields at zero.
        if (deadline <= TimeUtils2.getTime() / 1000) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        timeCalc(deadline);
        // Local copy captured by the task, so the task can tell whether it still belongs to the
        // current timer.
        final Timer timer = new Timer();
        mCountDownTimer = timer;
        mCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (CountdownTextView.this) {
                // A task whose timer was replaced, or cleared by stop or a later setCountdownTime,
                // exits without touching the fields.
                if (timer != mCountDownTimer) {
                    return;
                }
                // Borrows down the units. For example, 0 days 1 h 0 m 0 s becomes second 60,
                // minute 59, hour 0, and the decrement below leaves 0:59:59. With day 2 and hour
                // and minute at 0, it gives day 1, hour 23, minute 59.
                if (second == 0) {
                    second = 60;
                    if (minute > 0) {
                        minute--;
                    } else if (minute == 0) {
                        if (hour > 0) {
                            minute = 59;
                            hour--;
                        } else if (hour == 0 && day > 0) {
                            minute =  59;
                            hour = 23;
                            day--;
                        }
                    }
                }
                second--;

                // The text update is posted to the handler because this code runs on the Timer
                // thread.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
                }

                if (Logger2.isDebug()) {
                    Logger2.v(TAG, String.format("剩余%s天%s:%s:%s", day, hour, minute, second));
                }

                // After the tick that reaches 0:00:00, the timer is cancelled so no further ticks
                // run, and the end message follows the last update message.
                if ((day == 0) && (hour == 0) && (minute == 0) && (second == 0)) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_COUNT_END);
                    }
                }
                }
            }
        }, 0, PERIOD);
    }

    /**
     * Pads to two digits for the clock format: 7 gives "07", and 12 stays "12".
     */
    private String fillZero(long time) {
        if (time < 10) {
            return String.format("%s%s", 0 ,time);
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * Synchronized with the timer task, so a tick never runs halfway through this reset. Pending
     * update and end messages are dropped, so the listener is not called after stop.
     */
    public synchronized void stop() {
        Logger2.i(TAG, "倒计时 stop .");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.purge();
            mCountDownTimer = null;
        }
        second = 0;
        minute = 0;
        hour = 0;
        day = 0;
    }

    /**
     * Like stop, but also clears the listener so that onCountdownEnd is no longer delivered to it.
     */
    public void destroy() {
        Logger2.i(TAG, "倒计时 destroy .");
        stop();
        mListener = null;
    }

    private static class CountdownHandler extends WeakFragmentHandler<CountdownTextView> {

        public CountdownHandler(CountdownTextView obj) {
            super(obj);
        }

        @Override
        protected void handleReferencedMessage(CountdownTextView ref, Message message) {
            // A null ref means no view is available for this message, so the message is ignored.
            if (ref == null) {
                return;
            }

            switch (message.what) {
                case MSG_UPDATE_VIEW:
                    String text;
                    if (ref.day > SHOW_TIME_UPPER_LIMIT_DAY) {
                        text = ref.getResources().getString(R.string.float_advertise_countdown_with_day_without_time, ref.day);
                        ref.setText(text);
                    } else if (ref.day > 0) {
                        text = ref.getResources().getString(R.string.float_advertise_countdown_with_day,
                                ref.day, ref.fillZero(ref.hour), ref.fillZero(ref.minute), ref.fillZero(ref.second));
                        ref.setText(text);
                    } else {
                        if (ref.hour > 0) {
                            text = ref.getResources().getString(R.string.float_advertise_countdown_without_day,
                                    ref.fillZero(ref.hour), ref.fillZero(ref.minute), ref.fillZero(ref.second));
                            ref.setText(text);
                        } else {
                            text = ref.getResources().getString(R.string.float_advertise_countdown_without_day_hour,
                                    ref.fillZero(ref.minute), ref.fillZero(ref.second));
                            ref.setText(text);
                        }
                    }
                    break;
                case MSG_COUNT_END:
                    if (ref.mListener != null) {
                        ref.mListener.onCountdownEnd();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Splits the seconds left into units. For example, 90061 s gives 25 total hours, so day 1 and
     * hour 1; the 61 s left over give minute 1 and second 1. Returns without change when nothing
     * is left.
     */
    private void timeCalc(long deadline) {
        long leftTime = deadline - TimeUtils2.getTime() / 1000;
        if (leftTime <= 0) {
            return;
        }
        long totalHours = leftTime / UNIT_HOUR_TO_SECOND;
        this.day = totalHours / UNIT_DAY_TO_HOUR;
        this.hour = totalHours % UNIT_DAY_TO_HOUR;
        long holeMinutes = leftTime - totalHours * UNIT_HOUR_TO_SECOND;
        this.minute = holeMinutes / UNIT_MINUTE_TO_SECOND;
        this.second = holeMinutes - this.minute * UNIT_MINUTE_TO_SECOND;
    }

    private OnCountdownListener mListener;

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.mListener = listener;
    }

    public interface OnCountdownListener {
        void onCountdownEnd();
    }

    /**
     * Recomputes seconds from the fields, so it counts down with the timer and is 0 after stop or
     * a past deadline.
     */
    public long getLeftSeconds() {
        return day * 24 * 3600 + hour * 3600 + minute * 60 + second;
    }
}
