/*
 * Forwards each RecyclerView scroll to the decoration's onScrolled, which moves and shows the
 * thumb.
 */
package com.baidu.netdisk.widget.fastscroller;

import androidx.recyclerview.widget.RecyclerView;

class FastScrollScrollListener extends RecyclerView.OnScrollListener {
    private FastScrollDecoration decoration;

    public FastScrollScrollListener(FastScrollDecoration fastScrollDecoration) {
        this.decoration = fastScrollDecoration;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.decoration.onScrolled(dx, dy);
    }
}
