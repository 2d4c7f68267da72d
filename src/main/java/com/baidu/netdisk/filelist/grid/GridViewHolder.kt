/*
 * Keeps direct references to a grid cell's child views so that binding code can reach them without
 * searching the view tree again. Every lookup runs in the constructor. Each result is assigned to
 * a non-null Kotlin type, so a layout missing any of these ids throws when the holder is created,
 * not later when a cell is bound. The declared field types also fix the expected widget class for
 * each id.
 */
package com.baidu.netdisk.filelist.grid

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R

/**
 * 宫格视图的持有者对象，其中定义了宫格 view holder 需要持有的 view 内容对象。
 */
class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The same object as itemView, exposed under another name.
     */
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

    val playIcon: View = itemView.findViewById(R.id.icon_play)

    val downloadSuccessLayout: View = itemView.findViewById(R.id.card_download_success_layout)

    val downloadingLayout: View = itemView.findViewById(R.id.card_downloading_layout)

    /**
     * This is the only field that is not a view. It starts null, and because it is a var it can be
     * reassigned whenever the cell shows another file.
     */
    var currentFile: CloudFile? = null
}
