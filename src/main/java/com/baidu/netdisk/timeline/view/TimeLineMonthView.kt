/*
 * Shows the timeline grouped by month inside a pull-to-refresh container, with a grid of items
 * driven by a paging adapter and filled from the view model's live data. `init(lifecycleOwner,
 * viewModel)` must run before any data request, because it lays out the grid, creates and attaches
 * the adapter, and then hooks up refresh. `getTimeLineData` observes the live data, submits each
 * list to the adapter and reports the list's size. Selection, drag selection and fast-scroll state
 * all go to the adapter, while fast-scroller section info comes from a cursor repository for the
 * month type.
 */
package com.baidu.netdisk.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.paging.PagingAdapter
import com.baidu.netdisk.paging.PagingFactories
import com.baidu.netdisk.paging.PagingItem
import com.baidu.netdisk.paging.PagingUtils
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.paging.SectionItem
import com.baidu.netdisk.paging.ViewHolderCreator
import com.baidu.netdisk.paging.ViewHolderHooks
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.timeline.viewModel.SectionInfoResource
import com.baidu.netdisk.timeline.viewModel.TimelineDataViewModel
import com.baidu.netdisk.timeline.viewModel.repository.TimelineCursorRepository
import com.baidu.netdisk.timeline.viewholder.TimelineViewHolderFactory
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectRecyclerView
import com.baidu.netdisk.widget.customrecyclerview.OnRefreshListener
import com.baidu.netdisk.widget.customrecyclerview.RefreshHeaderView

/**
 * 月份视图的View
 * 内部使用[PagingAdapter<PagingItem>]
 */
class TimeLineMonthView constructor(
    context: Context, attrs: AttributeSet?
) : GestureScalePullToRefreshLayout(context, attrs), IDragSelectListener {


    /**
     * The layout is inflated with no parent and added as a child only when its root is a
     * TimelineView; otherwise this stays null, and so does recyclerView, so every call made
     * through them is skipped.
     */
    private val timelineView: TimelineView? =
        (LayoutInflater.from(context)
            .inflate(R.layout.timeline_month_layout, null) as? TimelineView)?.also { addView(it) }

    /**
     * 加载数据
     */
    var onGetDataListener: ((dataSize: Int) -> Unit)? = null

    /**
     * Stays null until initAdapter runs from init, so every null-safe use before then does
     * nothing.
     */
    private var monthViewViewAdapter: PagingAdapter<PagingItem>? = null

    private val recyclerView: DragSelectRecyclerView? = timelineView?.recyclerView

    /**
     * One config feeds the item decoration spacing, the grid's column count and the data
     * view-holder creator, so spacing and spans come from one place.
     */
    private val config =
        PagingAdapter.Config<PagingItem>(
            context = context,
            key = PagingUtils.createKey("TimeLineMonthView"),
            spanSize = 1,
            selectByFixedState = true,
            dateSpanSize = 7,
            editStateHookFactories = PagingFactories.editStateHooks
        )
    /**
     * This flag is set only through setEditModel; the adapter keeps its own edit state, which fast
     * scrolling toggles separately.
     */
    private var editModel: Boolean = false

    private val viewHolderFactory: TimelineViewHolderFactory by lazy {
        TimelineViewHolderFactory(
            context,
            ViewHolderHooks.defaultHooks
        )
    }

    var onItemClickListener: ((sectionItem: SectionItem, itemView: View, index: Int, list: List<PagingItem>?) -> Unit)? =
        null

    var onSelectedListener: OnSelectedListener? = null

    private var dataIsLoad: Boolean = false


    init {
        // Property initializers run before this block and the adapter is only assigned in
        // initAdapter, so editModel starts out false here.
        editModel = monthViewViewAdapter?.isEditModel() ?: false
    }

    /**
     * The grid must exist first so its span lookup can query the adapter; the adapter is then
     * attached, and the refresh listener comes last.
     */
    override fun init(lifecycleOwner: LifecycleOwner, timelineDataViewModel: TimelineDataViewModel) {
        super.init(lifecycleOwner, timelineDataViewModel)

        recyclerView?.let { initRecyclerView(it) }
        initAdapter()
        initPullView()
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // Removing the item animator makes submitted lists redraw without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(ItemSpacingDecoration(config.getItemSpacing()))

        val gridLayoutManager = GridLayoutManager(context, config.getSpanSize())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(postion: Int): Int {
                // The adapter decides how many of config.getSpanSize() columns each position
                // takes; before the adapter exists, every cell takes one column.
                return monthViewViewAdapter?.getItemSpanSize(postion, config.getSpanSize()) ?: 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        (recyclerView as? DragSelectRecyclerView)?.setDragSelectListener(this)
    }

    override fun viewType(): TimelineDisplayViewType {
        return TimelineDisplayViewType.MONTH
    }

    private fun initAdapter() {
        // While a finger holds the fast scroller, the adapter is switched into edit model and no
        // position is sent. On release, edit model is turned off and the adapter is notified of
        // the target position.
        this.setOnFastScrollNotify { scrollToPosition, isScrollStatusIsFingerDown ->
            monthViewViewAdapter?.setEditModel(isScrollStatusIsFingerDown)
            if (isScrollStatusIsFingerDown) {
                return@setOnFastScrollNotify
            }
            monthViewViewAdapter?.notifyFastScrollPosition(scrollToPosition, true)
        }
        // The positional arguments are the section and data creators, a click handler that
        // forwards only SectionItem clicks, an empty handler, a boolean handler, an empty callback
        // and a final count.
        monthViewViewAdapter = PagingAdapter(
            config,
            initSectionItemView(),
            initDataItemView(),
            { item, itemView, index, dataList ->
                if (item is SectionItem) {
                    this.onItemClickListener?.invoke(
                        item,
                        itemView,
                        index,
                        dataList
                    )
                }
            },
            { _, _, _ ->
            },
            {
                // A true flag tells the listener that selection was cleared and disables the inner
                // view; a false flag re-enables it.
                if (it) {
                    onSelectedListener?.onSelectionCleared()
                }
                timelineView?.isEnabled = !it
            },
            {},
            200
        )

        recyclerView?.adapter = monthViewViewAdapter
    }

    private fun initSectionItemView(): ViewHolderCreator {
        return viewHolderFactory.createSectionCreator()
    }

    private fun initDataItemView(): ViewHolderCreator {
        return viewHolderFactory.createDataCreator(config.getDataItemConfig())
    }

    private fun initPullView() {
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                this@TimeLineMonthView.onRefresh?.invoke()
            }

        })
    }

    override fun getTimeLineData(callback: (() -> Unit)?) {
        // dataIsLoad blocks a second observe while the first is waiting for data. It is reset
        // after each emission, so a later call registers a new observer.
        if (dataIsLoad) {
            return
        }
        dataIsLoad = true
        getTimelineViewModel().getTimelineLiveData(context, getMediaType())
            .observe(getLifecycleOwner(), Observer {
                monthViewViewAdapter?.submitList(it, null)
                onGetDataListener?.invoke(it.size)
                callback?.invoke()
                dataIsLoad = false
            })
    }

    override fun getItemDateTakenByPosition(position: Int): Long {
        val item = monthViewViewAdapter?.getPagingList()?.getOrNull(position)
        // A header position takes its date from the item right after it: for a header at 0 with a
        // SectionItem at 1, it returns item 1's mDateTaken. If neither is a SectionItem or the
        // index is out of range, the result is 0.
        if (item is SectionInfo) {
            val sectionItem = monthViewViewAdapter?.getPagingList()?.getOrNull(
                position + 1
            ) as? SectionItem
            return sectionItem?.getFile()?.mDateTaken ?: 0
        }
        val sectionItem = item as? SectionItem
        return sectionItem?.getFile()?.mDateTaken ?: 0
    }

    override fun setRefreshEnabled(enable: Boolean) {
        recyclerView?.isRefreshEnabled =  enable
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * The enabled state is pushed down to both the inflated view and the recycler, so touch
     * handling follows this container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        timelineView?.isEnabled = enabled
        recyclerView?.isEnabled = enabled
    }

    override fun isEditModel(): Boolean {
        return editModel
    }

    override fun setEditModel(isEditModel: Boolean) {
        editModel = isEditModel
    }

    override fun getSelectedData(pos: Int): CloudFile? {
        // pos must lie within the adapter's items, because get throws otherwise; an item that is
        // not a SectionItem gives null.
        return (monthViewViewAdapter?.items?.toList()?.get(pos) as? SectionItem)?.getFile()
    }

    override fun getSelectedPosition(): Set<Int> {
        return monthViewViewAdapter?.getSelectedPosition() ?: emptySet()
    }

    override fun getFastScrollerSectionInfo(timelineFilter: TimelineFilter): SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>>> {
        // A new repository is built on every call, and it is asked only for month-type section
        // data.
        return TimelineCursorRepository(context).createTypeTripleSource(
            TimelineDisplayViewType.MONTH
        )
    }

    override fun getTimeLineRecyclerView(): DragSelectRecyclerView? {
        return recyclerView
    }

    override fun getDataList(): List<PagingItem>? {
        return monthViewViewAdapter?.getPagingList()
    }

    override fun getRealCount(): Int {
        return monthViewViewAdapter?.getRealCount() ?: 0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onScaleBeginShow() {
        // 月份视图屏蔽双指缩放操作
    }

    override fun selectAll() {
        monthViewViewAdapter?.selectAll()
    }

    override fun dragSelectEnd(initIndex: Int, lastIndex: Int) {
        // do nothing
    }

    /**
     * The drag-select recycler calls this for each index it sweeps over; it returns early until
     * the adapter has been created.
     */
    override fun setDragSelected(index: Int, isSelected: Boolean) {
        if (monthViewViewAdapter == null) {
            return
        }
        // view type 1 is a section header, which cannot be selected
        if (monthViewViewAdapter?.getItemViewType(index) == 1) {
            return
        }
        monthViewViewAdapter?.setItemSelected(index, isSelected)

    }


    /**
     * Exposes the live adapter, or null before init, so callers share its selection and list
     * state.
     */
    fun getAdapter(): PagingAdapter<PagingItem>? {
        return monthViewViewAdapter
    }

    fun setRefreshing(refreshing: Boolean) {
        recyclerView?.isRefreshing = refreshing
    }

    override fun setRefreshHeaderView(refreshHeaderLayoutRes: Int) {
        recyclerView?.setRefreshHeaderView(refreshHeaderLayoutRes)
    }

    override fun getRefreshHeaderView(): RefreshHeaderView? {
        return recyclerView?.refreshHeaderView as? RefreshHeaderView
    }

}
