/*
 * Shows local videos in a four-column, date-grouped grid where the user can select items by
 * tapping, by long-press dragging or by whole sections, and returns the chosen files as FileItem
 * objects. A loader delivers a pair of section cursors: the first holds all files and the second
 * holds files not yet uploaded. onLoadFinished keeps weak references to both and gives one to the
 * adapter according to isOnlyShowUnUploadFile; changeFileCursorLoader later switches between them
 * without reloading. Selection is stored as cursor positions in mSelectedItemPositions, and the
 * single-item paths also adjust each TimelineSection's mSelectedCount. Each selection change
 * rebinds the adapter and reports the selected and total counts to mSelectChangeListener.
 */
package com.baidu.netdisk.ui.localfile.upload

import android.database.Cursor
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.content.Loader
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.base.utils.HandlerRegistry
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView
import com.baidu.netdisk.cloudimage.ui.timeline.ScrollToPositionHandler
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineItemDecoration
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.localfile.model.FileItem
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalDateSectionCursor
import com.baidu.netdisk.widget.fastscroller.FastScroller
import com.baidu.netdisk.widget.fastscroller.callback.FastScrollerPositionCallback
import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback
import com.baidu.netdisk.ui.localfile.upload.young.YoungTimelineAdapter
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectRecyclerView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet

/**
 *  upload video timeline fragment
 */
class LocalVideoTimeLineFragment :
    LocalFileBaseFragment(),
    LoaderManager.LoaderCallbacks<Pair<out Cursor, out Cursor>>,
    ITimelineView,
    ScrollToPositionHandler.IScrollToPositionListener,
    IDragSelectListener, OnItemClickListener {

    private val TAG = "LcoalVideoTimeLineFragment"
    /**
     * Looked up again on every access through requireView, so it throws if used before
     * onCreateView has returned a view or after the view is destroyed.
     */
    private val drag_recycleview_local get() = requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local)
    /**
     * Both cursors are held weakly; once one is collected, get returns null and
     * changeFileCursorLoader shows the empty view instead of reloading.
     */
    private var mAllUploadedCursor: WeakReference<LocalDateSectionCursor>? = null
    private var mUnUploadedCursor: WeakReference<LocalDateSectionCursor>? = null

    /**
     * Created on first use, which happens in onViewCreated. The youth app gets
     * YoungTimelineAdapter and any other build gets the adapter from ComponentFactory; both
     * receive this fragment as the timeline view.
     */
    private val mLocalAdapter: TimelineListAdapter
            by lazy {
                val context = BaseApplication.getInstance()
                if (PackageChecks.isYouthApp(context)) {
                    YoungTimelineAdapter(this, false)
                } else {
                    ComponentFactory.createUploadLocalImageTimeLineListAdapter(this, false)
            	}
            }
    
    /**
     * Four columns; the fast scroller callbacks below hard-code the same span count, so changing
     * it here means changing them as well.
     */
    private val mLayoutManager by lazy {
        GridLayoutManager(context, 4)
    }

    private val mSelectedSectionPositions: MutableSet<Int> = HashSet()
    /**
     * Keys are cursor positions, not adapter positions. Because it is a set, adding a position
     * that is already selected changes nothing, and size counts each item once.
     */
    private val mSelectedItemPositions = HashSet<Int>()
    private var mFastScroller: FastScroller? = null
    /**
     * Receives this fragment as its IScrollToPositionListener. It is registered with
     * HandlerRegistry in onViewCreated and unregistered in onDestroyView.
     */
    private val mScrollHandler = ScrollToPositionHandler(this)

    /**
     * True makes the adapter show the second cursor of the loaded pair, false the first. Assigning
     * it directly does not refresh the list; changeFileCursorLoader sets it and swaps the cursor.
     */
    var isOnlyShowUnUploadFile = true

    companion object {
        @JvmStatic
        fun newInstance(): LocalVideoTimeLineFragment {
            return LocalVideoTimeLineFragment()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lcoal_video_time_line, container, false)
    }

    override fun initLoader(loaderId: Int, args: Bundle?) {
        // Registers this fragment as the callbacks, so the loader comes from onCreateLoader and
        // its results arrive in onLoadFinished.
        loaderManager.initLoader(loaderId, args, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HandlerRegistry.registerHandler(mScrollHandler)
        mLocalAdapter.setOnItemClickListener2(this)
        drag_recycleview_local.addItemDecoration(
            TimelineItemDecoration()
        )
        setupGridLayoutManager()
        drag_recycleview_local.setAdapter(mLocalAdapter)
        drag_recycleview_local.setRefreshEnabled(false)
        drag_recycleview_local.setDragSelectListener(this)
        // A long press selects the pressed item and starts drag selection from it, so items the
        // finger then passes over are routed to setDragSelected.
        mLocalAdapter.setOnItemLongClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(view: View, positionInCursor: Int, position: Int) {
                setDragSelected(position, true)
                drag_recycleview_local.dragToStartSelect(true, position);
                ubcStatisticsCLick("clk_finger")
            }
        })
        setupFastScroller()
    }
    
    /**
     * Taps do nothing in this fragment.
     */
    override fun onItemClick(view: View, positionInCursor: Int, position: Int) {
    }

    /**
     * Every click event is reported with the same fixed fields and only the value varies, for
     * example clk_finger for a long press and clk_select for a single selection.
     */
    private fun ubcStatisticsCLick(value : String){
        UBCStatistics.onEventStatistics("4064", "upload", "clk", "video_upload", value, null)
    }

    private fun setupGridLayoutManager() {
        // The span size and span index of each adapter position come straight from the adapter's
        // getSectionPosition and getSectionItemCount, so the adapter decides how rows fill the
        // four columns.
        val callback = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mLocalAdapter.getSectionPosition(position)
            }

            override fun getSpanIndex(position: Int, spanCount: Int): Int {
                return mLocalAdapter.getSectionItemCount(position)
            }
        }
        callback.isSpanIndexCacheEnabled = true
        mLayoutManager.spanSizeLookup = callback
        drag_recycleview_local.layoutManager = mLayoutManager
    }

    override fun isSelected(pos: Int): Boolean {
        return mSelectedItemPositions.contains(pos)
    }

    /**
     * Toggles one item. positionInCursor is the key in the selection set, while position is the
     * adapter position used to find the item's date section, whose mSelectedCount moves by one in
     * the same direction. Example: selecting cursor item 7 in a section whose count is 2 makes the
     * count 3, and a second call brings it back to 2.
     */
    override fun selectItem(positionInCursor: Int, position: Int) {
        val sectionItem = mLocalAdapter.getDateSection(position)
        if (mSelectedItemPositions.contains(positionInCursor)) {
            mSelectedItemPositions.remove(positionInCursor)
            if (sectionItem != null) {
                sectionItem.mSelectedCount--
            }
        } else {
            mSelectedItemPositions.add(positionInCursor)
            if (sectionItem != null) {
                sectionItem.mSelectedCount++
            }
        }

        // Rebinds every row before the listener is told the new count.
        mLocalAdapter.notifyDataSetChanged()

        notifySelectChanged()
        ubcStatisticsCLick("clk_select")
    }

    /**
     * select all or clear section counts
     * @param clear true : clear all section count false : select all section count
     */
    fun selectAllOrClearSection(clear: Boolean) {
        // Null maps and null sections are skipped. Only mSelectedCount is changed here, not
        // mSelectedItemPositions, so callers must update the position set themselves, as selectAll
        // does.
        val tSectionMap = mLocalAdapter.dateSections
        if (tSectionMap != null) {
            val it: Iterator<Map.Entry<Int, TimelineSection?>> = tSectionMap.entries.iterator()
            while (it.hasNext()) {
                val entry: Map.Entry<Int, TimelineSection?> = it.next()
                val section = entry.value
                if (section != null) {
                    if (clear) {
                        section.mSelectedCount = 0
                    } else {
                        // A full selection makes each section complete; for example, a section
                        // with mCount 12 gets mSelectedCount 12.
                        section.mSelectedCount = section.mCount
                    }
                }
            }
        }
    }

    override fun selectAll(isSelectAll: Boolean) {
        // With no media cursor loaded there is nothing to count, so the method returns without
        // changing anything.
        if (mLocalAdapter.getMediaCursor() == null) {
            return
        }
        val length = mLocalAdapter.getMediaCursor().count
        // Selecting all adds every cursor position from 0 to count minus 1, so a cursor of 30 rows
        // gives positions 0 to 29. Deselecting empties the whole set.
        if (isSelectAll) {
            for (i in 0 until length) {
                mSelectedItemPositions.add(i)
            }
        } else {
            mSelectedItemPositions.clear()
        }
        // Section counts follow the same choice, so clear is passed as the inverse of isSelectAll.
        selectAllOrClearSection(!isSelectAll)
        mLocalAdapter.notifyDataSetChanged()
        notifySelectChanged()
    }

    /**
     * select or clear section
     * @param startPos section position
     * @param count the count section needed
     * @param remove true to deselect the range, false to select it
     */
    override fun sectionSelect(
        startPos: Int,
        count: Int,
        remove: Boolean
    ): Boolean {
        // The range covers startPos up to but not including startPos plus count; startPos 10 with
        // count 4 covers 10, 11, 12 and 13. Section selected counts are not changed here, and the
        // method always returns true.
        val endPos = startPos + count
        for (i in startPos until endPos) {
            if (remove) {
                mSelectedItemPositions.remove(i)
            } else {
                mSelectedItemPositions.add(i)
            }
        }
        mLocalAdapter.notifyDataSetChanged()
        notifySelectChanged()
        return true
    }

    /**
     * Reports the selected count against the media cursor's row count, for example 3 of 40. It
     * does nothing when no listener is set, and it expects a media cursor to be loaded.
     */
    fun notifySelectChanged() {
        if (mSelectChangeListener != null) {
            val selectCount = mSelectedItemPositions.size
            val all = mLocalAdapter.getMediaCursor().count
            mSelectChangeListener?.onSelectedCountChanged(selectCount, all)
        }
    }

    fun getSelectedSectionCount(): Int {
        return mSelectedSectionPositions.size
    }

    override fun setDragSelected(index: Int, selected: Boolean) {
        Logger2.d(TAG, "index-->$index  selected-->$selected")
        // Drag selection works in adapter positions, while selection is stored by cursor position,
        // so the index is mapped first. Selected true adds a position that is not yet selected;
        // selected false removes one that already is, so dragging back over an item deselects it.
        val cursorPosition = mLocalAdapter.getSectionCursor().toCursorPosition(index)
        // The section is found by the adapter index, whereas the selection key is the mapped
        // cursor position.
        val sectionItem = mLocalAdapter.getDateSection(index)
        // Because of the contains checks, repeated calls for the same index and flag change
        // nothing, so a section count moves only on a real change. For example, dragging over
        // index 5 twice with true adds it once.
        if (selected && !mSelectedItemPositions.contains(cursorPosition)) {
            mSelectedItemPositions.add(cursorPosition)
            if (sectionItem != null) {
                sectionItem.mSelectedCount++
            }
        } else if (!selected && mSelectedItemPositions.contains(cursorPosition)) {
            mSelectedItemPositions.remove(cursorPosition)
            if (sectionItem != null) {
                sectionItem.mSelectedCount--
            }
        }
        mLocalAdapter.notifyDataSetChanged()

        // Sends the same report that notifySelectChanged builds.
        if (mSelectChangeListener != null) {
            val selectCount = mSelectedItemPositions.size
            val cursor = mLocalAdapter.getMediaCursor()
            mSelectChangeListener?.onSelectedCountChanged(selectCount, cursor.count)
        }
    }

    /**
     * Nothing happens at drag end, because setDragSelected has already applied each item.
     */
    override fun dragSelectEnd(initIndex: Int, lastIndex: Int) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        HandlerRegistry.unregisterHandler(mScrollHandler)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The fast scroller is released only when the fragment itself is destroyed, not when its
        // view is.
        mFastScroller?.release()
    }

    override fun enterChoiceMode() {

    }

    override fun getEnterTimelineTime(): Long {
        return 0
    }

    override fun isViewMode(): Boolean {
        return false
    }

    override fun onCreateLoader(
        id: Int,
        arg: Bundle?
    ): Loader<Pair<out Cursor, out Cursor>> {
        // Builds a new UploadLocalVideoLoader whatever the id and args are, and casts it to the
        // pair-of-cursors type these callbacks expect.
        return UploadLocalVideoLoader(context) as Loader<Pair<out Cursor, out Cursor>>
    }

    override fun onLoadFinished(
        loader: Loader<Pair<out Cursor, out Cursor>>,
        data: Pair<out Cursor, out Cursor>?
    ) {
        // If either cursor is missing, the empty view is shown and the stored cursors and the
        // adapter are left as they were.
        if (data?.first == null || data.second == null) {
            showEmptyView()
            return
        }
        // Both cursors are cast to LocalDateSectionCursor, so a loader that delivers another
        // Cursor type throws ClassCastException here.
        mAllUploadedCursor = WeakReference(data.first as LocalDateSectionCursor)
        mUnUploadedCursor = WeakReference(data.second as LocalDateSectionCursor)
        // The chosen cursor is swapped into the adapter even when it is empty; in that case the
        // empty view is also shown.
        if (isOnlyShowUnUploadFile) {
            if (data.second as? LocalDateSectionCursor != null && (data.second as? LocalDateSectionCursor)?.count == 0) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
            mLocalAdapter.swapCursor(data.second)
        } else {
            if (data.first as? LocalDateSectionCursor != null && (data.first as? LocalDateSectionCursor)?.count == 0) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
            mLocalAdapter.swapCursor(data.first)
        }
    }

    override fun onLoaderReset(loader: Loader<Pair<out Cursor, out Cursor>>) {

    }

    /**
     * Both drawables are resolved through the activity, so when the fragment is detached the
     * scroller is built with null drawables.
     */
    private fun initFastScroller(callback: SpannableCallback): FastScroller? {
        // Resolve scroller drawable
        val handleDrawable: Drawable? = activity?.let {
            ContextCompat.getDrawable(
                it, R.drawable.timeline_fast_scroller
            )
        }
        val scroller = FastScroller(
            handleDrawable,
            callback
        )
        scroller.setLabelBackground(activity?.let {
            ContextCompat.getDrawable(it, R.drawable.timeline_label_bg)
                    as NinePatchDrawable?
        })
        return scroller
    }

    private fun setupFastScroller() {

        val positionCallback: FastScrollerPositionCallback = object : FastScrollerPositionCallback(drag_recycleview_local) {
            // The fast scroller counts two header rows ahead of the adapter's items. Positions
            // below 2 are headers, and other positions are shifted down by 2 before the adapter is
            // asked; for example, position 5 becomes adapter position 3.
            private val headerCount = 2
            override fun getSectionIndex(position: Int): Int {
                return if (position >= headerCount) {
                    mLocalAdapter.getSectionCursor().getSectionStart(position - headerCount)
                } else 0
            }

            override fun getSpanSize(position: Int): Int {
                return if (position >= headerCount) {
                    mLocalAdapter.getSectionPosition(position - headerCount)
                } else 4
            }

            override fun getItemCount(): Int {
                // Adapter items plus the two headers, so 50 items give 52.
                return mLocalAdapter.getItemCount() + headerCount
            }

            override fun getSpanCount(): Int {
                return 4
            }
        }
        val callback: SpannableCallback = object : SpannableCallback() {
            override fun getText(position: Int): String {
                return mLocalAdapter.getSectionTitle(position)
            }

            override fun isLabelVisible(): Boolean {
                return true
            }

            override fun isEnabled(): Boolean {
                return true
            }
        }
        // Joins the label text and the position mapping into the single callback the scroller
        // receives.
        callback.setPositionCallback(positionCallback)
        // Initialize FastScroller
        mFastScroller = initFastScroller(callback)
        mFastScroller?.attachToRecyclerView(drag_recycleview_local)

    }

    override fun hideEmptyView() {
        // The empty view and the list are always switched together, so only one of them is
        // visible.
        mEmptyView.visibility = View.GONE
        drag_recycleview_local.visibility = View.VISIBLE

    }

    override fun showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty)
    }

    override fun showEmptyView(emptyResId: Int) {
        mEmptyView.visibility = View.VISIBLE
        drag_recycleview_local.visibility = View.GONE
        mEmptyView.setLoadNoData(emptyResId)
    }


    /**
     * The order follows HashSet iteration, not cursor order. Positions for which the adapter
     * returns null are skipped.
     */
    override fun getSelectedFiles(): ArrayList<FileItem> {
        val list = ArrayList<FileItem>();
        for(pos in mSelectedItemPositions) {
            if (mLocalAdapter.getSelectedFile(pos) != null) {
                list.add(mLocalAdapter.getSelectedFile(pos))
            }
        }
        return list
    }

    /**
     * check if the section is selected completely
     * @param startPos section's start position
     * @param count the length of the select records
     */
    fun isSectionSelected(startPos: Int, count: Int): Boolean {
        // True only if every position from startPos to startPos plus count minus 1 is selected,
        // and the loop stops at the first missing one. A count of 0 or less never reaches the last
        // index, so the result is false. For example, startPos 4 with count 3 needs 4, 5 and 6.
        var isSelectCompleted = false
        val size = startPos + count
        for (i in startPos until size) {
            if (!mSelectedItemPositions.contains(i)) {
                break
            }
            if (i == size - 1) {
                isSelectCompleted = true
            }
        }
        return isSelectCompleted
    }

    override fun onBackKeyPressed(): Boolean {
        // Finishes the host activity first, then still returns whatever the base class decides.
        activity?.finish()
        return super.onBackKeyPressed()
    }

    override fun scrollToPosition(position: Int) {
        // Visible positions are shifted by the header count so they compare with positionInView,
        // which comes from the section cursor's mapping. A negative mapping means there is no such
        // row, and nothing is done.
        val headerCount: Int = drag_recycleview_local.getHeaderCount()
        val firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition() - headerCount
        val lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition() - headerCount
        val positionInView = mLocalAdapter.getSectionCursor().toAdapterPosition(position)
        if (positionInView < 0) {
            return
        }
        Logger2.d(
            TAG,
            "scroll to position:" + position + " positionInView:" + positionInView
        )
        Logger2.d(
            TAG,
            "firstVisiblePosition:" + firstVisiblePosition + " lastVisiblePosition:" + lastVisiblePosition
        )
        // Off screen: the list jumps to the row, and the adapter computes the target rect from the
        // list's global bounds, with isJumpTop telling it the row lay above the visible range.
        // Either way the rect is sent to all registered handlers with code 5014.
        if (firstVisiblePosition > positionInView || lastVisiblePosition < positionInView) {
            drag_recycleview_local.scrollToPosition(positionInView)
            val recyclerRect = Rect()
            drag_recycleview_local.getGlobalVisibleRect(recyclerRect)
            val isJumpTop = positionInView < firstVisiblePosition
            val rect2 = mLocalAdapter.getItemRect(
                position,
                positionInView,
                recyclerRect,
                isJumpTop
            )
            Logger2.d(TAG, " send message rect2:$rect2")
            HandlerRegistry.sendObjectToHandlers(
                5014,
                0,
                0,
                rect2
            )
        } else {
            // On screen: the rect is the thumbnail's global visible rect. If the holder or the
            // thumbnail cannot be found, no message is sent.
            val viewHolder: RecyclerView.ViewHolder? = drag_recycleview_local.findViewHolderForAdapterPosition(
                positionInView
            )
            val item = viewHolder?.itemView
            val thumbView: View? = item?.findViewById(R.id.thumbnail)
            if (thumbView != null) {
                val rect1 = Rect()
                thumbView.getGlobalVisibleRect(rect1)
                Logger2.d(TAG, " send message rect1:$rect1")
                HandlerRegistry.sendObjectToHandlers(
                    5014,
                    0,
                    0,
                    rect1
                )
            }
        }
    }

    override fun getOwnActivity(): BaseActivity? {
        // A null activity stays null, while a host that is not a BaseActivity throws
        // ClassCastException.
        return activity as BaseActivity?
    }

    /**
     * switch between showing only un-uploaded files and all files
     */
    fun changeFileCursorLoader(isOnlyShowUnUploadFile: Boolean) {
        // Reuses the cursors from the last load instead of restarting the loader. If no load has
        // finished or the chosen cursor has been collected, refreshData shows the empty view.
        this.isOnlyShowUnUploadFile = isOnlyShowUnUploadFile
        val cursor: LocalDateSectionCursor?
        if (isOnlyShowUnUploadFile) {
            cursor = mUnUploadedCursor?.get()
        } else {
            cursor = mAllUploadedCursor?.get()
        }
        refreshData(cursor)
    }

    private fun refreshData(cursor: LocalDateSectionCursor?) {
        if (cursor == null) {
            showEmptyView()
        } else {
            if (cursor.count == 0) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
            // Unlike onLoadFinished, this also updates the host's counts with the cursor's
            // selectable and total counts, but only when the host is an UploadLocalPhotoActivity.
            mLocalAdapter.swapCursor(cursor)
            (activity as? UploadLocalPhotoActivity)?.upDataCurrentCount(
                cursor.selectableCount,
                cursor.count
            )
        }
    }

    override fun canReportFirstScreenLoadTime(): Boolean {
        return false
    }

}
