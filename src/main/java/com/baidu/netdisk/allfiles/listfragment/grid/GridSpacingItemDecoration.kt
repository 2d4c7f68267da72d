/*
 * Adds a horizontal gap before the first column and after the last column of a grid in a
 * FileListRecyclerView. Full-span header rows keep zero offsets.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filelist.view.FileListRecyclerView
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils

/**
 * FileListRecyclerView 的 GridLayoutManager 的自定义 Item 间距：
 * 首列左侧、末列右侧留出间距，全宽头部不处理
 **/
class GridSpacingItemDecoration internal constructor() : RecyclerView.ItemDecoration() {

    private val mOffset = DimensionUtils.dp(5)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val recyclerView: FileListRecyclerView? = if (parent is FileListRecyclerView) parent else null
        // If the parent is not a FileListRecyclerView or has no GridLayoutManager, outRect is left
        // as passed in.
        val layoutManager = (recyclerView?.layoutManager as? GridLayoutManager)
        if (layoutManager != null) {
            // Clears all four sides first, so any values already in the reused Rect are not
            // carried over.
            outRect[0, 0, 0] = 0
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val position = layoutParams.viewAdapterPosition
            val spanIndex = layoutParams.spanIndex
            val spanCount = layoutManager.spanCount
            // Adapter positions below fullSpanHeaderCount are headers and stay at zero.
            if (position >= (parent as FileListRecyclerView).fullSpanHeaderCount) {
                // With spanCount 3, span 0 gets a left gap and span 2 a right gap, while span 1
                // gets none. With spanCount 1, the single column gets both gaps.
                outRect[if (spanIndex % spanCount == 0) mOffset else 0, 0, if (spanIndex % spanCount == spanCount - 1) mOffset else 0] =
                    0
            }
        }
    }
}
