/*
 * Makes each single-span grid cell square and adds gutters between columns and below each row.
 * Cells with any other span size get no offsets and keep their height.
 */
package com.baidu.netdisk.timeline.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration @JvmOverloads constructor(
        private val mOffset: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts assume the RecyclerView uses a GridLayoutManager; with any other layout
        // manager they throw ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        if (layoutParams.spanSize == 1) {
            // Height is the grid's width divided by span count, e.g. 1080 px wide with 4 spans
            // gives 270 px squares.
            val itemWidth = (parent.layoutManager as GridLayoutManager).width / spanCount
            layoutParams.height = itemWidth
            val paddingLeft = view.paddingLeft
            val paddingRight = view.paddingRight
            val marginLeft = layoutParams.leftMargin
            val marginRight = layoutParams.rightMargin
            view.layoutParams = layoutParams
            if (layoutParams.spanIndex == 0) {
                // With mOffset 1 and 4 spans, span 0 gets (0,0,1,2), spans 1 and 2 get (1,0,1,2)
                // and span 3 gets (1,0,0,2), so neighbouring cells are 2 px apart sideways and
                // below.
                outRect.set(0, 0, mOffset, mOffset * 2)
            } else if (layoutParams.spanIndex < spanCount - 1) {
                outRect.set(mOffset, 0, mOffset, mOffset * 2)
            } else {
                outRect.set(mOffset, 0, 0, mOffset * 2)
            }
        }
    }
}
