/*
 * Wraps SlidingPaneLayout with two switches: one gates all touch handling, and stays off until
 * setSlideEnable(true) because the boolean starts false; the other turns off the child-scroll
 * check. While enabled, a move that began past the edge slop on a closed pane asks canScroll
 * whether a child can scroll, and if so hands the parent a cancel copy of the event.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * 可禁用滑动效果的SlidingPaneLayout
 */
public class EnabledSlidingPaneLayout extends SlidingPaneLayout {

    /**
     * 是否允许滑动
     */
    private boolean mSlideEnable;

    /**
     * 子控件滚动检测是否禁用
     */
    private boolean mCanScroll;

    /**
     * 按下时的初始X坐标
     */
    private float mInitialMotionX;

    /**
     * 边缘距离
     */
    private float mEdgeSlop;

    public EnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public EnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration config = ViewConfiguration.get(context);
        // Scaled edge slop is in pixels for the current density, the same units as the raw X it is
        // compared with.
        mEdgeSlop = config.getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, no touch is ever intercepted, so children receive the whole gesture.
        if (!mSlideEnable) {
            return false;
        }
        final int action = MotionEventCompat.getActionMasked(ev);
        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a slop of 24 px: a down at x = 10 skips this check and the parent
                // treats the move normally; a down at x = 100 on a closed pane runs it with dx = x
                // - 100.
                if (mInitialMotionX > mEdgeSlop && !isOpen()) {
                    if (canScroll(this, false, Math.round(x - mInitialMotionX), Math.round(x), Math.round(y))) {
                        // 子控件可滚动时，改为CANCEL事件交给父类处理
                        MotionEvent event = MotionEvent.obtain(ev);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return super.onInterceptTouchEvent(event);
                    }
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // True here, set through setScrollEnable(true), makes every child count as not scrollable,
        // so the cancel path in intercept never runs.
        if (mCanScroll) {
            return false;
        }
        return super.canScroll(view, checkV, dx, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlideEnable) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否允许滑动，默认为false
     */
    public void setSlideEnable(boolean slideEnable) {
        this.mSlideEnable = slideEnable;
    }

    /**
     * 设置是否禁用子控件的滚动检测
     */
    public void setScrollEnable(boolean canScroll) {
        this.mCanScroll = canScroll;
    }
}
