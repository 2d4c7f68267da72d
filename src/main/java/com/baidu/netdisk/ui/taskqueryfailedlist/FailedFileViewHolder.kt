/*
 * Renders one failed-file row: the name taken from the path, a type icon when the directory flag
 * is known, a formatted time when there is one, and an error header. The header shows only on the
 * first row or when this row's error text differs from the row above, so neighbouring rows with
 * the same message sit under one header. The adapter supplies both the error text and the
 * comparison, and it derives them from the task type.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.filesystemcommon.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FailedFileViewHolder(private val adapter: FailedListAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private var fileIcon: ImageView
    private var fileName: TextView
    private var errorMessage: TextView
    private var errorLayout: LinearLayout
    private val timeView: TextView
    /**
     * Output has two spaces between the date and the time, e.g. "2020-01-02  13:05".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    init {
        fileIcon = itemView.findViewById(R.id.file_type)
        fileName = itemView.findViewById(R.id.file_name)
        errorMessage = itemView.findViewById(R.id.file_error_message)
        errorLayout = itemView.findViewById(R.id.file_error)
        timeView = itemView.findViewById(R.id.file_time)
    }

    fun bind(list: List<TaskQueryFailedFileInfo>, position: Int) {
        // A position outside the list leaves the row exactly as it was.
        if (position < list.size && position >= 0) {
            val item = list[position]
            val displayName = CloudFileHelper.getDisplayName(item.path)
            fileName.text = displayName
            // Without a directory flag the icon is not set, so the view keeps whatever image it
            // last had.
            item.isDir?.let {
                val icon = CloudFileIconUtils.getFileIcon(displayName, CloudFileContract.isDirectory(it))
                fileIcon.setImageResource(icon)
            }
            // The time is in seconds: null or zero hides the view, otherwise a value of 1 becomes
            // 1000 ms before formatting.
            if (item.time == null || item.time == 0L) {
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
                timeView.text = dateFormat.format(Date(item.time * 1000))
            }
            // Example: error codes [3, 3, 5] get headers at positions 0 and 2 only; the fallback 0
            // at position 0 never decides anything because position 0 always shows the header.
            val lastError = if (position - 1 >= 0) list[position - 1].errorNo else 0
            if (adapter.isDifferentError(item.errorNo, lastError) || position == 0) {
                errorMessage.text = adapter.getErrorText(item.errorNo)
                errorLayout.visibility = View.VISIBLE
            } else {
                errorLayout.visibility = View.GONE
            }
        }
    }
}
