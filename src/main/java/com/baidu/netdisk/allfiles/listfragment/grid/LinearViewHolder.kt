/*
 * Holds the views of one list row, each resolved by id in the constructor so binding code can set
 * text, icons and state directly. Unlike the grid holder it keeps no bound file, and its select
 * button uses the platform id android.R.id.button1 instead of an app id.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.widget.CheckableItemLayout

class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Typed as CheckableItemLayout, so the row's checkable_layout must be that widget or the
     * assignment fails with a cast error.
     */
    val checkableLayout: CheckableItemLayout = itemView.findViewById(R.id.checkable_layout)
    val nameView: TextView = itemView.findViewById(R.id.text1)
    val sizeView: TextView = itemView.findViewById(R.id.filesize)
    val mtimeView: TextView = itemView.findViewById(R.id.server_mtime)
    val thumbView: ImageView = itemView.findViewById(R.id.image1)
    val selectButton: ImageButton = itemView.findViewById(android.R.id.button1)
    val newChangeIcon: ImageView = itemView.findViewById(R.id.new_change)
    val myShareView: TextView = itemView.findViewById(R.id.my_share)
    val todayLayout: View = itemView.findViewById(R.id.today_layout)
    val todayView: TextView = itemView.findViewById(R.id.today)
    /**
     * Typed as UITextView instead of a plain TextView, so the layout must use that widget for
     * graph_file_guide.
     */
    val graphGuideView: UITextView = itemView.findViewById(R.id.graph_file_guide)

    /**
     * Download-state layouts use the linear_ ids, distinct from the grid card's card_ ids.
     */
    val downloadSuccessLayout: View = itemView.findViewById(R.id.linear_download_success_layout)
    val downloadingLayout: View = itemView.findViewById(R.id.linear_downloading_layout)

    val tagView: TextView = itemView.findViewById(R.id.tag)
}
