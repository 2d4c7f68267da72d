/*
 * Binds a cursor of recently viewed files to DocumentViewHolder rows and tracks a multi-selection
 * keyed by the op_id column. swapCursor scans each new cursor once to map op_id to CloudFile and
 * to record the first row position of each time group, which isTimeAtPosition reads. choiceMode 2
 * is selection mode: enterEditMode, showCheckboxes and toggleSelect enter it, and cancelSelect
 * leaves it and empties selectedCloudFiles.
 */
package com.baidu.netdisk.recent.ui.recent

import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.commonrecent.ICommonRecentView
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter
import com.baidu.netdisk.recent.display.RecentDisplay
import com.baidu.netdisk.recent.ui.viewholder.BaseRecentViewHolder
import com.baidu.netdisk.recent.ui.viewholder.DocumentViewHolder
import com.baidu.netdisk.ui.widget.CheckableItemLayout
import com.example.baidunetdiskmodules_recent.R

/**
 * 最近浏览数据适配器
 */
class RecentAdapter(private val recentView: ICommonRecentView) : RecyclerCursorAdapter<RecyclerView.ViewHolder>(null) {

    /**
     * 当前的选择模式，0 为普通模式，2 为选择模式
     */
    var choiceMode = 0

    /**
     * Maps a time group label to the position of its first row in the last scanned cursor.
     */
    private val timePositionMap = HashMap<String, Int>()

    /**
     * Holds every scanned row's CloudFile by op_id; select-all and toggleSelect look files up
     * here.
     */
    private val cloudFileMap = HashMap<String, CloudFile>()

    // 已选择的文件
    private val selectedCloudFiles = HashMap<String, CloudFile>()

    /**
     *
     * 功能描述: 获取当前选中的OPID
     *
     * @return 选中的OPID
     */
    val selectedOpIds: MutableSet<String>
        get() = selectedCloudFiles.keys

    /**
     *
     * 功能描述: 获取当前选择的CloudFileList
     *
     * @return selectedCloudFile
     */
    val cloudFileList: Collection<CloudFile>
        get() = selectedCloudFiles.values

    /**
     * Every row is selectable, since all rows share one view type.
     */
    val selectableCount: Int
        get() = cursor.count

    /**
     *
     * 功能描述: 判断是否没有选择
     *
     * @return 是否没有选择
     */
    val isSelectionEmpty: Boolean
        get() = selectedCloudFiles.isEmpty() || cursor.count <= 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            RecentConstants.VIEW_TYPE_ITEM -> {
                // Each row inflates item_filelist, and the holder is stored as the view's tag so
                // it can be read back from the view.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filelist, parent, false)
                return DocumentViewHolder(this@RecentAdapter, view).apply {
                    view.tag = this
                }
            }
            else -> {
                throw IllegalStateException("no view type implement for $viewType")
            }
        }
    }

    /**
     *
     * 功能描述:判断time位置指向当前position
     *
     * @param time
     * @return 是否时间所在的第一个位置
     */
    fun isTimeAtPosition(time: String, position: Int): Boolean {
        // Example: if a group's first row is at 3, only position 3 returns true for that group; a
        // group never seen returns false.
        val pos = timePositionMap[time]
        return pos != null && pos == position
    }

    override fun getItemViewType(position: Int): Int {
        return RecentConstants.VIEW_TYPE_ITEM
    }

    override fun bindCursorToViewHolder(viewHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        if (cursor != null && viewHolder is BaseRecentViewHolder) {
            (viewHolder as BaseRecentViewHolder).refreshView(cursor)
        }
    }

    override fun swapCursor(newCursor: Cursor?): Cursor? {
        // A null, closed or identical cursor skips the rescan and goes straight to the base swap.
        if (newCursor != null && !newCursor.isClosed && newCursor != cursor) {
            val newMap = HashMap<String, CloudFile>()
            val newPos = HashMap<String, Int>()
            // moveToNext walks forward from the cursor's current position; a fresh cursor starts
            // before the first row, so every row is read.
            while (newCursor.moveToNext()) {
                val opId = newCursor.getString(newCursor.getColumnIndex("op_id"))
                val cloudFile = CloudFile().createFormCursor(newCursor)
                newMap[opId] = cloudFile

                val midifyTime = newCursor.getLong(newCursor.getColumnIndex("m_time"))
                val group = RecentDisplay.getTimeGroup(midifyTime)
                // Rows are visited in cursor order, so only the first position of each group is
                // kept. For example, groups A, A, B at rows 0, 1, 2 give A→0 and B→2.
                if (!newPos.containsKey(group)) {
                    newPos[group] = newCursor.position
                }
            }

            // 选择模式下不更新数据
            if (choiceMode != 2) {
                // The maps are replaced only outside selection mode; during selection the old maps
                // stay while the cursor below is still swapped.
                cloudFileMap.clear()
                cloudFileMap.putAll(newMap)

                timePositionMap.clear()
                timePositionMap.putAll(newPos)
            }
        }

        return super.swapCursor(newCursor)
    }

    override fun getHolderImageView(viewHolder: RecyclerView.ViewHolder?): ImageView? {
        return null
    }

    /**
     * 进入选择模式
     * @param isSelectAll 是否全选
     */
    fun enterEditMode(isSelectAll: Boolean) {
        choiceMode = 2
        if (isSelectAll == true) {
            // 将该页面的文件全部包含到选择文件之列
            selectedCloudFiles.clear()
            // Select-all copies every file from the last scan done outside selection mode.
            selectedCloudFiles.putAll(cloudFileMap)
        } else {
            // 清空所有选择文件
            selectedCloudFiles.clear()
        }

        notifyDataSetChanged()
    }


    fun cancelSelect() {
        choiceMode = 0
        selectedCloudFiles.clear()

        notifyDataSetChanged()
    }

    /**
     *
     * 功能描述: 显示选择项
     */
    fun showCheckboxes() {
        // Unlike enterEditMode, this leaves the current selection as it is.
        choiceMode = 2
        notifyDataSetChanged()
    }

    fun getCloudFile(opId: String): CloudFile? {
        return cloudFileMap[opId]
    }

    /**
     * 点击选项
     * @param v 点击的选项
     * @param opId
     */
    fun toggleSelect(v: CheckableItemLayout, opId: String) {
        // Outside selection mode a toggle enters that mode and adds only this row to the
        // selection, without changing the checkbox, then shows the edit view.
        if (choiceMode != 2) {
            // 进入选择模式
            choiceMode = 2
            val cloudFile = getCloudFile(opId)
            if (cloudFile != null) {
                selectedCloudFiles[opId] = cloudFile
            }

            recentView.showEditView(false)
            notifyDataSetChanged()
        } else {
            // 已经是选择模式
            if (!v.isChecked) {
                // 选择该项
                v.isChecked = true
                // The checkbox state decides the direction of the toggle; the map check skips the
                // lookup for a file already selected.
                if (!selectedCloudFiles.containsKey(opId)) {
                    val cloudFile = getCloudFile(opId)
                    if (cloudFile != null) {
                        selectedCloudFiles[opId] = cloudFile
                    }
                }

                // Both branches refresh the edit view after the selection changes.
                recentView.refreshEditView(false)
            } else {
                v.isChecked = false
                if (selectedCloudFiles.containsKey(opId)) {
                    selectedCloudFiles.remove(opId)
                }

                recentView.refreshEditView(false)
            }
        }
    }
}
