/*
 * Feeds a fixed list of failed files to a RecyclerView, inflating one row layout per holder. Each
 * holder gets the whole list so it can compare a row with the one above it. The holders call back
 * into this adapter for the error text, which depends on the task type.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filesystemcommon.R

class FailedListAdapter(
        private val taskType: Int,
        private val list: List<TaskQueryFailedFileInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            bindItem(holder as FailedFileViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            inflateViewHolder(parent, viewType)

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): FailedFileViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.taskquery_failed_file_item, parent, false)
        return FailedFileViewHolder(this, view)
    }

    /**
     * Compares the resulting texts, not the codes, so two codes that share one message count as
     * the same error and get no new header.
     */
    fun isDifferentError(error1: Int, error2: Int) =
            getErrorText(error1) != getErrorText(error2)

    // 根据任务类型获取错误码文案
    fun getErrorText(errorNo: Int): String {
        return getErrorMessage(errorNo, taskType)
    }

    override fun getItemCount(): Int = list.size

    fun bindItem(holder: FailedFileViewHolder, position: Int) {
        holder.bind(list, position)
    }
}
