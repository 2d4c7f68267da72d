/*
 * Builds and fills single-column list rows for cloud files. createViewHolder inflates the row
 * layout. bindViewHolder reads the file from the cursor, then sets the name, the date and size,
 * the icon, an optional thumbnail, the selection look, the click listeners and the group header,
 * in that order. The holder's currentFile links a bind to its asynchronous thumbnail result, so a
 * result for a row that has since been rebound is dropped. Click listeners report the cursor
 * position captured at bind time and the adapter's cardData, not the file read from the cursor.
 */
package com.baidu.netdisk.youth.allfiles.card

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.GlideLoadingListener
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.filesystem.youth.R
import com.baidu.netdisk.filesystem.youth.databinding.CardYouthListLinearBinding
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.wpfile.isWpDocument
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.baidu.netdisk.youth.fileicon.YouthFileIcons
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 青少年模式文件浏览页面的卡片视图填充器
 */
class YouthCardInflater : IItemCardInflater<CloudFile, CardViewHolder> {

    /**
     * SimpleDateFormat keeps internal mutable state, so sharing this one instance across binds
     * assumes formatDate is called from one thread at a time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    /**
     * Returns the same layout for every view type; createViewHolder inflates through the binding
     * class and does not use this id.
     */
    fun getLayoutResource(viewType: Int): Int {
        return R.layout.card_youth_list_linear
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params are resolved.
        val binding = CardYouthListLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun bindViewHolder(
        adapter: FileListAdapter<CloudFile>,
        holder: CardViewHolder,
        cardData: CloudFile,
        cursor: ObjectCursor<CloudFile>
    ) {
        // Cleared first so a recycled row does not keep the previous file's icon, including when
        // reading the cursor fails below.
        holder.binding.icon.setImageResource(android.R.color.transparent)
        val currentFile: CloudFile
        try {
            // The displayed file comes from the cursor's current row, not from cardData; the
            // listeners below still report cardData.
            currentFile = cursor.createObject()
        } catch (e: Exception) {
            KernelLog.e("YouthCard", e.message, e)
            holder.binding.title.text = ""
            holder.binding.description.text = ""
            holder.currentFile = null
            holder.binding.root.setOnClickListener(null)
            holder.binding.root.setOnLongClickListener(null)
            holder.binding.checkBoxExpandLayout.setOnClickListener(null)
            holder.binding.checkBoxExpandLayout.setOnLongClickListener(null)
            holder.binding.groupingLayout.visibility = View.GONE
            // On a read failure the row keeps blank text and a transparent icon. Listeners and the
            // group header from an earlier bind are cleared.
            return
        }
        holder.currentFile = currentFile
        // Captured now because the cursor moves on; the click listeners report this fixed
        // position, not a fresh one.
        val position = cursor.position
        // 设置文件名
        holder.binding.title.text = getName(currentFile.path, currentFile.fileName)
        // 设置日期和大小
        var dateText = formatDate(currentFile.serverMTime) ?: ""
        // Size is appended only for files that are neither directories nor WP documents. An mtime
        // of 0 gives an empty date, so such a file's text starts with the two spaces and then the
        // size.
        if (!currentFile.isDirectory && !currentFile.fileName.isWpDocument()) {
            dateText += "  " + FileSizeUtils.formatFileSize(currentFile.size)
        }
        holder.binding.description.text = dateText
        // 默认显示图标
        holder.binding.icon.visibility = View.VISIBLE
        // Each bind resets to icon-only; the thumbnail becomes visible only in the load callback
        // below, for this same file.
        holder.binding.thumbnail.visibility = View.GONE
        // 设置图标
        holder.binding.icon.setImageResource(
            YouthFileIcons.getIconResId(currentFile.fileName, currentFile.isDirectory, currentFile.isMySharedDirectory)
        )
        // 加载缩略图预览
        if (FileType.isImageOrVideo(currentFile.fileName) || FileType.isDoc(currentFile.fileName)) {
            if (!currentFile.isDirectory) {
                holder.binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                // Only mPath is handed to the loader below; the md5 stored in the request is not
                // read by this call.
                val imageLoadRequest = ImageLoadRequest(currentFile.path, currentFile.md5)
                ImageLoader.getInstance().loadThumbnail(
                    imageLoadRequest.mPath,
                    0, 0, 0, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                    holder.binding.thumbnail,
                    object : GlideLoadingListener<Any> {
                        override fun onLoadStarted(imageView: View, placeholder: Drawable?) {}

                        override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {}

                        // This callback can arrive after the holder is rebound. It reads
                        // holder.currentFile again and shows the thumbnail only if that file is
                        // still the one this load was for and not a directory.
                        override fun onResourceReady(imageView: View, resource: Any) {
                            val file = holder.currentFile
                            // Compares the holder's current file with the one captured at bind; if
                            // the row now holds a different path, the result is ignored.
                            if (file?.path != currentFile.path) return
                            if (file == null || file.isDirectory) {
                                holder.binding.icon.visibility = View.VISIBLE
                                holder.binding.thumbnail.visibility = View.GONE
                                holder.binding.thumbnail.setImageDrawable(null)
                            } else {
                                // The icon is hidden only once the thumbnail has arrived for the
                                // file the row still shows.
                                holder.binding.icon.visibility = View.GONE
                                holder.binding.thumbnail.visibility = View.VISIBLE
                            }
                        }

                        override fun onLoadCleared(imageView: View, placeholder: Drawable?) {}
                    }
                )
            }
        }
        // 设置选中状态
        if (adapter.isItemChecked(cursor.getPosition())) {
            holder.binding.root.setBackgroundColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc11)
            )
            holder.binding.checkBox.setBackgroundResource(R.drawable.youth_file_list_select_bg)
            holder.binding.checkBox.setImageResource(R.drawable.youth_file_list_select_check)
        } else {
            holder.binding.root.setBackgroundColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc7)
            )
            holder.binding.checkBox.setBackgroundResource(R.drawable.youth_file_list_unselect_bg)
            holder.binding.checkBox.setImageResource(android.R.color.transparent)
        }
        // 设置点击事件
        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            // Passes cardData and its directory flag, not the file read from the cursor.
            override fun onClick(v: View) {
                adapter.onItemClickListener?.invoke(
                    v.id, position, cardData, cardData.isDirectory
                )
            }
        })
        holder.binding.root.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                adapter.onItemLongClickListener?.invoke(v.id, position, cardData)
                // Returning true consumes the long press, so no click fires after it.
                return true
            }
        })
        // The checkbox area reports selection instead of an item click; a long press on it behaves
        // the same as one on the row.
        holder.binding.checkBoxExpandLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                adapter.onItemSelectedListener?.invoke(v.id, position, cardData)
            }
        })
        holder.binding.checkBoxExpandLayout.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                adapter.onItemLongClickListener?.invoke(v.id, position, cardData)
                return true
            }
        })
        // 更新分组头部
        updateGroupHeader(adapter, holder, currentFile, cursor)
    }

    override fun onDirectoryChanged(adapter: FileListAdapter<CloudFile>) {
        // 无需处理
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getSpanCount() = 1

    override fun getViewType(position: Int) = 0

    /**
     * A fixed 70dp row height, converted to pixels for the current display density.
     */
    fun getItemHeight(): Int {
        // 70dp 转为像素
        return DimensionUtils.dpToPx(70)
    }

    /**
     * Picks the preferred path from path and name (a null name becomes empty), takes its display
     * name, then strips the special suffix; returns null when no display name results.
     */
    private fun getName(path: String, name: String?): String? {
        val order = CloudFileHelper.getFilePreferPath(path, name ?: "")
        val parentPath = CloudFileHelper.getDisplayName(order)
        return parentPath?.let { it.removeSpecialSuffix() }
    }

    private fun formatDate(time: Long): String? {
        // serverMTime is treated as seconds and multiplied by 1000 for Date; a zero or negative
        // time gives null, which bind turns into empty text.
        return if (time > 0) {
            dateFormat.format(Date(time * 1000))
        } else null
    }

    /**
     * 更新分组头部
     */
    private fun updateGroupHeader(
        adapter: FileListAdapter<CloudFile>,
        holder: CardViewHolder,
        data: CloudFile,
        cursor: ObjectCursor<CloudFile>
    ) {
        // With no directory callback the header is hidden, so a reused row cannot keep a stale
        // header.
        val sectionProvider = adapter.getDirectoryCallback()
        if (sectionProvider == null) {
            holder.binding.groupingLayout.visibility = View.GONE
            return
        }
        // The callback decides from the position and cursor whether this row opens a group; only
        // those rows show the header with its label.
        if (sectionProvider.isGroupStart(cursor.position, data, cursor)) {
            holder.binding.groupingLayout.visibility = View.VISIBLE
            holder.binding.groupText.text = sectionProvider.getGroupLabel(data)
        } else {
            holder.binding.groupingLayout.visibility = View.GONE
        }
    }
}
