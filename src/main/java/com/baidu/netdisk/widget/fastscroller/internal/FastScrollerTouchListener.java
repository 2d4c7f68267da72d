package com.baidu.netdisk.widget.fastscroller.internal;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles touch events in both {@link androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener#onInterceptTouchEvent(RecyclerView, MotionEvent)}
 * and {@link androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener#onTouchEvent(RecyclerView, MotionEvent)}
 * and proxies to {@link RecyclerFastScroller#interceptTouch(RecyclerView, MotionEvent)}
 * and {@link RecyclerFastScroller#handleTouch(RecyclerView, MotionEvent)}
 */

class FastScrollerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private RecyclerFastScroller fastScroller;

    public FastScrollerTouchListener(RecyclerFastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    /**
     * Returning true on a thumb press makes RecyclerView route the rest of the gesture to
     * onTouchEvent, where the same handler continues it; the result is not needed there.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return fastScroller.interceptTouch(rv, e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        fastScroller.handleTouch(rv, e);
    }
}
