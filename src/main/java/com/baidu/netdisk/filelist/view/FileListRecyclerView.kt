package com.baidu.netdisk.filelist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The file list: its adapter is wrapped with header rows (standalone headers, the refresh header
 * shown while refreshing) and footer rows. Pulling down at the top past the refresh distance
 * refreshes when refreshing is enabled; past twice that distance it opens the second floor when
 * that is shown.
 */
open class FileListRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var wrapper: FileListWrapperAdapter? = null
    private val standaloneHeaders = ArrayList<View>()
    private val footerViews = ArrayList<View>()
    private var refreshHeader: View? = null
    private var refreshListener: FileListRefreshListener? = null
    private var secondFloorListener: SecondFloorListener? = null
    private var refreshEnabled = false
    private var refreshing = false
    private var showSecondFloor = false
    private var needContainer = false
    private var downY = -1f

    override fun setAdapter(adapter: Adapter<*>?) {
        @Suppress("UNCHECKED_CAST")
        wrapper = (adapter as? Adapter<ViewHolder>)?.let { FileListWrapperAdapter(it) }
        syncRows()
        super.setAdapter(wrapper)
    }

    private fun syncRows() {
        val wrapper = wrapper ?: return
        wrapper.headers.clear()
        refreshHeader?.takeIf { refreshing }?.let { wrapper.headers.add(it) }
        wrapper.headers.addAll(standaloneHeaders)
        wrapper.footers.clear()
        wrapper.footers.addAll(footerViews)
        wrapper.notifyDataSetChanged()
    }

    fun setOnRefreshListener(listener: FileListRefreshListener?) {
        refreshListener = listener
    }

    fun setSecondFloorListener(listener: SecondFloorListener?) {
        secondFloorListener = listener
    }

    /** Whether the headers sit in a container row of their own (kept for the header views). */
    fun setmNeedContainer(needContainer: Boolean) {
        this.needContainer = needContainer
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun setRefreshHeaderView(layoutId: Int) {
        refreshHeader = LayoutInflater.from(context).inflate(layoutId, this, false)
        syncRows()
    }

    fun setRefreshing(refreshing: Boolean) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing
            syncRows()
        }
    }

    fun setShowSecondFloor(show: Boolean) {
        showSecondFloor = show
    }

    fun getHeaderCount() = wrapper?.headers?.size ?: 0

    /** Headers that take a whole row of a grid: every header of this list. */
    fun getFullSpanHeaderCount() = getHeaderCount()

    fun addStandaloneHeader(header: View?) {
        header ?: return
        standaloneHeaders.add(header)
        syncRows()
    }

    fun removeAllStandaloneHeader() {
        standaloneHeaders.clear()
        syncRows()
    }

    fun addFooterView(footer: View?) {
        footer ?: return
        footerViews.add(footer)
        syncRows()
    }

    fun removeAllFooterView() {
        footerViews.clear()
        syncRows()
    }

    fun getRealItemPosition(position: Int) = wrapper?.getRealItemPosition(position) ?: position

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) downY = if (canScrollVertically(-1)) -1f else e.y
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = if (canScrollVertically(-1)) -1f else e.y
            MotionEvent.ACTION_UP -> {
                val pulled = if (downY < 0) 0f else e.y - downY
                downY = -1f
                val distance = REFRESH_DISTANCE_DP * resources.displayMetrics.density
                if (showSecondFloor && pulled > 2 * distance) {
                    secondFloorListener?.onSecondFloorOpened()
                } else if (refreshEnabled && !refreshing && pulled > distance) {
                    setRefreshing(true)
                    refreshListener?.onRefresh()
                }
            }
        }
        return super.onTouchEvent(e)
    }

    companion object {
        private const val REFRESH_DISTANCE_DP = 64
    }
}
