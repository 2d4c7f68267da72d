package com.baidu.netdisk.youth.transfer

import android.view.View
import android.widget.RemoteViews
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.youth.main.R

/**
 * The transfer panel of the keep-alive notification (NotificationUtil): the task, upload and
 * download rows of one panel, small (one line) or large (with its subtitle). The last values
 * shown are kept in the shared [State], which NotificationUtil compares with to skip reposts.
 * Status 1 means progress (event, total, size, speed, category); any other status is a count
 * (total, running, complete, not begun).
 */
class TaskToolsNotification @JvmOverloads constructor(private val small: Boolean = false) {

    val remoteViews = RemoteViews(BaseApplication.getContext().packageName, R.layout.notification_task_tools)

    init {
        render()
    }

    fun setSubtitleShow(show: Boolean) {
        state.isSubtitleShow = show
        render()
    }

    fun updateTask(a: Int, b: Int, c: Int, d: Int, status: Int, category: String?, isFolder: Boolean): Int {
        state.task = Row(a, b, c, d, status, category ?: "")
        state.taskEvent = a
        state.taskTotalSize = if (status == 1) b else a
        return render()
    }

    fun updateUpload(a: Int, b: Int, c: Int, d: Int, status: Int, category: String?): Int {
        state.upload = Row(a, b, c, d, status, category ?: "")
        state.uploadEvent = a
        state.uploadTotalSize = if (status == 1) b else a
        return render()
    }

    fun updateDownload(a: Int, b: Int, c: Int, d: Int, status: Int, category: String?, isFolder: Boolean): Int {
        state.download = Row(a, b, c, d, status, category ?: "")
        state.downloadEvent = a
        state.downloadTotalSize = if (status == 1) b else a
        return render()
    }

    /** Writes the rows into the views; returns how many rows show. */
    private fun render(): Int {
        val context = BaseApplication.getContext()
        val rows = listOf(
            Triple(R.id.tv_tools_task, state.task, R.string.task_tools_task),
            Triple(R.id.tv_tools_upload, state.upload, R.string.statusbar_text_transfer_type_upload),
            Triple(R.id.tv_tools_download, state.download, R.string.statusbar_text_transfer_type_download)
        )
        for ((id, row, label) in rows) {
            remoteViews.setViewVisibility(id, if (row == null) View.GONE else View.VISIBLE)
            row ?: continue
            val text = if (row.status == 1) {
                context.getString(R.string.task_tools_progress, context.getString(label), row.c, row.b, row.category)
            } else {
                context.getString(R.string.task_tools_count, context.getString(label), row.a, row.b, row.c, row.d)
            }
            remoteViews.setTextViewText(id, text)
        }
        remoteViews.setViewVisibility(R.id.tv_tools_subtitle,
            if (!small && state.isSubtitleShow) View.VISIBLE else View.GONE)
        return viewCount
    }

    class Row(val a: Int, val b: Int, val c: Int, val d: Int, val status: Int, val category: String)

    class State {
        var isSubtitleShow = false
        var task: Row? = null
        var upload: Row? = null
        var download: Row? = null
        var taskEvent = 0
        var taskTotalSize = 0
        var uploadEvent = 0
        var uploadTotalSize = 0
        var downloadEvent = 0
        var downloadTotalSize = 0
        val taskStatus get() = task?.status ?: 0
        val uploadStatus get() = upload?.status ?: 0
        val downloadStatus get() = download?.status ?: 0
    }

    companion object INSTANCE {
        var state = State()
            private set

        val viewCount: Int
            get() = listOfNotNull(state.task, state.upload, state.download).size

        fun clearState() {
            state = State()
        }
    }
}
