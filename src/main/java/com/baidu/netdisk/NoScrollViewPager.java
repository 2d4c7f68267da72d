package com.baidu.netdisk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that the user cannot swipe (unless setCanScroll allows it): its pages change only when
 * the code selects one.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mCanScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }

    /** Lets the user swipe between pages (true) or not (false, as it starts). */
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }
}
