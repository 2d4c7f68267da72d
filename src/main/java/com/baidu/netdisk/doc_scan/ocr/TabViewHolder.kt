/*
 * Holds a tab row's title text and selection dot, looked up once when the holder is created, so
 * OCRTabAdapter.onBindViewHolder only recolors and toggles them.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.doc_scan.R

internal class TabViewHolder(itemview: View): RecyclerView.ViewHolder(itemview) {
    val title:TextView=itemView.findViewById(R.id.ocr_bottom_title)
    val dot:View=itemView.findViewById(R.id.ocr_bottom_dot)
}
