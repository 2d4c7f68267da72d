/*
 * Shows the device's images in a four-column, date-sectioned grid so the user can pick photos to
 * upload, preview one by tapping, and select by tap or by long-press-and-drag. A loader yields a
 * pair of cursors, all images first and un-uploaded images second. onLoadFinished keeps both and
 * gives one to the timeline adapter according to isOnlyShowUnUploadFile, and loadFile later
 * switches between them without querying again. Selection is kept as cursor positions in
 * mSelectedItemPositions, alongside per-section counters on the adapter's date sections, and
 * changes are reported to the select-change listener as selected and total counts. The scroll
 * handler is registered in onViewCreated and unregistered in onDestroyView, and the fast scroller
 * is released in onDestroy.
 */
package com.baidu.netdisk.ui.localfile.upload

import android.database.Cursor
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.utils.HandlerRegistry
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView
import com.baidu.netdisk.cloudimage.ui.timeline.ScrollToPositionHandler
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineItemDecoration
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.lib.app.LibHelper
import com.baidu.netdisk.localfile.model.FileItem
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalDateSectionCursor
import com.baidu.netdisk.ui.localfile.upload.young.YoungTimelineAdapter
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectRecyclerView
import com.baidu.netdisk.widget.fastscroller.FastScroller
import com.baidu.netdisk.widget.fastscroller.callback.FastScrollerPositionCallback
import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback
import com.torsavio.kotlin.extension.e
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext
import java.util.HashSet

/**
 * Acts as its own loader callback, timeline view, drag-select listener and item-click listener, so
 * the adapter, recycler view and loader all call back into this one instance.
 */
class LocalImageFragment : LocalFileBaseFragment(), LoaderManager.LoaderCallbacks<Pair<Cursor?, Cursor?>>,
    ITimelineView, ScrollToPositionHandler.IScrollToPositionListener, IDragSelectListener, OnItemClickListener {
    private val TAG = "LocalImageFragment"
    private val REQUEST_CODE_SELECT_IMAGE = 1000
    private val EXTRA_BUCKET_ID = "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.PhotoFragment.EXTRA_BUCKET_ID"
    private val PHOTO_PREVIEW_SORT_BY = "datetaken DESC"
    /**
     * Both cursors from the last load are cached so loadFile can switch between all and
     * un-uploaded images without restarting the loader.
     */
    private var mAllUploadedCursor: Cursor? = null
    private var mUnUploadedCursor: Cursor? = null
    private var mFastScroller: FastScroller? = null
    private val mSelectedSectionPositions: Set<Int> = HashSet()
    /**
     * Keys are cursor positions, not adapter positions, which also count date headers; isSelected,
     * getSelectedFiles and the count reported to the listener all read this set.
     */
    private val mSelectedItemPositions = HashSet<Int>()
    /**
     * Built on first use. When LibHelper.isYouthApp reports true, YoungTimelineAdapter is used,
     * otherwise the factory's adapter; both receive this fragment and true.
     */
    private val mLocalAdapter: TimelineListAdapter by lazy {
        if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
            YoungTimelineAdapter(this, true)
        } else {
            ComponentFactory.createUploadLocalImageTimeLineListAdapter(this, true)
        }
    }
    /**
     * Four spans; the fast scroller callback hard-codes the same 4 in getSpanCount and for header
     * rows, so those values must change together with this one.
     */
    private val mLayoutManager by lazy {
        GridLayoutManager(context, 4)
    }
    /**
     * Registered only while the view exists; requests it receives arrive at scrollToPosition.
     */
    private val mScrollHandler = ScrollToPositionHandler(this)
    private var currentBucketId: String? = null
    /**
     * Starts true, so the first load shows the un-uploaded cursor.
     */
    private var isOnlyShowUnUploadFile = true
    /**
     * Only the first onCreateLoader derives the bucket from getBucketPair and updates the title;
     * later loads keep the id set by reLoader.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KernelLog.d(TAG, "onCreate--->")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_iamge1, container, false)
    }

    override fun initLoader(loaderId: Int, args: Bundle?) {
        // Passes this fragment as the callbacks, so creation and results go to onCreateLoader and
        // onLoadFinished.
        loaderManager.initLoader(loaderId, args, this)
        KernelLog.d(TAG, "initLoader--->")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HandlerRegistry.registerHandler(mScrollHandler)
        mLocalAdapter.setOnItemClickListener2(this)
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local)
            .addItemDecoration(TimelineItemDecoration())
        // The layout manager and its span lookup are installed before the adapter is assigned.
        setupGridLayoutManager()
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).adapter = mLocalAdapter
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).setRefreshEnabled(false)
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).setDragSelectListener(this)
        // A long press selects the pressed item and then starts drag selection from that adapter
        // position, so items crossed by the drag are routed through setDragSelected.
        mLocalAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(view: View?, itemPostionInCursor: Int, position: Int) {
                setDragSelected(position, true)
                requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).dragToStartSelect(true, position)
                ubcStatisticsCLick("clk_finger")
            }
        })
        // Runs last because the fast scroller's position callback wraps the recycler view
        // configured above.
        setupFastScroller()
    }

    private fun setupGridLayoutManager() {
        val spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(postion: Int): Int {
                // Span width comes from the adapter's getSectionPosition for this adapter
                // position; the fast scroller's getSpanSize uses the same call after removing its
                // header offset.
                return mLocalAdapter.getSectionPosition(postion)
            }

            override fun getSpanIndex(position: Int, spanCount: Int): Int {
                return mLocalAdapter.getSectionItemCount(position)
            }
        }
        // Span indices from getSpanIndex are cached so layout passes do not ask the adapter again
        // for each position.
        spanSizeLookup.setSpanIndexCacheEnabled(true)
        mLayoutManager.spanSizeLookup = spanSizeLookup
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).layoutManager = mLayoutManager
    }

    override fun onItemClick(view: View, positionInCursor: Int, position: Int) {
        // The cursor position, not the adapter position, becomes the preview's starting index.
        viewImage(positionInCursor, view)
        ubcStatisticsCLick("clk_fullscreen")
    }

    /**
     * Every click event here shares the same fixed fields; only value differs: clk_finger,
     * clk_fullscreen or clk_select.
     */
    private fun ubcStatisticsCLick(value: String) {
        UBCStatistics.onEventStatistics(
            "4064",
            "upload",
            "clk",
            "photo_upload",
            value,
            null
        )
    }

    /**
     * Builds a MediaStore image query, limited to the current bucket and sorted by date taken
     * descending, and opens the preview at position within those results. The clicked view's
     * on-screen rect is captured for the preview transition.
     */
    private fun viewImage(position: Int, view: View) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent("manual_entry_upload_choose_photo_preview")
        var selection: String? = MediaStore.Images.Media.BUCKET_ID + " =? "
        var selectionArgs: Array<String>? = Array<String>(1) { currentBucketId ?: "" };
        // A null or empty bucket id, including the empty id that getBucketPair gives its leading
        // all-images entry, drops the filter so the preview covers every image.
        if (currentBucketId.isNullOrEmpty()) {
            selection = null
            selectionArgs = null
        }

        if(LibHelper.isYouthApp(BaseApplication.getInstance())){
            // The youth path first fetches the active backup tag asynchronously and opens the
            // preview in its callback; it returns at once if the fragment has no activity.
            val act = activity ?: return
            ImagePreviewContext.getUploadImage { activeBackupTag ->
                ImagePreviewContext.openSelectImagePreview(
                    act, PreviewBeanLoaderParams(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA
                        ), selection, selectionArgs, PHOTO_PREVIEW_SORT_BY,
                        position, activeBackupTag
                    ), -1
                )
            }
        }else {
            // This path also passes the upload-image pager target and isOnlyShowUnUploadFile to
            // the preview, and fromPage marks the entry as the local album.
            val params = PreviewBeanLoaderParams(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA
                ),
                selection, selectionArgs, PHOTO_PREVIEW_SORT_BY, position,
                ImageApiCaller.getImagePagerActivity2UploadImage(),
                isOnlyShowUnUploadFile
            )

            params.fromPage = "local_album"
            val extras = ImagePreviewExtras()
            extras.viewRect = rect
            ImageApiCaller.openImagePreviewActivity(activity, params, true, null, -1, position, extras)
        }
    }

    override fun isSelected(pos: Int): Boolean {
        return mSelectedItemPositions.contains(pos)
    }

    /**
     * Toggles one image. The cursor position keys the set, the adapter position finds its date
     * section, and that section's counter moves by one in the same direction. Example: selecting
     * an item in a section with 2 selected makes it 3.
     */
    override fun selectItem(positionInCursor: Int, position: Int) {
        val section = mLocalAdapter.getDateSection(position)
        if (mSelectedItemPositions.contains(positionInCursor)) {
            mSelectedItemPositions.remove(positionInCursor)
            section?.mSelectedCount = section.mSelectedCount - 1
        } else {
            mSelectedItemPositions.add(positionInCursor)
            section?.mSelectedCount = section.mSelectedCount + 1
        }
        // The whole adapter is redrawn, so both the item's check state and its section header are
        // refreshed.
        mLocalAdapter.notifyDataSetChanged()
        notifySelectChanged()
        ubcStatisticsCLick("clk_select")
    }

    /**
     * Sets every date section counter to 0 when clearing, or to the section's mCount when
     * selecting all. mSelectedItemPositions is not touched here, so callers must update it
     * themselves, as selectAll does.
     */
    fun selectAllOrClearSection(clear: Boolean) {
        val sections = mLocalAdapter.getDateSections()
        if (sections != null) {
            for ((_, section) in sections) {
                if (section != null) {
                    if (clear) {
                        section.mSelectedCount = 0
                    } else {
                        section.mSelectedCount = section.mCount
                    }
                }
            }
        }
    }

    /**
     * Selecting all adds every cursor index. Example: 120 images gives {0..119}. Deselecting
     * empties the set. Nothing happens when the adapter has no cursor.
     */
    override fun selectAll(isSelectAll: Boolean) {
        val cursor = mLocalAdapter.getMediaCursor() //全选
        if (cursor != null) {
            val count = cursor.count
            if (isSelectAll) {
                for (i in 0 until count) {
                    mSelectedItemPositions.add(i)
                }
            } else {
                mSelectedItemPositions.clear()
            }
            // Negated because the parameter means clear: selecting all sets each section to full.
            selectAllOrClearSection(!isSelectAll)
            mLocalAdapter.notifyDataSetChanged()
            notifySelectChanged()
        }

    }

    override fun enterChoiceMode() {
    }

    /**
     * Adds or removes cursor positions startPos through startPos + count - 1. Example: startPos 10
     * and count 3 touch 10, 11 and 12. It always returns true.
     */
    override fun sectionSelect(startPos: Int, count: Int, remove: Boolean): Boolean {
        for (i in startPos until startPos + count) {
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

    override fun isViewMode(): Boolean {
        return false
    }

    /**
     * Reports the selected count against the current cursor's row count, for example 3 of 120. It
     * does nothing when no listener is set.
     */
    fun notifySelectChanged() {
        if (mSelectChangeListener != null) {
            val selectedCount = mSelectedItemPositions.size
            val totalCount = mLocalAdapter.getMediaCursor()!!.count
            mSelectChangeListener?.onSelectedCountChanged(selectedCount, totalCount)
        }
    }

    fun getSelectedSectionCount(): Int {
        return mSelectedSectionPositions.size
    }

    override fun setDragSelected(index: Int, selected: Boolean) {
        // index is an adapter position; toCursorPosition maps it so the set stays keyed by cursor
        // position, while the date section is looked up by the adapter position.
        KernelLog.d(TAG, "index-->" + index + "  selected-->" + selected)
        val cursorPosition = mLocalAdapter.getSectionCursor().toCursorPosition(index)
        val section = mLocalAdapter.getDateSection(index)
        // Selected true adds the item if it is not yet selected; selected false removes it if it
        // is, so dragging back over an item deselects it.
        if (selected && !mSelectedItemPositions.contains(cursorPosition)) {
            mSelectedItemPositions.add(cursorPosition)
            section?.mSelectedCount = section.mSelectedCount + 1
        } else if (!selected && mSelectedItemPositions.contains(cursorPosition)) {
            mSelectedItemPositions.remove(cursorPosition)
            section?.mSelectedCount = section.mSelectedCount - 1
        }
        mLocalAdapter.notifyDataSetChanged()

        // Reports the same pair of values as notifySelectChanged, calling the listener directly.
        mSelectChangeListener?.let {
            it.onSelectedCountChanged(mSelectedItemPositions.size, mLocalAdapter.getMediaCursor()!!.count)
        }
    }

    override fun getEnterTimelineTime(): Long {
        return 0
    }

    override fun canReportFirstScreenLoadTime(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so a destroyed view no longer receives scroll
        // requests.
        HandlerRegistry.unregisterHandler(mScrollHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fast scroller is released only when the fragment itself is destroyed, not when its
        // view is.
        mFastScroller?.release()
    }

    override fun dragSelectEnd(initIndex: Int, lastIndex: Int) {
    }


    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Pair<Cursor?, Cursor?>> {
        // On the first load the bucket comes from the first pair getBucketPair returns, and the
        // host activity's title is set from that pair's name and id. The cast requires the host to
        // be an UploadLocalPhotoActivity.
        if (firstLoad) {
            currentBucketId = getBucketPair()?.first
            val activity = activity as UploadLocalPhotoActivity
            activity.upDataTitle(getBucketPair()?.second, getBucketPair()?.first)
        }

        KernelLog.d(TAG, "onCreateLoader---> currentBucketId--->$currentBucketId")
        // Every later load, including restarts from reLoader, uses whatever currentBucketId holds
        // at that moment.
        return UploadLocalImageTimelineLoader(context, currentBucketId) as androidx.loader.content.Loader<Pair<Cursor?, Cursor?>>
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Pair<Cursor?, Cursor?>>, cursor: Pair<Cursor?, Cursor?>?) {
        // Cleared even when the result is empty, so a later restart never recomputes the bucket
        // from getBucketPair.
        firstLoad = false
        KernelLog.d(TAG, "onLoadFinished---cursor-->$cursor")
        // Both cursors must be non-null; otherwise the empty view is shown and the adapter keeps
        // its previous cursor.
        if (cursor?.first != null && cursor.second != null) {
            mAllUploadedCursor = cursor.first
            mUnUploadedCursor = cursor.second
            if (isOnlyShowUnUploadFile) {
                //显没备份文件
                if (cursor.second is LocalDateSectionCursor) {
                    if ((cursor.second as LocalDateSectionCursor).count == 0) {
                        showEmptyView()
                    } else {
                        hideEmptyView()
                    }
                    // The adapter only receives a LocalDateSectionCursor; any other cursor type is
                    // stored but neither shown nor used to toggle the empty view.
                    mLocalAdapter.swapCursor(cursor.second)
                }
            } else {
                ////不隐藏到视图文件
                if (cursor.first is LocalDateSectionCursor) {
                    if ((cursor.first as LocalDateSectionCursor).count == 0) {
                        showEmptyView()
                    } else {
                        hideEmptyView()
                    }
                    mLocalAdapter.swapCursor(cursor.first)
                }
            }
        } else {
            showEmptyView()
        }

    }

    private fun initFastScroller(callback: SpannableCallback): FastScroller {
        // Needs an attached activity to load the thumb and label drawables; the label background
        // must be a nine-patch.
        return FastScroller(
            ContextCompat.getDrawable(activity!!, R.drawable.timeline_fast_scroller),
            callback
        ).apply {
            setLabelBackground(ContextCompat.getDrawable(activity!!, R.drawable.timeline_label_bg) as NinePatchDrawable?)
        }
    }

    private fun setupFastScroller() {
        val callback: FastScrollerPositionCallback = object : FastScrollerPositionCallback(
            requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local)
        ) {
            // The first two positions count as headers. They occupy all 4 spans and map to section
            // 0. Example: position 5 becomes adapter position 3, whose section start is asked of
            // the section cursor.
            private val headerCount = 2
            override fun getSectionIndex(position: Int): Int {
                return if (position >= headerCount) mLocalAdapter.getSectionCursor().getSectionStart(position - headerCount) else 0
            }

            /**
             * See [RecyclerView.Adapter.getItemCount]
             *
             * @return the total item count (including header, footer)
             */
            override fun getItemCount(): Int {
                // The fast scroller's item count is the adapter count plus the two headers, so it
                // lines up with the offset positions used above.
                return mLocalAdapter.itemCount + headerCount
            }

            override fun getSpanSize(position: Int): Int {
                return if (position >= headerCount) mLocalAdapter.getSectionPosition(position - headerCount) else 4
            }

            /**
             * See [GridLayoutManager.getSpanCount]
             */
            override fun getSpanCount(): Int {
                return 4
            }
        }
        val sb = object : SpannableCallback() {
            override fun getText(position: Int): String? {
                // The floating label shows the adapter's section title for the position. The label
                // is always visible and the scroller always enabled.
                return mLocalAdapter.getSectionTitle(position)
            }

            override fun isLabelVisible(): Boolean {
                return true
            }

            override fun isEnabled(): Boolean {
                return true
            }
        }
        // The span-aware position callback is attached to the text callback before the scroller is
        // built, since the scroller reaches positions only through it.
        sb.setPositionCallback(callback)
        mFastScroller = initFastScroller(sb)
        mFastScroller!!.attachToRecyclerView(requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local))

    }

    override fun getOwnActivity(): BaseActivity? {
        // Returns null when the fragment is detached, and the cast assumes the host extends
        // BaseActivity.
        return activity as BaseActivity?
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Pair<Cursor?, Cursor?>>) {

    }

    /**
     * The empty view and the grid are always toggled in opposite directions so only one is
     * visible.
     */
    override fun hideEmptyView() {
        mEmptyView.visibility = View.GONE
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty)
    }

    override fun showEmptyView(stringResId: Int) {
        mEmptyView.visibility = View.VISIBLE
        requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).visibility = View.GONE
        // The empty view's no-data message comes from the given string resource; showEmptyView()
        // uses the empty-folder text.
        mEmptyView.setLoadNoData(stringResId)
    }

    /**
     * Resolves each selected cursor position through the adapter and skips positions it cannot
     * resolve. The order follows the hash set's iteration, not the grid order.
     */
    override fun getSelectedFiles(): ArrayList<FileItem> {
        val list: ArrayList<FileItem> = ArrayList()
        for (pos in mSelectedItemPositions) {
            if (mLocalAdapter.getSelectedFile(pos) != null) {
                list.add(mLocalAdapter.getSelectedFile(pos))
            }
        }
        return list

    }

    /**
     * Returns true only when every cursor position from startPos to startPos + count - 1 is
     * selected. Example: startPos 4 and count 2 need both 4 and 5. A count of 0 skips the loop and
     * returns false.
     */
    fun isSectionSelected(startPos: Int, count: Int): Boolean {
        var flag = false
        for (i in startPos until startPos + count) {
            if (!mSelectedItemPositions.contains(i)) {
                return false
            }
            if (i == startPos + count - 1) { //所有都存在
                flag = true
            }
        }
        return flag
    }

    override fun onBackKeyPressed(): Boolean {
        // The host activity is finished before the base handling runs, so back always leaves the
        // picker.
        activity?.finish()
        return super.onBackKeyPressed()
    }

    /**
     * position is a cursor position. It is mapped to an adapter position, and the visible range is
     * shifted by the recycler's header count so both are compared on the same scale.
     */
    override fun scrollToPosition(position: Int) {
        val firstVisiblePosition =
            requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).getHeaderCount()
        val firstVisibleItem: Int = mLayoutManager.findFirstVisibleItemPosition() - firstVisiblePosition
        val lastVisibleItem: Int = mLayoutManager.findLastVisibleItemPosition() - firstVisiblePosition
        val positionInChildView = mLocalAdapter.getSectionCursor().toAdapterPosition(position)
        // A negative result means the position has no row in the grid, so no scroll happens and no
        // rect is sent.
        if (positionInChildView < 0) {
            return
        }
        KernelLog.d(TAG, "scroll to position:$position positionInView:$positionInChildView")
        KernelLog.d(TAG, "firstVisiblePosition:$firstVisibleItem lastVisiblePosition:$lastVisibleItem")
        // When the target is off screen, the list jumps to it and the adapter estimates the item's
        // rect from the list bounds. isUpMode is true when the target lies above the first visible
        // item. That rect goes to the registered handlers under the same message code as the
        // on-screen case.
        if (firstVisibleItem > positionInChildView || lastVisibleItem < positionInChildView) {
            requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).scrollToPosition(positionInChildView)
            val rect1 = Rect()
            requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).getGlobalVisibleRect(rect1)
            val isUpMode = positionInChildView < firstVisibleItem
            val rect2 = mLocalAdapter.getItemRect(position, positionInChildView, rect1, isUpMode)
            KernelLog.d(TAG, " send message rect2:$rect2")
            HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect2)
            return
        }
        val holder =
            requireView().findViewById<DragSelectRecyclerView>(R.id.drag_recycleview_local).findViewHolderForAdapterPosition(
                positionInChildView
            )
        // For an on-screen target, the rect of the holder's thumbnail is sent instead; nothing is
        // sent if no holder is bound at that position.
        val view = holder?.itemView?.findViewById<View>(R.id.thumbnail)
        if (view != null) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            KernelLog.d(TAG, " send message rect1:$rect")
            HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect)
        }
    }

    /**
     * Stores the new bucket, then restarts loader 0. Because firstLoad is already false,
     * onCreateLoader uses this id instead of calling getBucketPair.
     */
    fun reLoader(bucketId: String?, bucketName: String) {
        KernelLog.d(TAG, "onClick--bucketId-->$bucketId---bucketName-->$bucketName")
        currentBucketId = bucketId
        val args = Bundle()
        args.putString(EXTRA_BUCKET_ID, currentBucketId)
        loaderManager.restartLoader(0, null, this)
    }

    /**
     * Switches between the cached cursors without querying again. Before the first load both are
     * null, so the empty view is shown.
     */
    fun loadFile(isOnlyShowUnUploadFile: Boolean) {
        this.isOnlyShowUnUploadFile = isOnlyShowUnUploadFile
        refreshData(if (isOnlyShowUnUploadFile) mUnUploadedCursor else mAllUploadedCursor)
    }

    private fun refreshData(cursor: Cursor?) {
        if (cursor == null) {
            showEmptyView()
        } else {
            if (cursor.count == 0) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
            mLocalAdapter.swapCursor(cursor)
            // Only a LocalDateSectionCursor exposes selectableCount; the host's count display
            // updates only when the host is an UploadLocalPhotoActivity.
            if (cursor is LocalDateSectionCursor) {
                val localPhotoActivity = getActivity() as? UploadLocalPhotoActivity
                localPhotoActivity?.let {
                    it.upDataCurrentCount(cursor.selectableCount, cursor.count)
                }
            }
        }

    }


    /**
     * Groups device images by bucket and returns the first (id, name) pair in a fixed folder
     * ranking. It returns null when there are no images or the query fails.
     */
    private fun getBucketPair(): Pair<String, String?>? {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID, "COUNT(${MediaStore.Files.FileColumns.DATA}) AS _count"
        )

        val pairList = mutableListOf<Pair<String, String?>>()
        val sortOrder: String
        val buckets =
            arrayOf("camera", "screenshots", "QQ_Images", "weibo_filter", "save", "MTXX", "BaiduNetdisk")
        // The ORDER BY ranks the listed folder names case-insensitively by their array index,
        // ranks every other folder at buckets.size, then sorts by name. Example: a screenshots
        // folder gets 1, and an unlisted folder gets 7, after all listed ones.
        val orderBuilder = StringBuilder()
        orderBuilder.append("CASE ")
        buckets.indices.forEach {
            orderBuilder.append(" WHEN ")
            orderBuilder.append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            orderBuilder.append("='")
            orderBuilder.append(buckets[it])
            orderBuilder.append("'")
            orderBuilder.append(" COLLATE NOCASE")
            orderBuilder.append(" THEN ")
            orderBuilder.append(it)
        }
        orderBuilder.append(" ELSE ").append(buckets.size).append(" END,")
            .append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        sortOrder = orderBuilder.toString()
        return runCatching {
            // The selection closes the WHERE clause early to group the rows by bucket
            val cursor = BaseApplication.getInstance().contentResolver.query(
                uri, columns,
                "0=0) group by (${MediaStore.Images.Media.BUCKET_ID}",
                null,
                sortOrder
            )
            cursor?.let {
                while (it.moveToNext()) {
                    val columnIdIndex = it.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val columnDisplayIndex = it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    // The loop stops at the first row if either column is missing, so such a
                    // result yields no pairs.
                    if (columnIdIndex < 0 || columnDisplayIndex < 0) {
                        break
                    }
                    val bucketId = it.getString(columnIdIndex)
                    var bucketName = it.getString(columnDisplayIndex)
                    // Only the exact names Camera and Screenshots are replaced with localized
                    // strings; other folder names pass through unchanged.
                    if (bucketName == "Camera") {
                        bucketName = (BaseApplication.getInstance().getString(R.string.image_camera))
                    } else if (bucketName == "Screenshots") {
                        bucketName = (BaseApplication.getInstance().getString(R.string.image_screen_shots))
                    }
                    pairList.add(Pair(bucketId, bucketName));
                }
                it.close()

                return@runCatching if (pairList.isEmpty()) null else {
                    // With more than one bucket and an attached fragment, an all-images entry with
                    // an empty id is put first, so that entry is returned; a single bucket is
                    // returned as it is.
                    if (context != null && pairList.size > 1) {
                        pairList.add(
                            0,
                            Pair("", getString(R.string.all_image))
                        )
                    }
                    return@runCatching pairList[0]
                }
            }
        }.onFailure {
            // Any exception from the query or cursor is logged, and getOrNull then turns it into
            // null.
            it.e()
        }.getOrNull()
    }

    companion object {
        const val BUCKETID = "com.baidu.netdisk.ui.localfile.upload.localImageFragment.BUCKETID"
        @JvmStatic
        fun newInstance() = LocalImageFragment()
    }
}
