package com.baidu.netdisk.widget;

/**
 * Debounce for the clicks of one screen or control: unlike ClickUtils2's process-wide timestamp,
 * each guard keeps its own, so a tap elsewhere does not swallow this one.
 */
public class DoubleClickGuard {

    private static final int DOUBLE_CLICK_INTERVAL_MS = 500;

    private long mLastClickTime;

    private int mLastViewId;

    /**
     * True when the previous accepted click was less than 500 ms ago; a rejected click does not
     * move the window.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long diff = time - mLastClickTime;
        if (0 < diff && diff < DOUBLE_CLICK_INTERVAL_MS) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * Like {@link #isFastDoubleClick()}, for repeated clicks on the same view only: a click on
     * another view is always accepted.
     */
    public boolean isDoubleClick(int viewId) {
        if (viewId != mLastViewId) {
            mLastViewId = viewId;
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
        return isFastDoubleClick();
    }
}
