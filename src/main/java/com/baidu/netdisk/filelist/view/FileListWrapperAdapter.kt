package com.baidu.netdisk.filelist.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps the list's adapter with header rows before its items and footer rows after them; each
 * header and footer takes a whole row of a grid, and the list rows keep the spans of the lookup
 * the screen set on its grid.
 */
class FileListWrapperAdapter(val inner: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val headers = ArrayList<View>()
    val footers = ArrayList<View>()

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(start: Int, count: Int) =
            notifyItemRangeChanged(start + headers.size, count)
        override fun onItemRangeInserted(start: Int, count: Int) =
            notifyItemRangeInserted(start + headers.size, count)
        override fun onItemRangeRemoved(start: Int, count: Int) =
            notifyItemRangeRemoved(start + headers.size, count)
        override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
    }

    init {
        inner.registerAdapterDataObserver(observer)
    }

    override fun getItemCount() = headers.size + inner.itemCount + footers.size

    override fun getItemViewType(position: Int): Int = when {
        position < headers.size -> HEADER_TYPE - position
        position < headers.size + inner.itemCount -> inner.getItemViewType(position - headers.size)
        else -> FOOTER_TYPE - (position - headers.size - inner.itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when {
            viewType <= FOOTER_TYPE -> footers[FOOTER_TYPE - viewType]
            viewType <= HEADER_TYPE -> headers[HEADER_TYPE - viewType]
            else -> return inner.onCreateViewHolder(parent, viewType)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPosition = position - headers.size
        if (itemPosition >= 0 && itemPosition < inner.itemCount) {
            inner.onBindViewHolder(holder, itemPosition)
        }
    }

    /** The inner adapter's position of a list row, or -1 for a header or footer row. */
    fun getRealItemPosition(position: Int): Int {
        val itemPosition = position - headers.size
        return if (itemPosition >= 0 && itemPosition < inner.itemCount) itemPosition else -1
    }

    /** The lookup the screen set on its grid, asked for the list rows; given back on detach. */
    private var screenLookup: GridLayoutManager.SpanSizeLookup? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lookup = layoutManager.spanSizeLookup.also { screenLookup = it }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = getRealItemPosition(position).let {
                if (it < 0) layoutManager.spanCount else lookup.getSpanSize(it)
            }
            override fun getSpanIndex(position: Int, spanCount: Int) = getRealItemPosition(position).let {
                if (it < 0) 0 else lookup.getSpanIndex(it, spanCount)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        screenLookup?.let { (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = it }
    }

    /**
     * A header shown while the list is empty, sized as a whole row of the list's layout.
     */
    open class GridSpanHeaderView(context: Context) : FrameLayout(context) {
        var spanSize = 1
            private set
        var layoutManager: RecyclerView.LayoutManager? = null
            private set

        fun updateLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
            this.layoutManager = layoutManager
            requestLayout()
        }

        fun updateSpanSize(spanSize: Int) {
            this.spanSize = spanSize
            requestLayout()
        }
    }

    companion object {
        private const val HEADER_TYPE = -1000
        private const val FOOTER_TYPE = -2000
    }
}
