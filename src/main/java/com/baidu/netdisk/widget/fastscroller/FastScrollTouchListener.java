/*
 * Routes the RecyclerView's intercept and touch events to the decoration's handler so a drag that
 * starts on the thumb is owned by the fast scroller.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class FastScrollTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private FastScrollDecoration decoration;

    public FastScrollTouchListener(FastScrollDecoration fastScrollDecoration) {
        this.decoration = fastScrollDecoration;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return this.decoration.handleInterceptTouch(recyclerView, motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The handler's result is dropped here; only its effects on state and scrolling matter.
        this.decoration.handleTouch(recyclerView, motionEvent);
    }
}
