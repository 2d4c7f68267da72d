/*
 * Hosts a timeline list that a scale gesture can shrink and fade, and sets out what concrete
 * timeline views must supply. Callers must call init with a lifecycle owner and view model first.
 * The fast-scroll observer is built lazily from those two lateinit fields and the subclass's
 * RecyclerView. Progress passed to showDoAnimal or goneDoAnimal sets a scale and alpha that
 * dispatchDraw applies to the children on the next draw. The observer's scroll, fast-scroll and
 * scroll-state events go out through the public callback properties, which are read when each
 * event fires.
 */
package com.baidu.netdisk.timeline.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.paging.PagingItem
import com.baidu.netdisk.timeline.MediaTypes
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.timeline.viewModel.SectionInfoResource
import com.baidu.netdisk.timeline.viewModel.TimelineDataViewModel
import com.baidu.netdisk.widget.customrecyclerview.RefreshHeaderView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import java.util.LinkedHashMap
import kotlin.math.abs

@Tag("GestureScalePullToRefreshLayout")
abstract class GestureScalePullToRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var mediaType: MediaTypes = MediaTypes.TYPE_ALL
    protected lateinit var timelineViewModel: TimelineDataViewModel

    protected lateinit var lifecycleOwner: LifecycleOwner
    private var isEditModel = false

    // 缩放相关
    private var mScaleRate = 1.0f
    /**
     * Alpha runs from 0 to 255, with 0xFF fully opaque, so together with a scale rate of 1.0 the
     * layout starts at full size and opacity.
     */
    private var mAlpha = 0xFF

    // 下滑整体缩小比例
    private val mScaleRateBase = 0.7f

    // 设置缩小中心点
    private val mScaleXBase = 72f
    /**
     * The pivot x is 72 dp in pixels, rounded: at density 3 that is 72 × 3 + 0.5 = 216.5,
     * truncated to 216.
     */
    private var mScaleXCenter = (mScaleXBase * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth1 = measuredWidth
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.saveCount
        // The pivot sits 72 dp from the left edge and at half the measured height (shr 1 halves
        // it).
        canvas.scale(mScaleRate, mScaleRate, mScaleXCenter.toFloat(), (measuredHeight shr 1).toFloat())
        // For example, mAlpha 255 against a view alpha of 1f skips the layer, while mAlpha 128
        // against 1f adds one.
        if (mAlpha / 255f != alpha) { // 透明度与视图自身不一致时，单独绘制一层透明图层
            canvas.saveLayerAlpha(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), mAlpha)
        }
        super.dispatchDraw(canvas)
        // Restoring to the count read before drawing pops the alpha layer pushed above, if one was
        // pushed.
        canvas.restoreToCount(saveCount)
    }

    fun showDoAnimal(progress: Float) {
        // abs makes negative progress act like positive. Progress 0.5 gives scale 0.7 + 0.5 × 0.3
        // = 0.85 and alpha 127.5 + 0.5 → 128, while progress 1 gives scale 1.0 and alpha 255.
        mScaleRate = mScaleRateBase + abs(progress) * (1 - mScaleRateBase)
        mAlpha = (abs(progress) * 255.0f + 0.5f).toInt()
        invalidate()
    }

    fun goneDoAnimal(progress: Float) {
        // This is the mirror of showDoAnimal: progress 0 keeps full size and alpha 255, and
        // progress 1 ends at scale 0.7 and alpha 0.
        mScaleRate = mScaleRateBase + (1f - abs(progress)) * (1 - mScaleRateBase)
        mAlpha = ((1f - abs(progress)) * 255.0f + 0.5f).toInt()
        invalidate()
    }

    /**
     * The observer reads these callbacks each time it fires, so they can be replaced after it is
     * built.
     */
    var onFastScrollNotify : ((position: Int, moveToPosition: Boolean)-> Unit)? = null


    var onScrollStateChangedListener: ((Int)->Unit)? = null

    var onScrollListener :  (dx: Int, dy: Int) -> Unit = {p1, p2 -> }
    /**
     * It is created on first access, which needs init to have run. If no RecyclerView exists at
     * that moment, lazy keeps the null and never builds an observer later.
     */
    protected val timeLineFastScrollerObserver: TimelineFastScrollerObserver? by lazy {
        val isMoveNotify = viewType() == TimelineDisplayViewType.DAY
        getTimeLineRecyclerView()?.let {
            TimelineFastScrollerObserver(
                context,
                lifecycleOwner,
                timelineViewModel.timelineFilterLiveData(),
                it,
                isMoveNotify,
                true,
                {

                },
                onFastScrollNotify = { position, moveToPosition -> onFastScrollNotify?.invoke(position, moveToPosition)},
                {

                },
                { state -> onScrollStateChangedListener?.invoke(state) },
                onScrollListener = { dx, dy -> onScrollListener(dx, dy) },
                sectionInfoGet = {
                    getFastScrollerSectionInfo(it)
                }
            )
        }
    }


    open fun init(owner: LifecycleOwner,timelineViewModel: TimelineDataViewModel){
        this.lifecycleOwner = owner
        this.timelineViewModel = timelineViewModel
    }

    /**
     * An unhandled layout manager falls back to position 0. On an empty list the layout manager
     * reports RecyclerView.NO_POSITION, which is passed on unchanged.
     */
    fun getFirstVisibleItemDateTaken(): Long {
        val firstVisibleItemPosition = getFirstVisibleItemPosition()
        return getItemDateTakenByPosition(firstVisibleItemPosition)
    }

    fun scrollToPosition(position: Int) {
        // Offset 0 aligns the target item with the start of the list; any other layout manager
        // only logs an error.
        when (val layoutManager = getTimeLineRecyclerView()?.layoutManager) {
            is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(position, 0)
            is GridLayoutManager -> layoutManager.scrollToPositionWithOffset(position, 0)
            else -> e("only support RecyclerView and LinearLayoutManager or GridLayoutManager ")
        }
    }

    private fun getFirstVisibleItemPosition(): Int {
        val layoutManager: RecyclerView.LayoutManager? = getTimeLineRecyclerView()?.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            else -> {
                e("only support RecyclerView and LinearLayoutManager or GridLayoutManager ")
                0
            }
        }
    }

    open fun isEditModel() = isEditModel

    open fun setEditModel(isEditModel: Boolean) {
        this.isEditModel = isEditModel
    }

    open fun selectAll() {

    }

    abstract fun getSelectedPosition(): Set<Int>
    abstract fun getSelectedData(pos : Int): CloudFile


    abstract fun setRefreshHeaderView(@LayoutRes refreshHeaderLayoutRes: Int)
    abstract fun setRefreshEnabled(enabled: Boolean)
    abstract fun getRefreshHeaderView(): RefreshHeaderView?

    abstract fun getRealCount(): Int

    abstract fun getTimeLineRecyclerView(): RecyclerView?

    abstract fun getTimeLineData(resultCallBack: (() -> Unit)? = null)

    abstract fun getDataList(): List<PagingItem>

    abstract fun getFastScrollerSectionInfo(timeLineFilter: TimelineFilter):SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>>>
    abstract fun getItemDateTakenByPosition(position: Int): Long

    open fun viewType() = TimelineDisplayViewType.DAY

    var onRefresh: (() -> Unit)? = null

    abstract fun onScaleBeginShow()

    /**
     * The first call creates the fast-scroll observer, so init must come before it.
     */
    open fun onSwitch(visibility: Boolean) {
        if (visibility) {
            timeLineFastScrollerObserver?.onSwitchOn()
        } else {
            timeLineFastScrollerObserver?.onSwitchOff()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }
}
