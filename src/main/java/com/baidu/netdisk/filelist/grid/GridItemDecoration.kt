/*
 * Pads the left edge of the first grid column and the right edge of the last with a fixed offset,
 * reading the column from each child's span index. It does this only for grid-laid-out
 * FileListRecyclerView parents.
 */
package com.baidu.netdisk.filelist.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filelist.view.FileListRecyclerView
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils

class GridItemDecoration internal constructor() : RecyclerView.ItemDecoration() {

    /**
     * Evaluated once when the decoration is built, not on each layout pass.
     */
    private val mOffset: Int = DimensionUtils.dpToPx(5)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Returns before setting any offset when the parent or its layout manager is of another
        // type.
        val fileListView = parent as? FileListRecyclerView ?: return
        val layoutManager = fileListView.layoutManager as? GridLayoutManager ?: return

        // Reset first, so header rows and middle columns end with zero offsets.
        outRect.set(0, 0, 0, 0)
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val viewAdapterPosition: Int = params.viewAdapterPosition
        val index: Int = params.spanIndex
        val spanCount: Int = layoutManager.spanCount
        // Full-span headers stay flush; only the outermost grid columns get horizontal padding.
        if (viewAdapterPosition >= fileListView.getFullSpanHeaderCount()) {
            // With spanCount 3, span index 0 gets the left offset, index 2 the right and index 1
            // none. With spanCount 1, both tests hold and the item is padded on both sides.
            val firstColumn = index % spanCount == 0
            val lastColumn = index % spanCount == spanCount - 1

            outRect.set(if (firstColumn) mOffset else 0, 0, if (lastColumn) mOffset else 0, 0)
        }
    }

}
