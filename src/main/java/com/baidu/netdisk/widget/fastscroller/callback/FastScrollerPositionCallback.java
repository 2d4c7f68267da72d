package com.baidu.netdisk.widget.fastscroller.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the fast scroller where the list stands: how many rows it has, how wide each row is, and
 * which row is first on screen.
 */
public abstract class FastScrollerPositionCallback {
    private final RecyclerView recyclerView;

    public FastScrollerPositionCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract int getSpanSize(int position);

    public abstract int getItemCount();

    /** The section (label) that the row at position belongs to; each row its own by default. */
    public int getSectionIndex(int position) {
        return position;
    }

    /** How many spans a full row of the list's grid has; 1 (a plain list) by default. */
    public int getSpanCount() {
        return 1;
    }

    /** The first visible row, or -1 when the layout is not a linear one or shows nothing. */
    public int getFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }
}
