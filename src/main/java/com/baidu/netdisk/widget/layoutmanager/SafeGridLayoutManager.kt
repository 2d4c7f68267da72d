/*
 * Wraps the stock grid layout so that an IndexOutOfBoundsException thrown during layout, vertical
 * scrolling or adjacent prefetching is printed and swallowed rather than propagated. The
 * RecyclerView passed on window attach is held until detach, and prefetching reads its adapter to
 * return early when the adapter's item count differs from the layout state's count. Predictive
 * item animations are turned off.
 */
package com.baidu.netdisk.widget.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SafeGridLayoutManager : GridLayoutManager {
    /**
     * Set on attach and cleared on detach; while it is null the prefetch count check is skipped
     * and the parent prefetch runs directly.
     */
    private var attachedRecyclerView: RecyclerView? = null

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
        super(context, spanCount, orientation, reverseLayout)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            // Reports that this scroll call consumed no distance instead of a partial amount.
            0
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        attachedRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        attachedRecyclerView = null
    }

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State?,
        registry: LayoutPrefetchRegistry?
    ) {
        try {
            // Skip prefetching while the adapter and the layout state disagree on the item count
            if (attachedRecyclerView?.adapter != null && state != null) {
                val adapter = attachedRecyclerView?.adapter ?: return
                // Example: an adapter already reporting 20 items while the state still holds 18
                // makes this return without prefetching until both agree.
                if (adapter.itemCount != state.itemCount) {
                    return
                }
            }

            super.collectAdjacentPrefetchPositions(dx, dy, state, registry)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false means no predictive pre-layout pass is run for item animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
