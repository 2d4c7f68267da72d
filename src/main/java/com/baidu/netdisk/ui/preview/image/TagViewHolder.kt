/*
 * Holds the title view of one tag row, looked up once by id when the holder is created.
 */
package com.baidu.netdisk.ui.preview.image

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R

/**
 * TagViewHolder - RecyclerView ViewHolder
 */
class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tagName: TextView? = itemView.findViewById(R.id.tag_name)
}
