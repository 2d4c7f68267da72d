/*
 * Turns a fling on the wheel into a scroll: the vertical fling velocity is handed to the wheel's
 * scrollBy, and the event is always reported as consumed.
 */
package com.baidu.searchbox.novelui.wheelview3d.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.novelui.wheelview3d.WheelView3d;

/**
 * 内部类的手势监听器
 */
public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView3d wheelView;

    public LoopViewGestureListener(WheelView3d loopView) {
        this.wheelView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
