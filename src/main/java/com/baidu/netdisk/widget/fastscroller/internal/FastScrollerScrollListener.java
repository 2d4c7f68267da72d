/*
 * Forwards each RecyclerView scroll callback's deltas to the RecyclerFastScroller given at
 * construction, which moves and shows its thumb.
 */
package com.baidu.netdisk.widget.fastscroller.internal;

import androidx.recyclerview.widget.RecyclerView;

class FastScrollerScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerFastScroller fastScroller;

    public FastScrollerScrollListener(RecyclerFastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fastScroller.onScrolled(dx, dy);
    }
}
