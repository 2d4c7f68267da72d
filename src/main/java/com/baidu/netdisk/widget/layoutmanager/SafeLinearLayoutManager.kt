/*
 * Wraps the stock linear layout so that an IndexOutOfBoundsException thrown during layout,
 * vertical scrolling or adjacent prefetching is printed and swallowed. The RecyclerView seen on
 * window attach is kept until detach, and prefetching compares its adapter's item count with the
 * layout state's count, returning early on a mismatch. Predictive item animations are disabled.
 */
package com.baidu.netdisk.widget.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SafeLinearLayoutManager : LinearLayoutManager {
    private var attachedRecyclerView: RecyclerView? = null

    constructor(context: Context?) : super(context)

    /**
     * With the defaults this gives a vertical, non-reversed list; a call with only a context
     * resolves to the single-argument constructor above, not this one.
     */
    constructor(
        context: Context?,
        orientation: Int = LinearLayoutManager.VERTICAL,
        reverseLayout: Boolean = false
    ) : super(context, orientation, reverseLayout)


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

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
            // Tells RecyclerView no distance was scrolled by this call.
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
                // Example: 5 items in the adapter against 4 in the state skips this prefetch
                // round.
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
     * With false no predictive pre-layout pass is made for item animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

}
