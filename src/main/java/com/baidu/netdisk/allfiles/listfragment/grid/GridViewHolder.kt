/*
 * Holds the views of one grid card, each looked up by id once when the holder is built, so binding
 * code can reach them without repeated searches. Every lookup runs in the constructor, so the
 * inflated layout must contain each id or construction fails.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R

/**
 * 缩略图ViewHolder
 */
class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * File currently bound to this card; null until binding code sets it, and mutable because the
     * holder is reused across items.
     */
    var currentFile: CloudFile? = null

    val rootView: View = itemView
    val cardLayout: View = itemView.findViewById(R.id.card_layout)
    val linePaddingView: View = itemView.findViewById(R.id.line_padding_view)
    val fileNameView: TextView = itemView.findViewById(R.id.file_name)
    val iconView: ImageView = itemView.findViewById(R.id.file_icon)
    val smallIconView: ImageView = itemView.findViewById(R.id.small_file_icon)
    val thumbView: ImageView = itemView.findViewById(R.id.file_thumb_image)
    val categoryTagView: TextView = itemView.findViewById(R.id.category_tag)
    val selectButton: ImageButton = itemView.findViewById(R.id.select_button)
    val fileLayout: View = itemView.findViewById(R.id.file_layout)
    val favoriteIcon: ImageView = itemView.findViewById(R.id.favorite_icon)

    /**
     * 视频播放图标
     */
    val playIcon: View = itemView.findViewById(R.id.icon_play)
    /**
     * These download-state layouts use the card_ ids, distinct from the linear row's linear_ ids.
     */
    val downloadSuccessLayout: View = itemView.findViewById(R.id.card_download_success_layout)
    val downloadingLayout: View = itemView.findViewById(R.id.card_downloading_layout)

    val tagView: TextView = itemView.findViewById(R.id.tag)
}
