/*
 * Binds a date-grouped timeline of local photos or videos to a RecyclerView so the user can pick
 * files to upload. View type 0 is a media cell and type 1 is a date header. For each row,
 * bindCursorToViewHolder reads the SectionCursor row, asks timelineView for the selection state,
 * and sends clicks back to it. imageType chooses between two modes: path-based image thumbnails
 * with a preview tap area, or id-based video thumbnails with a duration label. Selection is also
 * kept per tab: currentTabState picks which of two SelectionImpl helpers and which position set
 * each select, remove and query call uses, so setCurrentTabState must run before those calls.
 */
package com.baidu.netdisk.ui.localfile.upload.young

import android.database.Cursor
import android.graphics.Rect
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView
import com.baidu.netdisk.cloudimage.ui.timeline.SectionCursor
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.lib.app.LibHelper
import com.baidu.netdisk.localfile.model.FileItem
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.localfile.baseui.SelectionImpl
import com.baidu.netdisk.ui.localfile.upload.IUploadFileAdapter
import com.baidu.netdisk.ui.localfile.upload.LocalImageFragment
import com.baidu.netdisk.utils.TimeUtils

/**
 * Adds upload selection (IUploadFileAdapter) on top of the timeline list adapter; imageType true
 * means images, false means videos.
 */
class YoungTimelineAdapter(val timelineView2: ITimelineView, val imageType: Boolean)
    : TimelineListAdapter(timelineView2), IUploadFileAdapter {

    val tag = "UploadLocalListAdapter"

    // 当前Tab所处状态
    private var currentTabState: Int = 1

    /**
     * Created on first use and bound to this adapter, so a tab whose helper is never touched never
     * allocates one.
     */
    private val primarySelectionHelper: SelectionImpl by lazy {
        SelectionImpl(this)
    }

    private val secondarySelectionHelper: SelectionImpl by lazy {
        SelectionImpl(this)
    }

    override fun bindCursorToViewHolder(viewHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        // Any cursor that is not a SectionCursor is ignored, so the unchecked cast below only runs
        // on a SectionCursor.
        cursor ?: return
        (cursor as? SectionCursor<*>) ?: return
        cursor as SectionCursor<TimelineSection>
        // position is the adapter row, which also counts header rows. pos is the matching row in
        // the underlying media cursor. Selection and click callbacks receive both values, while
        // tags and section lookups use position.
        val position = cursor.position
        val itemViewType = getItemViewType(position)
        val pos = cursor.toCursorPosition(position)

        when (itemViewType) {
            0 -> {
                viewHolder as? ImageItemHolder ?: return
                // Cell state comes from timelineView, not from this adapter's selection helpers.
                val selected = timelineView.isSelected(pos)
                val isDisabledItem = isDisabled(cursor)
                viewHolder.selectView.isSelected = selected
                viewHolder.selectView.isEnabled = !isDisabledItem
                viewHolder.maskView.isSelected = selected

                // Recycled holders may still carry the dimmed alpha, so it is reset before each
                // bind. Only a cell that is both selected and disabled is drawn at 0.5.
                viewHolder.thumbnail.alpha = 1f
                if (selected) {
                    if (!isDisabledItem) {
                        viewHolder.itemView.setBackgroundColor(photoBackgroundColor)
                    } else {
                        viewHolder.thumbnail.alpha = 0.5f
                        viewHolder.itemView.setBackgroundColor(photoBackgroundDisabledColor)
                    }
                } else {
                    viewHolder.itemView.setBackgroundColor(transparentColor)
                }

                viewHolder.itemView.setOnClickListener {
                    timelineView.selectItem(pos, position)
                }

                // A disabled cell ignores taps, but it still shows its thumbnail and selection
                // state.
                viewHolder.itemView.isEnabled = !isDisabledItem
                viewHolder.itemView.tag = position

                // For videos, the cell shows the duration label. For images, the cell shows the
                // preview area, and tapping it opens a preview through itemClickListener instead
                // of toggling selection.
                if (!imageType) {
                    bindVideoTime(viewHolder.videoTimeView, cursor, position)
                } else {
                    viewHolder.previewView.visibility = View.VISIBLE
                    viewHolder.previewBackground.visibility = View.VISIBLE
                    viewHolder.previewBackground.setBackgroundColor(transparentColor)

                    // 预览的点击事件
                    viewHolder.previewBackground.setOnClickListener { view ->
                        itemClickListener?.onItemClick(view, pos, position)
                    }
                }

                applyItemSize(viewHolder.thumbnail.layoutParams)

                // The long press is consumed only when a listener is set; otherwise it returns
                // false and the event passes on.
                viewHolder.itemView.setOnLongClickListener { view ->
                    itemLongClickListener?.let {
                        it.onItemLongClick(view, pos, position)
                        true
                    } ?: false
                }

                // The first-screen counter restarts at 1 when row 1 is bound and grows by one on
                // every later cell bind, for as long as timelineView still reports load time.
                if (timelineView.canReportFirstScreenLoadTime()) {
                    if (position == 1) {
                        firstScreenItemCount = 1
                    } else {
                        firstScreenItemCount++
                    }
                }

                updateScaleAnimation(position, selected, viewHolder.thumbnail)
                loadThumbnail(cursor, viewHolder.thumbnail, position)
            }
            1 -> {
                viewHolder as? TitleItemHolder ?: return
                // A header row with no matching section is left unbound.
                val section = getDateSection(position) ?: return
                bindSectionTitle2(viewHolder, section)
                viewHolder.itemView.tag = position
                if (timelineView.isViewMode) {
                    // 浏览模式
                    if (viewHolder.checkBox.visibility == View.VISIBLE) {
                        viewHolder.checkBox.visibility = View.GONE
                    }
                } else {
                    if (viewHolder.checkBox.visibility != View.VISIBLE) {
                        viewHolder.checkBox.visibility = View.VISIBLE
                    }

                    // A LocalImageFragment answers from its own selection over the section's
                    // range. Other views compare the section's cached counts; for example, mCount
                    // 5 with mSelectedCount 5 shows as checked.
                    if (timelineView is LocalImageFragment) {
                        viewHolder.checkBox.isChecked = (timelineView as LocalImageFragment).isSectionSelected(section.startIndex, section.mCount)
                    } else {
                        viewHolder.checkBox.isChecked = (section.mCount == section.mSelectedCount)
                    }

                    viewHolder.itemView.setOnClickListener {
                        if (timelineView.isViewMode) {
                            return@setOnClickListener
                        }
                        ubcStatisticsCLick("clk_date_all")
                        // The current checked state is passed as the third argument, so a checked
                        // header asks to clear the section. Only when sectionSelect succeeds is
                        // mSelectedCount set to 0 or mCount to match; the checkbox redraws on the
                        // next bind.
                        if (viewHolder.checkBox.isChecked) {
                            if (timelineView.sectionSelect(section.startIndex, section.mCount, true)) {
                                section.mSelectedCount = 0
                            }
                        } else {
                            if (timelineView.sectionSelect(section.startIndex, section.mCount, false)) {
                                section.mSelectedCount = section.mCount
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    private fun ubcStatisticsCLick(type: String) {
        // The event is tagged by media kind, so photo and video pages report separately.
        val subType: String = if (imageType) "photo_upload" else "video_upload"
        UBCStatistics.onEventStatistics("4064", "upload",
                "clk", subType, type, null)
    }

    /**
     * Finds the on-screen rectangle of the cell at position inside its section's row. If no
     * section is found, column 0 is used.
     */
    override fun getItemRect(position: Int, dateIndex: Int, parentViewRect: Rect, managedByTop: Boolean): Rect {
        val viewRect = Rect()
        val section = getDateSection(dateIndex)
        // 相对于分组开始的位置计算列索引
        val column = if (section != null) (position - section.startIndex) % spanCount else 0
        val itemSize = itemSize

        // 设置top
        if (managedByTop) {
            viewRect.top = parentViewRect.top
            viewRect.bottom = viewRect.top + itemSize
        } else {
            viewRect.bottom = parentViewRect.bottom
            viewRect.top = viewRect.bottom - itemSize
        }

        // 计算left、right
        val averageSpaceSize = parentViewRect.width() / spanCount
        val leftOffset = (averageSpaceSize - itemSize) / 2
        viewRect.left = column * averageSpaceSize + leftOffset
        viewRect.right = viewRect.left + itemSize

        return viewRect
    }

    override fun updateScaleAnimation(position: Int, selected: Boolean, view: ImageView?) {
        // 不做缩放动画
    }

    /**
     * Worked example: a screen width of 1080 with spanCount 4 stores itemSize 270. A decoration
     * space of 8 gives 22 after the 2.75 factor is truncated, so the thumbnail is 248 by 248.
     * itemSize keeps the full cell width that getItemRect relies on.
     */
    override fun applyItemSize(params: ViewGroup.LayoutParams) {
        val context = BaseApplication.getContext()
        val extraSpaceSize = (context.resources.getDimensionPixelSize(R.dimen.timeline_decoration_space) * 2.75).toInt()
        itemSize = DimensionUtils.getScreenWidth() / spanCount
        params.width = itemSize- extraSpaceSize
        params.height = itemSize - extraSpaceSize
    }

    /**
     * Reads the duration column of the current cursor row and shows it through
     * TimeUtils.formatDuration.
     */
    private fun bindVideoTime(videoTimeView: TextView, cursor: SectionCursor<*>, position: Int) {
        videoTimeView.visibility = View.VISIBLE
        val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
        val duration = cursor.getLong(columnIndex)
        videoTimeView.text = TimeUtils.formatDuration(duration)
    }


    /**
     * If the needed column is missing, the method returns without loading. The recycled ImageView
     * then keeps whatever it showed before.
     */
    override fun loadThumbnail(cursor: Cursor, imageView: ImageView?, imagePosition: Int) {
        if (!imageType) {
            // Videos are loaded by their MediaStore id, with the default icon as the placeholder.
            val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            if (columnIndex < 0) return

            val mediaId = cursor.getLong(columnIndex)
            // 加载视频缩略图，以默认图片作为占位
            ImageLoader.getInstance().displayImage(mediaId, imageView, R.drawable.icon_list_large_image_no_shadow)
        } else {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (columnIndex < 0) return
            // 按本地路径加载图片
            val taskKey = cursor.getString(columnIndex)
            // Images are loaded by their file path, with defaultBackground used for the loading,
            // empty and failure states.
            ImageLoader.getInstance().displayImage(taskKey, defaultBackground, defaultBackground, defaultBackground, false, imageView, null)
        }
    }


    /**
     * A section with a null or empty baseTitle is shown under the shared no-date string.
     */
    fun bindSectionTitle2(viewHolder: TitleItemHolder, section: TimelineSection) {
        // No Date Items
        if (section.baseTitle.isNullOrEmpty()) {
            viewHolder.titleView.text = BaseApplication.mContext.resources.getString(R.string.cloudimage_timeline_cluster_no_date)
        } else {
            viewHolder.titleView.text = section.baseTitle
        }
    }

    /**
     * View types other than 0 and 1 fall back to the parent adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                createImageViewHolder(parent)
            }
            1 -> {
                createSectionViewHolder(parent)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    private fun createImageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_image_content, parent, false)
        return ImageItemHolder(itemView)
    }

    override fun createSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_image_title, parent, false)
        return TitleItemHolder(itemView)
    }

    /**
     * Finds the cell's subviews once, when the holder is created, so binds reuse them.
     */
    inner class ImageItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.thumbnail)
        val maskView = item.findViewById<ImageView>(R.id.iv_mask)
        val previewView = item.findViewById<ImageView>(R.id.iv_preview)
        val selectView = item.findViewById<ImageView>(R.id.iv_select)
        val videoTimeView = item.findViewById<TextView>(R.id.tv_video_time)
        val previewBackground = item.findViewById<View>(R.id.view_bg_preview)

        /**
         * The youth app check wins over enterprise space. If neither applies, the layout's own
         * selector is kept.
         */
        init {
            val context = BaseApplication.getContext()
            if (LibHelper.PackageChecks.isYouthApp(context)) {
                selectView.setBackgroundResource(R.drawable.file_selector_youth_style)
            } else if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                selectView.setBackgroundResource(R.drawable.file_selector_enterprise_style)
            }
        }
    }

    inner class TitleItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        val titleView: TextView = item.findViewById(R.id.tv_data)
        val checkBox: CheckBox = item.findViewById(R.id.cb_upload)

        /**
         * The same theme order as the image cell applies to the header checkbox.
         */
        init {
            val context = BaseApplication.getContext()
            if (LibHelper.PackageChecks.isYouthApp(context)) {
                checkBox.setButtonDrawable(R.drawable.youth_icon_selector)
            } else if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                checkBox.setButtonDrawable(R.drawable.enterprise_rice_btn_check)
            }
        }

    }

    /**
     * The position is recorded only when getSelectedFile can build a FileItem for it. That check
     * also moves mediaCursor to this position.
     */
    override fun addSelectedPosition(position: Int) {
        var item = getSelectedFile(position)
        if (item != null) {
            // Tab 0 writes to primarySelectionHelper and secondTabSelectedPositions. Other tabs
            // write to secondarySelectionHelper and firstTabSelectedPositions.
            if (currentTabState == 0) {
                primarySelectionHelper.addSelectedPosition(position)
                secondTabSelectedPositions.add(position)
            } else {
                secondarySelectionHelper.addSelectedPosition(position)
                firstTabSelectedPositions.add(position)
            }
        }
    }

    /**
     * Uses the same tab routing as addSelectedPosition, but without the file check, so removing an
     * unknown position reaches the helper as well.
     */
    override fun removeSelectedPosition(position: Int) {
        if (currentTabState == 0) {
            primarySelectionHelper.removeSelectedPosition(position)
            secondTabSelectedPositions.remove(position)
        } else {
            secondarySelectionHelper.removeSelectedPosition(position)
            firstTabSelectedPositions.remove(position)
        }
    }

    /**
     * Clears only the current tab's helper and set; the other tab's selection stays.
     */
    override fun removeAllSelectedPositions() {
        if (currentTabState == 0) {
            primarySelectionHelper.removeAllSelectedPositions()
            secondTabSelectedPositions.clear()
        } else {
            secondarySelectionHelper.removeAllSelectedPositions()
            firstTabSelectedPositions.clear()
        }
    }

    /**
     * Returns 0 while no section cursor is attached.
     */
    override fun getCount(): Int {

        return sectionCursor?.count ?: 0
    }

    override fun getSelectableCount(): Int {
        return sectionCursor?.selectableCount ?: 0
    }

    /**
     * Counts only the current tab's selection.
     */
    override fun getSelectedFilesCount(): Int {
        return if (currentTabState == 0)
            primarySelectionHelper.getSelectedFilesCount() else secondarySelectionHelper.getSelectedFilesCount()
    }

    override fun isSelected(position: Int): Boolean {
        return if (currentTabState == 0) primarySelectionHelper.isSelected(position)
        else secondarySelectionHelper.isSelected(position)
    }

    override fun getSelectedFiles(): ArrayList<FileItem> {
        return if (currentTabState == 0) primarySelectionHelper.getSelectedFiles() else secondarySelectionHelper.getSelectedFiles()
    }

    /**
     * Builds a FileItem from the data path of the given media row. It returns null when there is
     * no cursor, the cursor is empty, the position is out of range, or the data column is missing.
     */
    override fun getSelectedFile(position: Int): FileItem? {
        val cursor: Cursor = mediaCursor ?: return null

        // 确保游标能定位到第一条数据
        if (!cursor.moveToFirst()) {
            return null
        }
        // 确认存在要查找的position
        val count = cursor.getCount()
        if (position >= count) {
            return null
        }
        // This also rejects negative positions. On success the shared cursor is left at this row,
        // which later reads of mediaCursor will see.
        if (!cursor.moveToPosition(position)) {
            return null
        }

        // 获取_data保存的图片本地地址
        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if (columnIndex < 0) return null

        val path = cursor.getString(columnIndex)
        return FileItem(path)
    }

    /**
     * Changing the state does not clear either tab's selection; it only changes which helper later
     * calls use.
     */
    override fun setCurrentTabState(tabState: Int) {
        currentTabState = tabState
    }

    override fun getCurrentTabState(): Int {
        return currentTabState
    }


    /**
     * Filled when currentTabState is non-zero.
     */
    private val firstTabSelectedPositions: HashSet<Int> = HashSet<Int>()

    /**
     * Filled when currentTabState is 0.
     */
    private val secondTabSelectedPositions: HashSet<Int> = HashSet<Int>()

}
