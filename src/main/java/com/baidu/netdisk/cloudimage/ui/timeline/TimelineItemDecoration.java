/*
 * Spaces the grid cells of the timeline RecyclerView. FrameLayout items get horizontal gaps that
 * depend on their column, plus a bottom gap; all other views get no offsets.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;

public class TimelineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once per instance from the application context's resources.
     */
    private int mOffset = BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_decoration_space);


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!(view instanceof FrameLayout)){
            return;
        }
        // The casts require a GridLayoutManager; other layout params or managers throw
        // ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int column = layoutManager.getSpanCount();
        // Example with span count 3 and mOffset 4 px: column 0 gets right 4, column 1 gets 4 on
        // both sides, column 2 gets left 4, and all get bottom 8. The outer columns stay flush
        // with the RecyclerView edges, and a span count of 1 takes the first branch.
        int offsetY = mOffset * 2;
        if(spanIndex==0){//最左边一个
            outRect.set(0,0,mOffset,offsetY);
        }else if(spanIndex<column-1){//中间
            outRect.set(mOffset,0,mOffset,offsetY);
        }else{//最右边一个
            outRect.set(mOffset,0,0, offsetY);
        }
    }
}
