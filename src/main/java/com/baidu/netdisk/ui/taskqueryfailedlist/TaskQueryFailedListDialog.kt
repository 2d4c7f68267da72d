/*
 * Shows a bottom sheet listing the files that failed in a file-manager task, built from one file,
 * a list of files or a broadcast result. Each constructor sets the task type, builds the views,
 * fills the shared list and then attaches the adapter. This order must hold because the title
 * needs the task type and the adapter needs the RecyclerView. The list keeps at most 50 rows, and
 * an empty list leaves the RecyclerView with no adapter. The skip button calls the listener if one
 * is set and otherwise dismisses the dialog.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class TaskQueryFailedListDialog : BottomSheetDialog {

    /**
     * Filled only by the constructor and handed to the adapter as it is.
     */
    private val list = ArrayList<TaskQueryFailedFileInfo>()

    private var failedList: RecyclerView? = null
    private var title: TextView? = null
    private var button: TextView? = null
    private var dialogListener: DialogCtrListener? = null
    private var taskType: Int? = null

    constructor(context: Context, taskType: Int, errno: Int, file: CloudFile) :
            super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        this.taskType = taskType
        initView()
        handleList(file, errno)
        setAdapterList(taskType)
    }

    constructor(context: Context, taskType: Int, bean: FileManagerBroadcastBean?) :
            super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        this.taskType = taskType
        initView()
        handleQueryList(bean)
        setAdapterList(taskType)
    }

    constructor(context: Context, taskType: Int, files: ArrayList<CloudFile>) :
            super(context, R.style.BaiduNetDiskCompatDialogTheme) {
        this.taskType = taskType
        initView()
        handleList(files)
        setAdapterList(taskType)
    }

    fun setOnDialogCtrListener(listener: DialogCtrListener?) {
        dialogListener = listener
    }

    private fun initView() {
        setContentView(R.layout.file_manager_failed_list_dialog)
        title = findViewById(R.id.title)
        button = findViewById(R.id.skip)
        failedList = findViewById(R.id.failed_list)
        failedList?.layoutManager = LinearLayoutManager(context)
        title?.text = getFailedListTitle()
        button?.setOnClickListener {
            // When a listener is set the dialog does not dismiss itself here, so closing it is
            // left to the listener.
            if (dialogListener != null) dialogListener?.onOkBtnClick() else dismiss()
        }
    }

    fun setButtonText(text: String) {
        button?.text = text
    }

    private fun handleList(file: CloudFile, errno: Int) {
        list.add(
            TaskQueryFailedFileInfo(
                file.path, errno,
                file.isDir, file.serverMTime
            )
        )
    }

    // 50条上限
    private fun handleList(files: ArrayList<CloudFile>) {
        // Each entry gets error code 146. The path is non-null after the filter because
        // TextUtils.isEmpty treats null as empty, and map is used only to add to the list.
        files.filter { !TextUtils.isEmpty(it.path) }
            .take(50)
            .map { list.add(TaskQueryFailedFileInfo(it.path!!, 146, it.isDir, it.serverMTime)) }
    }

    // 根据 error_code 进行排序 50条上限
    private fun handleQueryList(bean: FileManagerBroadcastBean?) {
        // A null bean or list adds nothing. Entries with error_code 0 or an empty from are
        // dropped, and the rest are sorted by ascending code before 50 are taken. So the lowest
        // codes are kept and equal codes end up next to each other, which lets the row headers
        // group them.
        bean?.list
            ?.asSequence()
            ?.filter { it.error_code != 0 && !TextUtils.isEmpty(it.from) }
            ?.sortedWith(ErrorCodeComparator())?.toList()
            ?.take(50)
            ?.map{
                // A missing from_meta gives a null directory flag and time, so the row sets no
                // icon and hides the time.
                list.add(TaskQueryFailedFileInfo(it.from!!, it.error_code, it.from_meta?.isdir, it.from_meta?.mtime))
            }
    }

    private fun setAdapterList(type: Int) {
        if (list.isEmpty()) return
        failedList?.adapter = FailedListAdapter(type, list)
    }

    // 任务类型：0 移动，5 复制，1 删除，7 导入，其余按移动处理
    private fun getFailedListTitle(): String {
        return when (taskType) {
            0 -> {
                BaseApplication.getInstance().resources.getString(
                        R.string.filemanager_move_failed_title)
            }
            5 -> {
                BaseApplication.getInstance().resources.getString(
                        R.string.filemanager_copy_failed_title)
            }
            1 -> {
                BaseApplication.getInstance().resources.getString(
                        R.string.filemanager_delete_failed_title)
            }
            7 -> {
                BaseApplication.getInstance().resources.getString(
                        R.string.filemanager_import_failed_title)
            }
            else -> BaseApplication.getInstance().resources.getString(
                    R.string.filemanager_move_failed_title)
        }
    }

    private class ErrorCodeComparator : Comparator<FileManagerTaskListInfoResponse> {
        override fun compare(left: FileManagerTaskListInfoResponse?,
                             right: FileManagerTaskListInfoResponse?): Int {
            // compareValues puts null before any value, so a null entry or null code sorts first.
            return compareValues(left?.error_code, right?.error_code)
        }
    }
}
