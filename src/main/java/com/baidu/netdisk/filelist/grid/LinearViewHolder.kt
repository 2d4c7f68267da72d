/*
 * Keeps direct references to the child views of a linear list row, looking each one up once by id
 * when the holder is constructed. The row layout must contain every id. Because each field is
 * non-null, a missing id throws during construction. A view of a different class under one of
 * these ids fails the cast in the same way.
 */
package com.baidu.netdisk.filelist.grid

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.widget.CheckableItemLayout

/**
 * 线性列表视图的持有者对象，其中定义了线性列表 view holder 需要持有的 view 内容对象。
 */
class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The row root must be a CheckableItemLayout, not a plain View.
     */
    val checkableLayout: CheckableItemLayout = itemView.findViewById(R.id.checkable_layout)

    val titleView: TextView = itemView.findViewById(R.id.text1)

    val sizeView: TextView = itemView.findViewById(R.id.filesize)

    val mtimeView: TextView = itemView.findViewById(R.id.server_mtime)

    val thumbView: ImageView = itemView.findViewById(R.id.image1)

    /**
     * Uses a framework id from android.R, not the module's R, so the layout must declare it with
     * that id.
     */
    val actionButton: ImageButton = itemView.findViewById(android.R.id.button1)

    val newChangeIcon: ImageView = itemView.findViewById(R.id.new_change)

    val shareView: TextView = itemView.findViewById(R.id.my_share)

    val todayLayout: View = itemView.findViewById(R.id.today_layout)

    val todayView: TextView = itemView.findViewById(R.id.today)

    /**
     * Requires the module's UITextView subclass rather than any TextView.
     */
    val guideView: UITextView = itemView.findViewById(R.id.graph_file_guide)

    val downloadSuccessLayout: View = itemView.findViewById(R.id.linear_download_success_layout)

    val downloadingLayout: View = itemView.findViewById(R.id.linear_downloading_layout)
}
