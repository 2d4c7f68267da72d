/*
 * Caches the root, icon, label, title and description views of one operational activities item,
 * found once in the inflated layout so binding code can reuse them without further lookups.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.filesystemcommon.R

class OperationalActivitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView.findViewById(R.id.search_operational_activities_root)
    val iconView: ImageView = itemView.findViewById(R.id.search_operational_activities_icon)
    /**
     * The label is an image, not text.
     */
    val labelView: ImageView = itemView.findViewById(R.id.operational_activities_label)
    val titleView: TextView = itemView.findViewById(R.id.operational_activities_title)
    val descriptionView: TextView = itemView.findViewById(R.id.operational_activities_description)
}
