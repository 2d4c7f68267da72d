/*
 * Lays a vertical fast-scroll handle over a RecyclerView. Dragging the handle maps its y position
 * to an adapter position and scrolls the list there, while list scrolling moves the handle in
 * proportion to the scroll offset. attachRecyclerView pins this view to the list's right edge in
 * the parent layout and registers a scroll listener, which detachRecyclerView removes again. Touch
 * handling, the scroll listener and the delayed hider share the handle's selected flag, the
 * current animator and viewHeight, which stays 0 until onSizeChanged runs. During a drag, a date
 * label shows the section text for the target position, and year labels can be laid out along the
 * track. Listeners hear drag start and end, list scrolls and position changes, and position
 * changes can be debounced.
 */
package com.baidu.netdisk.timeline.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.isGone
import com.baidu.netdisk.ui.widget.staterecyclerview.setShownIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Supports scrolling a RecyclerView.
 */
@Tag("FastScroller")
class FastScroller @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Y of the last touch that scrolled the list (or of the press); moves closer than 20px to it
     * are treated as jitter and don't scroll the list.
     */
    private var mLastMotionY = 0F

    /**
     * When true, drag position changes are reported only after the finger rests for 100ms; when
     * false, each accepted move is reported at once.
     */
    private var isMoveNotify: Boolean = false

    /**
     * The pending debounced report, kept so that a newer move or a release can remove it from the
     * handler.
     */
    private var positionReport: Runnable? = null

    fun setIsMoveNotify(isMoveNotify: Boolean) {
        this.isMoveNotify = isMoveNotify
    }

    /**
     * Pixel sizes are computed once at construction; fastScrollerWidth is also the width this view
     * gets in setLayoutParams and the width the touch test measures from.
     */
    private val yearSectionHeight = dp2px(32)
    private val yearSectionDividerHeight = dp2px(5)
    private val yearSectionWidth = dp2px(60)
    private val fastScrollerWidth = dp2px(150)

    /**
     * Looked up on each access; it holds the year labels built by addYearSectionView.
     */
    private val dateLayout get() = findViewById<FrameLayout>(R.id.ll_date)

    init {
        // Inflates the track layout as children of this view; every later lookup of ll_date,
        // tv_date and fastscroll_scrollbar depends on it.
        View.inflate(context, R.layout.fast_scroller, this)
    }


    /**
     * Uses the system display density and truncates the result, e.g. 32dp at density 2.75 gives
     * 88px.
     */
    private fun dp2px(dp: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dp * scale).toInt()
    }

    /***
     * key: 媒体时间线,日期开始条目角标位置
     * value: 相对于某一个日期的媒体时间线分段日期描述
     */
    private var sectionInfo: LinkedHashMap<Int, String>? = null

    /***
     * key: 年份描述
     * value: 相对于每一个年份的媒体时间线日期开始条目角标位置
     */
    private var yearSectionInfo: LinkedHashMap<String, Int>? = null
    /**
     * Only stores the map; it is read at the next label lookup in getScrollBarContent.
     */
    fun updateSectionInfo(sectionInfo: LinkedHashMap<Int, String>?) {
        this.sectionInfo = sectionInfo
    }

    /**
     * Only stores the map; the year labels are rebuilt from it at the next handle press.
     */
    fun updateYearSectionInfo(yearSectionInfo: LinkedHashMap<String, Int>?) {
        this.yearSectionInfo = yearSectionInfo
    }

    /**
     * Read at each handle press to decide whether year labels are shown and rebuilt.
     */
    private var isShowYearSection = false

    fun setIsShowYearSection(isShowYearSection: Boolean) {
        this.isShowYearSection = isShowYearSection
    }

    /*****
     * 动态加载年份时间线
     *****/
    private fun addYearSectionView() {
        // Cleared first so that labels from an earlier press don't pile up, even when nothing is
        // added afterwards.
        dateLayout.removeAllViews()
        if (!isShowYearSection) return
        if (yearSectionInfo.isNullOrEmpty()) return
        // Track y of the last placed label, starting at the top; a year mapped within the spacing
        // limit of the top, such as one starting at position 0, gets no label.
        var tempPx = 0F
        yearSectionInfo?.keys?.forEach {
            val startPosition: Int = yearSectionInfo?.get(it) ?: 0
            // This return leaves addYearSectionView itself, because forEach is inline, so no
            // labels are added when there is no adapter.
            val itemCount = recyclerView?.adapter?.itemCount ?: return
            // Uses the same proportional mapping as the list: viewHeight 1000, itemCount 200 and
            // start 50 give px 250.
            val px = viewHeight * (startPosition.toFloat() / itemCount)
            val compareValue = abs(px - tempPx)
            // 如果两个年份的间距离不大于年份高度加分隔高度（37dp）的话，就不显示后面年份的时间线
            if (compareValue > yearSectionHeight + yearSectionDividerHeight) {
                val tempView = TextView(context).apply {
                    textSize = 11f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    gravity = Gravity.CENTER
                    text = it
                }
                val contentWidth = yearSectionWidth
                val contentHeight = yearSectionHeight
                val params = LayoutParams(contentWidth, contentHeight).apply {
                    // The label's bottom edge sits at px, so a 32dp label covers px minus 32dp up
                    // to px.
                    topMargin = (px - contentHeight).toInt()
                }
                tempView.layoutParams = params
                dateLayout.addView(tempView)
                // Later years are spaced against the last drawn label, not against a skipped one.
                tempPx = px
            }
        }
    }

    /*****
     *  确认滚动条的日期和当前日期条目
     ****/
    private fun getScrollBarContent(position: Int): String {
        var prefixStr = ""
        // A non-empty callback result wins; sectionInfo is only the fallback.
        var scrollBarStr: String? = getSectionTitle?.invoke(position)
        if (scrollBarStr == null) scrollBarStr = ""
        if (scrollBarStr.isNotEmpty()) return scrollBarStr
        // Keys are walked in insertion order and assumed ascending. The label of the last key at
        // or before the position is returned, or the first one if all keys are larger. Example:
        // {0:A, 10:B, 20:C}, position 15 gives B.
        sectionInfo?.keys?.forEach {
            if (position >= it) {
                prefixStr = sectionInfo?.get(it) ?: ""
            } else {
                if (prefixStr.isEmpty()) prefixStr = sectionInfo?.get(it) ?: ""
                return prefixStr
            }
        }
        return prefixStr
    }

    /**
     * Consulted first for the date label text of a position.
     */
    var getSectionTitle: ((position: Int) -> String)? = null

    /**
     * Notified of fast scroller drags and list scroll events.
     */
    interface FastScrollListener {
        /**
         * Called on each handle press, before the list is scrolled.
         */
        fun onDragStart(fastScroller: FastScroller)

        /**
         * Receives the position under the release point, never below 0.
         */
        fun onDragEnd(fastScroller: FastScroller, position: Int)

        fun onListScrolled(dx: Int, dy: Int)

        fun onScrollStateChange(newState: Int)

        /**
         * isDragging is true for moves and false for the final call on release.
         */
        fun onPositionChange(position: Int, isDragging: Boolean)
    }

    private var fastScrollListener: FastScrollListener? = null

    /**
     * Height of this view, set only in onSizeChanged; every y-to-position mapping scales against
     * it.
     */
    private var viewHeight = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val y = event.y
                val x = event.x
                // Stores y as the drag origin and tests that the touch is vertically on the handle
                // and horizontally inside the rightmost handle-wide strip of the view, e.g. a
                // width of 150dp with a 40dp handle accepts x from 110dp.
                fun isHandlePress(): Boolean {
                    mLastMotionY = y
                    return y > scrollerLayout.y &&
                            y <= scrollerLayout.y + scrollerLayout.measuredHeight &&
                            fastScrollerWidth - x <= scrollerLayout.measuredWidth
                }

                if (isHandlePress()) {
                    // Keeps the parents from intercepting the move events that follow.
                    requestDisallowInterceptTouchEvent(true)
                    setHandleSelected(true)
                    // Stops a pending or running hide so that the bar stays visible while it is
                    // dragged.
                    handler.removeCallbacks(scrollbarHider)
                    cancelAnimation(scrollbarAnimator)
                    if (scrollerLayout.isGone()) {
                        showScrollbar()
                    }
                    findViewById<TextView>(R.id.tv_date).show()
                    if (isShowYearSection) {
                        dateLayout.show()
                        addYearSectionView()
                    } else {
                        dateLayout.hide()
                    }
                    fastScrollListener?.onDragStart(this@FastScroller)
                    val py = event.y
                    if (abs(py - mLastMotionY) < 20) return true
                    setViewPositions(py)
                    setRecyclerViewPosition(computePosition(py))
                    mLastMotionY = py
                    return true
                } else {
                    // Touches outside the handle aren't consumed, so they reach the views below.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val py = event.y
                val dis = py - mLastMotionY
                // The handle follows every move, but the list only scrolls once the finger is 20px
                // away from the last scroll point.
                setViewPositions(py)
                if (abs(dis) < 20) return true
                val currentPosition = computePosition(py)
                setRecyclerViewPosition(currentPosition)
                mLastMotionY = py
                // Without debouncing, each accepted move is reported directly.
                if (!isMoveNotify) {
                    fastScrollListener?.onPositionChange(currentPosition, true)
                    return true
                }
                // Clears the pending position report and the hider, so only the last position of
                // a 100ms pause is reported.
                handler.removeCallbacks(scrollbarHider)
                positionReport?.let { handler.removeCallbacks(it) }
                val report = Runnable {
                    fastScrollListener?.onPositionChange(currentPosition, true)
                }
                positionReport = report
                handler.postDelayed(report, 100)
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                findViewById<TextView>(R.id.tv_date).hide()
                dateLayout.hide()
                requestDisallowInterceptTouchEvent(false)
                setHandleSelected(false)
                positionReport?.let { handler.removeCallbacks(it) }
                // The bar fades out a second after release, unless a new press or a list drag
                // removes this callback first.
                handler.postDelayed(scrollbarHider, 1000)
                // Computed from the release y and clamped to 0, because computePosition gives -1
                // for an empty adapter.
                fastScrollListener?.onDragEnd(this, (computePosition(event.y)).coerceAtLeast(0))

                // Uses the y that last scrolled the list (or the press y), not the release y.
                val currentPosition = computePosition(mLastMotionY)
                fastScrollListener?.onPositionChange(currentPosition, false)
                return true
            }
            else -> { }
        }
        // Other actions fall back to FrameLayout handling.
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setShownIf(enabled)
    }

    /**
     * The current show or hide animation, cancelled before a new show so that a running hide can't
     * finish over it.
     */
    private var scrollbarAnimator: ViewPropertyAnimator? = null

    private val scrollbarLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.fastscroll_scrollbar)

    /**
     * Overloads View.setLayoutParams; the inner setLayoutParams(params) calls take LayoutParams
     * and so go to View's version. Each branch casts the current layoutParams to the parent's
     * type, which throws if they are null or of another type. Nothing happens while recyclerView
     * is null.
     */
    private fun setLayoutParams(viewGroup: ViewGroup?) {
        recyclerView?.id
        recyclerView?.id?.let { recyclerViewId ->
            if (viewGroup is ConstraintLayout) {
                val set = ConstraintSet()
                val rcvId: Int
                if (recyclerView?.parent == parent) {
                    rcvId = recyclerViewId
                    // The scroller and recycler view are siblings, inject constraints relative
                    // to the recycler view.
                } else {
                    // The scroller and recycler view aren't siblings, inject constraints relative
                    // to the parent.
                    rcvId = PARENT_ID
                }

                // This view's own id names it in the ConstraintSet.
                val id = id

                // Important: Clone the current constraints.
                set.clone(viewGroup)
                // Top, bottom and end are connected to the target, so the scroller spans its full
                // height along its right edge.
                set.connect(id, TOP, rcvId, TOP)
                set.connect(id, BOTTOM, rcvId, BOTTOM)
                set.connect(id, END, rcvId, END)
                set.applyTo(viewGroup)

                val params = layoutParams as ConstraintLayout.LayoutParams
                // Height 0 is match-constraint, so the height comes from the top and bottom
                // connections.
                params.height = 0
                params.width = fastScrollerWidth
                params.setMargins(0, 0, 0, 0)
                setLayoutParams(params)
            } else if (viewGroup is CoordinatorLayout) {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                // -1 is MATCH_PARENT; anchoring to the recycler view with END gravity places the
                // scroller on the list's right edge.
                params.height = -1
                params.width = fastScrollerWidth
                params.anchorGravity = Gravity.END or Gravity.RIGHT
                params.anchorId = recyclerViewId
                params.setMargins(0, 0, 0, 0)
                setLayoutParams(params)
            } else if (viewGroup is FrameLayout) {
                val params = layoutParams as FrameLayout.LayoutParams
                // Fills the parent's height and is aligned to the right.
                params.height = -1
                params.width = fastScrollerWidth
                params.gravity = Gravity.END or Gravity.RIGHT
                params.setMargins(0, 0, 0, 0)
                setLayoutParams(params)
            } else if (viewGroup is RelativeLayout) {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.height = -1
                params.width = fastScrollerWidth
                // Top and bottom are aligned to the recycler view's edges.
                params.addRule(RelativeLayout.ALIGN_TOP, recyclerViewId)
                params.addRule(RelativeLayout.ALIGN_BOTTOM, recyclerViewId)
                params.addRule(RelativeLayout.ALIGN_PARENT_END, recyclerViewId)
                params.setMargins(0, 0, 0, 0)
                setLayoutParams(params)
            } else {
                // Any other parent leaves the layout params unchanged and only logs.
                d("Parent ViewGroup must be a ConstraintLayout, CoordinatorLayout, FrameLayout, or RelativeLayout")
            }
        }
    }

    /**
     * The attached list; null after detach, which makes computePosition return 0 and stops label
     * updates.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Attaches this scroller to a RecyclerView.
     *
     * @param recyclerView The RecyclerView to attach
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (parent is ViewGroup) {
            // Will auto-configure the layout params relative to the recycler view's coordinates.
            setLayoutParams(parent as ViewGroup)
        } else {
            // Will auto-configure the layout params relative to the recycler view's coordinates,
            // then add the scroller to the recycler view's parent.
            if (recyclerView.parent is ViewGroup) {
                val viewGroup = recyclerView.parent as ViewGroup
                // addView gives this view default params of the parent's type, which
                // setLayoutParams then casts.
                viewGroup.addView(this)
                setLayoutParams(viewGroup)
            }
        }

        // Keeps the handle in step with list scrolling until detachRecyclerView.
        recyclerView.addOnScrollListener(scrollListener)

        // viewHeight is 0 until onSizeChanged, so the first handle placement is posted instead of
        // run now.
        post {
            setViewPositions(getScrollProportion(this@FastScroller.recyclerView))
        }
    }

    /**
     * Detaches this scroller from its RecyclerView.
     */
    fun detachRecyclerView() {
        // Cancelling a running hide triggers its cancel listener, which sets the bar GONE.
        cancelAnimation(scrollbarAnimator)
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    fun setFastScrollListener(fastScrollListener: FastScrollListener?) {
        this.fastScrollListener = fastScrollListener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewHeight = h
    }

    /**
     * scrollToPositionWithOffset with -1 puts the target item's top one pixel above the list top;
     * for any other layout manager it only logs, but the date label is still updated.
     */
    private fun setRecyclerViewPosition(targetPos: Int) {
        recyclerView?.let {
            when (val layoutManager: RecyclerView.LayoutManager = it.layoutManager ?: return) {
                is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(targetPos, -1)
                is StaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(targetPos, -1)
                else -> {
                    d("unSupport layoutManager")
                }
            }
            findViewById<TextView>(R.id.tv_date).text = getScrollBarContent(targetPos)
        }
    }

    /**
     * Maps the scroll offset onto the track as offset / (range - viewHeight) * viewHeight: range
     * 5000, viewHeight 1000 and offset 2000 give 2000 / 4000 * 1000 = 500. A list that doesn't
     * overflow divides by 1.
     */
    private fun getScrollProportion(recyclerView: RecyclerView?): Float {
        recyclerView?.let {
            val offset = it.computeVerticalScrollOffset()
            val extent = it.computeVerticalScrollRange() - viewHeight
            return viewHeight * (offset / (if (extent > 0) extent.toFloat() else 1F))
        }
        return 0F
    }

    /**
     * Clamps value to 0..max; when max is negative the result is max, as with an empty adapter,
     * where max is -1.
     */
    private fun getValueInRange(max: Int, value: Int): Int {
        val min = 0
        return value.coerceAtLeast(min).coerceAtMost(max)
    }

    private fun setViewPositions(y: Float) {
        val handleHeight = scrollbarLayout.measuredHeight
        // Centres the handle on y and keeps it inside the track: with a 100px handle and
        // viewHeight 1000, y 500 gives a top of 450 and y 20 gives 0.
        scrollbarLayout.y = (getValueInRange(viewHeight - handleHeight, (y - handleHeight / 2).toInt())).toFloat()
    }

    /**
     * The proportion is 0 when the handle touches the top, 1 when it is within 5px of the bottom,
     * and otherwise y / viewHeight, so both ends reach the first and last item exactly. With
     * itemCount 200, viewHeight 1000 and y 300, the position is 60, or 140 in a reversed layout,
     * clamped to 0..199.
     */
    private fun computePosition(y: Float): Int {
        recyclerView?.let {
            it.adapter?.let { adapter ->
                val itemCount = adapter.itemCount
                val proportion: Float = if (scrollerLayout.y == 0f) {
                    0f
                } else if ((scrollerLayout.y + scrollerLayout.measuredHeight >= viewHeight - 5)) {
                    1f
                } else {
                    y / viewHeight
                }
                val position = (proportion * itemCount).roundToInt()
                val layoutManager = recyclerView?.layoutManager ?: return 0
                // In a reversed layout the top of the track maps to the end of the adapter.
                val targetPos = if (isLayoutReversed(layoutManager)) itemCount - position else position
                return getValueInRange(itemCount - 1, targetPos)
            }
        }
        return 0
    }

    /**
     * Only the two supported managers can report reversal; any other counts as not reversed.
     */
    private fun isLayoutReversed(layoutManager: RecyclerView.LayoutManager): Boolean {
        if (layoutManager is LinearLayoutManager) {
            return layoutManager.reverseLayout
        }
        if (layoutManager is StaggeredGridLayoutManager) {
            return layoutManager.reverseLayout
        }
        return false
    }

    private fun cancelAnimation(animator: ViewPropertyAnimator?) {
        animator?.cancel()
    }

    /**
     * Posted with a 1000ms delay after release or when the scroll goes idle, and removed on a
     * press, a list drag or a debounced move.
     */
    private val scrollbarHider = Runnable {
        hideScrollbar()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // While the handle is being dragged, don't reposition the scroller.
            if (!scrollerLayout.isSelected) {
                setViewPositions(getScrollProportion(recyclerView))
            }
            // Reported for every list scroll, including scrolls caused by dragging the handle.
            fastScrollListener?.onListScrolled(dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            super.onScrollStateChanged(recyclerView, state)
            when (state) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (!scrollerLayout.isSelected) {
                        // Only posted when the handle isn't being dragged; a release posts its own
                        // hide.
                        handler.postDelayed(scrollbarHider, 1000)
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    handler.removeCallbacks(scrollbarHider)
                    // Cancelling a running hide sets the bar GONE through its cancel listener.
                    cancelAnimation(scrollbarAnimator)
                    val scrollbar = scrollbarLayout
                    if (scrollbar.visibility == View.GONE || scrollbar.alpha < 1f) {
                        showScrollbar()
                    }
                }
                else -> {}
            }

            fastScrollListener?.onScrollStateChange(state)
        }
    }

    private val scrollerLayout get() = findViewById<FrameLayout>(R.id.fastscroll_scrollbar)

    /**
     * Shows the bar only when the content is taller than the view. The empty listener replaces the
     * hide listener, so a later cancel of this show doesn't set the bar GONE.
     */
    private fun showScrollbar() {
        val offset = (recyclerView?.computeVerticalScrollRange() ?: 0) - viewHeight
        if (offset > 0) {
            scrollerLayout.visibility = View.VISIBLE
            scrollbarAnimator = findViewById<FrameLayout>(R.id.fastscroll_scrollbar).animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {})
        }
    }

    private fun hideScrollbar() {
        // Slides the bar right by its own width while fading it out.
        val width = scrollbarLayout.measuredWidth.toFloat()
        scrollbarAnimator = findViewById<FrameLayout>(R.id.fastscroll_scrollbar).animate()
                .translationX(width)
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The bar becomes GONE whether the hide finishes or is cancelled, and the
                        // animator reference is dropped.
                        scrollerLayout.visibility = View.GONE
                        scrollbarAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        scrollerLayout.visibility = View.GONE
                        scrollbarAnimator = null
                    }
                })
    }

    /**
     * The selected flag marks a drag in progress; the scroll listener reads it to leave the handle
     * where the finger put it and to skip posting a hide.
     */
    private fun setHandleSelected(selected: Boolean) {
        findViewById<FrameLayout>(R.id.fastscroll_scrollbar).isSelected = selected
    }

}
