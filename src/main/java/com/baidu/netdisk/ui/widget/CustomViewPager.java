/*
 * Extends ViewPager with two touch switches and an optional wrap-content height. When the
 * touchable flag is off, both touch hooks return false, so the pager neither intercepts nor
 * consumes any gesture. When the scrollable flag is off, only move events are dropped, so dragging
 * between pages stops while down and up events still reach the pager. With wrap content on,
 * measuring sizes the pager to its tallest child.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private static final String TAG = "CustomViewPager";

    private boolean mScrollable = true;
    private boolean mTouchable = true;
    private boolean isWrapContent = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsWrapContent(boolean isWrapContent) {
        this.isWrapContent = isWrapContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked before the action mask, so a non-touchable pager refuses every event,
        // ACTION_DOWN included.
        if (!mTouchable) return false;
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (!mScrollable && action == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchable) return false;
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (!mScrollable && action == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置ViewPager是否可以左右滚动
     */
    public void setScrollable(boolean scrollable){
        this.mScrollable = scrollable;
    }

    /**
     * 设置ViewPager是否拦截TouchEvent
     */
    public void setTouchable(boolean touchable){
        this.mTouchable = touchable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isWrapContent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height so it reports its natural height;
            // with no children the height stays 0.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }

        // The tallest child sets an exact height, e.g. children measuring 120 and 200 px make the
        // pager 200 px tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
