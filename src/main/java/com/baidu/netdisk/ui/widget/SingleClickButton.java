/*
 * Button that swallows clicks arriving within an adjustable interval of the last accepted click;
 * the interval is 500 ms by default.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 避免在短时间内重复单击
 *
 */
public class SingleClickButton extends Button {
    private static final String TAG = "SingleClickButton";

    private static final long DEFAULT_INTERVAL = 500L;

    private long mInterval = DEFAULT_INTERVAL;

    private long mLastClickTime;

    public SingleClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickInterval(long interval) {
        mInterval = interval;
    }

    @Override
    public boolean performClick() {
        // Inclusive test against the last accepted click only: with 500 ms, a click exactly 500 ms
        // later returns false, while one 501 ms later goes through.
        if ((System.currentTimeMillis() - mLastClickTime) <= mInterval) {
            return false;
        } else {
            mLastClickTime = System.currentTimeMillis();
            return super.performClick();
        }
    }
}
