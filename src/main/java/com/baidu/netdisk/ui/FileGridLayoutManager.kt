/*
 * A GridLayoutManager whose layout, vertical scrolling and prefetch calls each run the parent
 * implementation inside catchAll instead of calling it directly.
 */
package com.baidu.netdisk.ui

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torsavio.kotlin.extension.catchAll
import com.torsavio.kotlin.extension.successOrDefault

class FileGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        catchAll {
            super.onLayoutChildren(recycler, state)
        }
    }

    /**
     * scrollVerticallyBy must return the distance actually scrolled. When the wrapped call does
     * not succeed, successOrDefault yields 0, which RecyclerView treats as no movement.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return catchAll {
            super.scrollVerticallyBy(dy, recycler, state)
        }.successOrDefault(0)
    }

    override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State?, layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?) {
        catchAll {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        }
    }
}
