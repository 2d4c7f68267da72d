/*
 * A SlidingPaneLayout whose touch handling is gated by two flags set from outside. While slide is
 * off, which is the default because mSlideEnable starts false, it neither intercepts nor consumes
 * touches. setScrollEnable(true) makes canScroll answer false, so children are treated as unable
 * to scroll. Intercepting records the down x and checks later moves before deferring to the base
 * class.
 */
package com.baidu.netdisk.youth.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class EnabledSlidingPaneLayout extends SlidingPaneLayout {

    private float mInitialMotionX;
    private float mEdgeSlop;
    private boolean mCanScroll;
    private boolean mSlideEnable;

    public EnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public EnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEdgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlideEnable) {
            return false;
        }
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                mInitialMotionX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                final float adx = x - mInitialMotionX;
                // Only drags that start beyond the edge slop get the child-scroll check. For
                // example, with a slop of 24 px, a down at x=10 skips the check and the move
                // reaches the base class unchanged.
                if (mInitialMotionX > mEdgeSlop) {
                    if (!isOpen() && canScroll(this, false, Math.round(adx), Math.round(x),
                            Math.round(y))) {
                        // Hands the base class a cancel copy in place of the move and returns its
                        // answer. The copy is recycled here because the original event still
                        // belongs to the caller.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        boolean intercepted = super.onInterceptTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return intercepted;
                    }
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (mCanScroll) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlideEnable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setSlideEnable(boolean enable) {
        mSlideEnable = enable;
    }

    public void setScrollEnable(boolean canScroll) {
        mCanScroll = canScroll;
    }
}
