/*
 * Tracks a RecyclerView's visible range and scroll direction, and tells a caller through one
 * callback which positions came into view for the first time and which positions ahead of the
 * scroll to preload. Construction registers the listener on the view. setupPreload stores the
 * callback and size, then fires once for the current range. After that it fires when scrolling
 * settles to idle, and on the first scroll event that finds visible items. Two BitSets keep each
 * position to at most one report per list until reset clears them.
 */
package com.baidu.netdisk.filelist.misc

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsavio.kotlin.extension.Tag
import java.util.BitSet

@Tag("FileListPreloadListener")
class FileListPreloadListener(val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    /**
     * 预加载尺寸
     */
    private var preloadSize = 0

    /**
     * 已经预加载的
     */
    private val preloadedPositions = BitSet()

    /**
     * 已经加载的
     */
    private val loadedPositions = BitSet()

    /**
     * 是否向下滚动
     */
    private var scrollingDown: Boolean = true

    /**
     * 上次第一个可见Item
     */
    private var previousFirstVisible = 0

    /**
     * 上次Offset
     */
    private var previousTopOffset = 0

    /**
     * 初始加载
     */
    private var initialPreloadPending = true

    /**
     * 预加载操作
     */
    private var preloadCallback: ((unloadPositions: List<Int>?, preloadPositions: List<Int>?) -> Unit)? = null

    /**
     * Each instance adds itself on construction, so scroll events reach it before setupPreload;
     * they do nothing while the callback is null.
     */
    init {
        recyclerView.addOnScrollListener(this)
    }

    /**
     * Firing here marks the current positions in both BitSets, so later firings report only
     * positions not yet seen. initialPreloadPending stays set, so the first scroll with visible
     * items fires again with just the new positions.
     */
    fun setupPreload(preloadSize: Int, preloadNextCallback: (unloadPositions: List<Int>?, preloadPositions: List<Int>?) -> Unit) {
        this.preloadCallback = preloadNextCallback
        this.preloadSize = preloadSize

        val visibleRange = getVisibleRange(recyclerView)
        val itemCount = recyclerView.adapter?.itemCount ?: 0

        preloadNextCallback.invoke(
                getUnloadedPositions(visibleRange.first, visibleRange.second),
                getPreloadPositions(visibleRange.first,
                        visibleRange.second,
                        itemCount))
    }

    /**
     * Forgets all reported positions and re-arms the first-scroll firing. It doesn't invoke the
     * callback, and it keeps the scroll direction and previous offsets.
     */
    fun reset() {
        preloadedPositions.clear()
        loadedPositions.clear()
        initialPreloadPending = true
    }

    /**
     * 滚动停止时尝试加载其他内容
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
        preloadCallback?.let { callback ->
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // The preload side uses the direction last recorded by onScrolled.
                val visibleRange = getVisibleRange(recyclerView)
                val itemCount = recyclerView.adapter?.itemCount ?: 0

                callback(getUnloadedPositions(visibleRange.first, visibleRange.second),
                        getPreloadPositions(visibleRange.first,
                                visibleRange.second,
                                itemCount))
            }
        }
    }

    /**
     * 滚动时记录滚动方向，首次有可见内容时尝试加载
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        preloadCallback?.let { callback ->
            val visibleRange = getVisibleRange(recyclerView)
            val first = visibleRange.first
            val last = visibleRange.second
            val visibleItemCount = last - first
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            // The first child's top edge decides the direction when the first visible position
            // stays the same; it is 0 with no child. Example: first stays 3 and top goes from -20
            // to -50, so the scroll is down; -50 to -20 is up.
            val top = recyclerView.getChildAt(0)?.top ?: 0

            // 判断是否向下滚动
            scrollingDown = first >= previousFirstVisible
                    && (first > previousFirstVisible || top <= previousTopOffset)

            previousFirstVisible = first
            previousTopOffset = top

            // last - first is 0 when one item is visible, or none (both -1), so this firing waits
            // for two visible positions.
            if (initialPreloadPending && visibleItemCount > 0) {
                initialPreloadPending = false
                callback(getUnloadedPositions(first, last),
                        getPreloadPositions(first,
                                last,
                                itemCount))
            }
        }
    }

    private fun isScrollDown() = scrollingDown

    /**
     * Returns the positions in the inclusive range that were never returned before, and marks each
     * one as it is added. Example: after 0..3, a range 2..5 yields [4, 5]. Null if either end is
     * NO_POSITION.
     */
    private fun getUnloadedPositions(from: Int, to: Int): List<Int>? {
        return if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
            val unloadedPositions = mutableListOf<Int>()
            for (position in from..to) {
                if (!loadedPositions[position]) {
                    unloadedPositions += position
                    loadedPositions[position] = true
                }
            }
            unloadedPositions
        } else {
            null
        }
    }

    /**
     * Takes up to preloadSize positions just beyond the visible range, in the current direction,
     * and skips ones already marked. Example going down: to=9, preloadSize=3, itemCount=11 takes
     * 10, then stops at 11. A preloadSize of 0 gives an empty list.
     */
    private fun getPreloadPositions(from: Int, to: Int, itemCount: Int): List<Int>? {
        return if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {

            // 预加载的Position
            val unloadedPositions = mutableListOf<Int>()

            if (isScrollDown()) {
                //向下滚动
                val preloadStart = to + 1
                for (position in preloadStart until preloadStart + preloadSize) {
                    if (position < itemCount) {
                        if (!preloadedPositions[position]) {
                            unloadedPositions += position
                            preloadedPositions[position] = true
                        }
                    } else {
                        break
                    }
                }
            } else {
                //向上滚动
                val preloadEnd = from - 1
                // Example: from=4, preloadSize=5 gives 3, 2, 1, 0. The loop stops when it goes
                // below 0.
                for (position in preloadEnd downTo preloadEnd - preloadSize + 1) {
                    if (position >= 0) {
                        if (!preloadedPositions[position]) {
                            unloadedPositions += position
                            preloadedPositions[position] = true
                        }
                    } else {
                        break
                    }
                }
            }

            unloadedPositions
        } else {
            null
        }
    }

    /**
     * 获取第一个和最后一个可见的Position
     */
    private fun getVisibleRange(recyclerView: RecyclerView): Pair<Int, Int> {
        // Gives inclusive adapter positions; LinearLayoutManager returns NO_POSITION (-1) when
        // nothing is shown, and other layout managers give (0, 0).
        val layoutManager = recyclerView.layoutManager
        val isLinearManager = layoutManager is LinearLayoutManager
        val isGridManager = layoutManager is GridLayoutManager

        val first = when {
            isLinearManager -> (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            isGridManager -> (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            else -> 0
        }

        val last = when {
            isLinearManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            isGridManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            else -> 0
        }

        return Pair(first, last)
    }
}
