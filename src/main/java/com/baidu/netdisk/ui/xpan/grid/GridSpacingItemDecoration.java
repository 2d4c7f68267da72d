/*
 * Spaces the cells of a grid according to their span index. Each FrameLayout cell gets a bottom
 * gap of twice mOffset and a horizontal gap of mOffset on its inner sides only, so neighbouring
 * columns sit 2*mOffset apart and the outer edges get 0. Any other view gets no offset.
 */
package com.baidu.netdisk.ui.xpan.grid;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格列表的间距：列与列之间留出水平间距，每个格子下方留出垂直间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffset = 1;

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The rect is cleared first so that views which are not FrameLayouts end with zero
        // offsets.
        outRect.set(0, 0, 0, 0);
        if (!(view instanceof FrameLayout)) {
            return;
        }

        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int columnIndex = layoutParams.getSpanIndex();
        int spanCount = layoutManager.getSpanCount();
        int from = 0;
        int to = 0;
        int betweenItem = mOffset * 2;
        // With spanCount 3 and mOffset 1, the rects are: column 0 (0,0,1,2), column 1 (1,0,1,2),
        // column 2 (1,0,0,2). With a single column the first branch applies.
        if (columnIndex == from) {
            outRect.set(0, 0, mOffset, betweenItem);
        } else if (columnIndex < spanCount - 1) {

            outRect.set(mOffset, 0, mOffset, betweenItem);
        } else {
            outRect.set(mOffset, 0, to, +betweenItem);
        }
    }
}
