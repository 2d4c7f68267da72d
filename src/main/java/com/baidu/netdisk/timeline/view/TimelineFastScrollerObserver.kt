/*
 * Connects a FastScroller on a RecyclerView to lifecycle-aware LiveData and forwards the
 * scroller's callbacks to the constructor lambdas. Each value from the filter LiveData asks
 * getSectionData for a new section source. The observer drops the old source and subscribes to the
 * new one, so the scroller always shows the current filter's section and year maps. Nothing is
 * observed until startObserving runs. ON_DESTROY unsubscribes, detaches the scroller and
 * unregisters the object from the lifecycle.
 */
package com.baidu.netdisk.timeline.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.timeline.viewModel.SectionInfoResource

class TimelineFastScrollerObserver(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val timeLineFilterLiveData: LiveData<TimelineFilter>,
    recyclerView: RecyclerView,
    private val isMoveNotify: Boolean = false,
    private val showYearSection: Boolean = false,
    private val onFastScrollerEnterTouch: () -> Unit = {},
    private val onFastScrollNotify: (Int, Boolean) -> Unit = {_, _ -> },
    private val onFastScrollerExitTouch: (Int) -> Unit = {},
    private val onScrollStateChangedListener: ((Int) -> Unit)? = null,
    private val onScrollListener: ((Int, Int) -> Unit)? = null,
    private val getSectionData: (TimelineFilter) -> SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>?, LinkedHashMap<String, Int>?>?>
) : LifecycleObserver, FastScroller.FastScrollListener {

    // Stays null until setSectionNotifier is called; it receives the position-to-label map only
    // after the scroller has been updated.
    private var sectionNotifier: ((LinkedHashMap<Int, String>?) -> Unit)? = null

    // Built with flags fixed at construction; the init block attaches it to the RecyclerView
    // afterwards.
    private val fastScroller = FastScroller(context).apply {
        setFastScrollListener(this@TimelineFastScrollerObserver)
        setIsShowYearSection(showYearSection)
        setIsMoveNotify(isMoveNotify)
    }
    private val sectionObserver =
        Observer<Triple<Int, LinkedHashMap<Int, String>?, LinkedHashMap<String, Int>?>?> {
            // A null triple clears both the section map and the year map on the scroller and
            // passes null to the notifier.
            fastScroller.updateSectionInfo(it?.second)
            fastScroller.updateYearSectionInfo(it?.third)
            sectionNotifier?.invoke(it?.second)
        }
    // Holds the source for the current filter, so the next filter change or stopObserving can
    // unsubscribe from it.
    private var sectionLiveData: SectionInfoResource<Triple<Int, LinkedHashMap<Int, String>?, LinkedHashMap<String, Int>?>?>? = null
    private val filterObserver =
        Observer<TimelineFilter> {
            observeSections()
        }

    // Registers for ON_DESTROY right away, but data does not flow until startObserving.
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        fastScroller.attachRecyclerView(recyclerView)
    }

    override fun onListScrolled(dx: Int, dy: Int) {
        onScrollListener?.invoke(dx, dy)
    }

    override fun onDragEnd(fastScroller: FastScroller, position: Int) {
        onFastScrollerExitTouch.invoke(position)
    }

    override fun onPositionChange(position: Int, update: Boolean) {
        onFastScrollNotify.invoke(position, update)
    }

    override fun onDragStart(fastScroller: FastScroller) {
        onFastScrollerEnterTouch.invoke()
    }

    override fun onScrollStateChange(newState: Int) {
        onScrollStateChangedListener?.invoke(newState)
    }

    private fun observeFilter() {
        // Removing before observing keeps a single registration when startObserving is called more
        // than once.
        timeLineFilterLiveData.removeObserver(filterObserver)
        timeLineFilterLiveData.observe(lifecycleOwner, filterObserver)
    }

    private fun observeSections() {
        // The previous source is dropped first, so section data for an old filter can no longer
        // reach the scroller.
        sectionLiveData?.removeObserver(sectionObserver)
        // If the filter has no value yet, a default TimelineFilter with a null mediaType is used.
        sectionLiveData = getSectionData(timeLineFilterLiveData.value ?: TimelineFilter())
        sectionLiveData?.observe(lifecycleOwner, sectionObserver)
    }

    fun startObserving() {
        observeFilter()
        // Called directly as well, because a filter LiveData with no value never fires
        // filterObserver, and sections would otherwise not load.
        observeSections()
    }

    fun stopObserving() {
        timeLineFilterLiveData.removeObserver(filterObserver)
        sectionLiveData?.removeObserver(sectionObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopObserving()
        fastScroller.detachRecyclerView()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    fun setSectionNotifier(notify: (LinkedHashMap<Int, String>?) -> Unit) {
        sectionNotifier = notify
    }
}
