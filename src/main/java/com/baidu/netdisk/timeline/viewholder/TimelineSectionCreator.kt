/*
 * Inflates the shared section layout and wraps it in a day or a month header holder, chosen by the
 * PagingViewType given at construction.
 */
package com.baidu.netdisk.timeline.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baidu.netdisk.modules.R
import com.baidu.netdisk.paging.DaySection
import com.baidu.netdisk.paging.PagingAdapter
import com.baidu.netdisk.paging.PagingViewType
import com.baidu.netdisk.paging.ViewHolderCreator

class TimelineSectionCreator(private val type: PagingViewType) : ViewHolderCreator {
    /**
     * The layout id doubles as the view type, so day and month creators report the same type.
     */
    override fun getViewType(): Int = R.layout.item_universal_timeline_section

    override fun createViewHolder(parent: ViewGroup): PagingAdapter.PagingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getViewType(), parent, false)
        // Any type other than DaySection, not only MonthSection, yields a month holder.
        val holder = if (type == DaySection) {
            TimelineDayViewHolder(view)
        } else {
            TimelineMonthViewHolder(view)
        }
        return holder
    }

    override fun decorateView(itemView: View): View = itemView
}
