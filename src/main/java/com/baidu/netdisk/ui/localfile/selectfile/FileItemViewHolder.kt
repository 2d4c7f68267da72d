/*
 * Holds the views of one file row, looked up once by id when the holder is created so binding
 * needs no further lookups. Each id must exist in whichever row layout is inflated, or creating
 * the holder throws.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.widget.CheckableItemLayout

class FileItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val checkableLayout: CheckableItemLayout = itemView.findViewById(R.id.checkable_layout)
    val titleView: TextView = itemView.findViewById(R.id.text1)
    val fileSizeView: TextView = itemView.findViewById(R.id.filesize)
    val mTimeView: TextView = itemView.findViewById(R.id.server_mtime)
    val iconView: ImageView = itemView.findViewById(R.id.image1)
    val checkButton: ImageButton = itemView.findViewById(android.R.id.button1)
}
