/*
 * Binds cursor rows to cards in a RecyclerView grid, each showing a file name, a type icon, a
 * thumbnail and a collection state. Each row is read by fixed column index and its thumbnail is
 * loaded through ImageLoader. Clicks and long clicks are forwarded, with the cursor position, to
 * listeners from the base adapter. A set of selected positions, changed by selectItem, selectAll
 * and clearSelectItem, drives the selection marks, which appear only outside view mode. When
 * showCollectButton is set, a tappable collect button replaces the read-only collected flag.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.base.imageloader.GlideLoadingListener
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView
import com.baidu.netdisk.ui.widget.EllipsizeTextView
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView

/**
 * The RecyclerView adapter for the file grid.
 */
class FileGridAdapter constructor(
        private val mFragment: INetdiskFileView,
        private val showCollectButton: Boolean = false
) : RecyclerCursorAdapter<RecyclerView.ViewHolder>(null) {

    /**
     * Built once from the fragment's activity, so that activity must exist when the adapter is
     * created.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mFragment.activity)

    /**
     * Holds adapter positions rather than file identities, so a mark belongs to whatever row
     * currently sits at that position.
     */
    private var mSelectedItemPositions: HashSet<Int>   // 选中条目position

    init {
        mSelectedItemPositions = HashSet()
    }

    var collectClickListener: View.OnClickListener? = null

    /**
     * Goes through getItem, which calls the base implementation; calling this.getCursorAtPosition
     * there instead would recurse without end.
     */
    override fun getCursorAtPosition(position: Int): Cursor {
        return this.getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createThumbnailViewHolder(parent, viewType)
    }

    /**
     * Every item uses the same layout; viewType is ignored.
     */
    fun createThumbnailViewHolder(parent: ViewGroup, viewType: Int): FileThumbnailViewHolder {
        val itemView = mInflater.inflate(R.layout.file_grid_item_layout, parent, false)
        return FileThumbnailViewHolder(itemView)
    }

    class FileThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRootLayout: RelativeLayout = itemView.findViewById(R.id.grid_item_root_layout)
        var thumbnailView: RoundedImageView = itemView.findViewById(R.id.file_thumbnail_view)
        var defaultThumbnailView: RoundedImageView = itemView.findViewById(R.id.file_thumbnail_view_default_bg)
        var fileIconView: ImageView = itemView.findViewById(R.id.file_icon)
        var fileNameView: EllipsizeTextView = itemView.findViewById(R.id.file_name)
        var selectView: ImageView = itemView.findViewById(R.id.select_view)
        var editIndicatorView: FrameLayout = itemView.findViewById(R.id.edit_indicator_view)
        var collectionFlagView: ImageView = itemView.findViewById(R.id.collection_flag)
        var collectionButton: ImageView = itemView.findViewById(R.id.collection_btn)
    }

    /**
     * Hands the base adapter the thumbnail view for grid holders, and null for any other holder
     * type.
     */
    override fun getHolderImageView(holder: RecyclerView.ViewHolder?): ImageView? {
        if (holder is FileThumbnailViewHolder) {
            return holder.thumbnailView
        }
        return null
    }

    /**
     * Only onResourceReady acts, by hiding the default background; after a failed or cleared load
     * the default stays visible.
     */
    fun loadThumbnail(holder: FileThumbnailViewHolder, filePath: String, md5: String) {
        val imageLoader = ImageLoader.getInstance()
        imageLoader.displayImage(ImageLoadRequest(filePath, md5), 0, 0, 0, true,
                ThumbnailSizeType.GRID_THUMBNAIL_SIZE, holder.thumbnailView,
                object : GlideLoadingListener<Any> {
            override fun onResourceReady(imageView: View, resource: Any) {
                holder.defaultThumbnailView.visibility = View.GONE
            }

            override fun onLoadCleared(imageView: View, placeholder: Drawable?) {

            }

            override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {

            }

            override fun onLoadStarted(imageView: View, placeholder: Drawable?) {

            }
        })
    }

    override fun bindCursorToViewHolder(viewHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        // Columns are read by fixed index (3 directory flag, 9 path, 10 name, 11 md5, 16 collected
        // flag), so the cursor's projection must keep that order.
        if (cursor == null || viewHolder !is FileThumbnailViewHolder) return
        val pos = cursor.position
        val filePath = cursor.getString(9)
        val fileName = cursor.getString(10)
        val md5 = cursor.getString(11)
        val isDir = CloudFileContract.isDirectory(cursor.getInt(3))
        viewHolder.fileNameView.text = fileName
        val fileType = FileType.getType(fileName, isDir)
        viewHolder.fileIconView.setImageResource(fileType.mResourceIdList)

        // Reset before loading because holders are reused; a holder whose previous thumbnail
        // loaded would otherwise keep the default hidden.
        viewHolder.defaultThumbnailView.visibility = View.VISIBLE
        loadThumbnail(viewHolder, filePath, md5)

        // 设置是否显示收藏按钮标识
        val isCollected = cursor.getInt(16) == 1
        if (showCollectButton) {
            viewHolder.collectionFlagView.visibility = View.GONE
            // Shown only in view mode; in selection mode the button stays hidden even when
            // showCollectButton is set.
            viewHolder.collectionButton.visibility = if (mFragment.isViewMode()) View.VISIBLE else View.GONE
            viewHolder.collectionButton.setImageResource(
                    if (isCollected)
                        R.drawable.file_list_grid_collect_icon
                    else
                        R.drawable.file_list_grid_collect_unselect_icon)
            // The position is stored on the button so the one shared collectClickListener can tell
            // which row was tapped.
            viewHolder.collectionButton.tag = pos
            viewHolder.collectionButton.setOnClickListener { view -> collectClickListener?.onClick(view) }
        } else {
            viewHolder.collectionButton.visibility = View.GONE
            viewHolder.collectionFlagView.visibility = if (isCollected) View.VISIBLE else View.GONE
        }

        // 设置item选中效果: ViewMode模式下不显示选中状态
        if (mFragment.isViewMode()) {
            viewHolder.editIndicatorView.visibility = View.GONE
            viewHolder.selectView.visibility = View.GONE

        } else {
            viewHolder.selectView.visibility = View.VISIBLE
            // Example: after selectItem(2), binding row 2 outside view mode marks the select view
            // selected and shows the edit indicator.
            if (mSelectedItemPositions.contains(pos)) {
                viewHolder.selectView.isSelected = true
                viewHolder.editIndicatorView.visibility = View.VISIBLE
            } else {
                viewHolder.selectView.isSelected = false
                viewHolder.editIndicatorView.visibility = View.GONE
            }
        }

        // Consumes the long press only when a listener exists; otherwise it returns false.
        viewHolder.itemRootLayout.setOnLongClickListener { v ->
            if (itemLongClickListener != null) {
                itemLongClickListener?.onItemLongClick(v, pos, pos)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
        viewHolder.itemRootLayout.setOnClickListener { v -> itemClickListener?.onItemClick(v, pos, pos) }
    }

    /**
     * Toggles one position: calling it with 3 adds 3, and a second call removes it. Only that item
     * is rebound.
     */
    fun selectItem(position: Int) {
        if (mSelectedItemPositions.contains(position)) {
            mSelectedItemPositions.remove(position)
        } else {
            mSelectedItemPositions.add(position)
        }
        notifyItemChanged(position)
    }

    fun clearSelectItem() {
        mSelectedItemPositions.clear()
        // A full refresh is needed because any number of items may have lost their mark.
        notifyDataSetChanged()
    }

    fun getSelectedCount(): Int {
        return mSelectedItemPositions.size
    }

    fun isAllSelected(): Boolean {
        // Compares counts only, so with no items and nothing selected this returns true.
        return mSelectedItemPositions.size == itemCount
    }

    fun selectAll() {
        // Adds every position from 0 to itemCount - 1; with no items the range is empty.
        for (position in 0..(itemCount - 1)) {
            mSelectedItemPositions.add(position)
        }
        notifyDataSetChanged()
    }

    fun getSelectedPositions(): ArrayList<Int> {
        val positions = arrayListOf<Int>()
        // Walking from 0 to itemCount - 1 yields selected positions in ascending order and drops
        // any stored position at or beyond itemCount.
        for (position in 0..(itemCount - 1)) {
            if (mSelectedItemPositions.contains(position)) {
                positions.add(position)
            }
        }
        return positions
    }

    fun getItem(position: Int): ObjectCursor<CloudFile> {
        // Unchecked cast: if the base adapter's cursor is not an ObjectCursor, a
        // ClassCastException is thrown here.
        return super.getCursorAtPosition(position) as ObjectCursor<CloudFile>
    }

    fun getItemHeight(): Int {
        // A fixed item height of 163 dp, converted to pixels by DimensionUtils.
        return DimensionUtils.dpToPx(163)
    }
}
