/*
 * Turns cursor rows of finished transfer tasks into SubTransferFile items and binds them to
 * recycler rows. Title, thumbnail and video-type drawing are handed to a DownloadTaskAdapter.
 * Selection state is shared through checkMode and selectedTasks, which is keyed by remoteUrl. A
 * long click turns on check mode, records its item and calls onItemLongClickListener, while
 * selectAll adds or removes every item and redraws. Every bind first resets the row's views,
 * because recycled holders keep the visibility left by their previous item.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

import android.app.Activity
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.adapter.ListCursorAdapter
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ui.transfer.DownloadTaskAdapter
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.wpfile.isWpDocument
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("FinishedTransferAdapter")
class FinishedTransferAdapter(private val context: Activity) : ListCursorAdapter<SubTransferFile, RecyclerView.ViewHolder>(null) {

    /**
     * Called with the bound holder when its itemBox is tapped, so the listener reads task identity
     * from the holder fields.
     */
    var onItemClickListener: ((ViewHolder) -> Unit)? = null
    /**
     * Its result becomes the long-click return value; with no listener set, the handler returns
     * false.
     */
    var onItemLongClickListener: ((ViewHolder) -> Boolean)? = null

    /**
     * 是否处于选择模式
     */
    var checkMode: Boolean = false

    /**
     * 文件名是否显示全称
     */
    private val fullFilename: Boolean =
        AppConfig4.getInstance().getBoolean("setting_full_filename", true)

    private val inflater = LayoutInflater.from(context)
    /**
     * Used here only as a helper for title, thumbnail and video-type display, not as a list
     * adapter.
     */
    private val downloadTaskAdapter = DownloadTaskAdapter(context, null)

    /**
     * check的任务集合
     */
    var selectedTasks: MutableMap<String?, SubTransferFile> = mutableMapOf()

    /**
     * The cast holds because onCreateViewHolder only ever creates
     * FinishedTransferAdapter.ViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemView(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * fullFilename is read once at construction, so a changed setting only takes effect in a new
     * adapter.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = if (fullFilename) {
            R.layout.item_full_filename_task
        } else {
            R.layout.item_task
        }
        return ViewHolder(inflater.inflate(layoutId, parent, false))
    }

    fun bindItemView(holder: ViewHolder, position: Int) {
        // Runs before the item lookup, so a position with no item still leaves a row in its
        // default state.
        resetViewHolder(holder)
        val item: SubTransferFile = getItem(position) ?: return
        // The holder keeps a copy of the task fields so click listeners can act on the row without
        // looking the item up again.
        holder.taskId = item.taskId
        holder.isDir = item.isDir
        holder.sourceDirPath = item.sourceDirPath
        holder.remoteUrl = item.remoteUrl
        holder.localUrl = item.localUrl
        holder.transmitterType = item.subTaskFile?.transmitterType
        holder.position = item.subTaskFile?.position
        // Date and size fall back to 0 when the item has no subTaskFile.
        holder.date = item.subTaskFile?.date ?: 0
        holder.size = item.subTaskFile?.size ?: 0

        // 标题
        val originFilePath = downloadTaskAdapter.showTitle(
            holder.title,
            item.localUrl,
            item.subTaskFile?.transmitterType
        )

        // 缩略图
        downloadTaskAdapter.initThumbnail(
            1,
            holder.icon,
            originFilePath,
            item.localUrl,
            item.remoteUrl,
            item.subTaskFile?.transmitterType,
            item.isDir
        )

        // 显示videotype
        downloadTaskAdapter.setVideoType(
            item.subTaskFile?.transmitterType,
            originFilePath,
            holder.videoType
        )

        // 设置描述信息
        setDescText(holder, item.localUrl ?: "", item.isDir)

        // Outside check mode the checkbox stays GONE from the reset; inside it, the checked state
        // comes from whether selectedTasks has this remoteUrl.
        if (checkMode) {
            holder.checkBox.visibility = View.VISIBLE
            // 判断是否选中
            holder.checkBox.isChecked = selectedTasks.containsKey(holder.remoteUrl)
        }

        holder.itemBox.setOnClickListener {
            onItemClickListener?.invoke(holder)
        }

        // A long click while already in check mode is consumed with no change; otherwise it enters
        // check mode and selects this item before the listener runs.
        holder.itemBox.setOnLongClickListener {
            if (checkMode) {
                return@setOnLongClickListener true
            }
            checkMode = true
            selectedTasks[item.remoteUrl] = item
            onItemLongClickListener?.invoke(holder) ?: false
        }
    }

    /**
     * Plain files that are not WP documents show size, a space, then the date; directories and WP
     * documents show only the date.
     */
    private fun setDescText(holder: ViewHolder, itemUri: String, isDirectory: Boolean) {
        val descText = if (!isDirectory && !itemUri.isWpDocument()) {
            FileSizeUtils.formatFileSizeLocalized(context, holder.size) + " " +
                    TimeUtils.formatFullDateTime(holder.date)
        } else {
            TimeUtils.formatFullDateTime(holder.date)
        }
        holder.desc.text = descText
    }

    /**
     * Default visibility: icon, title and description shown; checkbox, video type, status, buttons
     * and progress views hidden.
     */
    private fun resetViewHolder(holder: ViewHolder) {
        "mIsCheckMode =$checkMode, 选中的集合$selectedTasks".d()
        holder.icon.visibility = View.VISIBLE
        holder.title.visibility = View.VISIBLE
        holder.desc.visibility = View.VISIBLE
        holder.checkBox.visibility = View.GONE
        holder.videoType.visibility = View.GONE
        holder.taskStatus.visibility = View.GONE
        holder.btnBox.visibility = View.GONE
        holder.progressBar.visibility = View.GONE
        holder.progressAnimation.visibility = View.GONE
    }

    /**
     * Items sharing a remoteUrl map to one entry, so the selection count can be lower than the
     * item count.
     */
    fun selectAll(selected: Boolean) {
        items?.forEach {
            if (selected) {
                if (!selectedTasks.containsKey(it.remoteUrl)) {
                    selectedTasks[it.remoteUrl] = it
                }
            } else {
                if (selectedTasks.containsKey(it.remoteUrl)) {
                    selectedTasks.remove(it.remoteUrl)
                }
            }
        }
        // A full redraw is needed so every visible checkbox picks up the new selection.
        notifyDataSetChanged()
    }

    /**
     * Rebuilds items from scratch, so a null or empty cursor leaves the list empty.
     */
    override fun onCursorUpdated(cursor: Cursor?) {
        "update cursor:${cursor?.count}".d()
        items.clear()
        cursor?.apply {
            if (count > 0 && moveToFirst()) {
                do {
                    items.add(createSubTransferFile(this))
                } while (moveToNext())
            }
        }
    }

    /**
     * Columns are looked up by name. A missing column yields 0 for date and size, an empty string
     * for type and local url, false for isdir, and null for remote url, id and source dir.
     */
    private fun createSubTransferFile(cursor: Cursor): SubTransferFile {
        // 日期
        var columnIndex = cursor.getColumnIndex("date")
        val date = if (columnIndex < 0) 0L else cursor.getLong(columnIndex)
        // 体积大小
        columnIndex = cursor.getColumnIndex("size")
        val size = if (columnIndex < 0) 0L else cursor.getLong(columnIndex)

        columnIndex = cursor.getColumnIndex("transmitter_type")
        val transmitterType = if (columnIndex < 0) "" else cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndex("local_url")
        val localUrl = if (columnIndex < 0) "" else cursor.getString(columnIndex)
        columnIndex = cursor.getColumnIndex("isdir")
        // Only the value 1 counts as a directory, so a row with isdir 2 gives false.
        val isDir = columnIndex >= 0 && 1 == cursor.getInt(columnIndex)
        columnIndex = cursor.getColumnIndex("remote_url")
        val remoteUrl = if (columnIndex < 0) null else cursor.getString(columnIndex)
        columnIndex = cursor.getColumnIndex("_id")
        val taskId = if (columnIndex < 0) null else cursor.getInt(columnIndex)
        columnIndex = cursor.getColumnIndex("source_dir_path")
        val sourceDirPath = if (columnIndex < 0) null else cursor.getString(columnIndex)
        val item = SubTransferFile(taskId, isDir, sourceDirPath, remoteUrl, localUrl)
        // The cursor's current row index is stored as the item's position.
        item.subTaskFile = SubTransferFile.SubTaskFile(
            transmitterType,
            cursor.position,
            date,
            size
        )
        return item
    }


    /**
     * Caches the view lookups once per row and carries the task fields copied in by bindItemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var taskId: Int? = null
        var isDir: Boolean = false
        var localUrl: String? = null
        var sourceDirPath: String? = null
        var remoteUrl: String? = null
        var transmitterType: String? = null
        var position: Int? = null
        var date: Long = 0
        var size: Long = 0

        val itemBox: RelativeLayout = itemView.findViewById(R.id.item_box)
        val icon: RoundedImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val videoType: TextView = itemView.findViewById(R.id.video_type)
        val taskStatus: TextView = itemView.findViewById(R.id.task_status)
        val btnBox: RelativeLayout = itemView.findViewById(R.id.btn_box)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        val progressAnimation: ImageView = itemView.findViewById(R.id.progress_animation)

        override fun toString(): String {
            return "id:$taskId, isDir:$isDir, remoteUrl:$remoteUrl, " +
                    "localUrl$localUrl, transmitterType:$transmitterType, position:$position"
        }
    }
}
