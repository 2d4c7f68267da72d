/*
 * Month-level twin of the day header holder. It binds a SectionInfo to a month label, adds the
 * year only when it differs from the year read at construction, toggles the checkbox's visibility
 * and selection, and tags the view with its position.
 */
package com.baidu.netdisk.timeline.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.baidu.netdisk.modules.R
import com.baidu.netdisk.paging.PagingAdapter
import com.baidu.netdisk.paging.PagingItem
import com.baidu.netdisk.paging.SectionInfo
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show

import java.util.Calendar

class TimelineMonthViewHolder(private val view: View) : PagingAdapter.PagingViewHolder(view) {
    val imgCheckBox: ImageView = view.findViewById(R.id.img_checkbox)
    val tvDate: TextView = view.findViewById(R.id.tv_date)
    val currentYear: Int = Calendar.getInstance().also { it.timeInMillis = System.currentTimeMillis() }.get(Calendar.YEAR)

    override fun bind(position: Int, item: PagingItem?, showCheckBox: Boolean, isSelected: Boolean, isFirst: Boolean, isLast: Boolean) {
        if (item !is SectionInfo) {
            return
        }

        val sectionInfo = item
        // Only the month is shown for the stored year, and the day field of SectionInfo is never
        // read here.
        if (sectionInfo.year == currentYear) {
            tvDate.text = itemView.context.getString(R.string.cloudimage_timeline_month, sectionInfo.month)
        } else {
            tvDate.text = itemView.context.getString(R.string.cloudimage_timeline_year_month, sectionInfo.year, sectionInfo.month)
        }

        if (showCheckBox) {
            imgCheckBox.show()
        } else {
            imgCheckBox.hide()
        }
        // Selection is applied whether the checkbox is shown or hidden.
        imgCheckBox.isSelected = isSelected

        view.tag = position
    }

}
