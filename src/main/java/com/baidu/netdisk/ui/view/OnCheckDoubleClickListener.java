/*
 * Wraps a click callback so that a click is forwarded only when more than minClickDelayTime
 * milliseconds have passed since the last forwarded click.
 */
package com.baidu.netdisk.ui.view;

import android.view.View;

import java.util.Calendar;

public class OnCheckDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0L;
    private final OnCheckDoubleClick checkDoubleClick;
    private int minClickDelayTime;

    public OnCheckDoubleClickListener(OnCheckDoubleClick checkDoubleClick) {
        this.checkDoubleClick = checkDoubleClick;
        minClickDelayTime = 1000;
    }

    public OnCheckDoubleClickListener(OnCheckDoubleClick checkDoubleClick, int minClickDelayTime) {
        this.checkDoubleClick = checkDoubleClick;
        this.minClickDelayTime = minClickDelayTime;
    }

    @Override
    public void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Ignore clicks that arrive within the delay window of the last accepted one
        if (timeInMillis - lastClickTime > minClickDelayTime) {
            // Only accepted clicks move the window. With a delay of 1000, clicks at 5000, 5800 and
            // 6001 ms are forwarded, dropped and forwarded, because 5800-5000=800 is not above
            // 1000 but 6001-5000=1001 is.
            lastClickTime = timeInMillis;
            checkDoubleClick.onCheckDoubleClick(view);
        }
    }

    public interface OnCheckDoubleClick {
        void onCheckDoubleClick(View view);
    }
}
